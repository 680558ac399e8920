package com.solvero.zgjt.application;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.ContextCompat;

import com.solvero.zgjt.util.Util;

/**
 * Process-wide values shared between screens: the chosen city, the counters of the current
 * practice or exam, and a few device facts.
 */
public class General {
    /** City id chosen in the city list; 0 until a city is chosen. */
    public static int areaid_2;
    public static String city;
    public static int width, height;
    /** Right, wrong, total and not-done counts of the practice or exam on screen. */
    public static int dui, cuo, zong, meizuo;
    /** Elapsed seconds of the last mock exam. */
    public static int time_s;
    /** Whether the explanation of each question is shown. */
    public static boolean explain_is_state;
    /** Folder of downloaded question media; ends with "/". */
    public static String DOWNLAOD_IMG_CACHE_PATH = Environment.getExternalStorageDirectory().getPath() + "/zgjt/cache/";
    /** Platform sent with the update check. */
    public static String version_type = "android";

    public static String getVersion(Context context) {
        return Util.getVersion(context);
    }

    /** Colours the status bar with a colour resource; 0 leaves it as it is. */
    public static void initSystemBar(Activity activity, int colorRes) {
        if (colorRes != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
    }
}
