/*
 * Covers the start path from WelcomeActivity: first-run location and guide, tab switching on
 * MainActivity, the two-press exit, and link routing through JumpHelper. Whether the guide shows
 * hangs on versionName and versionCode in the sysinfo preferences, which guideSeen writes to skip
 * it. Location results come from the zgjt.location system properties set before a start. The tests
 * then read what the start saved in the system preferences. Link tests call jumpUrl and then pump,
 * so the started activity becomes the top.
 */
package com.solvero.zgjt.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.solvero.zgjt.Host;
import com.solvero.zgjt.activity.AboutusActivity;
import com.solvero.zgjt.activity.LoadActivity;
import com.solvero.zgjt.activity.LoginActivity;
import com.solvero.zgjt.activity.MainActivity;
import com.solvero.zgjt.activity.SchoolDescribeActivity;
import com.solvero.zgjt.activity.VersionInfActivity;
import com.solvero.zgjt.activity.WebViewActivity;
import com.solvero.zgjt.activity.WelcomeActivity;
import com.solvero.zgjt.application.MyApplication;
import com.solvero.zgjt.util.JumpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Splash and guide, the tabs, deep links. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Host host;

    @Before
    public void setUp() {
        host = new Host();
        // MyApplication.student is static; clearing it starts every test logged out, which the
        // purse and vip links rely on.
        MyApplication.student = null;
    }

    @After
    public void tearDown() {
        host.close();
    }

    private SharedPreferences prefs(String name) {
        // Both files used here, system and sysinfo, are private preferences of the Host's
        // application.
        return host.app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** As after the guide was seen once. */
    private void guideSeen() {
        // Writes the same name and code the guide stores when it is left, as the first test
        // checks, so WelcomeActivity goes straight to MainActivity.
        prefs("sysinfo").edit().putString("versionName", "1.0.1").putInt("versionCode", 2).commit();
    }

    @Test
    public void firstStartLocatesShowsTheGuideOnceThenTheTabs() {
        System.setProperty("zgjt.location.lat", "39.9");
        System.setProperty("zgjt.location.lng", "116.4");
        System.setProperty("zgjt.location.city", "北京市");
        host.start(WelcomeActivity.class);
        assertTrue(host.top() instanceof LoadActivity);
        // The default 1 means only an explicit 0 written by the start passes.
        assertEquals(0, prefs("system").getInt("locate_failure", 1));
        assertEquals("北京市", prefs("system").getString("city", null));
        // Four clicks on the pager reach the last guide page, where the page dots are hidden and
        // btn_go_main leads on.
        for (int i = 0; i < 4; i++) {
            host.click("viewpager");
        }
        assertEquals(View.INVISIBLE, host.find("ovalLayout").getVisibility());
        host.click("btn_go_main");
        assertTrue(host.top() instanceof MainActivity);
        assertEquals("1.0.1", prefs("sysinfo").getString("versionName", null));
        assertEquals(2, prefs("sysinfo").getInt("versionCode", 0));
        // With the version now recorded, a second start skips the guide.
        host.start(WelcomeActivity.class);
        assertTrue(host.top() instanceof MainActivity);
    }

    @Test
    public void withoutAFixTheFailureIsRecordedAndANewVersionShowsTheGuide() {
        // An older recorded version, 1.0.0 with code 1, still shows the guide; with no location
        // fix the start writes locate_failure 1 and no city.
        prefs("sysinfo").edit().putString("versionName", "1.0.0").putInt("versionCode", 1).commit();
        host.start(WelcomeActivity.class);
        // Default 0 here, so only an explicit 1 passes.
        assertEquals(1, prefs("system").getInt("locate_failure", 0));
        assertNull(prefs("system").getString("city", null));
        assertTrue(host.top() instanceof LoadActivity);
    }

    @Test
    public void tabsSwitchAndBackTwiceExits() {
        guideSeen();
        host.start(WelcomeActivity.class);
        MainActivity main = (MainActivity) host.top();
        FragmentManager fm = main.getSupportFragmentManager();
        // Each pair is a tab's click id and the fragment tag it shows, and its id plus _button
        // must be selected. Home comes last, so person is hidden afterwards.
        String[][] tabs = {{"main_company", "discovery"}, {"main_function", "message"}, {"main_person", "person"}, {"main_home", "home"}};
        for (String[] tab : tabs) {
            host.click(tab[0]);
            assertTrue(fm.findFragmentByTag(tab[1]).isVisible());
            assertTrue(host.find(tab[0] + "_button").isSelected());
        }
        assertFalse(fm.findFragmentByTag("person").isVisible());
        host.back();
        assertEquals("再按一次退出程序", host.toast());
        // Waiting 2100 ms lets the first press lapse, so the next back warns again instead of
        // exiting; only the press right after it finishes MainActivity.
        host.waitFor(2100);
        host.back();
        assertFalse(main.isFinishing());
        host.back();
        assertTrue(main.isFinishing());
        assertNull(host.top());
        // Leaving through the double back writes exists=true to the system preferences.
        assertTrue(prefs("system").getBoolean("exists", false));
    }

    @Test
    public void aLinkGivenToTheStartOpensItsScreenWithTypedParameters() {
        guideSeen();
        host.start(WelcomeActivity.class); // a later start: the permissions are granted
        host.start(WelcomeActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("jiaxiao://app/school?json={\"params\":{\"school_id\":\"3\"}}")));
        assertTrue(host.top() instanceof SchoolDescribeActivity);
        // The link gives school_id as the string 3 inside json params, and it arrives as an int
        // extra.
        assertEquals(3, host.top().getIntent().getIntExtra("school_id", 0));
    }

    @Test
    public void aTabLinkShowsThatTabOfTheMainScreen() {
        guideSeen();
        host.start(WelcomeActivity.class);
        // Path t3 selects the person tab, checked by both its visible fragment and its selected
        // button.
        host.start(WelcomeActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("jiaxiao://app/t3")));
        assertTrue(((MainActivity) host.top()).getSupportFragmentManager().findFragmentByTag("person").isVisible());
        assertTrue(host.find("main_person_button").isSelected());
    }

    @Test
    public void jumpHelperRoutesClassNamesHttpAndSchemeLinks() {
        Activity from = host.start(VersionInfActivity.class);
        JumpHelper jump = new JumpHelper(from);
        Bundle extras = new Bundle();
        extras.putString("from", "link");
        // A class name with a query still opens AboutusActivity, and the Bundle passed in ends up
        // in its extras.
        jump.jumpUrl("com.solvero.zgjt.activity.AboutusActivity?x=1", "", false, extras);
        host.pump();
        assertTrue(host.top() instanceof AboutusActivity);
        assertEquals("link", host.top().getIntent().getStringExtra("from"));
        host.back();

        // A URL-encoded http address is decoded and opened in WebViewActivity with the given
        // title.
        jump.jumpUrl("http%3A%2F%2F127.0.0.1%2Fnews%3Fid%3D7", "新闻", false, null);
        host.pump();
        assertTrue(host.top() instanceof WebViewActivity);
        assertEquals("http://127.0.0.1/news?id=7", host.top().getIntent().getStringExtra("url"));
        assertEquals("新闻", host.top().getIntent().getStringExtra("title"));
        host.back();

        // The webview path takes url and title from the json params rather than from the
        // arguments.
        jump.jumpUrl("jiaxiao://app/webview?json={\"params\":{\"url\":\"http://127.0.0.1/a\",\"title\":\"A\"}}", "", false, null);
        host.pump();
        assertEquals("http://127.0.0.1/a", host.top().getIntent().getStringExtra("url"));
        host.back();

        // On the native path jumpClass names the activity and n_class gives the type of n, so 5
        // arrives as a long extra.
        jump.jumpUrl("jiaxiao://app/native?json={\"jumpClass\":\"com.solvero.zgjt.activity.AboutusActivity\",\"params\":{\"n\":5,\"n_class\":\"java.lang.Long\"}}", "", false, null);
        host.pump();
        assertTrue(host.top() instanceof AboutusActivity);
        assertEquals(5L, host.top().getIntent().getLongExtra("n", 0));
    }

    @Test
    public void loginGuardedAndUnknownLinksOpenNothingElse() {
        Activity from = host.start(VersionInfActivity.class);
        JumpHelper jump = new JumpHelper(from);
        // An unknown scheme path and a missing class both start nothing, leaving the original
        // screen on top.
        jump.jumpUrl("jiaxiao://app/nowhere", "", false, null);
        jump.jumpUrl("com.solvero.zgjt.activity.NoSuchActivity", "", false, null);
        host.pump();
        assertSame(from, host.top());
        // purse needs a login; with no student it opens LoginActivity instead.
        jump.jumpUrl("jiaxiao://app/purse", "", false, null);
        host.pump();
        assertTrue(host.top() instanceof LoginActivity);
        host.back();
        // The third argument true marks the link as needing login, so even a plain https address
        // goes to LoginActivity.
        jump.jumpUrl("https://127.0.0.1/vip", "", true, null);
        host.pump();
        assertTrue(host.top() instanceof LoginActivity);
    }

    @Test
    public void badLinkParametersOpenTheScreenWithoutThem() {
        Activity from = host.start(VersionInfActivity.class);
        JumpHelper jump = new JumpHelper(from);
        // A json key with no value still opens the screen, only without parameters.
        jump.jumpUrl("jiaxiao://app/school?json", "", false, null);
        host.pump();
        assertTrue(host.top() instanceof SchoolDescribeActivity);
        host.back();
        jump.jumpUrl("jiaxiao://app/school?json={\"params\":{\"school_id\":\"x\"}}", "", false, null);
        host.pump();
        assertTrue(host.top() instanceof SchoolDescribeActivity);
        // A school_id that is not a number is not put in, so the int extra reads as its default 0.
        assertEquals(0, host.top().getIntent().getIntExtra("school_id", 0));
        host.back();
        // An n_class that is not a class name leaves n as the string 5.
        jump.jumpUrl("jiaxiao://app/native?json={\"jumpClass\":\"com.solvero.zgjt.activity.AboutusActivity\",\"params\":{\"n\":\"5\",\"n_class\":5}}", "", false, null);
        host.pump();
        assertEquals("5", host.top().getIntent().getStringExtra("n"));
        host.back();
        // A numeric param with no class given still lets the named activity open.
        jump.jumpUrl("jiaxiao://app/native?json={\"jumpClass\":\"com.solvero.zgjt.activity.VersionInfActivity\",\"params\":{\"method\":1}}", "", false, null);
        host.pump();
        assertTrue(host.top() instanceof VersionInfActivity);
    }
}
