/*
 * Routes a jump string to a screen. Http and https addresses open WebViewActivity, custom URL
 * schemes are handed to a SchemeHelper as a VIEW intent, and anything else is treated as a class
 * name to start. It is the SchemeListener of its own SchemeHelper. jump starts activities through
 * BaseActivity.jumpActivityForLogin when the context is a BaseActivity, and through startActivity
 * otherwise.
 */
package com.solvero.zgjt.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.solvero.zgjt.activity.BaseActivity;
import com.solvero.zgjt.activity.MainActivity;
import com.solvero.zgjt.activity.SimulatepracticeActivity;
import com.solvero.zgjt.activity.WebViewActivity;
import com.solvero.zgjt.urlscheme.SchemeHelper;
import com.solvero.zgjt.urlscheme.SchemeListener;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class JumpHelper implements SchemeListener {

    private Context mContext;

    private SchemeHelper schemeHelper;

    public JumpHelper(Context context){
        mContext = context;
        schemeHelper = new SchemeHelper(this);
    }


    public void jumpUrl(String jumpurl, String title,
                        boolean isNeedLogin, Bundle bundle) {

        if (jumpurl == null || "".equals(jumpurl)) {
            return;
        }

        try {
            jumpurl = URLDecoder.decode(jumpurl, "UTF-8");

            if (isHttpUrl(jumpurl)) { //http协议
                Intent intent = new Intent(mContext , WebViewActivity.class);
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                intent.putExtra("isNeedLogin", isNeedLogin);
                intent.putExtra("title", title);
                intent.putExtra("url", jumpurl);

                jump(intent);

            } else if (SchemeHelper.isUrlScheme(jumpurl)) {//自定义scheme协议
                Uri uri = Uri.parse(jumpurl);

                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                intent.putExtra("isNeedLogin", isNeedLogin);
                schemeHelper.analyze(intent);

            } else {//按类名跳转
                // The text after the first '=' becomes the name, so "a=mnks" gives "mnks". With no
                // '=', indexOf gives -1 and the whole string is used.
                String name = jumpurl.substring(jumpurl.indexOf("=") + 1, jumpurl.length());
                if (!"yueke".equals(name)
                        && !"bangdingyinhangka".equals(name)) {
                    // For mnks, the simulated exam screen starts directly with km_type and
                    // exam_type set to 1, and the class lookup below still runs afterwards.
                    if ("mnks".equals(name)) {//模拟考试

                        Intent intent = new Intent(mContext, SimulatepracticeActivity.class);
                        intent.putExtra("km_type", 1);
                        intent.putExtra("exam_type", 1);
                        mContext.startActivity(intent);

                    } else if ("bjzl".equals(name)) {//别家资料

                    }
                }

                // The whole decoded string, not the extracted name, is looked up as a class, and
                // nothing starts if no class loads.
                Class clazz = obtainClassByName(jumpurl);
                if (clazz != null) {
                    Intent intent = new Intent(mContext, clazz);
                    if (bundle != null) {
                        intent.putExtras(bundle);
                    }
                    intent.putExtra("isNeedLogin", isNeedLogin);
                    jump(intent);
                }
            }


        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }


    /**
     * 判断是否是http地址
     */
    public static boolean isHttpUrl(final String feedLink) {
        final String url = feedLink == null ? null : feedLink.toLowerCase();
        return url != null
                && (url.startsWith("http://") || url.startsWith("https://"));
    }


    /**
     * 通过类名字符串获取类对象
     */
    public static Class obtainClassByName(String clsName) {
        Class cls = null;
        // Everything from the first '?' is cut off, so "a.b.Foo?x=1" is loaded as "a.b.Foo".
        int index = clsName.indexOf("?");
        if(index != -1){
            clsName = clsName.substring(0 ,index);
        }
        try {
            cls = Class.forName(clsName);
        } catch (ClassNotFoundException e) {
            cls = null;
            e.printStackTrace();
        }
        return cls;
    }


    /**
     * 界面跳转
     */
    @Override
    public void jump(Intent intent) {
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).jumpActivityForLogin(intent);
        } else {
            mContext.startActivity(intent);
        }

    }

    @Override
    public void navigation(int tab) {
        // The tab index picks home, discovery, message or person. An index outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException, and contexts other than MainActivity ignore the call.
        if (mContext instanceof MainActivity) { // its tab bar's order
            ((MainActivity) mContext).setTabFragment(new String[]{"home", "discovery", "message", "person"}[tab]);
        }
    }

    @Override
    public Context getCurrentContext() {
        return mContext;
    }

    @Override
    public Fragment toFragment(int tab) {
        return null;
    }
}
