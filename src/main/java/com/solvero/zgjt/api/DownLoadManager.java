/*
 * Downloads a URL to a file at the root of external storage while advancing a progress dialog.
 * Data is first written to name.part and renamed to the final name only after the whole body has
 * been read.
 */
package com.solvero.zgjt.api;

import android.os.Environment;

import com.solvero.zgjt.view.MyProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载文件到外部存储根目录，并在进度框中显示进度
 */
public class DownLoadManager {

    /** Downloads the URL into the external storage root under fileName; the dialog shows the bytes read. */
    public static File getFileFromServer(String path, MyProgressDialog pd, String fileName) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
        conn.setConnectTimeout(5000);
        int code = conn.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
            conn.disconnect();
            throw new java.io.IOException("HTTP " + code);
        }
        // getContentLength is -1 when the server sends no length, and that value goes to setMax as
        // is.
        pd.setMax(conn.getContentLength());
        File file = new File(Environment.getExternalStorageDirectory(), fileName);
        File part = new File(file.getPath() + ".part");
        InputStream is = conn.getInputStream();
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(part);
        } catch (Exception e) {
            is.close();
            conn.disconnect();
            throw e;
        }
        try {
            byte[] buffer = new byte[4096];
            int len, total = 0;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                total += len;
                pd.setProgress(total);
            }
        } finally {
            fos.close();
            is.close();
            conn.disconnect();
        }
        // A failed read throws out of the finally block before this point, leaving the target file
        // as it was.
        if (!part.renameTo(file)) {
            throw new java.io.IOException("cannot write " + file);
        }
        return file;
    }
}
