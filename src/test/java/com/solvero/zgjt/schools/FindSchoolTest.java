/*
 * Tests the school-finding screens: the sort tabs of EnrollActivity with paging, city switch and
 * refresh; school search with its stored history, sorts and district popup; the school detail's
 * tabs and actions; comments by guest and student; and interest registration checked by SMS code.
 * setUp clears the static city and area, then fixes the device location through "zgjt.location."
 * system properties and the "system" preferences. With that location, the Beijing city code 110100
 * is resolved. tearDown closes the host and clears those properties. names and tab read school
 * names and find a tab's list by its fragment argument.
 */
package com.solvero.zgjt.schools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solvero.zgjt.Host;
import com.solvero.zgjt.R;
import com.solvero.zgjt.activity.AMapWebViewActivity;
import com.solvero.zgjt.activity.EnrollActivity;
import com.solvero.zgjt.activity.ImagePagerActivity;
import com.solvero.zgjt.activity.RegistrationActivity;
import com.solvero.zgjt.activity.SchoolCommentActivity;
import com.solvero.zgjt.activity.SchoolDescribeActivity;
import com.solvero.zgjt.activity.SchoolHistoryActivity;
import com.solvero.zgjt.activity.SchoolSurroundingsActivity;
import com.solvero.zgjt.activity.SearchpageActivity;
import com.solvero.zgjt.application.General;
import com.solvero.zgjt.application.MyApplication;
import com.solvero.zgjt.dao.SearchHistoryHelper;
import com.solvero.zgjt.model.SchoolModel;
import com.solvero.zgjt.util.DBHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** School lists, search, detail, comments, interest sign-up. */
@RunWith(RobolectricTestRunner.class)
public class FindSchoolTest {
    private Host host;

    @Before
    public void setUp() {
        host = new Host();
        MyApplication.student = null;
        General.areaid_2 = 0;
        // General.city and General.areaid_2 are static, and a city picked in an earlier test would
        // change which schools load.
        General.city = null;
        // where the location service puts the device: Zhongguancun, Beijing
        for (String[] kv : LOCATION) {
            // System properties are JVM-wide, so tearDown clears each key set here.
            System.setProperty("zgjt.location." + kv[0], kv[1]);
        }
        // commit writes synchronously, so the saved location is in place before any activity reads
        // it.
        host.app.getSharedPreferences("system", Context.MODE_PRIVATE).edit().putString("province", "北京市")
                .putString("city", "北京市").putString("lat", "39.98").putString("lng", "116.31").commit();
    }

    /**
     * Key and value pairs; each key is appended to "zgjt.location." both when setting and when
     * clearing.
     */
    private static final String[][] LOCATION = {{"lat", "39.98"}, {"lng", "116.31"}, {"province", "北京市"},
            {"city", "北京市"}, {"district", "海淀区"}, {"street", "中关村大街"}, {"address", "北京市海淀区中关村大街"}};

    @After
    public void tearDown() {
        host.close();
        for (String[] kv : LOCATION) {
            System.clearProperty("zgjt.location." + kv[0]);
        }
    }

