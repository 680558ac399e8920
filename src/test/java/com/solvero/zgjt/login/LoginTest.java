/*
 * Tests SMS-code login against the stub server, whose login part hands back the last code sent to
 * a number, or null if none was. The first test logs in, then rebuilds MyApplication by hand to
 * show the student is read back from the "system" preferences. The others check that a wrong code
 * and a bad phone number are refused without creating a student.
 */
package com.solvero.zgjt.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvero.zgjt.Host;
import com.solvero.zgjt.activity.LoginActivity;
import com.solvero.zgjt.application.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private Host host;

    @Before
    public void setUp() {
        host = new Host();
        // MyApplication.student is static, so a student left by an earlier test would make the
        // null checks meaningless.
        MyApplication.student = null;
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void logsInBySmsCodeAndIsRestoredAfterRestart() throws Exception {
        LoginActivity login = host.start(LoginActivity.class);
        host.type("et_username_1", "13800000001");
        host.click("tv_get_code");
        assertEquals("短信已发送", host.toast());
        // The code typed is the one the stub server sent, as a user would read it from the SMS.
        host.type("et_pass_1", host.server.login.lastCode("13800000001"));
        host.click("bt_login_1");

        assertTrue(login.isFinishing());
        assertEquals("张三", MyApplication.student.getStudent_name());
        // Login stores the student's id and phone in the "system" preferences; these are what the
        // restart below reads.
        SharedPreferences prefs = host.app.getSharedPreferences("system", Context.MODE_PRIVATE);
        assertEquals(1, prefs.getInt("student_id", 0));
        assertEquals("13800000001", prefs.getString("student_phone", ""));

        // a new process: MyApplication restores the student from the "system" preferences
        MyApplication.student = null;
        // An anonymous subclass can call the protected attachBaseContext, giving onCreate the test
        // app's context and therefore the same preferences.
        new MyApplication() {
            {
                attachBaseContext(host.app.getBaseContext());
            }
        }.onCreate();
        assertEquals(1, MyApplication.student.getStudent_id());
        assertEquals(500f, MyApplication.student.getAvailable_predeposit(), 0.001f);
    }

    @Test
    public void wrongCodeShowsTheServersMessage() {
        LoginActivity login = host.start(LoginActivity.class);
        host.type("et_username_1", "13900000002");
        host.click("tv_get_code");
        String code = host.server.login.lastCode("13900000002");
        // The code typed is sure to differ from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        host.type("et_pass_1", code.equals("000000") ? "111111" : "000000");
        host.click("bt_login_1");
        assertEquals("验证码错误", host.toast());
        assertFalse(login.isFinishing());
        assertNull(MyApplication.student);
    }

    @Test
    public void emptyOrMalformedPhoneIsRefusedByTheApp() {
        host.start(LoginActivity.class);
        host.click("tv_get_code");
        assertEquals("手机号码不能为空 ...", host.toast());
        host.type("et_username_1", "2380000000");
        host.click("bt_login_1");
        assertEquals("手机号码不正确 ...", host.toast());
        // The ten-digit number starting with 2 is refused in the app, and the null lastCode shows
        // no code was ever sent for it.
        assertNull(host.server.login.lastCode("2380000000"));
    }
}
