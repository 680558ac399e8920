/*
 * Hosts a web page in a WebView and lets the page's scripts start payments, sharing and navigation
 * in the app. onCreate reads the page address, title and share details from the launching intent,
 * sets up the WebView, and exposes the object from JstoJava to page scripts as "mallPayObject".
 * Each of the three payment entry points stores a checked script callback name in mCallback. Each
 * payment path reports its result back by loading "javascript:<callback>(true|false)": Alipay
 * through a thread and mHandler, the wallet through onActivityResult, and WeChat through a
 * preference flag read in onResume. Links from the page stay in the view, go to another app, or go
 * to JumpHelper, which ends this screen.
 */
package com.solvero.zgjt.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.solvero.zgjt.R;
import com.solvero.zgjt.alipay.PayResult;
import com.solvero.zgjt.alipay.SignUtils;
import com.solvero.zgjt.bean.AlipayPayParams;
import com.solvero.zgjt.bean.WalletPayParam;
import com.solvero.zgjt.bean.WeixinPayParams;
import com.solvero.zgjt.model.MyPurseSumMoel;
import com.solvero.zgjt.model.ShareInfoModel;
import com.solvero.zgjt.util.CloseMe;
import com.solvero.zgjt.util.JumpHelper;
import com.solvero.zgjt.util.MyToast;
import com.solvero.zgjt.util.Util;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class WebViewActivity extends BaseActivity {

    @Bind(R.id.web_view)
    WebView webView;
    @Bind(R.id.myProgressBar)
    ProgressBar myProgressBar;
    @Bind(R.id.login_finish)
    ImageButton loginfinish;
    @Bind(R.id.wed_title)
    TextView wed_title;
    @Bind(R.id.exit_html)
    ImageButton exitHtml;
    @Bind(R.id.share_baoming)
    ImageButton shareBaoming;
    @Bind(R.id.close_html)
    ImageButton closeHtml;
    /**
     * Holds the page title and is replaced by each title the page reports through
     * MyWebChromeClient.
     */
    private String title;
    /**
     * Starts as the launching intent's address and is overwritten with every link the page follows
     * in shouldOverrideUrlLoading.
     */
    private String url;
    /**
     * Empty or missing means a plain GET load, and "post" posts the intent's yiFuBaoParams. Any
     * other value loads nothing.
     */
    private String method = "";
    private JumpHelper jumpHelper;
    private Context mContext;
    private boolean isshop;
    private boolean isorder;

    private SharedPreferences systemPreferences;
    /**
     * Script function name handed back to the page after a payment. Only the bridge methods set
     * it, and it is null when isCallbackName rejects the name the page passed. The most recent
     * payment call overwrites it.
     */
    private String mCallback;
    private String mOrderId;
    private String mOrderSn;
    private WalletPayParam walletPayParams;

    /**
     * 分享报名地址
     */
    private String share_url;
    private String share_title;
    private String share_subtitle;
    private String share_img;
    private String share_way;
    private String shareTaskUrl;
    /**
     * Task time from the intent's "time" extra. It is written, together with share_way and
     * shareTaskUrl, to the weixinfenxiang preferences before each bridge share.
     */
    private long shareTime;
    //分享报名
    private ShareInfoModel shareInfoModel;
    /**
     * Read from the intent only when share_way is "3", and stored only by shareYueke.
     */
    private boolean isyuekepay;

    private static final int THUMB_SIZE = 150;
    private String API_KEY;
    private String APP_ID;
    private String MCH_ID;
    private String alimoney;
    private String aliorder_sn;
    private AlipayPayParams alipayPayParams;
    /**
     * Remaining milliseconds of the TimeCount; surplus_tie holds the same value in whole seconds.
     */
    private long countDownTime;
    private Dialog dialog;
    private String dl_ali_notify;
    private String dl_ali_partner;
    private String dl_ali_rsa_private;
    private String dl_ali_rsa_public;
    private String dl_ali_seller;
    private String dl_wx_appId;
    private String dl_wx_appSecret;
    private String dl_wx_partnerId;
    private String dl_wx_partnerKey;
    private String dl_wx_paySignKey;
    private IWXAPI iwxApi;
    private String money;
    private IWXAPI msgApi;
    private String notify_url_wx;
    private String order_sn;
    private String out_trade_no;
    private int price_wx;
    private PayReq req;
    private Map<String, String> resultunifiedorder;
    private StringBuffer sb;
    private int score;
    private MyPurseSumMoel sumMoel;
    private TimeCount time;
    private WeixinPayParams weixinPayParams;
    private String passback_params = "";
    /**
     * Remaining seconds, which getOrderInfo turns into the Alipay expiry in minutes. It stays 0
     * unless a TimeCount ticks, and 0 leads to the 1-minute floor.
     */
    private long surplus_tie = 0L;
    /**
     * Set from the wallet result in onActivityResult and reset to an empty string in onResume.
     */
    private String yueflag = "";


    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        Util.setMiuiStatusBarDarkMode(this, false);
        mContext = this;
        //注册微信api接口
        msgApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");

        // This handle is registered with the app id, and androidWeixinPay sends its requests
        // through it. Registration happens before the page loads, so it is in place before any
        // page script can call the bridge.
        iwxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        iwxApi.registerApp("YOUR_WX_APP_ID");
        // One PayReq lives for the whole screen, and each WeChat payment rewrites its fields.
        req = new PayReq();
        sb = new StringBuffer();
        // Binding must come before any view field is touched below; wed_title and shareBaoming are
        // null until this runs.
        ButterKnife.bind(this);
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
        // Session cookies are dropped each time the screen is created, while persistent cookies
        // stay.
        CookieManager.getInstance().removeSessionCookie();
        title = getIntent().getStringExtra("title");
        // An empty or missing title leaves the header blank until the page reports its own title.
        if (title != null && !"".equals(title)) {
            wed_title.setText(title);
        } else {
            wed_title.setText("");
        }
        url = getIntent().getStringExtra("url");
        method = getIntent().getStringExtra("method");
        isshop = getIntent().getBooleanExtra("isshop", false);
        isorder = getIntent().getBooleanExtra("isorder", false);

        //分享报名html接口页面地址
        if (getIntent().getStringExtra("share_url") != null) {
            share_url = getIntent().getStringExtra("share_url");
            share_title = getIntent().getStringExtra("share_title");
            share_subtitle = getIntent().getStringExtra("share_subtitle");
            share_img = getIntent().getStringExtra("share_img");
            if (getIntent().getStringExtra("share_way") != null) { //分享的类型
                share_way = getIntent().getStringExtra("share_way");

                // share_way "3" also reads isyuekepay and "1" also reads score; other values read
                // neither. Every value with share_way reads the task address and time.
                if ("3".equals(share_way)) {
                    isyuekepay = getIntent().getBooleanExtra("isyuekepay", false);
                    Logger.e(isyuekepay + "");
                } else if ("1".equals(share_way)) {
                    score = getIntent().getIntExtra("score", 0);
                }


                shareTaskUrl = getIntent().getStringExtra("sharetask_url"); //分享的任务地址
                shareTime = getIntent().getLongExtra("time", 0); //分享的任务时间
                Logger.e(share_way + "***" + shareTaskUrl + "***" + shareTime);
            } else {
                shareBaoming.setVisibility(View.VISIBLE);
            }
        }


        // All settings are applied before the first load, so the first page already runs with
        // scripts, zoom, DOM storage and the bridge in place.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // JstoJava is called once here, and its returned object stays registered under
        // "mallPayObject" for every page this view loads.
        webView.addJavascriptInterface(JstoJava(), "mallPayObject");
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);

        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        // Mixed-content mode exists only from API 21; older versions keep their default behaviour.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Appends a marker to the default user agent so that served pages can tell this view apart
        // from a browser.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + " 68xc_andriod");
        // Downloads are not handled in the view; their URL goes to whichever app handles
        // ACTION_VIEW.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                Logger.e("***");
                startActivity(intent);
            }
        });
        // The clients are set before loading, so progress, title and link handling for the first
        // page already go through them.
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());
        if (TextUtils.isEmpty(method)) {
            webView.loadUrl(url);
        } else {
            // "post" requires the yiFuBaoParams extra, and getBytes encodes it with the platform
            // default charset.
            if ("post".equals(method)) {
                String params = getIntent().getStringExtra("yiFuBaoParams");
                webView.postUrl(url, params.getBytes());
            }
        }
        // shouldOverrideUrlLoading relies on this helper for non-http links.
        jumpHelper = new JumpHelper(this);
    }

    @JavascriptInterface
    public Object JstoJava() {
        // Page scripts can reach only the methods marked JavascriptInterface. Those methods run on
        // a WebView thread, not on the main thread.
        Object insertObj = new Object() {
            @JavascriptInterface
            public void androidWeixinPay(String mallPayObject, String callback) {
                // 参数中含有支付密钥，不写入日志
                Logger.e("****" + callback);
                // A null payload does nothing at all, not even a callback.
                if (mallPayObject != null) {
                    Gson gson = new Gson();
                    weixinPayParams = gson.fromJson(mallPayObject, WeixinPayParams.class);
                    notify_url_wx = weixinPayParams.getDl_wx_notify();
                    dl_wx_appId = weixinPayParams.getDl_wx_appId();
                    dl_wx_appSecret = weixinPayParams.getDl_wx_appSecret();
                    dl_wx_partnerId = weixinPayParams.getDl_wx_partnerId();
                    dl_wx_partnerKey = weixinPayParams.getDl_wx_partnerKey();
                    dl_wx_paySignKey = weixinPayParams.getDl_wx_paySignKey();
                    order_sn = weixinPayParams.getOrder_sn();
                    money = weixinPayParams.getMoney();
                    // The callback name is checked before it is stored because it is later spliced
                    // into a "javascript:" URL.
                    mCallback = isCallbackName(callback) ? callback : null;
                    req.appId = dl_wx_appId;
                    req.partnerId = dl_wx_partnerId;
                    // The nonce is the current time in milliseconds as text, and the timestamp is
                    // in seconds. For example, 1500000 ms gives the nonce "1500000" and the
                    // timestamp 1500.
                    req.nonceStr = buildTransaction(null);
                    req.timeStamp = String.valueOf(genTimeStamp());
                    req.packageValue = "Sign=WXPay";
                    // If sendReq returns false, the request did not reach WeChat. The failure
                    // callback is posted to the view because the bridge runs off the main thread.
                    // A successful send gets its result later in onResume, from the ispay flag in
                    // the weixinzhifu preferences.
                    if (!iwxApi.sendReq(req)) {
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl("javascript:" + mCallback + "(false)");
                            }
                        });
                    }
                }
            }

            @JavascriptInterface
            public void androidAlipayPay(String mallPayObject, String callback) {
                if (mallPayObject != null) {
                    alipayPayParams = new Gson().fromJson(mallPayObject, AlipayPayParams.class);
                    dl_ali_notify = alipayPayParams.getDl_ali_notify();
                    dl_ali_partner = alipayPayParams.getDl_ali_partner();
                    dl_ali_seller = alipayPayParams.getDl_ali_seller();
                    dl_ali_rsa_private = alipayPayParams.getDl_ali_rsa_private();
                    dl_ali_rsa_public = alipayPayParams.getDl_ali_rsa_public();
                    aliorder_sn = alipayPayParams.getOrder_sn();
                    alimoney = alipayPayParams.getMoney();
                    mCallback = isCallbackName(callback) ? callback : null;
                    // AliPay reads these three fields, so they must be assigned before the call.
                    // If any of them is empty, AliPay shows a warning and stops.
                    PARTNER = dl_ali_partner;
                    SELLER = dl_ali_seller;
                    RSA_PRIVATE = dl_ali_rsa_private;
                    AliPay();
                }
                // 参数中含有私钥，不写入日志
                Logger.e("***" + callback);
            }


            @JavascriptInterface
            public void androidWalletPay(String walletPayParam, String callback) {

                if (walletPayParam != null) {
                    Logger.e(walletPayParam);
                    // The parsed payload supplies both the order id and the order number, but only
                    // the order number is passed to the payment screen.
                    walletPayParams = new Gson().fromJson(walletPayParam, WalletPayParam.class);
                    mOrderId = walletPayParams.getOrderId();
                    mOrderSn = walletPayParams.getOrderSn();
                    mCallback = isCallbackName(callback) ? callback : null;

                    WalletPay();
                }
            }

            @JavascriptInterface
            public void zjf() {
                Logger.e("zjf");
                // Closes this screen only when QueryAcy returns true for TaskCenterActivity;
                // otherwise the call just logs.
                if (CloseMe.getInstance().QueryAcy("TaskCenterActivity")) {
                    finish();
                    overridePendingTransition(0, R.anim.base_slide_right_out);
                }
            }

            @JavascriptInterface
            public void jfmx() {
                Logger.e("jfmx");
            }

            @JavascriptInterface
            public void zhye() {
                Logger.e("zhye");
                showDialog("");
            }

            @JavascriptInterface
            public void wddd() {
                Logger.e("wddd");
            }

            @JavascriptInterface
            public void share() {
                Logger.e("分享报名");
                // Each share method commits the current share_way, task time and task address to
                // the weixinfenxiang preferences before opening the chooser. commit writes
                // synchronously, so the values are stored before sharing starts.
                SharedPreferences systemPreferences = mContext.getSharedPreferences("weixinfenxiang", 0);
                systemPreferences.edit().putString("share_way", share_way).putLong("time", shareTime).putString("url", shareTaskUrl).commit();

                showShareDialog();
            }

            @JavascriptInterface
            public void shareMnks() {
                Logger.e("分享模拟考试 未完成");
                SharedPreferences systemPreferences = mContext.getSharedPreferences("weixinfenxiang", 0);
                systemPreferences.edit().putString("share_way", share_way).putLong("time", shareTime).putString("url", shareTaskUrl).commit();
                showShareDialog();
            }

            @JavascriptInterface
            public void shareWcmnks() {
                Logger.e("分享模拟考试 完成");
                SharedPreferences systemPreferences = mContext.getSharedPreferences("weixinfenxiang", 0);
                systemPreferences.edit().putString("share_way", share_way).putLong("time", shareTime).putString("url", shareTaskUrl).commit();
                showShareDialog();
            }

            @JavascriptInterface
            public void shareYueke() {
                Logger.e("分享约课");
                SharedPreferences systemPreferences = mContext.getSharedPreferences("weixinfenxiang", 0);
                // Same as the other share calls, but it also stores isyuekepay.
                systemPreferences.edit().putString("share_way", share_way).putLong("time", shareTime).putString("url", shareTaskUrl).putBoolean("isyuekepay", isyuekepay).commit();
                showShareDialog();
            }
        };
        return insertObj;
    }



    /**
     * Accepts only dotted identifier paths and rejects null or empty names. Each dot-separated
     * part must start with a Java identifier start character and continue with identifier
     * characters that are not ignorable. The -1 limit keeps trailing empty parts, so "a." is
     * rejected. "app.onPay" passes, while "a..b" and "pay(1)" fail.
     */
    private static boolean isCallbackName(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        for (String part : name.split("\\.", -1)) {
            if (part.isEmpty() || !Character.isJavaIdentifierStart(part.charAt(0))) {
                return false;
            }
            for (int i = 1; i < part.length(); i++) {
                if (!Character.isJavaIdentifierPart(part.charAt(i)) || Character.isIdentifierIgnorable(part.charAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Without a network it closes the dialog, shows a toast and reports nothing to the page. With
     * a network it opens PaymentCodeActivity with type 2, the shop flag and the order number, and
     * the answer comes back to onActivityResult under request code 1000.
     */
    private void WalletPay() {
        if (!Util.CheckNetwork(mContext)) {
            closeDialog();
            MyToast.showToast(mContext, "网络链接失败，请检查网络！");
        } else {
            startActivityForResult(new Intent(mContext, PaymentCodeActivity.class).putExtra("type", 2)
                    .putExtra("shopPay", true).putExtra("order_sn", mOrderSn), 1000);
        }


    }

    // 商户PID
    private String PARTNER = "";
    // 商户收款账号
    private String SELLER = "";
    // 商户私钥
    private String RSA_PRIVATE = "";
    private String Subject = "e学e驾"; //商品名称
    private double price;


    /**
     * Message tag that mHandler matches for Alipay results; it ignores any other tag.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Builds the order string with getOrderInfo, signs it with RSA_PRIVATE, URL-encodes the
     * signature and appends it with the sign type, giving orderInfo&sign="..."&sign_type="RSA".
     * alimoney must parse as a number, because Double.valueOf throws on null or non-numeric text.
     * For example, "12" is sent as "12.0".
     */
    private void AliPay() {
        if (TextUtils.isEmpty(PARTNER) || TextUtils.isEmpty(RSA_PRIVATE) || TextUtils.isEmpty(SELLER)) {
            new AlertDialog.Builder(mContext)
                    .setTitle("警告")
                    .setMessage("需要配置PARTNER | RSA_PRIVATE| SELLER")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialoginterface, int i) {
                        }
                    }).show();
            return;
        }
        // 订单  getOrderInfo(商品标题,商品描述,商品价格)
        String orderInfo = getOrderInfo(Subject, "e学e驾", "" + Double.valueOf(alimoney));

        // 对订单做RSA 签名
        String sign = sign(orderInfo);
        // UTF-8 is always supported by Java, so the catch only satisfies the checked exception.
        try {
            // 对sign 做URL编码
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // 完整的订单信息
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();
        // PayTask.pay blocks until the payment ends, so it runs on a new thread rather than the
        // main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(WebViewActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo, true);
                // The result travels as a message because mHandler is created as a field of the
                // activity on the main thread. handleMessage therefore runs there, where the
                // WebView may be touched.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * the sign type. 签名方式
     */
    private String getSignType() {

        return "sign_type=\"RSA\"";
    }

    /**
     * sign the order info. 对订单信息进行签名
     */
    private String sign(String content) {
        return SignUtils.sign(content, RSA_PRIVATE);
    }

    /**
     * create the order info. 创建订单信息
     */
    private String getOrderInfo(String subject, String body, String price) {

        // Each value is wrapped in double quotes and joined with "&" in this fixed order. The
        // signature covers exactly this string, so any change here changes what is signed.
        String orderInfo = "partner=" + "\"" + PARTNER + "\"";
        orderInfo += "&seller_id=" + "\"" + SELLER + "\"";
        orderInfo += "&out_trade_no=" + "\"" + aliorder_sn + "\"";
        orderInfo += "&subject=" + "\"" + subject + "\"";
        orderInfo += "&body=" + "\"" + body + "\"";
        orderInfo += "&total_fee=" + "\"" + price + "\"";
        orderInfo += "&notify_url=" + "\"" + dl_ali_notify + "\"";
        orderInfo += "&service=\"mobile.securitypay.pay\"";
        orderInfo += "&payment_type=\"1\"";
        orderInfo += "&_input_charset=\"utf-8\"";
        // The cast applies before the division. For example, surplus_tie 125 gives 2 and "2m",
        // while 0 to 59 seconds give 0 and fall back to "1m".
        int time = (int) surplus_tie / 60;
        if (time >= 1) {
            orderInfo += "&it_b_pay=\"" + time + "m\"";
        } else {
            orderInfo += "&it_b_pay=\"1m\"";
        }
        orderInfo += "&return_url=" + "\"" + "m.alipay.com" + "\"";
        return orderInfo;
    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // On success, both the page's fixed paycallback() and the stored callback with
                    // true are run. Any other status sends false to payCallBack and to the stored
                    // callback, and the toast then tells pending apart from failure.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        MyToast.showToast(mContext, "支付成功");
                        String cancelUrl = "javascript:" + mCallback + "(true)";
                        webView.loadUrl("javascript:paycallback()");
                        Logger.e(cancelUrl);
                        webView.loadUrl(cancelUrl);
                    } else {
                        webView.loadUrl("javascript:payCallBack(false)");
                        webView.loadUrl("javascript:" + mCallback + "(false)");
                        // "8000"代表支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            MyToast.showToast(mContext, "支付结果确认中");

                        } else {
                            // 其他值判断为支付失败
                            MyToast.showToast(mContext, "支付失败");

                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 生成时间戳
     */
    private long genTimeStamp() {
        // Seconds since the epoch, which is the unit placed in PayReq.timeStamp.
        return System.currentTimeMillis() / 1000;
    }


    @OnClick({R.id.login_finish, R.id.exit_html, R.id.close_html, R.id.share_baoming})
    public void OnClick(View view) {
        // The back arrow steps back in page history first, while close always leaves the screen.
        // exit_html reloads the current page, and share_baoming opens the share chooser.
        switch (view.getId()) {
            case R.id.login_finish:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    // When QueryAcy returns true for MainActivity, this screen just finishes with
                    // a slide-out. Otherwise MainActivity is started before this screen finishes.
                    if (CloseMe.getInstance().QueryAcy("MainActivity")) {
                        Logger.e("***");
                        finish();
                        overridePendingTransition(0, R.anim.base_slide_right_out);
                    } else {
                        Logger.e("***");
                        startActivity(new Intent(this, MainActivity.class));

                        finish();
                    }
                }
                break;
            case R.id.close_html:
                if (CloseMe.getInstance().QueryAcy("MainActivity")) {
                    Logger.e("***");
                    finish();
                    overridePendingTransition(0, R.anim.base_slide_right_out);
                } else {
                    Logger.e("***");
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }
                break;
            case R.id.exit_html:
                webView.reload();
                break;
            case R.id.share_baoming:
                showShareDialog();
                break;
        }
    }

    private void showShareDialog() {
        // The subtitle line is left out when empty. For example, title "A", subtitle "" and url
        // "u" give "A\nu"; with subtitle "B" the text is "A\nB\nu".
        String text = share_title + "\n" + (TextUtils.isEmpty(share_subtitle) ? "" : share_subtitle + "\n") + share_url;
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, share_title).putExtra(Intent.EXTRA_TEXT, text);
        // The chooser lists the apps that accept plain text, with the title also passed as the
        // subject.
        startActivity(Intent.createChooser(send, "分享"));
    }



    private String buildTransaction(final String type) {
        // A null type gives the millisecond time alone; otherwise the type is put in front, so
        // "img" gives "img" followed by the digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * Countdown whose ticks keep countDownTime and surplus_tie current for getOrderInfo. onFinish
     * does nothing, so the last tick's values remain.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // For example, 125400 ms left stores 125400 here and 125 seconds below; integer
            // division drops the fraction.
            countDownTime = millisUntilFinished;
            // 剩余秒数
            surplus_tie = millisUntilFinished / 1000;
        }

        @Override
        public void onFinish() {
        }
    }

    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String mtitle) {
            super.onReceivedTitle(view, mtitle);
            title = mtitle;
            // The null checks matter because callbacks can still arrive after onDestroy has
            // unbound the views.
            if (wed_title != null) {
                wed_title.setText(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides. Any lower value shows it again if hidden and sets the
            // progress, so each new load brings the bar back.
            if (newProgress == 100) {
                if (myProgressBar != null) {
                    myProgressBar.setVisibility(View.INVISIBLE);
                }

            } else {
                if (myProgressBar != null) {
                    if (View.INVISIBLE == myProgressBar.getVisibility()) {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                    myProgressBar.setProgress(newProgress);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // The prompt cannot be dismissed without a choice. The third invoke argument, false,
            // means the answer is not retained, so later requests ask again.
            new AlertDialog.Builder(mContext)
                    .setMessage(origin + " 请求获取您的位置")
                    .setCancelable(false)
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialoginterface, int i) {
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialoginterface, int i) {
                            callback.invoke(origin, false, false);
                        }
                    }).show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String turl) {

            // Each followed link replaces url, so afterwards the field holds the last link rather
            // than the first page.
            url = turl;

            if (JumpHelper.isHttpUrl(url)) {
                Logger.e(url);
                // The host is compared with the address the screen was opened with, not with url,
                // which was just overwritten. Links to the first page's host stay in this view.
                if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(getIntent().getStringExtra("url")).getHost())) {
                    view.loadUrl(url);
                } else { // a page of another site gets no payment bridge: the browser opens it
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            } else {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                // Links that are not http go to JumpHelper.jumpUrl, and this screen finishes right
                // after.
                jumpHelper.jumpUrl(url, "", false, null);
                finish();
                Logger.e(Uri.parse(url) + "");
            }
            return true;//返回true，由应用自行处理加载
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            // The view may already be unbound when a load finishes; requesting focus lets the page
            // take key input.
            if (webView != null) {
                webView.getSettings().setBlockNetworkImage(false);
                webView.requestFocus();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button leaves like close_html, and the result of super is returned in every
        // case.
        if (item.getItemId() == android.R.id.home) {
            if (CloseMe.getInstance().QueryAcy("MainActivity")) {
                Logger.e("***");
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
            } else {
                Logger.e("***");
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed here when the page has history. Without history the screen
            // finishes, or starts MainActivity first, and the key still goes on to super.
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                if (CloseMe.getInstance().QueryAcy("MainActivity")) {
                    finish();
                    overridePendingTransition(0, R.anim.base_slide_right_out);
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        systemPreferences = mContext.getSharedPreferences("weixinzhifu", 0);
        if (systemPreferences != null) {
            // A stored ispay true is reported once as callback(true). It is then committed back to
            // false so that a later resume does not report it again.
            if (systemPreferences.getBoolean("ispay", false)) {
                String cancelUrl = "javascript:" + mCallback + "(true)";
                Logger.e(cancelUrl);
                webView.loadUrl(cancelUrl);
                systemPreferences.edit().putBoolean("ispay", false)
                        .commit();
            } else {
                if (yueflag != null && yueflag.trim() != null) {
                    yueflag = "";
                } else {
                    String cancelUrl = "javascript:" + mCallback + "(false)";
                    Logger.e(cancelUrl);
                    webView.loadUrl(cancelUrl);
                    systemPreferences.edit().putBoolean("ispay", false);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.e(requestCode + "***" + resultCode);
        // Only the wallet request with result 1000 is handled. data must carry a Boolean ispay,
        // because unboxing a missing value throws, and yueflag is kept for onResume.
        if (requestCode == 1000 && resultCode == 1000) {
            boolean ispay = (Boolean) data.getExtras().get("ispay");
            yueflag = (String) data.getExtras().get("yueflag");
            Logger.e(ispay + "");
            if (ispay) {
                MyToast.showToast(mContext, "支付成功");
                String cancelUrl = "javascript:" + mCallback + "(true)";
                Logger.e(cancelUrl);
                webView.loadUrl(cancelUrl);
            } else {
                MyToast.showToast(mContext, "支付失败");
                String cancelUrl = "javascript:" + mCallback + "(false)";
                Logger.e(cancelUrl);
                webView.loadUrl(cancelUrl);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields after the base teardown; the null checks in the clients
        // depend on this.
        ButterKnife.unbind(this);
    }

}
