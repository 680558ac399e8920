/*
 * Robolectric tests that drive the company tab as a user would, through a Host that starts the
 * activities, taps views and runs the main looper until the stub server's answers have arrived.
 * Each test gets a new Host in setUp, and setUp also clears the static student and opens the
 * company tab on MainActivity. The checks use three things: item counts of the lists served by the
 * stub server, the extras of the intent that started the top activity, and the latest toast.
 * tearDown closes the Host after every test.
 */
package com.solvero.zgjt.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.solvero.zgjt.Host;
import com.solvero.zgjt.R;
import com.solvero.zgjt.activity.CompanyDetailActivity;
import com.solvero.zgjt.activity.CompanyNewsActivity;
import com.solvero.zgjt.activity.CompanyProductActivity;
import com.solvero.zgjt.activity.MainActivity;
import com.solvero.zgjt.activity.ProductDetailActivity;
import com.solvero.zgjt.activity.WebViewActivity;
import com.solvero.zgjt.application.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The company tab, the directory with its filter and the company detail, news, products. */
@RunWith(RobolectricTestRunner.class)
public class CompanyTest {
    /**
     * Made anew for each test, so each test has its own stub server on a free port, its own
     * activity stack and a reset double-tap guard.
     */
    private Host host;
    private Ui ui;

    @Before
    public void setUp() {
        // Must come before any activity starts: its constructor sets the system property with the
        // server URL that the app reads.
        host = new Host();
        ui = new Ui(host);
        MyApplication.student = null;
        host.start(MainActivity.class);
        host.click("main_company");
    }

    @After
    public void tearDown() {
        // Destroys the activities still open, top first, stops the server and clears the location
        // properties, even when the test failed.
        host.close();
    }

    /**
     * Reads what the tapped element handed on to the screen it opened; null when the key is
     * absent.
     */
    private String extra(String key) {
        return host.top().getIntent().getStringExtra(key);
    }

    /** The banner's first slide, as a finger taps it. */
    private void tapBanner(String id) {
        // The banner's first child is its pager, and that pager's first child is the slide.
        // Tapping the slide rather than the pager matters, because Host.click turns a tap on a
        // ViewPager into a swipe to its next page.
        ViewGroup pager = (ViewGroup) ((ViewGroup) host.find(id)).getChildAt(0);
        host.click(pager.getChildAt(0));
    }

    @Test
    public void companyTabShowsItsSectionsAndEachOpensItsScreen() {
        host.shows("企业名录 诚邀入驻", "北京顺达运输有限公司", "上海宏图汽车销售有限公司");
        // The counts are those of the stub server's data: 10 recommended companies, 3 news items
        // and 5 products.
        assertEquals(10, ((GridView) host.find("recommend_company_gv")).getCount());
        RecyclerView news = (RecyclerView) host.find("company_news_rv"), products = (RecyclerView) host.find("company_product_rv");
        assertEquals(3, news.getAdapter().getItemCount());
        assertEquals(5, products.getAdapter().getItemCount());

        tapBanner("company_banner");
        assertEquals(host.server.url("files/ad1.html"), extra("url"));
        host.back();
        host.click("new_company_recommend_tv");
        assertEquals("shqiche", extra("username"));
        host.back();
        // Scrolls to adapter position 2, then taps the child at 2 minus the first visible
        // position.
        host.clickRow((GridView) host.find("recommend_company_gv"), 2);
        assertEquals("gzjiaxiao", extra("username"));
        host.back();
        // A RecyclerView's children are its laid-out item views, so child 0 is the first visible
        // news item.
        host.click(news.getChildAt(0));
        assertEquals(host.server.url("files/news1.html"), extra("url"));
        host.back();
        host.click(products.getChildAt(1));
        assertTrue(host.top() instanceof ProductDetailActivity);
        // The default of 0 makes a missing extra fail the check instead of passing it.
        assertEquals(102, host.top().getIntent().getIntExtra("itemid", 0));
        host.back();
        host.click("company_news");
        assertTrue(host.top() instanceof CompanyNewsActivity);
        host.back();
        host.click("company_product");
        assertTrue(host.top() instanceof CompanyProductActivity);
    }

