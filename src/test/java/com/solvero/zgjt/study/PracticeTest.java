/*
 * Drives the practice and review screens under Robolectric the way a user would, using the shared
 * host and the StudyBase helpers that read the question page on show. Each test checks what the
 * screens show: the right and wrong counters, the answered/total label, question titles and
 * toasts. Screens read back what a test did earlier, such as answers, collections and the last
 * position, so the order of steps inside a test matters. Some tests first change the server's list
 * of question ids, or write the app's database file directly.
 */
package com.solvero.zgjt.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.GridView;

import com.solvero.zgjt.activity.CollectionActivity;
import com.solvero.zgjt.activity.OrderpracticeActivity;
import com.solvero.zgjt.activity.SubjectsActivity;
import com.solvero.zgjt.api.Retrofit;
import com.solvero.zgjt.util.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import stubserver.StubServer;

/** Sequential, random and sprint practice, topic practice, review of wrong and collected questions. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest extends StudyBase {

    private void sequential() {
        // exam_type 1 gives sequential practice; 2 and 3 give the random and sprint titles checked
        // further down. km_type 1 is the subject whose 23-question bank the assertions expect.
        host.start(OrderpracticeActivity.class, new Intent().putExtra("km_type", 1).putExtra("exam_type", 1));
    }

    /** Question 1 (answer B) right, question 2 (answer C) wrong, collected. */
    private void answerTwo() {
        sequential();
        // question() is passed as the assertion message, so a failure prints the title actually on
        // show.
        assertTrue(question(), question().startsWith("1、驾驶机动车在道路上违反"));
        // A right answer moves straight on, which is why the next check already sees question 2.
        host.click(cur("startexam_option_lin_b"));
        assertTrue(question().startsWith("2、初次申领"));
        // A wrong answer keeps question 2 on show with its explanation, so the collect click that
        // follows acts on question 2.
        host.click(cur("startexam_option_lin_a"));
        host.click("order_collect_lin");
    }

    @Test
    public void sequentialPracticeCountsExplainsCollectsJumpsAndResumes() {
        answerTwo();
        assertEquals("1", host.text("order_dui_num_txt"));
        assertEquals("1", host.text("order_cuo_num_txt"));
        // 2/23 counts questions answered out of the bank: one right plus one wrong.
        assertEquals("2/23", host.text("order_title_sum_txt"));
        assertTrue(question().startsWith("2、"));
        assertEquals(View.VISIBLE, cur("startexam_detailed").getVisibility());
        host.shows("考点：初次申领的驾驶证有效期为6年。");
        assertEquals("已收藏", host.text("order_collect_txt"));
        assertEquals("收藏成功", host.toast());
        // the answer sheet jumps; the page behind is the question before
        host.clickRow((GridView) host.find("questions_gridView"), 4);
        // Grid rows are zero-based, so row 4 is question 5.
        assertTrue(question(), question().startsWith("5、"));
        host.back();
        // The summary counts only the two questions that were answered; the jump to question 5
        // adds nothing.
        assertTrue(host.screen().startsWith("你本次做了2道题，做对1道题，做错1道题"));
        host.click("返回首页");
        sequential();
        // The position reached by the jump (question 5) is kept after the activity closes, so
        // reopening offers to resume there.
        assertTrue(host.screen().startsWith("上次练习到第5题，是否继续？"));
        host.click("继续");
        assertTrue(question().startsWith("5、"));
        // Resuming keeps the earlier answers, so the total stays 2/23 while question 5 is on show.
        assertEquals("2/23", host.text("order_title_sum_txt"));
        swipe(true);
        assertTrue(question(), question().startsWith("6、"));
    }

    @Test
    public void aJumpToTheSecondQuestionFillsThePageBefore() {
        sequential();
        host.click(cur("startexam_option_lin_a"));
        // Row 1 is question 2. The swipe back must find question 1, so the page before a jump
        // target has to be filled too.
        host.clickRow((GridView) host.find("questions_gridView"), 1);
        assertTrue(question().startsWith("2、"));
        swipe(false);
        assertTrue(question(), question().startsWith("1、"));
    }

    @Test
    public void startingOverClearsTheRecords() {
        answerTwo();
        host.back();
        host.click("返回首页");
        sequential();
        // Declining the resume prompt starts over: question 1, with the answered count back at
        // 0/23.
        host.click("取消");
        assertTrue(question().startsWith("1、"));
        assertEquals("0/23", host.text("order_title_sum_txt"));
        host.back();
        host.click("返回首页");
        host.network(false); // the bank is on the phone
        sequential();
        // Declining again while offline must still restart at question 1.
        host.click("取消");
        assertTrue(question().startsWith("1、"));
    }

    @Test
    public void theModeChosenOnTheLastQuestionShowsOnThePageBefore() {
        sequential();
        // Row 22 is question 23, the last one.
        host.clickRow((GridView) host.find("questions_gridView"), 22);
        assertTrue(question(), question().startsWith("23、"));
        host.click("txt_toolbar_back"); // answers shown
        swipe(false);
        assertTrue(question(), question().startsWith("22、"));
        // Question 22 was never answered, yet it shows its explanation because it takes the mode
        // chosen on question 23.
        assertEquals(View.VISIBLE, cur("startexam_detailed").getVisibility());
    }

    @Test
    public void aBankWithoutSomeQuestionsLoadsEachQuestionOnce() throws Exception {
        // Fetches the full id list for km_type 4 from the server first, so the route override can
        // serve a prefix of the same ids.
        List<Integer> ids = Retrofit.getApiService().getEIdsTow(4, 1).execute().body().getData();
        // The first visit sees only the first 11 ids.
        host.server.on("exercise/getEIds.action", p -> StubServer.ok(ids.subList(0, 11)));
        host.start(OrderpracticeActivity.class, new Intent().putExtra("km_type", 4).putExtra("exam_type", 1));
        host.back();
        host.click("返回首页");
        host.server.on("exercise/getEIds.action", p -> StubServer.ok(ids));
        host.start(OrderpracticeActivity.class, new Intent().putExtra("km_type", 4).putExtra("exam_type", 2));
        // 0/12 is the same total that a bank loaded in one go shows in
        // randomAndSprintPracticeLoadTheBank. So the ids missing on the first visit were added
        // without duplicating the eleven already held.
        assertEquals("0/12", host.text("order_title_sum_txt"));
    }

    @Test
    public void collectedQuestionsMissingFromTheBankComeOnceAndKeepTheCounts() throws Exception {
        List<Integer> ids = Retrofit.getApiService().getEIdsTow(1, 1).execute().body().getData();
        host.server.on("exercise/getEIds.action", p -> StubServer.ok(ids.subList(0, 6)));
        sequential();
        host.back();
        host.click("返回首页");
        DBHelper helper = new DBHelper(host.app);
        // Seven collections against a bank that was given six ids, so the seventh collected
        // question is missing from the bank.
        for (int id : ids.subList(0, 7)) {
            helper.CollectionInsert(id, 1);
        }
        host.start(CollectionActivity.class, new Intent().putExtra("km_type", 1));
        host.click("txt_collection");
        // At first the total counts only the six questions the bank holds.
        assertEquals("0/6", host.text("order_title_sum_txt"));
        host.click(cur("startexam_option_lin_b"));
        swipe(true); // near the end of the six: the seventh is fetched
        // 1/7: the fetched seventh question joins the total once, and the one answer given so far
        // is kept.
        assertEquals("1/7", host.text("order_title_sum_txt"));
    }

    @Test
    public void randomAndSprintPracticeLoadTheBank() {
        // Random (exam_type 2) and sprint (exam_type 3) practice are told apart by the toolbar
        // title. Both load all 12 questions of km_type 4.
        host.start(OrderpracticeActivity.class, new Intent().putExtra("km_type", 4).putExtra("exam_type", 2));
        assertEquals("随机练习", host.text("txt_toolbar_title"));
        assertEquals("0/12", host.text("order_title_sum_txt"));
        host.back();
        host.click("返回首页");
        host.start(OrderpracticeActivity.class, new Intent().putExtra("km_type", 4).putExtra("exam_type", 3));
        assertEquals("考前冲刺", host.text("txt_toolbar_title"));
        assertEquals("0/12", host.text("order_title_sum_txt"));
    }

    @Test
    public void topicPracticeOpensAChapter() {
        host.start(SubjectsActivity.class, new Intent().putExtra("km_type", 1).putExtra("exam_type", 2));
        host.shows("交通信号 | 6题");
        host.click("交通信号");
        assertTrue(host.top() instanceof OrderpracticeActivity);
        assertEquals("专项练习", host.text("txt_toolbar_title"));
        // The 6 shown next to the chapter matches the total once the chapter opens.
        assertEquals("0/6", host.text("order_title_sum_txt"));
    }

    @Test
    public void reviewShowsWrongAndCollectedAndClears() {
        answerTwo();
        host.back();
        host.click("返回首页");
        host.start(CollectionActivity.class, new Intent().putExtra("km_type", 1));
        // The review screen opens on the wrong-answer tab, which holds only bank question 2,
        // numbered 1 here.
        assertTrue(question().startsWith("1、初次申领"));
        assertEquals("0/1", host.text("order_title_sum_txt"));
        // C is this question's answer, so the right counter rises to 1 before empty_questions_txt
        // resets it.
        host.click(cur("startexam_option_lin_c"));
        assertEquals("1", host.text("order_dui_num_txt"));
        host.click("empty_questions_txt");
        assertEquals("0", host.text("order_dui_num_txt"));
        host.click("txt_collection");
        assertTrue(question().startsWith("1、初次申领"));
        // Deleting the only collected question leaves the collected tab empty.
        host.click("collection_delete");
        assertEquals("没有收藏", host.text("collection_txtnot"));
        host.click("txt_wrong");
        // the bar acts on every other press
        host.click("collection_delete");
        host.click("collection_delete");
        assertEquals("没有错题", host.text("collection_txtnot"));
        // Another subject's wrong-answer list shows the same empty text.
        host.start(CollectionActivity.class, new Intent().putExtra("km_type", 4));
        assertEquals("没有错题", host.text("collection_txtnot"));
    }

    @Test
    public void switchingReviewTabsAfterASwipeShowsTheFirstQuestion() {
        sequential();
        // A is wrong for question 1 (its answer is B). The wrong answer keeps question 1 on show,
        // so a swipe is needed to reach question 2.
        host.click(cur("startexam_option_lin_a"));
        swipe(true);
        host.click(cur("startexam_option_lin_a"));
        // Question 2 is also answered wrong with A and then collected, giving two wrong answers
        // and one collection.
        host.click("order_collect_lin");
        host.back();
        host.click("返回首页");
        host.start(CollectionActivity.class, new Intent().putExtra("km_type", 1));
        // 0/2 shows the review opened on the wrong-answer tab, which holds both questions.
        assertEquals("0/2", host.text("order_title_sum_txt"));
        swipe(true);
        // The swipe has moved to the second wrong question, but switching tabs must restart from
        // the collected list's first question.
        host.click("txt_collection");
        assertTrue(question(), question().startsWith("1、初次申领"));
    }

    @Test
    public void aMultiChoiceRightInAnotherOrderCountsAsRight() {
        host.start(OrderpracticeActivity.class, new Intent().putExtra("km_type", 4).putExtra("exam_type", 1));
        // B is right for question 1, so the screen moves on to question 2.
        host.click(cur("startexam_option_lin_b"));
        assertTrue(question(), question().startsWith("2、")); // answer A|C
        host.click(cur("startexam_option_lin_c"));
        host.click(cur("startexam_option_lin_a"));
        // A multi-choice question takes several taps and is submitted with the confirm button;
        // here the options are picked C first, then A.
        host.click(cur("startexam_btnConfirm"));
        // Two right and none wrong, so picking in reverse order still matched A|C.
        assertEquals("2", host.text("order_dui_num_txt"));
        assertEquals("0", host.text("order_cuo_num_txt"));
    }

    /** A wrong answer saved by a version-5 database, whose table had no subject column, survives the upgrade. */
    @Test
    public void anOldDatabaseIsUpgradedWithItsWrongAnswers() {
        File f = host.app.getDatabasePath("user_manager.db");
        f.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(f, null);
        // Only WrongTopicinfo gets a row; Doneinfo and Collectioninfo are created empty with their
        // old columns.
        db.execSQL("CREATE TABLE WrongTopicinfo(id Integer primary key,type int not null,qid int not null,e_type int not null,strchoose text,is_a int,is_b int,is_c int,is_d int,pick int,number int not null)");
        db.execSQL("INSERT INTO WrongTopicinfo(type,qid,e_type,number) VALUES(1,7,1,1)");
        db.execSQL("CREATE TABLE Doneinfo(id Integer primary key,exercise_id int)");
        db.execSQL("CREATE TABLE Collectioninfo(id Integer primary key,qid int)");
        // The stored user version makes the file look like one written by database version 5.
        db.setVersion(5);
        db.close();
        DBHelper helper = new DBHelper(host.app);
        // Selectqid(1) must still find the single row of type 1 inserted above. The old file had
        // no test-record table, so that query has nothing for 1.
        assertEquals(1, helper.Selectqid(1).size());
        assertEquals(0, helper.SelectTestRecordsinfo(1).size());
    }

    @Test
    public void noNetworkAndServerErrors() {
        host.network(false);
        host.start(SubjectsActivity.class, new Intent().putExtra("km_type", 1).putExtra("exam_type", 2));
        // Offline, the subject list shows a retry label plus a toast; tapping the label after the
        // network returns loads the chapters.
        assertEquals("数据加载失败\n点击重试", host.text("subjects_txtnot"));
        assertEquals("网络请求失败", host.toast());
        host.network(true);
        host.click("subjects_txtnot");
        host.shows("交通信号");
        host.back();
        host.start(SubjectsActivity.class, new Intent().putExtra("km_type", 2).putExtra("exam_type", 2));
        // For km_type 2, no chapter line with a question count appears.
        assertTrue(host.screen(), !host.screen().contains("题 |"));
        host.server.stop();
        host.start(OrderpracticeActivity.class, new Intent().putExtra("km_type", 1).putExtra("exam_type", 1));
        // With the network up but the server stopped, the toast differs from the offline one, so
        // the app tells a failed connection apart from no network.
        assertEquals("服务器连接失败", host.toast());
    }
}
