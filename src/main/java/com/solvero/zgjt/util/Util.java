/*
 * Collects small, unrelated helpers for activities and views: a network check, click throttling,
 * status bar text color, unit conversions, a loading dialog, version lookup, a phone number check
 * and dialing. The only shared state is lastClickTime, which isFastClick uses for every caller in
 * the process.
 */
package com.solvero.zgjt.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solvero.zgjt.R;

public class Util {
    private static final int MIN_CLICK_DELAY = 500;
    /**
     * -1 means no click has been seen yet; the field is static, so one half-second window covers
     * clicks from every screen.
     */
    private static long lastClickTime = -1;

    /** Whether a network connection is up. */
    public static boolean CheckNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** True when the click may go on: no other click passed within the last half second. */
    public static boolean isFastClick() {
        // elapsedRealtime does not follow wall-clock changes, so setting the device time cannot
        // block or release clicks.
        long now = SystemClock.elapsedRealtime();
        // Example: for clicks at 1000 ms and 1300 ms, the second returns false and leaves
        // lastClickTime at 1000, so a third click at 1550 passes (550 ≥ 500).
        if (lastClickTime >= 0 && now - lastClickTime < MIN_CLICK_DELAY) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /** Dark or light status bar text. */
    public static void setMiuiStatusBarDarkMode(Activity activity, boolean darkmode) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // true sets the light-status-bar flag (dark icons on a light bar) and false clears it; all
        // other visibility flags are kept.
        decor.setSystemUiVisibility(darkmode ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static int dp2px(Context context, int dp) {
        return SizeUtils.dp2px(context, dp);
    }

    public static int dip2px(Context context, int dp) {
        return dp2px(context, dp);
    }

    public static int sp2px(Context context, int sp) {
        // Uses the same rounding as dp2px, but with scaledDensity, so the result follows the
        // user's font size setting.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /** A modal spinner with a message. */
    public static Dialog createLoadingDialog(Context context, String msg) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xCC333333);
        int pad = dp2px(context, 16);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setTextColor(0xFFFFFFFF);
        text.setText(msg);
        layout.addView(text);
        Dialog dialog = new Dialog(context, R.style.my_dialog);
        // Back cannot close it, so the caller has to dismiss it.
        dialog.setCancelable(false);
        dialog.setContentView(layout);
        return dialog;
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package gives null, which getVersion turns into an empty string.
            return null;
        }
    }

    public static String getVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /** A 1 followed by ten digits. */
    public static boolean isMobileNO(String mobiles) {
        // The whole string must match, so "12345678901" passes, while a leading "+", a space, or
        // ten or twelve digits fail; null or empty fails before the regex runs.
        return !TextUtils.isEmpty(mobiles) && mobiles.matches("[1]\\d{10}");
    }

    /** Opens the dialler with the number. */
    public static void callPhone(String phone, Context context) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK allows starting from a non-activity context. ACTION_DIAL only opens the
        // dialler, so it needs no call permission.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
