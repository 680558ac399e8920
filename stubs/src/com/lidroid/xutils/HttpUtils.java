// Stand-in for xUtils' HttpUtils: xUtils isn't on Maven Central. Downloads go through OkHttp 2.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class HttpUtils {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "HttpUtils-download");
            t.setDaemon(true);
            return t;
        }
    });
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Downloads url to target on a background thread and reports on the main thread. The bytes go
     * to target + ".tmp" first, which is renamed to target once complete; with autoResume a left
     * over .tmp is continued with a Range request. autoRename (naming the file after the server's
     * file name) is not done: callers name their files themselves.
     */
    public void download(final String url, final String target, final boolean autoResume,
            boolean autoRename, final RequestCallBack<File> callBack) {
        // Unlike xUtils, whose download returns an HttpHandler that can cancel the transfer and
        // which also reports onStart and onLoading progress, this returns nothing and calls only
        // onSuccess or onFailure.
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                final File file = new File(target);
                File tmp = new File(target + ".tmp");
                try {
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    long have = autoResume && tmp.exists() ? tmp.length() : 0;
                    Request.Builder request = new Request.Builder().url(url);
                    if (have > 0) {
                        request.header("Range", "bytes=" + have + "-");
                    }
                    Response response = CLIENT.newCall(request.build()).execute();
                    final int code = response.code();
                    if (!response.isSuccessful()) {
                        response.body().close();
                        fail(callBack, new HttpException("HTTP " + code + " " + response.message(), null));
                        return;
                    }
                    InputStream in = response.body().byteStream();
                    OutputStream out = new FileOutputStream(tmp, code == 206);
                    try {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    if (!tmp.renameTo(file)) {
                        throw new IOException("cannot rename " + tmp + " to " + file);
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(new ResponseInfo<File>(file));
                        }
                    });
                } catch (IOException | RuntimeException e) {
                    fail(callBack, new HttpException(String.valueOf(e.getMessage()), e));
                }
            }
        });
    }

    private void fail(final RequestCallBack<File> callBack, final HttpException e) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(e, e.getMessage());
            }
        });
    }
}
