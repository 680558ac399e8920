/*
 * Robolectric tests drive MainActivity and the screens it opens, then check list rows, the
 * activity on top and the intent extras that activity was started with. Each test gets a fresh
 * Host and Ui in setUp, with the static student cleared so it begins logged out, and tearDown
 * closes the host. The first test covers the home tab's grid, news paging and a category page. The
 * second follows the article search and the company search. The third opens each function-tab
 * entry, first as a guest and then logged in.
 */
package com.solvero.zgjt.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.ListView;

import com.solvero.zgjt.Host;
import com.solvero.zgjt.R;
import com.solvero.zgjt.activity.CompanyDetailActivity;
import com.solvero.zgjt.activity.CompanyDirectoryActivity;
import com.solvero.zgjt.activity.EnrollActivity;
import com.solvero.zgjt.activity.LoginActivity;
import com.solvero.zgjt.activity.MainActivity;
import com.solvero.zgjt.activity.SearchActivity;
import com.solvero.zgjt.activity.StudyDrivingActivity;
import com.solvero.zgjt.activity.WebViewActivity;
import com.solvero.zgjt.application.MyApplication;
import com.solvero.zgjt.fragment.HomeDetailFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The home tab with its category pages, searching, the function tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private Host host;
    private Ui ui;

    @Before
    public void setUp() {
        host = new Host();
        ui = new Ui(host);
        // MyApplication.student is static and outlives a single test, so a login left by an
        // earlier test would change where guarded entries lead.
        MyApplication.student = null;
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when the test failed, so the host is closed in every case.
        host.close();
    }

    @Test
    public void homeTabShowsSlidesRecommendationsNewsAndCategories() {
        host.start(MainActivity.class);
        host.shows("首页 | 行业资讯 | 人物风采 | 政策法规");
        host.shows("学车资讯上线");
        host.click("学车资讯上线"); // the list's header is no row: a tap on its text opens nothing
        // MainActivity still being on top confirms that the tap on the header text started no
        // screen.
        assertTrue(host.top() instanceof MainActivity);
        assertEquals(4, ((GridView) host.find("gv_recommend")).getCount());
        ListView news = (ListView) host.find("article_listview");
        // ui.rows skips adapter positions whose item is null, so the header is not counted and the
        // 10 are articles only.
        assertEquals(10, ui.rows(news, R.id.grid_title).size());
        assertEquals("交通运输行业年度报告发布", ui.rows(news, R.id.grid_title).get(0));
        // The first pull up adds one article (10 to 11). The second pull up leaves 11, so a pull
        // after the last page appends nothing and repeats no rows.
        host.pullUp(news);
        assertEquals(11, ui.rows(news, R.id.grid_title).size());
        host.pullUp(news);
        assertEquals(11, ui.rows(news, R.id.grid_title).size());

        host.click("人物风采");
        // the pager is still on its way to the page (it scrolls as the screen draws)
        ListView people = (ListView) host.in(HomeDetailFragment.class, "position", 2, R.id.article_listview);
        // The category list is looked up in the HomeDetailFragment whose "position" argument is 2,
        // not on the screen, because the pager may not have settled on that page yet.
        assertEquals(Arrays.asList("三十年安全驾驶的老司机", "驾校金牌教练的一天", "女货车司机的万里路"), ui.rows(people, R.id.grid_title));
        host.clickRow(people, 1);
        assertTrue(host.top() instanceof WebViewActivity);
        // The second row opens a WebViewActivity, which gets that article's page on the stub
        // server as "url" and the row's title as "title".
        assertEquals(host.server.url("files/article7.html"), host.top().getIntent().getStringExtra("url"));
        assertEquals("驾校金牌教练的一天", host.top().getIntent().getStringExtra("title"));
    }

    @Test
    public void searchFindsArticlesAndCompanies() {
        host.start(MainActivity.class);
        host.click("search_rl");
        // The search entry passes type 0 here and type 1 from the company directory below, which
        // is what picks article results or company results.
        assertEquals(0, host.top().getIntent().getIntExtra("type", -1));
        ui.search("驾驶");
        ListView list = (ListView) host.find("list_view");
        assertEquals(Arrays.asList("三十年安全驾驶的老司机", "机动车驾驶证申领新规解读"), ui.rows(list, R.id.search_news_title));
        host.clickRow(list, 1);
        assertEquals(host.server.url("files/article9.html"), host.top().getIntent().getStringExtra("url"));
        // Two backs leave the web page and then the search screen, returning to MainActivity
        // before the company tab is chosen.
        host.back();
        host.back();

        host.click("main_company");
        host.click("company_directory");
        assertTrue(host.top() instanceof CompanyDirectoryActivity);
        host.click("search_rl");
        assertEquals(1, host.top().getIntent().getIntExtra("type", -1));
        ui.search("驾驶培训");
        list = (ListView) host.find("list_view");
        assertEquals(Arrays.asList("广州安行驾驶培训学校", "成都平安驾驶培训有限公司"), ui.rows(list, R.id.company_directory_name));
        host.clickRow(list, 1);
        assertTrue(host.top() instanceof CompanyDetailActivity);
        // A company row passes that company's username as the extra the detail screen loads by.
        assertEquals("cdjiaxiao", host.top().getIntent().getStringExtra("username"));
        host.shows("成都平安驾驶培训有限公司");
    }

    @Test
    public void functionTabOpensItsScreens() {
        host.start(MainActivity.class);
        host.click("main_function");
        host.click("search_rl");
        assertTrue(host.top() instanceof SearchActivity);
        host.back();
        host.click("enter_school");
        assertTrue(host.top() instanceof EnrollActivity);
        host.back();
        host.click("simulation_test");
        assertTrue(host.top() instanceof StudyDrivingActivity);
        host.back();
        host.click("violation_inquiry");
        // As a guest, the violation inquiry gets the bare page URL; after login it gets studentId
        // and phone appended (checked at the end of this test).
        assertEquals(host.server.url("files/violation.html"), host.top().getIntent().getStringExtra("url"));
        host.back();
        host.click("reservation_exam");
        // Without a student, the exam reservation entry leads to LoginActivity instead of its web
        // page.
        assertTrue(host.top() instanceof LoginActivity);
        host.back();

        host.login("13800000001");
        assertTrue(host.top() instanceof MainActivity);
        host.click("reservation_exam");
        assertTrue(host.top() instanceof WebViewActivity);
        // Logged in, the reservation opens a web page whose URL ends in "&city=0".
        assertTrue(host.top().getIntent().getStringExtra("url").endsWith("&city=0"));
        host.back();
        host.click("violation_inquiry");
        assertEquals(host.server.url("files/violation.html?studentId=1&phone=13800000001"), host.top().getIntent().getStringExtra("url"));
    }
}