    @Test
    public void directoryPagesFiltersAndOpensTheDetailWithAllTabs() throws Exception {
        host.click("company_directory");
        ListView list = (ListView) host.find("company_directory_listview");
        assertEquals(10, list.getAdapter().getCount());
        // The first page holds 10 rows and the second holds 2, so one load more gives 12. A second
        // pull finds nothing more and shows a toast, and a pull-down reloads only the first page.
        host.pullUp(list);
        assertEquals(12, list.getAdapter().getCount());
        host.pullUp(list);
        assertEquals("没有更多数据", host.toast());
        // The list's parent is the view that pullUp drags, and the SwipeRefreshLayout is one level
        // above it.
        host.pullDown((SwipeRefreshLayout) list.getParent().getParent());
        assertEquals(10, list.getAdapter().getCount());

        host.click("refresh_img");
        ui.frames();
        host.click("公司类型");
        host.click("个体经营");
        host.click("经营模式");
        host.click("服务型");
        host.click("bt_finish");
        assertEquals(Arrays.asList("广州安行驾驶培训学校", "上海安检机动车检测有限公司"), ui.rows(list, R.id.company_directory_name));

        host.click("refresh_img");
        ui.frames();
        host.click("所在地区");
        host.click("定位");
        host.click("成都市");
        host.click("bt_finish");
        assertEquals(Arrays.asList("成都天府客运股份有限公司", "成都平安驾驶培训有限公司", "成都蜀道货运有限公司"),
                ui.rows(list, R.id.company_directory_name));

        host.clickRow(list, 1);
        assertTrue(host.top() instanceof CompanyDetailActivity);
        assertEquals("cdjiaxiao", extra("username"));
        host.back();
        host.click("refresh_img");
        ui.frames();
        host.click("bt_finish");
        host.clickRow(list, 2);
        assertEquals("gzjiaxiao", extra("username"));
        // screen() joins texts with " | ", so the tab labels must appear next to each other and in
        // this order.
        host.shows("企业首页 | 公司档案 | 产品供应 | 公司文章 | 公司新闻 | 荣誉资质 | 联系方式 | 公司相册");
        host.shows("广州安行驾驶培训学校成立于2003年");
        host.click("公司档案");
        host.shows("经营模式 | 服务型");
        host.click("公司文章");
        host.shows("广州安行驾驶培训学校企业文化");
        host.click("公司新闻");
        host.shows("驾校新学员开班仪式");
        host.click("荣誉资质");
        host.shows("发证日期：2025-01-01 到期日期：2028-01-01");
        host.click("联系方式");
        host.shows("联系电话：010-88880003");
        host.click("公司相册");
        host.shows("公司大楼 | 车队");
        host.click("产品供应");
        host.shows("暂无数据");
    }

    @Test
    public void newsListPagesAndOpensItsLinks() {
        host.click("company_news");
        ListView list = (ListView) host.find("company_newslistview");
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("运输旺季运力保障工作部署", ui.rows(list, R.id.news_title).get(0));
        host.pullUp(list);
        assertEquals(12, list.getAdapter().getCount());
        // Index 11 is the last of the 12 rows, the second item of page 2, hence news12.
        host.clickRow(list, 11);
        assertTrue(host.top() instanceof WebViewActivity);
        assertEquals(host.server.url("files/news12.html"), extra("url"));
    }

    @Test
    public void productsFilterByCategoryAndOpenTheDetail() {
        host.click("company_product");
        GridView grid = (GridView) host.find("product_gridview");
        assertEquals(10, grid.getAdapter().getCount());
        tapBanner("product_banner");
        assertEquals(101, host.top().getIntent().getIntExtra("itemid", 0));
        host.back();
        host.click("product_classify");
        ui.frames();
        host.click("检测设备");
        assertEquals(Arrays.asList("尾气检测仪", "灯光检测仪"), ui.rows(grid, R.id.grid_title));
        host.clickRow(grid, 1);
        assertTrue(host.top() instanceof ProductDetailActivity);
        host.shows("灯光检测仪 | ¥ 15000 | 品牌：顺达牌 | 浏览次数：91");
        host.shows("产品详细说明 | 公司基本资料信息");
        host.shows("产品简介：灯光检测仪，质量可靠，欢迎选购。");
        host.click("公司基本资料信息");
        host.shows("上海安检机动车检测有限公司");
        host.shows("联 系 人：shjiance");
    }

    @Test
    public void offlinePullsNeitherHangNorShowAPageTwiceNorSkipOne() throws Exception {
        host.click("company_directory");
        ListView list = (ListView) host.find("company_directory_listview");
        host.pullUp(list);
        assertEquals(12, list.getAdapter().getCount());
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent().getParent();
        host.network(false);
        host.pullDown(swipe);
        assertEquals("暂无网络", host.toast());
        assertFalse(swipe.isRefreshing());
        host.network(true);
        host.pullUp(list);
        List<String> rows = ui.rows(list, R.id.company_directory_name);
        assertEquals(12, rows.size());
        assertEquals(rows.size(), new HashSet<>(rows).size());
        // Returns to the company tab, where company_product can be tapped.
        host.back();

        host.click("company_product");
        GridView grid = (GridView) host.find("product_gridview");
        host.network(false);
        // pullUp drags the grid's parent, so the grid's load more runs the same way as the list's.
        host.pullUp(grid);
        assertEquals("暂无网络", host.toast());
        host.network(true);
        host.pullUp(grid);
        assertEquals(12, grid.getAdapter().getCount());
    }
}
