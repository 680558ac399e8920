/*
 * Downloads a file from the URL in the start intent on a background thread, shows progress as a
 * notification, and on success turns that notification into a tap-to-install prompt for the saved
 * package. Callers configure the download through the nested Builder, which puts every setting
 * into one Intent as extras and starts the service. onStartCommand reads that Intent and spawns a
 * worker. The worker runs download, which calls notify and send each time the whole percent
 * changes and once more at the end. The downloading flag is set on the main thread before the
 * worker starts and cleared by the worker; a start that arrives while it is set does nothing.
 */
package com.solvero.zgjt.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 后台下载新版本安装包，在通知栏显示进度，下载完成后点击通知安装
 */
public class UpdateService extends Service {
    /** Broadcast sent with the extras "status" (STATUS_*) and "progress" (0-100) when isSendBroadcast is set. */
    public static final String ACTION = "com.solvero.zgjt.action.UPDATE";
    /**
     * These are the values of the broadcast's "status" extra; the error broadcast carries progress
     * -1 and the success broadcast carries 100.
     */
    public static final int STATUS_DOWNLOADING = 0, STATUS_SUCCESS = 1, STATUS_ERROR = -1;
    /**
     * A fixed id, so every progress, success and failure notice replaces the previous one instead
     * of stacking.
     */
    private static final int NOTIFY_ID = 0x2017;
    /**
     * The channel id is registered on API 26+ in onStartCommand, and notify builds against the
     * same id there.
     */
    private static final String CHANNEL = "update";
    /**
     * Assigned before the worker thread is started, so notify running on that thread sees it set.
     */
    private NotificationManager manager;
    private boolean downloading;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is start-only; binding returns no binder.
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // A second start while a download runs is ignored.
        if (intent == null || downloading) {
            // The system can deliver a null intent when it restarts a service; START_NOT_STICKY,
            // returned on every path, asks it not to recreate the service after it is killed.
            return START_NOT_STICKY;
        }
        downloading = true;
        manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            // Notification channels exist only from API 26, hence the version check.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "版本更新", NotificationManager.IMPORTANCE_LOW));
        }
        // Network and file work run off the main thread. Clearing the flag and calling stopSelf
        // happen after download returns, because download catches every Exception itself.
        new Thread("update-download") {
            @Override
            public void run() {
                download(intent);
                downloading = false;
                stopSelf();
            }
        }.start();
        return START_NOT_STICKY;
    }

    private void download(Intent in) {
        // When the service is started through Builder, this is the URL given to Builder.create.
        String url = in.getStringExtra("url");
        boolean broadcast = in.getBooleanExtra("isSendBroadcast", false);
        String storeDir = in.getStringExtra("storeDir");
        // A null storeDir resolves to the external storage root, the same as an empty one.
        File dir = new File(Environment.getExternalStorageDirectory(), storeDir == null ? "" : storeDir);
        // The saved name is the text after the last '/', e.g. a URL ending in /app/v2.apk saves as
        // v2.apk; any query string stays part of the name.
        File file = new File(dir, url.substring(url.lastIndexOf("/") + 1));
        // Bytes go to name.part and are renamed to the real name only after the whole body has
        // been read; on failure the catch deletes the .part file.
        File part = new File(file.getPath() + ".part");
        try {
            // The result of mkdirs is not checked; if the folder is missing, opening the .part
            // stream throws and the catch handles it.
            dir.mkdirs();
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            int code = conn.getResponseCode();
            // Any status other than 200, such as 404 or a redirect that was not followed, goes to
            // the error path with the code in the message.
            if (code != HttpURLConnection.HTTP_OK) {
                conn.disconnect();
                throw new java.io.IOException("HTTP " + code);
            }
            // getContentLength gives -1 when the server sends no length or the size does not fit
            // in an int; in that case percent stays 0 for the whole download.
            long length = conn.getContentLength(), total = 0;
            // Starting at -1 means the first chunk always posts a notice, even at 0%.
            int lastPercent = -1;
            InputStream is = conn.getInputStream();
            FileOutputStream fos = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[4096];
                for (int len; (len = is.read(buffer)) != -1; ) {
                    fos.write(buffer, 0, len);
                    total += len;
                    // Example: with length 2,000,000 and total 40,960, 4,096,000 / 2,000,000 gives
                    // 2 by integer division. total is a long, so total * 100 cannot overflow for
                    // any realistic size.
                    int percent = length > 0 ? (int) (total * 100 / length) : 0;
                    // Only a change in the whole percent posts a notice and a broadcast, so there
                    // are at most 101 updates rather than one per 4 KB chunk.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        notify(in, "正在下载 " + percent + "%", 0, percent, null);
                        send(broadcast, STATUS_DOWNLOADING, percent);
                    }
                }
            } finally {
                // Runs whether or not the read loop threw, so the connection is released before
                // the rename or the catch.
                fos.close();
                is.close();
                conn.disconnect();
            }
            // renameTo reports failure by returning false, not by throwing, so the false case is
            // turned into an exception to reach the same error path.
            if (!part.renameTo(file)) {
                throw new java.io.IOException("cannot write " + file);
            }
            Intent install = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is needed because the install activity is started from outside an activity;
            // the read grant lets the installer open the content URI.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = Build.VERSION.SDK_INT >= 24
                    ? FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file) : Uri.fromFile(file);
            install.setDataAndType(uri, "application/vnd.android.package-archive");
            // Progress 100 makes notify drop both the bar and the ongoing state, so this notice
            // can be swiped away; tapping it opens the installer, and auto-cancel then removes it.
            notify(in, "下载完成，点击安装", in.getIntExtra("downloadSuccessNotificationFlag", 0), 100,
                    PendingIntent.getActivity(this, 0, install, PendingIntent.FLAG_IMMUTABLE));
            send(broadcast, STATUS_SUCCESS, 100);
        } catch (Exception e) {
            e.printStackTrace();
            part.delete();
            // -1 tells notify to show no bar and not to make the notice ongoing.
            notify(in, "下载失败", in.getIntExtra("downloadErrorNotificationFlag", 0), -1, null);
            send(broadcast, STATUS_ERROR, -1);
        }
    }

    /** progress -1: no bar; a content intent makes the notification open it and go away. */
    private void notify(Intent in, String text, int defaults, int progress, PendingIntent content) {
        // From API 26 a notification has to name a channel or it is not shown; before that, the
        // plain constructor is used.
        Notification.Builder b = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(this, CHANNEL) : new Notification.Builder(this);
        // setOngoing is true only for progress 0 to 99, so progress notices cannot be swiped away,
        // while the success (100) and failure (-1) notices can.
        b.setSmallIcon(in.getIntExtra("icoSmallResId", android.R.drawable.stat_sys_download))
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), in.getIntExtra("icoResId", 0)))
                .setContentTitle("版本更新").setContentText(text).setDefaults(defaults)
                .setOngoing(progress >= 0 && progress < 100).setAutoCancel(true).setContentIntent(content);
        // Uses the same 0 to 99 range as ongoing; for 100 and -1 the notice shows plain text with
        // no bar.
        if (progress >= 0 && progress < 100) {
            b.setProgress(100, progress, false);
        }
        // Posting under NOTIFY_ID replaces whatever this service showed before.
        manager.notify(NOTIFY_ID, b.build());
    }

    private void send(boolean broadcast, int status, int progress) {
        // Without the flag nothing is sent; setPackage limits delivery to receivers inside this
        // app.
        if (broadcast) {
            sendBroadcast(new Intent(ACTION).setPackage(getPackageName()).putExtra("status", status).putExtra("progress", progress));
        }
    }

    /** Collects the download's settings and starts the service with them. */
    public static class Builder {
        /**
         * Each setting is an extra on this one Intent, which build passes to startService. Unset
         * extras fall back to the defaults read in download and notify: false, 0, or the system
         * download icon.
         */
        private final Intent intent = new Intent();

        /**
         * Private, so instances are made only through create.
         */
        private Builder(String url) {
            intent.putExtra("url", url);
        }

        public static Builder create(String url) {
            return new Builder(url);
        }

        /** Folder under the external storage root; "" is the root itself. */
        public Builder setStoreDir(String storeDir) {
            intent.putExtra("storeDir", storeDir);
            return this;
        }

        public Builder setIsSendBroadcast(boolean send) {
            intent.putExtra("isSendBroadcast", send);
            return this;
        }

        /** Notification defaults (Notification.DEFAULT_*) of the finished notice. */
        public Builder setDownloadSuccessNotificationFlag(int flag) {
            intent.putExtra("downloadSuccessNotificationFlag", flag);
            return this;
        }

        /** Notification defaults (Notification.DEFAULT_*) of the failure notice. */
        public Builder setDownloadErrorNotificationFlag(int flag) {
            intent.putExtra("downloadErrorNotificationFlag", flag);
            return this;
        }

        public Builder setIcoResId(int resId) {
            intent.putExtra("icoResId", resId);
            return this;
        }

        public Builder setIcoSmallResId(int resId) {
            intent.putExtra("icoSmallResId", resId);
            return this;
        }

        /**
         * Sets this class as the target component and starts the service; a second build while a
         * download is running is ignored by onStartCommand.
         */
        public void build(Context context) {
            intent.setClass(context, UpdateService.class);
            context.startService(intent);
        }
    }
}
