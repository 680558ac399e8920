/*
 * Logs in, opens the web view on the server's order page and takes the object the activity
 * registered as mallPayObject, then calls its methods by reflection, as a page script would. Each
 * call is followed by pumping the main thread. Results reach the page as javascript: URLs loaded
 * into the web view, so the tests read the last loaded URL. Balances come from the server through
 * WalletTest.balance.
 */
package com.solvero.zgjt.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.webkit.WebView;

import com.solvero.zgjt.Host;
import com.solvero.zgjt.activity.PaymentCodeActivity;
import com.solvero.zgjt.activity.WebViewActivity;
import com.solvero.zgjt.api.Retrofit;
import com.solvero.zgjt.application.MyApplication;
import com.solvero.zgjt.util.Base64Util;
import com.solvero.zgjt.util.DESUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.security.KeyPairGenerator;

/** The web pages' payment bridge "mallPayObject", as a page's script calls it. */
@RunWith(RobolectricTestRunner.class)
public class WebPayTest {
    private Host host;
    private WebView web;
    private Object bridge;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        MyApplication.student = null;
        host.login(WalletTest.PHONE);
        host.start(WebViewActivity.class, new Intent().putExtra("url", host.server.url("files/order.html")).putExtra("title", "订单"));
        web = (WebView) host.find("web_view");
        // The Robolectric shadow keeps every object added as a JavaScript interface, so the bridge
        // can be called without running any script.
        bridge = shadowOf(web).getJavascriptInterface("mallPayObject");
    }

    @After
    public void tearDown() {
        host.close();
    }

    private void call(String method, String... args) throws Exception {
        // Each bridge method called here takes only strings, so its signature is looked up as that
        // many String parameters; the share methods take none.
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method m = bridge.getClass().getMethod(method, types);
        // Lets the call through even when the bridge's class is not public.
        m.setAccessible(true);
        m.invoke(bridge, (Object[]) args);
        host.pump();
    }

    /** Waits for a worker thread's answer to reach the page. */
    private String pageGets(String url) throws InterruptedException {
        // Polls at most 200 times at 10 ms, about 2 s, idling the main looper each time so the
        // worker's post to the web view can run.
        for (int i = 0; i < 200 && !url.equals(shadowOf(web).getLastLoadedUrl()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Returns the last URL even on timeout, so the caller's assertion shows what actually
        // arrived.
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void walletPayOpensPasswordScreenAndTellsThePageItsResult() throws Exception {
        // Stores the payment password on the server in the app's own form: DES-encrypted, then
        // Base64.
        String pwd = Base64Util.encode(DESUtil.encode("135790".getBytes("UTF-8"), "CHANGEME".getBytes()));
        assertEquals("0", Retrofit.getApiService().insertPayPwd(1, pwd).execute().body().getStatus());
        // The second argument names the page function that receives the payment result.
        call("androidWalletPay", "{\"orderId\":\"7\",\"orderSn\":\"JF20261201001\"}", "onPaid");
        assertEquals(PaymentCodeActivity.class, host.top().getClass());
        host.shows("确认支付");
        host.type("gpv_input", "135790");
        host.click("payment_code_btn");
        assertEquals(WebViewActivity.class, host.top().getClass());
        assertEquals("javascript:onPaid(true)", shadowOf(web).getLastLoadedUrl());
        // 380 means 120 was charged from the 500 starting balance.
        assertEquals(380.0, WalletTest.balance(host), 0.001);

        call("androidWalletPay", "{\"orderId\":\"7\",\"orderSn\":\"JF20261201001\"}", "onPaid");
        host.type("gpv_input", "135790");
        host.click("payment_code_btn");
        // Paying the same order a second time is refused, the page gets false, and the balance
        // stays at 380.
        assertEquals("javascript:onPaid(false)", shadowOf(web).getLastLoadedUrl()); // paid already
        assertEquals(380.0, WalletTest.balance(host), 0.001);
    }

    @Test
    public void alipayAndWeixinGoThroughBillingAndReportUnpaid() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(1024);
        // A freshly generated RSA key, encoded as PKCS#8, so the order-signing step has a valid
        // private key to work with.
        String key = Base64.encodeToString(gen.generateKeyPair().getPrivate().getEncoded(), Base64.NO_WRAP);
        call("androidAlipayPay", "{\"dl_ali_partner\":\"2088\",\"dl_ali_seller\":\"pay@school\",\"dl_ali_rsa_private\":\"" + key
                + "\",\"dl_ali_notify\":\"http://127.0.0.1/n\",\"order_sn\":\"JF20261201001\",\"money\":\"120\"}", "onPaid");
        // This payment reports back from a worker thread, so the test waits for the page's URL
        // instead of reading it at once.
        assertEquals("javascript:onPaid(false)", pageGets("javascript:onPaid(false)"));
        assertEquals("支付失败", host.toast());

        call("androidWeixinPay", "{\"dl_wx_appId\":\"wx1\",\"dl_wx_partnerId\":\"p1\",\"order_sn\":\"JF20261201001\",\"money\":\"120\"}", "onWx");
        // This path has already told the page by the time the main thread is pumped, so no wait is
        // needed.
        assertEquals("javascript:onWx(false)", shadowOf(web).getLastLoadedUrl());
        // Neither payment touched the wallet balance.
        assertEquals(500.0, WalletTest.balance(host), 0.001);
    }

    @Test
    public void aLinkToAnotherSiteOpensInTheBrowserNotUnderTheBridge() {
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        String page = host.server.url("files/share.html");
        client.shouldOverrideUrlLoading(web, page);
        // A page on the server loads in the same web view.
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(web, "http://example.org/pay.html");
        host.pump();
        // A page on another host is not loaded in the web view; an ACTION_VIEW intent for it goes
        // out instead, and host.external collects it.
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        assertEquals(Intent.ACTION_VIEW, host.external.get(0).getAction());
        assertEquals("http://example.org/pay.html", host.external.get(0).getDataString());
    }

    @Test
    public void shareButtonAndThePagesSharesSendTheChooser() throws Exception {
        String page = host.server.url("files/share.html");
        host.start(WebViewActivity.class, new Intent().putExtra("url", page).putExtra("share_url", page)
                .putExtra("share_title", "一起学车").putExtra("share_subtitle", "报名有礼"));
        host.click("share_baoming");
        assertEquals(Intent.ACTION_CHOOSER, host.external.get(0).getAction());
        Intent send = host.external.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        // The shared text is the title, subtitle and URL joined by newlines.
        assertEquals("一起学车\n报名有礼\n" + page, send.getStringExtra(Intent.EXTRA_TEXT));

        // Fetched again because the field still points to the bridge of the web view opened in
        // setUp.
        bridge = shadowOf((WebView) host.find("web_view")).getJavascriptInterface("mallPayObject");
        for (String m : new String[]{"share", "shareMnks", "shareWcmnks", "shareYueke"}) {
            call(m);
        }
        // One intent from the share button plus one from each of the four bridge calls makes 5.
        assertEquals(5, host.external.size());
        assertTrue(host.app.getSharedPreferences("weixinfenxiang", 0).contains("time")); // the share task, for its reward
    }
}
