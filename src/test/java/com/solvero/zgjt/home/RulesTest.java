/*
 * Tests pin the rules beneath the home and company screens: how dates are formatted, which filter
 * parameters the company directory sends, how product reloads replace their content, and what
 * screens do on server-reported errors, refused requests and no network. setUp fixes the JVM
 * default time zone to Asia/Shanghai so dates built from the server's seconds come out the same on
 * any machine. tearDown closes the host and then restores the saved zone. dialogShowing reads
 * Robolectric's latest dialog, so an error path can be checked for leaving no loading dialog open.
 */
package com.solvero.zgjt.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.solvero.zgjt.Host;
import com.solvero.zgjt.R;
import com.solvero.zgjt.activity.CompanyDetailActivity;
import com.solvero.zgjt.activity.CompanyDirectoryActivity;
import com.solvero.zgjt.activity.CompanyNewsActivity;
import com.solvero.zgjt.activity.MainActivity;
import com.solvero.zgjt.activity.ProductDetailActivity;
import com.solvero.zgjt.activity.SearchActivity;
import com.solvero.zgjt.application.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.TimeZone;

import stubserver.StubServer;

/** The rules the home/company jobs rest on: dates, filter parameters, paging; and their error paths. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private Host host;
    private Ui ui;
    private TimeZone zone;

    @Before
    public void setUp() {
        // The current default is saved before it is replaced, so that tearDown can put it back.
        zone = TimeZone.getDefault();
        // The app formats server timestamps with the default zone; on a machine in another zone,
        // the day or hour in the expected texts could differ.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        host = new Host();
        ui = new Ui(host);
        MyApplication.student = null;
    }

    @After
    public void tearDown() {
        host.close();
        // TimeZone.setDefault is JVM-wide, so without restoring it the zone would carry into later
        // test classes.
        TimeZone.setDefault(zone);
    }

    private boolean dialogShowing() {
        // getLatestDialog is null when no dialog was shown, and a dismissed dialog is still the
        // latest but not showing; both cases count as false.
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void newsDatesReadTheServersSeconds() throws Exception {
        host.start(CompanyNewsActivity.class);
        ListView list = (ListView) host.find("company_newslistview");
        // Row 0's time line carries an author after the date, while row 3 shows the date alone.
        assertEquals("2025-12-06  |  编辑部", ui.rows(list, R.id.news_time).get(0));
        assertEquals("2025-12-06", ui.rows(list, R.id.news_time).get(3));
        assertEquals("运输旺季运力保障工作部署，详情见公司公告。", ui.rows(list, R.id.news_subtitle).get(0));

        host.start(CompanyDetailActivity.class, new Intent().putExtra("username", "bjyun"));
        host.click("公司新闻");
        // The company detail's news tab shows the same news with the date and hour, unlike the
        // list's date only.
        host.shows("运输旺季运力保障工作部署 | 2025-12-06 12", "冷链运输业务拓展 | 2025-12-06 08");
    }

    @Test
    public void filterSendsIndustryAndAllMeansNoFilter() {
        host.start(CompanyDirectoryActivity.class);
        ListView list = (ListView) host.find("company_directory_listview");
        host.click("refresh_img");
        // The filter drawer slides in only as the window draws, so frames runs before its labels
        // are clicked.
        ui.frames();
        host.click("所属行业");
        host.click("驾驶培训");
        host.click("bt_finish");
        // Picking one industry narrows the directory to the two driving-training schools.
        assertEquals(Arrays.asList("广州安行驾驶培训学校", "成都平安驾驶培训有限公司"), ui.rows(list, R.id.company_directory_name));
        host.click("refresh_img");
        ui.frames();
        host.click("所属行业");
        host.click("全部");
        host.click("bt_finish");
        // Choosing "全部" sends no industry, so the whole first page of 10 companies comes back.
        assertEquals(10, list.getAdapter().getCount());

        host.click("refresh_img");
        ui.frames();
        host.click("所属行业");
        host.click("道路运输");
        host.click("公司类型");
        host.click("股份有限公司");
        host.click("经营模式");
        host.click("生产型");
        host.click("bt_finish");
        // Three filters with no match show the empty-state text. The toast carries the server's
        // success message, and no dialog is left open.
        host.shows("没有相关数据");
        assertEquals("成功", host.toast());
        assertFalse(dialogShowing());
    }

    @Test
    public void productReloadsReplaceTheGridAndTheBanner() {
        host.start(com.solvero.zgjt.activity.CompanyProductActivity.class);
        GridView grid = (GridView) host.find("product_gridview");
        host.pullUp(grid);
        // A pull up adds a second page, giving 12 products.
        assertEquals(12, grid.getAdapter().getCount());
        host.click("product_classify");
        ui.frames();
        host.click("配件");
        // Choosing a category replaces the grid's contents with its 5 products rather than adding
        // them to the 12 already loaded.
        assertEquals(5, grid.getAdapter().getCount());
        host.clickRow(grid, 4);
        // Row 4, the fifth product of the category, opens the detail with its itemid 112.
        assertEquals(112, host.top().getIntent().getIntExtra("itemid", 0));
        host.back();
        View pager = ((android.view.ViewGroup) host.find("product_banner")).getChildAt(0);
        // The banner's first child is its ViewPager, which still holds 4 pages after the reload,
        // so banners were replaced, not appended.
        assertEquals(4, ((android.support.v4.view.ViewPager) pager).getAdapter().getCount());
    }

    @Test
    public void serverErrorsShowTheirMessage() {
        // A business failure from the stub server carries a message; the home screen toasts that
        // message and offers a retry.
        host.server.on("zgjtapp/index/getInfo.action", p -> StubServer.fail("服务维护中"));
        host.start(MainActivity.class);
        assertEquals("服务维护中", host.toast());
        host.shows("加载失败，点击重试");

        host.start(CompanyDetailActivity.class, new Intent().putExtra("username", "nobody"));
        assertEquals("企业不存在", host.toast());
        host.shows("加载失败，点击重试");
        host.start(ProductDetailActivity.class, new Intent().putExtra("itemid", 999));
        assertEquals("产品不存在", host.toast());

        host.start(SearchActivity.class, new Intent().putExtra("type", 0));
        ui.search("没有这个词");
        host.shows("未找到相关新闻");
        // The company list endpoint fails only for the company search that follows. The article
        // search above used the normal handler and returned its empty-result text.
        host.server.on("zgjtapp/company/getCompanyList.action", p -> StubServer.fail("搜索服务忙"));
        host.start(SearchActivity.class, new Intent().putExtra("type", 1));
        ui.search("运输");
        assertEquals("搜索服务忙", host.toast());
        host.shows("暂无数据");
    }

    @Test
    public void httpErrorsLeaveARetryOrAMessageNotACrash() {
        for (String path : new String[]{"index/getInfo", "company/getCompanyList", "company/getCompanyDetail", "company/getMallList", "company/getMallDetail"}) {
            // Each of the five endpoints rejects the request outright instead of answering with an
            // error body.
            host.server.on("zgjtapp/" + path + ".action", p -> { throw new StubServer.Refused("维护中"); });
        }
        host.start(MainActivity.class);
        host.shows("加载失败，点击重试");
        host.click("main_company");
        // Switching to the company tab after the failure leaves no loading dialog open.
        assertFalse(dialogShowing());
        host.start(CompanyDirectoryActivity.class);
        assertFalse(dialogShowing());
        host.start(SearchActivity.class, new Intent().putExtra("type", 1));
        ui.search("运输");
        host.shows("暂无数据");

        host.start(CompanyDetailActivity.class, new Intent().putExtra("username", "gzjiaxiao"));
        // Screens word a refused request differently: the company detail and product detail toast
        // network failure, while the product list toasts server access failure.
        assertEquals("网络连接失败", host.toast());
        // The detail's load-failed view is shown, so the user has a retry.
        assertEquals(View.VISIBLE, host.find("loadfailed").getVisibility());
        host.start(com.solvero.zgjt.activity.CompanyProductActivity.class);
        assertEquals("服务器访问失败", host.toast());
        host.start(ProductDetailActivity.class, new Intent().putExtra("itemid", 101));
        assertEquals("网络连接失败", host.toast());
    }

    @Test
    public void withoutNetworkTheScreensSaySoAndCloseTheirDialog() {
        // With the host reporting no network, each screen below toasts instead of loading and
        // closes its dialog.
        host.network(false);
        host.start(MainActivity.class);
        assertEquals("暂无网络，请稍后再试", host.toast());
        host.click("main_company");
        assertEquals("暂无网络", host.toast());
        assertFalse(dialogShowing());
        host.start(CompanyDirectoryActivity.class);
        assertEquals("暂无网络", host.toast());
        assertFalse(dialogShowing());
        host.start(ProductDetailActivity.class, new Intent().putExtra("itemid", 101));
        assertEquals("暂无网络", host.toast());
        assertFalse(dialogShowing());
        host.start(MainActivity.class);
        host.click("main_function");
        host.click("violation_inquiry");
        assertEquals("网络连接失败，请检查网络", host.toast());
        // The violation inquiry toasts and stays on MainActivity instead of opening a web page
        // without a connection.
        assertTrue(host.top() instanceof MainActivity);
    }
}