    /** School names in the list of the given tab of EnrollActivity, or of a search page. */
    private List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Every adapter item is cast to SchoolModel.DataBean; unlike Ui.rows, nothing is
            // skipped, so a header or null item would not fit here.
            names.add(((SchoolModel.DataBean) list.getAdapter().getItem(i)).getSchool_name());
        }
        return names;
    }

    private ListView tab(int position) {
        // Tab lists are looked up through the fragment whose "tabposition" argument matches, since
        // hidden tabs are not on screen.
        return (ListView) host.in(Fragment.class, "tabposition", position, R.id.list_view);
    }

    @Test
    public void tabsListSchoolsOfTheCitySwitchRefreshAndLoadMore() throws Exception {
        host.start(EnrollActivity.class);
        assertEquals(110100, General.areaid_2); // the city code came from the bundled area data
        ListView recommended = tab(0);
        assertEquals(10, recommended.getCount());
        assertEquals("京华驾校", names(recommended).get(0));
        // The time is taken before the tap, so the recorded click time of the newest visit must be
        // at or after it.
        long before = System.currentTimeMillis();
        host.click(recommended.findViewById(R.id.rel_school));
        assertTrue(host.top() instanceof SchoolDescribeActivity);
        assertTrue(new DBHelper(host.app).SelectRecentclick_time().get(0).click_time >= before); // the visit's time
        host.back();

        host.pullUp(recommended); // at the end of the list, a pull up loads the next page
        // At the end of the list a second page arrives: 10 rows grow to 12, with the twelfth row
        // checked by name.
        assertEquals(12, recommended.getCount());
        assertEquals("海淀上地驾校", names(recommended).get(11));

        host.click("价格低");
        assertEquals("京华驾校", names(tab(3)).get(0)); // 4980 before 5280, negotiable prices last
        assertEquals("海淀金鹰驾校", names(tab(3)).get(1));

        host.click("refresh_img");
        host.click("广州市");
        assertEquals("广州市", General.city);
        // Picking Guangzhou sets both the static city name and its code 440100, and the price tab
        // reloads with that city's two schools.
        assertEquals(440100, General.areaid_2);
        assertEquals("[广州天河驾校, 广州白云驾校]", names(tab(3)).toString());
        host.click("推荐");
        assertEquals(2, tab(0).getCount()); // the hidden tab reloads for the new city too

        // From here the list endpoint returns nothing, so the pull down must clear the two
        // Guangzhou rows.
        host.server.on("school/school_new_listing.action", p -> StubServer.ok(new ArrayList<>()));
        // the end of a pull down (the support library's spinner animation doesn't run here)
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) host.find("swipeRefreshLayout");
        host.pullDown(swipe);
        assertEquals(0, tab(0).getCount());
        // The tab ends empty and no longer refreshing, so the pull-down's end handler ran.
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void tabsSendTheirSortAndTheAreaAndLocation() {
        final List<Map<String, String>> calls = new ArrayList<>();
        host.server.on("school/school_new_listing.action", p -> {
            calls.add(p);
            return StubServer.ok(new ArrayList<>());
        });
        host.start(EnrollActivity.class);
        host.click("口碑好");
        host.click("练车近");
        host.click("价格低");
        // Four requests: the first load of the default tab plus one for each of the three tabs
        // clicked.
        assertEquals(4, calls.size());
        // The sort codes follow the requests: the default tab sends 4, then "口碑好" 3, "练车近" 1 and
        // "价格低" 2. Every request carries the Beijing code, the fixed latitude and page 1.
        String[] sorts = {"4", "3", "1", "2"};
        for (int i = 0; i < 4; i++) {
            assertEquals(sorts[i], calls.get(i).get("sort_type"));
            assertEquals("110100", calls.get(i).get("areaid_2"));
            assertEquals("39.98", calls.get(i).get("lat"));
            assertEquals("1", calls.get(i).get("page"));
        }
    }

    @Test
    public void listWithoutNetworkSaysSo() {
        host.network(false);
        host.start(EnrollActivity.class);
        assertEquals(0, tab(0).getCount());
        assertEquals("网络链接失败 ...", host.toast());
    }

    @Test
    public void searchKeepsHistoryListsResultsWithSortsAndDistrictFilter() {
        host.start(SchoolHistoryActivity.class, new Intent().putExtra("city", "北京市"));
        host.type("et_search", "驾校");
        host.click("btn_search");
        SearchpageActivity page = (SearchpageActivity) host.top();
        // The results view with id recycler_view is a ListView, which names reads through its
        // adapter.
        ListView list = (ListView) page.findViewById(R.id.recycler_view);
        assertEquals(10, list.getCount());
        assertEquals("京华驾校", names(list).get(0)); // default sort: reputation
        host.click("txt_0");
        // txt_0 sorts by distance, putting the school nearest the fixed location first.
        assertEquals("海淀金鹰驾校", names(list).get(0)); // nearest to Zhongguancun
        host.click("txt_1");
        // txt_1 sorts by price, putting the 4980 school ahead of the 5280 one.
        assertEquals("[京华驾校, 海淀金鹰驾校]", names(list).subList(0, 2).toString());

        host.click("lin_3");
        // The district filter opens as a PopupWindow, found through the application's shadow.
        PopupWindow popup = shadowOf(host.app).getLatestPopupWindow();
        GridView districts = (GridView) popup.getContentView().findViewById(R.id.gridView_area_type);
        assertEquals("朝阳区", districts.getAdapter().getItem(3));
        host.click("朝阳区");
        assertFalse(popup.isShowing());
        // Picking a district closes the popup and narrows the results to Beijing's three Chaoyang
        // schools, keeping the price order.
        assertEquals("[京华驾校, 朝阳腾飞驾校, 朝阳东方驾校]", names(list).toString()); // still by price

        host.back();
        host.back();
        host.start(SchoolHistoryActivity.class, new Intent().putExtra("city", "北京市"));
        // The saved search word is shown as a chip on return, and tapping it opens the results
        // again.
        host.click("驾校"); // the history chip searches again
        assertTrue(host.top() instanceof SearchpageActivity);
    }

    @Test
    public void searchWithoutACityHasNoDistrictTab() {
        host.start(SchoolHistoryActivity.class);
        host.type("et_search", "广州");
        host.click("btn_search");
        assertTrue(host.top() instanceof SearchpageActivity);
        // Without a "city" extra, the district tab is hidden, and the search runs across cities.
        assertEquals(View.GONE, host.find("lin_3").getVisibility());
        assertEquals("[广州天河驾校, 广州白云驾校]", names((ListView) host.find("recycler_view")).toString());
    }

    @Test
    public void historyKeepsTheTwentyNewestAndMovesARepeatToTheFront() {
        SearchHistoryHelper helper = new SearchHistoryHelper(host.app);
        for (int i = 1; i <= 20; i++) {
            // Twenty stored words with click_time 1 to 20 make "词20" the newest and "词1" the
            // oldest.
            helper.getWritableDatabase().execSQL("INSERT INTO search_history(history, click_time) VALUES(?, ?)", new Object[]{"词" + i, i});
        }
        host.start(SchoolHistoryActivity.class, new Intent().putExtra("city", "北京市"));
        host.type("et_search", "新词");
        host.click("btn_search");
        host.back();
        host.type("et_search", "词5");
        host.click("btn_search");
        host.back();
        String screen = host.screen();
        // A new word plus twenty stored ones makes 21, so the oldest, "词1", is dropped. Searching
        // "词5" again moves it to the front instead of adding it, which keeps "词2".
        assertTrue(screen, screen.contains("词5 | 新词 | 词20 | 词19"));
        // The trailing " |" keeps this check from matching "词10" to "词19".
        assertFalse(screen, screen.contains("词1 |"));
        assertTrue(screen, screen.contains("词2 |"));

        host.type("et_search", "   ");
        host.click("btn_search");
        // A query of blanks is refused with a toast and is not searched.
        assertEquals("请输入驾校名称之后在搜索哦...", host.toast());
        host.click("btn_clear");
        // btn_clear empties the stored history from the screen.
        assertFalse(host.screen().contains("词5"));
    }

    @Test
    public void detailTabsFavouriteCallNavigatePhotosAndAgree() {
        host.login("13800000001");
        host.start(SchoolDescribeActivity.class, new Intent().putExtra("school_id", 1));
        View courses = host.find("list_class");
        assertEquals(View.VISIBLE, courses.getVisibility()); // sign-up is open: the course tab first
        host.click("lin_0");
        assertEquals(View.GONE, courses.getVisibility());
        // lin_0 hides the course list and shows the notes.
        assertEquals(View.VISIBLE, host.find("notes_1").getVisibility());

        View star = host.find("school_storeup");
        host.click(star);
        assertEquals("收藏成功", host.toast());
        // The first tap saves the favourite and swaps the star to the filled drawable.
        assertEquals(R.drawable.shouchang_b, shadowOf(star.getBackground()).getCreatedFromResId());
        host.click(star);
        assertEquals("已收藏过该驾校", host.toast());
        // A second tap is refused, and the star keeps the filled drawable.
        assertEquals(R.drawable.shouchang_b, shadowOf(star.getBackground()).getCreatedFromResId());

        host.click("phone_call_img");
        // Dialling leaves the app, so the intent shows up among the host's external intents rather
        // than as a screen.
        assertEquals(Intent.ACTION_DIAL, host.external.get(0).getAction());

        host.click("yh_lay_1");
        assertTrue(host.top() instanceof AMapWebViewActivity);
        // The map URL ends with the destination: longitude, latitude and address, with commas
        // encoded as %2C and the address encoded by Uri.encode.
        assertTrue(host.top().getIntent().getStringExtra("url").endsWith("&daddr=116.468%2C39.921%2C" + Uri.encode("北京市朝阳区建国路88号")));
        // login_finish closes the map screen, returning to the school detail.
        host.click("login_finish");

        host.click("lin_2");
        host.click("grid_img");
        assertTrue(host.top() instanceof SchoolSurroundingsActivity);
        host.shows("共4张图片");
        // The third photo in the grid opens the pager at "3/4".
        host.click(((AdapterView<?>) host.find("gridview")).getChildAt(2));
        assertTrue(host.top() instanceof ImagePagerActivity);
        assertEquals("3/4", host.text("image_indicator"));
        host.back();
        host.back();

        host.waitFor(100);
        TextView agree = (TextView) host.find("txt_agree"); // the newest comment first
        // The newest comment has 1 like; a like raises it to 2.
        assertEquals("1", agree.getText().toString());
        host.click(agree);
        assertEquals("点赞成功", host.toast());
        assertEquals("2", agree.getText().toString());
        host.click(agree);
        assertEquals("您已经评价过了", host.toast());
        // A second like is refused, and the count keeps the voted colour.
        assertEquals(host.app.getResources().getColor(R.color.sign_zan), agree.getCurrentTextColor()); // still shown as voted
    }

    @Test
    public void detailWithoutNetworkOffersRetry() {
        host.network(false);
        host.start(SchoolDescribeActivity.class, new Intent().putExtra("school_id", 1));
        // Without network the detail shows a tap-to-refresh message instead of content.
        host.shows("数据加载失败，点击刷新...");
    }

    @Test
    public void commentShowsInTheDetailForStudentAndGuest() {
        host.start(SchoolDescribeActivity.class, new Intent().putExtra("school_id", 2));
        host.click("iv_dian_ping");
        host.click("btn_commit");
        // An empty comment is refused before anything is sent.
        assertEquals("请填写评价内容!", host.toast());
        host.type("et_comment", "路考指导很细");
        host.click("btn_commit");
        assertTrue(host.top() instanceof SchoolDescribeActivity);
        // A guest's comment returns to the detail and is listed as anonymous.
        host.shows("匿名评价");
        host.shows("路考指导很细");

        host.login("13800000001");
        host.click("iv_dian_ping");
        assertTrue(host.top() instanceof SchoolCommentActivity);
        host.type("et_comment", "教练准时");
        host.click("btn_commit");
        // A student's comment shows the phone with its middle four digits masked: 13800000001
        // becomes 138****0001.
        host.shows("138****0001");
        host.shows("教练准时");
    }

    @Test
    public void interestSignUpChecksTheSmsCode() {
        host.start(SchoolDescribeActivity.class, new Intent().putExtra("school_id", 1));
        host.click("class_sign_up_lin");
        assertTrue(host.top() instanceof RegistrationActivity);
        host.type("et_phone", "13900000009");
        host.click("btn_commit");
        // The checks run in order: the missing name is reported first, then the missing code.
        assertEquals("用户名不正确，请重试....", host.toast());
        host.type("et_name", "李四");
        host.click("btn_commit");
        assertEquals("验证码不正确，请重试....", host.toast());
        host.click("btn_get_code");
        assertEquals("验证码已发送", host.toast());
        String code = host.server.login.lastCode("13900000009");
        // The code typed is sure to be wrong: 111111 if the real code is 000000, otherwise 000000.
        host.type("et_code", code.equals("000000") ? "111111" : "000000");
        host.click("btn_commit");
        assertEquals("验证码错误", host.toast());
        host.type("et_code", code);
        host.click("btn_commit");
        // Only the code the server sent completes the registration.
        assertEquals("报名登记成功，驾校会尽快与您联系", host.toast());
    }
}
