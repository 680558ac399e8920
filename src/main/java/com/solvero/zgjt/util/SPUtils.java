package com.solvero.zgjt.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存到"sysinfo"偏好文件（欢迎页和引导页读取的同一个文件）
 */
public class SPUtils {
    private static final String FILE_NAME = "sysinfo";

    /** Stores an int as an int and anything else as its text; null removes the key. */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else {
            editor.putString(key, object == null ? null : object.toString());
        }
        editor.commit();
    }
}
