/*
 * Runs the mock exam through SimulatepracticeActivity and StartexamActivity to TestScoresActivity,
 * then its reviews, history and ranking, against the seeded questions and scores. takeExam answers
 * option A of each question until the numbering runs out, then hands in. The expected counts below
 * follow from that pattern on the seed. Score screens are also opened directly from a built
 * TestRecordsinfoModel. Failures are forced per test by giving one server action a failing handler
 * or by turning the network off.
 */
package com.solvero.zgjt.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.solvero.zgjt.activity.ScoresRankingActivity;
import com.solvero.zgjt.activity.SimulatepracticeActivity;
import com.solvero.zgjt.activity.StartexamActivity;
import com.solvero.zgjt.activity.TestScoresActivity;
import com.solvero.zgjt.activity.WrongtitleActivity;
import com.solvero.zgjt.application.General;
import com.solvero.zgjt.model.TestRecordsinfoModel;

import stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mock exam with its score, rank and reviews; exam history and the city ranking. */
@RunWith(RobolectricTestRunner.class)
public class ExamTest extends StudyBase {

    /** Starts the mock exam of the subject, as far as its clock's first tick. */
    private StartexamActivity beginExam(int km) {
        host.start(SimulatepracticeActivity.class, new Intent().putExtra("km_type", km).putExtra("exam_type", 1));
        host.click("bt_mo_ni");
        // Subject 1 still shows the full 45:00 while subject 4 is already one tick down at 29:59.
        assertEquals(km == 1 ? "倒计时 45:00" : "倒计时 29:59", host.text("list_iten_time"));
        return (StartexamActivity) host.top();
    }

    /** Takes the mock exam answering the first option of every single-choice or true/false question, then hands it in. */
    private void takeExam(int km) {
        StartexamActivity exam = beginExam(km);
        host.waitFor(5000);
        // Five seconds later, subject 1 reads 44:5x (45:00 less 5 s is 44:55) and subject 4 reads
        // 29:5x.
        assertTrue(host.text("list_iten_time"), host.text("list_iten_time").startsWith(km == 1 ? "倒计时 44:5" : "倒计时 29:5"));
        // Loops while the shown question carries number i. Tapping A may move on by itself, and
        // OnNextquestion is called only when it did not. The loop ends once the number shown no
        // longer matches.
        for (int i = 1; question().startsWith(i + "、"); i++) {
            host.click(cur("startexam_option_lin_a"));
            if (question().startsWith(i + "、")) {
                exam.OnNextquestion();
            }
        }
        host.click("startexam_submit");
        // The hand-in dialog has to be confirmed with 交卷.
        host.click("交卷");
    }

    @Test
    public void mockExamScoresRanksAndReviews() {
        host.login("13800000001");
        takeExam(1);
        assertTrue(host.top() instanceof TestScoresActivity);
        // 10 of the 23 subject-1 questions have A (or 对) as their answer; 1 point each, 90 to pass
        assertEquals("10", host.text("sestscores_score_txt"));
        assertEquals("不合格", host.text("qualified_or_not_txt"));
        // 13 wrong plus 10 right covers the 23 questions answered; the other 77 of the
        // 100-question paper count as undone.
        assertEquals("做错了13道题，做对了10道题，未做77道题", host.text("results_explain_txt"));
        assertTrue(host.text("sestscores_time_txt").matches("00分\\d\\d秒"));
        // after the seeded 98, 96, 96 and 92
        assertEquals("5", host.text("ranking_num_txt"));
        host.click("sestscores_toview");
        assertTrue(host.top() instanceof WrongtitleActivity);
        assertEquals("错题回顾", host.text("toolbar_wrong_txt"));
        assertEquals(View.VISIBLE, host.find("wrongtitle_lin").getVisibility());
        assertEquals("0/13", host.text("order_title_sum_txt"));
        host.back();
        // The wrong-question review counted 13; the paper review lists all 23 answered.
        host.click("sestscores_wrongtopic");
        assertEquals("试卷回顾", host.text("toolbar_wrong_txt"));
        assertEquals("0/23", host.text("order_title_sum_txt"));
    }

    @Test
    public void subjectFourScoresTwoPointsARight() {
        host.login("13800000001");
        takeExam(4);
        // right: 3 true/false questions; the 4 multiple-choice ones stay undone without a confirm
        assertEquals("6", host.text("sestscores_score_txt"));
        // Subject 4 has 50 questions: 5 wrong, 3 right, 42 undone, and 3 right at 2 points each
        // gives 6.
        assertEquals("做错了5道题，做对了3道题，未做42道题", host.text("results_explain_txt"));
    }

