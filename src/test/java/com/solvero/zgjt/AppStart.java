/*
 * A Robolectric test that reads a step file named by the steps system property and runs each line
 * that is not blank and does not start with #. Each step is split into at most three words and
 * dispatched to a Host method. After it, the test prints the top activity, the screen text and the
 * logged-in student. It also prints any notifications, outside intents and toast that are new
 * since the previous step. The counters for these carry across steps, so each item is printed
 * once. The host is closed in finally, even when a step throws.
 */
package com.solvero.zgjt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.solvero.zgjt.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start: runs the server stand-in and the app under Robolectric, then the steps of the file
 * given as -Dsteps=FILE, printing after each the current activity and the texts its window shows.
 * Steps: start [LINK] (the launcher, or a link given to it) | open CLASS [key=value ...] | click ID-OR-TEXT | type ID TEXT |
 * back | wait MILLIS | shot FILE.png. In a typed text, ${sms:PHONE} is the last code the server
 * sent to that phone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void run() throws Exception {
        Host host = new Host();
        // toasts, notes and outside count the toasts, notifications and outside intents already
        // printed.
        int toasts = 0;
        int notes = 0;
        int outside = 0;
        try {
            for (String line : Files.readAllLines(new File(System.getProperty("steps")).toPath(), StandardCharsets.UTF_8)) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line);
                // The limit of 3 keeps the rest of the line whole as w[2], so "type phone a b"
                // types "a b".
                String[] w = line.split("\\s+", 3);
                switch (w[0]) {
                    case "start":
                        Intent launch = new Intent();
                        if (w.length > 1) {
                            // substring(5) drops the word start; a link makes the launch an
                            // ACTION_VIEW intent with that data, otherwise the intent is empty.
                            launch.setAction(Intent.ACTION_VIEW).setData(Uri.parse(line.substring(5).trim()));
                        }
                        host.start(Class.forName("com.solvero.zgjt.activity.WelcomeActivity").asSubclass(Activity.class), launch);
                        break;
                    case "open":
                        Intent intent = new Intent();
                        // Every word with = after its first character becomes a string extra:
                        // "open Foo id=7 name=x" passes extras id and name, and the class comes
                        // from w[1] in the activity package.
                        for (String kv : line.split("\\s+")) {
                            int eq = kv.indexOf('=');
                            if (eq > 0) {
                                intent.putExtra(kv.substring(0, eq), kv.substring(eq + 1));
                            }
                        }
                        host.start(Class.forName("com.solvero.zgjt.activity." + w[1]).asSubclass(Activity.class), intent);
                        break;
                    case "click":
                        // substring(6) keeps inner spaces, so a click can name a shown text that
                        // contains spaces.
                        host.click(line.substring(6).trim());
                        break;
                    case "type":
                        // A type step without text types an empty string.
                        host.type(w[1], sms(host, w.length > 2 ? w[2] : ""));
                        break;
                    case "back":
                        host.back();
                        break;
                    case "wait":
                        host.waitFor(Long.parseLong(w[1]));
                        break;
                    case "shot":
                        host.shot(new File(w[1]));
                        break;
                    default:
                        // An unknown step ends the run with an exception, and finally still closes
                        // the host.
                        throw new IllegalArgumentException("unknown step: " + line);
                }
                Activity top = host.top();
                System.out.println("  activity: " + (top == null ? "none" : top.getClass().getName()));
                System.out.println("  screen: " + host.screen());
                if (MyApplication.student != null) {
                    System.out.println("  student: " + MyApplication.student.getStudent_name() + " " + MyApplication.student.getStudent_phone());
                }
                java.util.List<Notification> shown = shadowOf((NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
                // Prints only entries after those already seen; Math.min guards against a list
                // that has grown shorter.
                for (Notification n : shown.subList(Math.min(notes, shown.size()), shown.size())) {
                    System.out.println("  notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
                }
                notes = shown.size();
                for (Intent out : host.external.subList(outside, host.external.size())) {
                    System.out.println("  outside the app: " + out);
                }
                outside = host.external.size();
                // Only the newest toast is printed, even if several were shown in one step.
                if (ShadowToast.shownToastCount() != toasts) {
                    toasts = ShadowToast.shownToastCount();
                    System.out.println("  toast: " + host.toast());
                }
            }
        } finally {
            host.close();
        }
    }

    private static String sms(Host host, String text) {
        // Each ${sms:PHONE} is replaced with the last code recorded for those digits; appendTail
        // keeps the text after the last placeholder.
        Matcher m = Pattern.compile("\\$\\{sms:(\\d+)}").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, String.valueOf(host.server.login.lastCode(m.group(1))));
        }
        return m.appendTail(sb).toString();
    }
}
