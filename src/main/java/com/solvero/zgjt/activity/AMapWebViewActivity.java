/*
 * Loads the address passed as the "url" extra into a WebView with JavaScript and DOM storage
 * turned on. Links stay inside that WebView. Back steps through the page history before it closes
 * the screen.
 */
package com.solvero.zgjt.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solvero.zgjt.R;

/**
 * Shows the map navigation page given in "url".
 */
public class AMapWebViewActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amap_webview);
        findViewById(R.id.login_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // The close button uses no enter animation and slides this screen out to the
                // right.
                overridePendingTransition(0, R.anim.base_slide_right_out);
            }
        });
        webView = (WebView) findViewById(R.id.amap_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps clicked links loading in this WebView instead of passing
        // them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history. Only when there is nothing left to go back to does it
        // close the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
