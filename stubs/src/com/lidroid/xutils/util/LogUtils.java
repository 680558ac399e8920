// Stand-in for xUtils' LogUtils: xUtils isn't on Maven Central.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {
    public static void d(String content) {
        Log.d("LogUtils", String.valueOf(content));
    }
}
