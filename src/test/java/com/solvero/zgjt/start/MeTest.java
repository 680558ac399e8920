/*
 * Drives the me tab and the settings screen through a Host, which starts activities, clicks and
 * types by id or visible text, and whose server is fed from a seed object. Each test gets a fresh
 * Host and a logged-out static student. Tests that change the seeded app data, such as the version
 * list, do it before starting the screen that fetches it. Download tests poll through await
 * because the file is written off the main thread. The other tests assert straight after each
 * action.
 */
package com.solvero.zgjt.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solvero.zgjt.Host;
import com.solvero.zgjt.activity.AboutusActivity;
import com.solvero.zgjt.activity.FeedbackActivity;
import com.solvero.zgjt.activity.LoginActivity;
import com.solvero.zgjt.activity.MainActivity;
import com.solvero.zgjt.activity.MyOpinionActivity;
import com.solvero.zgjt.activity.MySchoolApplyActivity;
import com.solvero.zgjt.activity.SettingUpActivity;
import com.solvero.zgjt.activity.VersionInfActivity;
import com.solvero.zgjt.activity.WebViewActivity;
import com.solvero.zgjt.application.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** The me tab, settings, clearing the cache, logout, the update. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {
    /**
     * The single phone used for logins here; the avatar flow reads back the code the server issued
     * for it, and the me tab then shows it as the user name.
     */
    private static final String PHONE = "13800000001";
    private Host host;

    @Before
    public void setUp() {
        host = new Host();
        // The logged-in student is a static field, so it is cleared here, or a login from an
        // earlier test would carry into this one.
        MyApplication.student = null;
    }

    @After
    public void tearDown() {
        // Pairs with setUp: every Host built there is closed here, even when the test fails.
        host.close();
    }

    private JsonObject app() {
        // Tests both read what the app sent (messages, feedback) and edit what it will fetch
        // (versions) through this object.
        return host.server.seed.getAsJsonObject("app");
    }

    private JsonArray versions() {
        return app().getAsJsonArray("versions");
    }

    /** Runs the app until the condition holds (a download runs on its own thread). */
    private void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Checks the condition, then sleeps 100 ms and pumps the app so it handles what the
        // download thread posted back. This repeats at most 100 times, about ten seconds; a
        // condition that already holds skips the loop.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            host.pump();
        }
        // If the tries ran out, this final check fails the test instead of returning silently.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void meTabLogsInFromTheAvatarAndOpensItsScreens() {
        host.start(MainActivity.class);
        host.click("main_person");
        // Before login the opinion entry leads to LoginActivity instead of MyOpinionActivity; back
        // returns to the tab.
        host.click("mine_opinion");
        assertTrue(host.top() instanceof LoginActivity);
        host.back();
        host.click("user_pic");
        host.type("et_username_1", PHONE);
        host.click("tv_get_code");
        // The code is read from the server's login record for this phone, the one the get-code tap
        // made it issue.
        host.type("et_pass_1", host.server.login.lastCode(PHONE));
        host.click("bt_login_1");
        assertTrue(host.top() instanceof MainActivity);
        assertEquals(PHONE, host.text("user_name"));

        host.click("mine_opinion");
        assertTrue(host.top() instanceof MyOpinionActivity);
        host.click("opinion_submit_btn");
        // An empty message is refused with a toast.
        assertEquals("请留言", host.toast());
        host.type("opinion_comment_edit", "教练很耐心");
        // The counter counts characters: the five Chinese characters typed give 5/140.
        assertEquals("5/140", host.text("opinion_num_txt"));
        host.click("opinion_submit_btn");
        assertEquals("留言成功", host.toast());
        // After a successful send the field is emptied and the server holds the text as its first
        // stored message.
        assertEquals("", host.text("opinion_comment_edit"));
        assertEquals("教练很耐心", app().getAsJsonArray("messages").get(0).getAsJsonObject().get("content").getAsString());
        host.back();

        host.click("mine_shool");
        assertTrue(host.top() instanceof MySchoolApplyActivity);
        host.back();
        host.click("mine_kefu");
        assertTrue(host.top() instanceof WebViewActivity);
        // The service entry opens the generic WebViewActivity, told apart only by its title extra.
        assertEquals("在线客服", host.top().getIntent().getStringExtra("title"));
        host.back();
        host.click("mine_setting");
        assertTrue(host.top() instanceof SettingUpActivity);
    }

    @Test
    public void aMessageOver140CharactersIsCutBack() {
        host.login(PHONE);
        host.start(MyOpinionActivity.class);
        // Fourteen repeats of a ten-character string make exactly 140 characters, the limit.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 14; i++) {
            sb.append("一二三四五六七八九十");
        }
        host.type("opinion_comment_edit", sb.toString());
        assertEquals("140/140", host.text("opinion_num_txt"));
        // One character past the limit raises the limit toast and the field is cut back to 140.
        host.type("opinion_comment_edit", sb + "多");
        assertEquals("最多可输入140字", host.toast());
        assertEquals(140, host.text("opinion_comment_edit").length());
    }

    @Test
    public void settingsAboutVersionFeedbackCacheAndLogout() throws Exception {
        // The location stored from these properties must survive both logouts below, as the city
        // and lat checks show.
        System.setProperty("zgjt.location.lat", "39.9");
        System.setProperty("zgjt.location.city", "北京市");
        host.login(PHONE);
        // A 3072-byte file in the cache dir; 3072 / 1024 gives the 3.00KB shown once the update
        // dialog is gone.
        File cache = new File(host.app.getCacheDir(), "img");
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "a.png"))) {
            out.write(new byte[3072]);
        }
        host.start(SettingUpActivity.class);
        // Opening settings shows the newer version's notes in a dialog, which has to be dismissed
        // with 以后再说 before the screen can be used.
        host.shows("1. 新增驾校报名");
        host.click("以后再说");
        assertEquals("3.00KB", host.text("cache_size"));

        host.click("lin_0");
        assertTrue(host.top() instanceof AboutusActivity);
        // AboutusActivity is left with its own login_finish button rather than back.
        host.click("login_finish");
        host.click("lin_1");
        assertTrue(host.top() instanceof VersionInfActivity);
        assertEquals("版本 1.0.1", host.text("app_edition"));
        host.back();
        host.click("lin_2");
        assertTrue(host.top() instanceof FeedbackActivity);
        host.click("btn_com");
        assertEquals("内容不能为空 ...", host.toast());
        host.type("edit_text", "希望增加夜间模式");
        host.click("btn_com");
        assertEquals("提交成功，感谢您的反馈", host.toast());
        // A successful send finishes FeedbackActivity, back to settings, and the server stores the
        // text as description of its first feedback entry.
        assertTrue(host.top() instanceof SettingUpActivity);
        assertEquals("希望增加夜间模式", app().getAsJsonArray("feedback").get(0).getAsJsonObject().get("description").getAsString());

        host.click("lin_3");
        // Confirming the clear dialog deletes the file and hides the size label altogether.
        host.click("确定");
        assertFalse(new File(cache, "a.png").exists());
        assertEquals(View.GONE, host.find("cache_size").getVisibility());

        // Logout clears the student and the stored student_name but keeps city and lat in the same
        // system preferences.
        host.click("btn_quit");
        assertNull(MyApplication.student);
        SharedPreferences prefs = host.app.getSharedPreferences("system", Context.MODE_PRIVATE);
        assertEquals("", prefs.getString("student_name", ""));
        assertEquals("北京市", prefs.getString("city", ""));
        assertEquals("39.9", prefs.getString("lat", ""));
        assertEquals(View.GONE, host.find("btn_quit").getVisibility());
        // Reopening settings works out the size again from the now empty directory, shown as 0K.
        host.start(SettingUpActivity.class);
        host.click("以后再说");
        assertEquals("0K", host.text("cache_size"));

        host.login(PHONE);
        host.start(SettingUpActivity.class);
        host.click("以后再说");
        // With the network off, logout still clears the local student and keeps lat.
        host.network(false);
        host.click("btn_quit");
        assertNull(MyApplication.student);
        assertEquals("39.9", prefs.getString("lat", ""));
    }

    @Test
    public void anOptionalUpdateIsDownloadedInTheBackgroundAndNotified() throws Exception {
        host.start(SettingUpActivity.class);
        host.click("立即更新");
        File apk = new File(Environment.getExternalStorageDirectory(), "zgjt-1.2.0.apk");
        NotificationManager nm = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The wait needs the file, exactly one notification, and that notification carrying the
        // finished text; the count alone would not show the download ended.
        await(() -> apk.exists() && shadowOf(nm).getAllNotifications().size() == 1
                && "下载完成，点击安装".equals(shadowOf(nm).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT)));
        // The whole file is compared with the expected body, so a cut-short download fails.
        assertEquals("placeholder zgjt-1.2.0.apk\n", new String(java.nio.file.Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    @Test
    public void aForcedUpdateDownloadsWithProgressThenOpensTheInstaller() throws Exception {
        // update_type 2 on the third seeded version makes the offered update forced, so the dialog
        // has no dismiss button.
        versions().get(2).getAsJsonObject().addProperty("update_type", 2);
        host.start(SettingUpActivity.class);
        assertTrue(host.find("以后再说") == null);
        host.click("立即更新");
        // The wait ends once host.external holds an intent; the first must be a VIEW of the
        // downloaded file.
        await(() -> !host.external.isEmpty());
        Intent install = host.external.get(0);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertTrue(install.getData().toString().endsWith("zgjt-1.2.0.apk"));
    }

    @Test
    public void aFailedDownloadIsReported() throws Exception {
        versions().get(2).getAsJsonObject().addProperty("update_type", 2);
        host.start(SettingUpActivity.class);
        // Stopping the server before the tap makes the download fail, which must end in the 下载错误
        // toast.
        host.server.stop();
        host.click("立即更新");
        await(() -> "下载错误".equals(host.toast()));
    }

    @Test
    public void noNewerVersionOrNoNetworkIsSaid() {
        versions().remove(2); // the newest Android version is now the app's own
        host.start(SettingUpActivity.class);
        host.shows("已是最新版本 ...");
        host.click("确定");
        // Offline, reopening settings reports the failed version request with a toast.
        host.network(false);
        host.start(SettingUpActivity.class);
        assertEquals("网络请求失败", host.toast());
    }
}
