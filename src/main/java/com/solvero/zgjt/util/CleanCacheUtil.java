/*
 * Measures and empties the app's internal and external cache folders. getTotalCacheSize adds the
 * recursive sizes of both and formats the sum; clearAllCache deletes their contents.
 * getExternalCacheDir can return null when external storage is unavailable, and both paths treat
 * that as an empty folder.
 */
package com.solvero.zgjt.util;

import android.content.Context;

import java.io.File;

/**
 * 缓存大小的计算与清除（内部缓存目录和外部缓存目录）
 */
public class CleanCacheUtil {

    public static String getTotalCacheSize(Context context) throws Exception {
        return getFormatSize(getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir()));
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    /** Deletes what the folder holds, keeping the folder itself. */
    private static void deleteDir(File dir) {
        // A plain file gives null from listFiles and is deleted by its caller; folders are emptied
        // depth-first, so each delete call meets an already empty folder.
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteDir(f);
                f.delete();
            }
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] files = file.listFiles();
        if (files == null) {
            // listFiles returns null for a plain file, so that file's own length is counted.
            return file.length();
        }
        long size = 0;
        for (File f : files) {
            size += getFolderSize(f);
        }
        return size;
    }

    /** 0 bytes gives "0K"; otherwise KB, MB or GB with two decimals, e.g. 1536 gives "1.50KB". */
    private static String getFormatSize(double size) {
        if (size <= 0) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024;
        int i = 0;
        // Example: 5,242,880 bytes gives 5120 KB, which is at least 1024, so it becomes 5.00MB.
        // Sizes beyond GB stay in GB because i stops at the last unit.
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        return String.format(java.util.Locale.US, "%.2f%s", value, units[i]);
    }
}