    @Test
    public void questionsMissingFromTheLocalBankComeInALaterBatch() {
        // sequential practice keeps the first 8 questions in the local bank; the paper starts with them
        java.util.List<Integer> paper = java.util.Arrays.asList(101, 102, 103, 104, 105, 106, 107, 111, 112, 113, 114, 115,
                116, 121, 122, 123, 124, 125, 126, 131, 132, 133, 134);
        // The sequential list returns only the first 8 ids while the exam paper returns all 23.
        host.server.on("exercise/getEIds.action", p -> StubServer.ok(paper.subList(0, 8)));
        host.server.on("exercise/getExerciseIds.action", p -> StubServer.ok(paper));
        host.start(com.solvero.zgjt.activity.OrderpracticeActivity.class, new Intent().putExtra("km_type", 1).putExtra("exam_type", 1));
        host.back();
        host.login("13800000001");
        host.start(SimulatepracticeActivity.class, new Intent().putExtra("km_type", 1).putExtra("exam_type", 1));
        host.click("bt_mo_ni");
        GridView sheet = (GridView) host.find("questions_gridView");
        // At first only the 8 locally held questions are on the answer sheet.
        assertEquals(8, sheet.getCount());
        // Moving on three questions and pumping lets the other 15 arrive, growing the sheet to 23.
        for (int i = 0; i < 3; i++) {
            ((StartexamActivity) host.top()).OnNextquestion();
        }
        host.pump();
        assertEquals(23, sheet.getCount());
    }

    private void record(int score) {
        TestRecordsinfoModel r = new TestRecordsinfoModel();
        r.setKm_type(1);
        r.setScore(score);
        // right_num equals the score because a subject-1 question is worth one point.
        r.setRight_num(score);
        r.setTime("30分00秒");
        host.start(TestScoresActivity.class, new Intent().putExtra("testRecordsModel", r));
    }

    @Test
    public void ninetyPasses() {
        record(90);
        assertEquals("太棒了", host.text("qualified_or_not_txt"));
        assertEquals("马路新秀", host.text("sestscores_appraise_txt"));
        // nobody logged in: no rank
        assertEquals("--", host.text("ranking_num_txt"));
        host.back();
        record(89);
        assertEquals("不合格", host.text("qualified_or_not_txt"));
    }

    @Test
    public void historyAndCityRanking() {
        host.login("13800000001");
        takeExam(1);
        host.start(ScoresRankingActivity.class, new Intent().putExtra("km_type", 1).putExtra("pattern", 1));
        host.shows("您的最高历史成绩为10分");
        host.shows("做对了10道题");
        host.click("txt_ranking");
        // The four seeded scores rank above the new 10, with the two 96 ties in the order shown.
        assertOrder("刘洋 | 98分 | 30分00秒", "赵强 | 96分 | 25分40秒", "李明 | 96分 | 32分10秒", "王芳 | 92分", "张三 | 10分");
        // Setting General.areaid_2 before tapping city_lin narrows the ranking, which drops 刘洋.
        General.areaid_2 = 110100;
        host.click("city_lin");
        assertOrder("赵强 | 96分", "李明 | 96分", "王芳 | 92分");
        assertTrue(!host.screen().contains("刘洋"));
    }

    @Test
    public void anExamWhoseTimeRunsOutIsHandedIn() {
        host.login("13800000001");
        beginExam(1);
        // 46 minutes runs past the 45-minute clock, which hands in by itself with nothing
        // answered.
        host.waitFor(46 * 60 * 1000);
        assertTrue(host.top() instanceof TestScoresActivity);
        assertEquals("做错了0道题，做对了0道题，未做100道题", host.text("results_explain_txt"));
        host.start(ScoresRankingActivity.class, new Intent().putExtra("km_type", 1).putExtra("pattern", 1));
        host.shows("您的最高历史成绩为0分");
    }

    private void assertOrder(String... rows) {
        String screen = host.screen();
        // Each row must be found at or after where the last one was, so rows appear in the given
        // order. A missing row makes indexOf return -1, which fails the check.
        for (int i = 0, at = 0; i < rows.length; i++) {
            assertTrue(screen, screen.indexOf(rows[i], at) >= at);
            at = screen.indexOf(rows[i], at);
        }
    }

    @Test
    public void handingInFailsOnAnErrorStatusOrWithoutNetwork() {
        host.login("13800000001");
        // The save action answers with an error status, so the hand-in fails and the exam stays
        // open for another try.
        host.server.on("exerciseResult/saveExerciseResult.action", p -> StubServer.fail("服务器忙"));
        takeExam(1);
        assertEquals("交卷失败，请重新交卷！", host.toast());
        assertTrue(host.top() instanceof StartexamActivity);
        host.network(false);
        host.click("startexam_submit");
        host.click("交卷");
        assertEquals("网络请求失败,请检查网络！", host.toast());
        // The pattern 2 ranking reports its own network toast when offline.
        host.start(ScoresRankingActivity.class, new Intent().putExtra("km_type", 1).putExtra("pattern", 2));
        assertEquals("网络连接失败，请检查网络", host.toast());
    }

    @Test
    public void anExamWhoseQuestionsCantBeHadLeavesNoDialogOpen() {
        host.login("13800000001");
        // Both an error status and, below, a refused connection for the paper must close the
        // loading dialog.
        host.server.on("exercise/getExerciseIds.action", p -> StubServer.fail("题库维护中"));
        host.start(SimulatepracticeActivity.class, new Intent().putExtra("km_type", 1).putExtra("exam_type", 1));
        host.click("bt_mo_ni");
        assertFalse(host.screen(), host.screen().contains("正在加载"));
        host.server.on("exercise/getExerciseIds.action", p -> { throw new StubServer.Refused("题库维护中"); });
        host.start(SimulatepracticeActivity.class, new Intent().putExtra("km_type", 1).putExtra("exam_type", 1));
        host.click("bt_mo_ni");
        assertFalse(host.screen(), host.screen().contains("正在加载"));
    }
}
