package com.solvero.zgjt.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the area database that ships in assets (table area(province, city, area, citycode,
 * areacode)). On a fresh install the file is not in the databases folder yet, so it is copied
 * there from assets before the first open; the tables come from the asset, never from onCreate.
 */
public class DBOpenHelper extends SQLiteOpenHelper {

    public DBOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        // One self-contained file, so the copy code of MainActivity and EnrollFragment can replace it.
        setWriteAheadLoggingEnabled(false);
        File file = context.getDatabasePath(name);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            InputStream is = null;
            OutputStream os = null;
            try {
                is = context.getAssets().open(name);
                os = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                }
                os.close();
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
                closeQuietly(os);
                file.delete();
            } finally {
                closeQuietly(os);
                closeQuietly(is);
            }
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
