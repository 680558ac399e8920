/*
 * Shows the app version on a screen that the user can close by swiping through ParallaxBackLayout
 * or by pressing its back button. onCreate sets the translucent status bar and the content layout
 * before asking ParallaxHelper for the back layout, and it reads the version through
 * Util.getVersion.
 */
package com.solvero.zgjt.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solvero.zgjt.R;
import com.solvero.zgjt.util.Util;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.github.anzewei.parallaxbacklayout.widget.ParallaxBackLayout;

@ParallaxBack(layout = ParallaxBack.Layout.PARALLAX)
public class VersionInfActivity extends BaseActivity {
    private ImageButton mGoBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_version_inf);
        // The back layout is set to edge mode 0 and a scroll threshold of 0.2.
        ParallaxBackLayout mBackLayout = ParallaxHelper.getParallaxBackLayout(this, true);
        mBackLayout.setEdgeMode(0);
        mBackLayout.setScrollThresHold(0.2f);

        mGoBack = (ImageButton) findViewById(R.id.version_go_back);
        // The on-screen back button finishes with no entry animation and the slide-right-out exit.
        mGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
            }
        });
        TextView app_edition = (TextView) findViewById(R.id.app_edition);
        app_edition.setText("版本 "+ Util.getVersion(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home path uses a different pair of animations from the back button and still passes
        // the item on to the superclass.
        if(item.getItemId() == android.R.id.home){
            finish();
            overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
        }
        return super.onOptionsItemSelected(item);
    }


}
