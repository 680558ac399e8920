/*
 * Exercises StudyDrivingActivity's subject tabs and article list, the licence pages, video lists
 * and players, and the tips list against seeded server data. Lists are read through their
 * adapters, so row counts and row views are checked without scrolling. One test uses a latch
 * counted down in a server handler to make sure a category request is served before a like is
 * tapped. Others turn the network off or stop the server to cover failed loads.
 */
package com.solvero.zgjt.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.solvero.zgjt.R;
import com.solvero.zgjt.activity.ExamtechniqueActivity;
import com.solvero.zgjt.activity.MorevideoActivity;
import com.solvero.zgjt.activity.SafeMovieActivity;
import com.solvero.zgjt.activity.StudentvideoActivity;
import com.solvero.zgjt.activity.StudyDrivingActivity;
import com.solvero.zgjt.activity.WebViewActivity;
import com.solvero.zgjt.model.DiscoverListTypeModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/** The study hub's tabs and lists, tips pages, more videos and the players. */
@RunWith(RobolectricTestRunner.class)
public class HubTest extends StudyBase {

    private String url() {
        // The url extra of the screen now on top, read after a tap opens WebViewActivity.
        return host.top().getIntent().getStringExtra("url");
    }

    @Test
    public void subjectOneListsArticlesByCategoryWithLikeAndRead() {
        host.login("13800000001");
        host.start(StudyDrivingActivity.class);
        host.shows("科目一 | 科目二 | 科目三 | 科目四 | 领证");
        assertEquals(View.VISIBLE, host.find("rl_banner").getVisibility());
        ListView list = (ListView) host.find("recycler_view");
        // One row beyond the articles: 3 articles in the default category, 2 under 笑话.
        assertEquals(1 + 3, list.getCount());
        host.click("笑话");
        assertEquals(1 + 2, list.getCount());
        host.click("首页");
        View row = list.getAdapter().getView(1, null, list);
        // Tapping the like area of the first article row sends a like; after reloading 首页 its
        // count reads 6.
        host.click(row.findViewById(R.id.discover_list_read_lin));
        assertEquals("点赞成功 ...", host.toast());
        host.click("首页");
        assertEquals(1 + 3, list.getCount());
        row = list.getAdapter().getView(1, null, list);
        assertEquals("6", ((android.widget.TextView) row.findViewById(R.id.discover_list_coll_txtnum)).getText().toString());
        host.click(row);
        assertTrue(host.top() instanceof WebViewActivity);
        // Tapping the row opens that article's page on the server.
        assertEquals(host.server.url("files/article3.html"), url());
    }

    @Test
    public void aLikeAnsweredAfterTheListChangedGoesToTheTappedArticle() throws Exception {
        host.login("13800000001");
        host.start(StudyDrivingActivity.class);
        ListView list = (ListView) host.find("recycler_view");
        // The model and like view are taken before the list changes, so the like is made on the
        // article as first shown.
        DiscoverListTypeModel.DataBean tapped = (DiscoverListTypeModel.DataBean) list.getAdapter().getItem(1);
        View like = list.getAdapter().getView(1, null, list).findViewById(R.id.discover_list_read_lin);
        CountDownLatch listed = new CountDownLatch(1);
        host.server.on("findList/changeClassList.action", p -> {
            listed.countDown();
            return StubServer.ok(new ArrayList<>());
        });
        // the server answers in turn: the (empty) category first, then the like
        host.find("txt_jokes").performClick();
        // Waiting on the latch means the category request reached the server before the like is
        // tapped, so the empty list is applied first.
        assertTrue(listed.await(5, TimeUnit.SECONDS));
        like.performClick();
        host.pump();
        // Only the extra row remains, yet the like lands on the tapped model and not on whatever
        // sits at that position now.
        assertEquals(1, list.getCount());
        assertTrue(tapped.getIs_love());
        assertEquals(6, tapped.getLove_counts());
    }

    @Test
    public void licenceTabOpensItsPages() {
        host.start(StudyDrivingActivity.class);
        host.click("领证");
        host.click("rl_nian_shen");
        assertTrue(host.top() instanceof WebViewActivity);
        assertTrue(url().endsWith("/JiaoZhaoNianSheng.html"));
    }

    @Test
    public void subjectTwoVideosPlayAndSwap() {
        host.start(StudyDrivingActivity.class);
        host.click("科目二");
        host.shows("推荐视频 | 更多视频 | 倒车入库 | 05:20");
        host.click("倒车入库");
        assertTrue(host.top() instanceof StudentvideoActivity);
        assertEquals("科目二学车视频", host.text("simulate_title"));
        assertEquals("倒车入库", host.text("video_title"));
        // video_even opens MorevideoActivity, and picking another video there returns to the
        // player with its title.
        host.click("video_even");
        assertTrue(host.top() instanceof MorevideoActivity);
        host.click("直角转弯");
        assertTrue(host.top() instanceof StudentvideoActivity);
        assertEquals("直角转弯", host.text("video_title"));
        host.click("播放");
        // Once play is tapped, the 播放 control is gone.
        assertTrue(host.find("播放") == null);
    }

    @Test
    public void tipsMoreVideosAndSafetyVideo() {
        host.start(ExamtechniqueActivity.class, new Intent().putExtra("kemu", 3));
        // Subject 3's tips list holds five entries.
        assertEquals(5, ((ListView) host.find("examtechnique_listview")).getCount());
        host.start(MorevideoActivity.class, new Intent().putExtra("kemu", 3).putExtra("yemian", 1));
        host.shows("通过路口");
        host.click("通过路口");
        assertTrue(host.top() instanceof StudentvideoActivity);
        assertEquals("科目三学车视频", host.text("simulate_title"));
        // The safety player takes title, description and video address straight from extras.
        host.start(SafeMovieActivity.class, new Intent().putExtra("title", "安全带的作用").putExtra("desc", "系好安全带").putExtra("video", host.server.url("files/safe.mp4")));
        host.shows("安全带的作用 | 系好安全带");
    }

    @Test
    public void videosWithoutNetworkOrServer() {
        host.network(false);
        host.start(StudentvideoActivity.class, new Intent().putExtra("kemu", 2));
        // Offline, the player shows a retry prompt.
        assertEquals("加载失败，请点击重试", host.text("txt_loadfailed"));
        host.start(MorevideoActivity.class, new Intent().putExtra("kemu", 3).putExtra("yemian", 1));
        host.network(true);
        // With the network back, the more button must still load the list after the first load
        // failed.
        host.click("morevideo_even_lin"); // more, after a first load that failed
        host.click("通过路口");
        assertTrue(host.top() instanceof StudentvideoActivity);
        host.server.stop();
        host.start(MorevideoActivity.class, new Intent().putExtra("kemu", 2).putExtra("yemian", 1));
        // With the server stopped, the subject 2 list shows none of its videos.
        assertTrue(host.screen(), !host.screen().contains("倒车入库"));
    }
}
