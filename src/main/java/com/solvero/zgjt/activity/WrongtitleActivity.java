/*
 * Shows a review of recorded questions, either the wrong-question review or the full paper review
 * chosen by the for_wrong extra, one question at a time in a swipeable ViewFlipper with a grid
 * index in a sliding drawer. onCreate uses the intent extras to look up a record id through
 * DBHelper, then init builds the views and fills lstText from the local database or, if that
 * yields nothing, from the network through QuestionsList. Three ViewFlipperLinearLayout pages are
 * reused in a ring, holding the current, next and previous question. Swipes, grid taps and the
 * clear action all keep index and ViewFli_show in step with that ring. Counters live in static
 * fields on General and are reset after each load.
 */
package com.solvero.zgjt.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.solvero.zgjt.R;
import com.solvero.zgjt.adapter.OrderQuestionsAdapter;
import com.solvero.zgjt.application.General;
import com.solvero.zgjt.application.MyApplication;
import com.solvero.zgjt.model.TestQuestionsModel;
import com.solvero.zgjt.util.DBHelper;
import com.solvero.zgjt.util.Util;
import com.solvero.zgjt.widget.MySlidingDrawer;
import com.solvero.zgjt.widget.ViewFlipperLinearLayout;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit.Response;
import retrofit.Retrofit;

/**
 * Acts as the touch listener for the ViewFlipper, which turns horizontal swipes into question
 * changes, and as the click listener for the back button and the clear action.
 */
public class WrongtitleActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener {
    private Context context;
    private HttpUtils httpUtils;
    /**
     * Default display height in pixels, read in onCreate and used by init to size the ViewFlipper.
     */
    private int height;
    private GridView questions_gridView;
    private OrderQuestionsAdapter orderQuestionsAdapter;
    private float touchDownX;
    private float touchUpX;
    private ViewFlipper viewFlipper;
    private ViewFlipperLinearLayout ViewFli_one;
    private ViewFlipperLinearLayout ViewFli_two;
    private ViewFlipperLinearLayout ViewFli_three;
    private ImageView order_explain_img;
    /**
     * Position in lstText of the question on ViewFli_show; every navigation path moves this and
     * ViewFli_show together.
     */
    private int index = 0;
    private int who;
    private int commitTime;
    private int km_type;
    /**
     * pattern is derived from this in onCreate, and it is also part of the key used to look up
     * ex_id.
     */
    private int for_wrong;//for_wrong  2为错题回顾  否则为试卷回顾
    private TextView order_dui_num_txt, order_cuo_num_txt, order_title_sum_txt;
    private ViewFlipperLinearLayout ViewFli_show;
    private MySlidingDrawer mySlidingDrawer;
    private ImageButton login_finish;
    /**
     * 1 in wrong-question review (for_wrong == 2), 2 otherwise; it picks colors and icons, enables
     * the explain toggle, and is handed to every page's init.
     */
    private int pattern = 0;
    private LinearLayout wrongtitle_explain;
    private DBHelper mHelper;
    /**
     * Record id from DBHelper; init compares it with "" to choose between loading questions and
     * the empty state, and QuestionsList sends it to the server.
     */
    private String ex_id;
    private RelativeLayout in_toolbar, wrongtitle_lin;
    private TextView toolbar_wrong_txt;
    private TextView wrongtitle_txtnot, empty_questions_txt;
    private boolean is_remove = false;
    /**
     * Flipped on each ACTION_DOWN over wrongtitle_explain, so the explain toggle only runs on
     * every other press.
     */
    private boolean explain = false;
    private int exercise_type;
    /**
     * Full question list in display order; the grid adapter and the three pages all read from it
     * by index.
     */
    private ArrayList<TestQuestionsModel.DataBean> lstText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the status bar translucent so the layout can draw beneath it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_wrongtitle);
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        height = wm.getDefaultDisplay().getHeight();
        httpUtils = new HttpUtils();
        context = this;
        lstText = new ArrayList<>();
        km_type = getIntent().getIntExtra("km_type", 0);
        commitTime = getIntent().getIntExtra("commitTime", 0);
        for_wrong = getIntent().getIntExtra("for_wrong", 0);
        // Example: for_wrong 2 gives pattern 1; 0 or any other value gives pattern 2.
        if (for_wrong == 2) {
            pattern = 1;
        } else {
            pattern = 2;
        }
        mHelper = new DBHelper(context);
        ex_id = mHelper.SelectPaperRecordsinfo(km_type, commitTime, for_wrong);
        // Fixed values for this screen; who goes to each page's constructor and exercise_type to
        // the grid adapter.
        who = 4;
        exercise_type = 3;
        init();
    }

    private void init() {
        login_finish = (ImageButton) findViewById(R.id.login_finish);
        login_finish.setOnClickListener(this);
        toolbar_wrong_txt = (TextView) findViewById(R.id.toolbar_wrong_txt);
        if (for_wrong == 2) {
            toolbar_wrong_txt.setText("错题回顾");
        } else {
            toolbar_wrong_txt.setText("试卷回顾");
        }
        wrongtitle_txtnot = (TextView) findViewById(R.id.wrongtitle_txtnot);
        viewFlipper = (ViewFlipper) findViewById(R.id.myViewFlipper);
        viewFlipper.setOnTouchListener(this);
        in_toolbar = (RelativeLayout) findViewById(R.id.in_toolbar);
        wrongtitle_lin = (RelativeLayout) findViewById(R.id.wrongtitle_lin);
        // Both measure specs are UNSPECIFIED, so measure() reports each bar's natural height
        // before layout has run.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        in_toolbar.measure(w, h);
        int toolbar_h = in_toolbar.getMeasuredHeight();
        wrongtitle_lin.measure(w, h);
        int menu_h = wrongtitle_lin.getMeasuredHeight();
        // Sizes the flipper to the space left between toolbar and bottom bar; e.g. 1920 - 150 -
        // 120 = 1650 px.
        viewFlipper.setMinimumHeight(height - toolbar_h - menu_h);
        // Stays hidden until questions are loaded, so an empty list never reaches the pages.
        viewFlipper.setVisibility(View.GONE);
        WindowManager wm = (WindowManager) this.getSystemService(WINDOW_SERVICE);
        mySlidingDrawer = (MySlidingDrawer) findViewById(R.id.mySlidingDrawer);
        // Local value shadowing the field: screen height minus one and a half toolbar heights,
        // e.g. 1920 - 300 + 75 = 1695.
        int height = wm.getDefaultDisplay().getHeight() - toolbar_h * 2 + toolbar_h / 2;
        mySlidingDrawer.setHandleId(R.id.order_title_sum_lin);
        android.view.ViewGroup.LayoutParams linearParams = mySlidingDrawer.getLayoutParams();
        linearParams.height = height;
        mySlidingDrawer.setLayoutParams(linearParams);
        mySlidingDrawer.setTouchableIds(new int[]{R.id.wrongtitle_explain, R.id.wrongtitle_explain});
        empty_questions_txt = (TextView) findViewById(R.id.empty_questions_txt);
        empty_questions_txt.setOnClickListener(this);
        // Colors the clear label by pattern; the clear action in onClick only works when pattern
        // is 1.
        if (pattern == 1) {
            empty_questions_txt.setTextColor(context.getResources().getColor(R.color.questions_empty));
        } else {
            empty_questions_txt.setTextColor(context.getResources().getColor(R.color.questions_meizuo_colo));
        }
        findViewById(R.id.empty_questions_kong).setOnClickListener(this);
        wrongtitle_explain = (LinearLayout) findViewById(R.id.wrongtitle_explain);
        order_explain_img = (ImageView) findViewById(R.id.order_explain_img);
        if (pattern == 2) {
            order_explain_img.setBackgroundResource(R.drawable.sunxu_44);
        } else {
            order_explain_img.setBackgroundResource(R.drawable.sun_10);
        }
        // Explain toggle: flips the static General.explain_is_state that all pages share, shows or
        // hides the detailed state on the current page, and swaps the icon. It only acts in
        // pattern 1 and records an analytics event. It returns false, so the touch still goes on
        // to the sliding drawer.
        wrongtitle_explain.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:  //按下事件
                        if (pattern == 1) {
                            if (!explain) {
                                HashMap<String, String> map_explain = new HashMap<String, String>();
                                map_explain.put("wrong_explain", "wrong_explain");
                                MobclickAgent.onEvent(context, "n2", map_explain);
                                if (!General.explain_is_state) {
                                    ViewFli_show.ShowdetailedState();
                                    General.explain_is_state = true;
                                    order_explain_img.setBackgroundResource(R.drawable.sunxu_44);
                                } else {
                                    ViewFli_show.detailedState();
                                    General.explain_is_state = false;
                                    order_explain_img.setBackgroundResource(R.drawable.sun_10);
                                }
                                explain = true;
                            } else {
                                explain = false;
                            }
                        }
                        break;
                }
                return false;
            }

        });
        order_dui_num_txt = (TextView) findViewById(R.id.order_dui_num_txt);
        order_cuo_num_txt = (TextView) findViewById(R.id.order_cuo_num_txt);
        order_title_sum_txt = (TextView) findViewById(R.id.order_title_sum_txt);
        // The three pages share the same counter TextViews, so any page can update the totals
        // shown in the drawer handle.
        ViewFli_one = new ViewFlipperLinearLayout(context, who, order_dui_num_txt, order_cuo_num_txt, order_title_sum_txt);
        ViewFli_one.recordState();
        ViewFli_one.record_hintState();
        ViewFli_two = new ViewFlipperLinearLayout(context, who, order_dui_num_txt, order_cuo_num_txt, order_title_sum_txt);
        ViewFli_two.recordState();
        ViewFli_two.record_hintState();
        ViewFli_three = new ViewFlipperLinearLayout(context, who, order_dui_num_txt, order_cuo_num_txt, order_title_sum_txt);
        ViewFli_three.recordState();
        ViewFli_three.record_hintState();
        // Children are added in the order one, two, three, which is the ring order used by getNext
        // and getPrevious; ViewFli_one is the first child shown.
        ViewFli_show = ViewFli_one;
        viewFlipper.addView(ViewFli_one);
        viewFlipper.addView(ViewFli_two);
        viewFlipper.addView(ViewFli_three);
        ViewFli_show.detailedState();

        orderQuestionsAdapter = new OrderQuestionsAdapter(context, km_type, exercise_type);
        questions_gridView = (GridView) findViewById(R.id.questions_gridView);
        questions_gridView.setAdapter(orderQuestionsAdapter);
        // Jumps to a tapped grid cell. It loads that question into ViewFli_one, the next one into
        // ViewFli_two and the previous one into ViewFli_three. Example: tapping position 5 of 10
        // puts 5, 6 and 4 into those pages, matching getNext(one) = two and getPrevious(one) =
        // three.
        questions_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ViewAnimator resets its displayed child to 0 when all views are removed, so
                // after re-adding the views ViewFli_one is on screen again.
                viewFlipper.removeAllViews();
                ViewFli_show = ViewFli_one;
                viewFlipper.addView(ViewFli_one);
                viewFlipper.addView(ViewFli_two);
                viewFlipper.addView(ViewFli_three);
                ViewFli_show.detailedState();
                index = position;
                ViewFli_one.init(lstText.get(index), index, pattern);
                // Video questions (img_type 2) need their video loaded explicitly on the page
                // being shown.
                if (lstText.get(index).getImg_type() == 2) {
                    ViewFli_show.LoadTheVideo();
                }
                ViewFli_show = ViewFli_one;
                if (lstText.size() > 1 && lstText.size() > 0) {
                    // Neighbours are only filled when they exist, so the first and last positions
                    // never index outside lstText.
                    if (index + 1 < lstText.size()) {
                        ViewFli_two.init(lstText.get(index + 1), index + 1, pattern);
                    }
                    if (index > 0) {
                        ViewFli_three.init(lstText.get(index - 1), index - 1, pattern);
                    }
                }
            }

        });

        // An empty ex_id means no stored record; the else branch shows the empty state and leaves
        // the flipper hidden.
        if (!"".equals(ex_id)) {
            // Local rows are tried first; the network is only asked when this query returns no
            // questions.
            lstText.addAll(mHelper.SelectOrderQuestio_qid(ex_id));
            if (lstText.size() > 0) {
                wrongtitle_txtnot.setVisibility(View.GONE);
                wrongtitle_lin.setVisibility(View.VISIBLE);
                wrongtitle_explain.setVisibility(View.VISIBLE);
                viewFlipper.setVisibility(View.VISIBLE);
                orderQuestionsAdapter.addGroup(lstText, true);
                // Starts background downloads of video files so later pages can play them.
                Xiazai(lstText);
                // index is still 0 here, so the first page gets question 0 and, if there is one,
                // the second page gets question 1.
                ViewFli_one.init(lstText.get(index), index, pattern);
                if (lstText.get(index).getImg_type() == 2) {
                    ViewFli_show.LoadTheVideo();
                }
                ViewFli_show = ViewFli_one;
                if (lstText.size() > 1) {
                    ViewFli_two.init(lstText.get(index + 1), index + 1, pattern);
                }
                resetCounters();
            } else {
                showDialog("正在加载");
                // The true argument tells QuestionsList to fill the first two pages once the data
                // arrives.
                QuestionsList(true);
            }
        } else {
            wrongtitle_lin.setVisibility(View.VISIBLE);
            wrongtitle_txtnot.setText("没有错题哦");
            viewFlipper.setVisibility(View.GONE);
            empty_questions_txt.setTextColor(context.getResources().getColor(R.color.questions_meizuo_colo));
        }
    }


    /**
     * Swipe detection on the flipper: the down position is stored, and the horizontal distance on
     * release picks the direction.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownX = event.getX();
            // Consuming ACTION_DOWN is needed for this view to go on receiving the matching
            // ACTION_UP.
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            touchUpX = event.getX();

            // A release more than 100 px to the left of the press goes forward; e.g. down at 500
            // and up at 350 is a 150 px gap, which calls OnNextquestion. Smaller moves change
            // nothing but are still consumed.
            if (touchDownX - touchUpX > 100) {
                OnNextquestion();
            } else if (touchUpX - touchDownX > 100) {
                // 向右滑动
                if (who != 3) {
                    // Going back collapses the shared explain state, so the previous question
                    // opens without the explanation showing.
                    General.explain_is_state = false;
                    ViewFli_show.detailedState();
                    if (pattern == 1) {
                        order_explain_img.setBackgroundResource(R.drawable.sun_10);
                    }
                }
                viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left));
                viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right));
                if (index > 0) {
                    // The flipper, index and ViewFli_show move back together; the ring means the
                    // page before the current one already holds question index - 1.
                    viewFlipper.showPrevious();
                    index--;
                    ViewFli_show = WrongtitleActivity.this.getPrevious(ViewFli_show);
                    // Video views on all three pages are hidden first, and then only the current
                    // page shows its video, if it has one.
                    ViewFli_one.getVideoView().setVisibility(View.GONE);
                    ViewFli_two.getVideoView().setVisibility(View.GONE);
                    ViewFli_three.getVideoView().setVisibility(View.GONE);
                    if (lstText.get(index).getImg_type() == 2) {
                        ViewFli_show.getVideoView().setVisibility(View.VISIBLE);
                    }

                    if (lstText.get(index).getImg_type() == 2) {
                        ViewFli_show.LoadTheVideo();
                    }
                    if (index != 0) {
                        // Refills the page behind the new current one with question index - 1,
                        // keeping a ready previous page; at index 0 there is nothing to preload.
                        WrongtitleActivity.this.getPrevious(ViewFli_show).init(lstText.get(index - 1), index - 1, pattern);
                    }
                } else {
                    Toast.makeText(this, "已是第一题", Toast.LENGTH_SHORT).show();
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_finish:
                finish();
                break;
            case R.id.empty_questions_txt:
                // Clearing only applies in pattern 1. It resets the answer fields of every
                // question, then rebuilds the pages at the same index and refreshes the grid.
                if (pattern == 1) {
                    if (lstText != null) {
                        if (lstText.size() > 0) {
                            showDialog("正在清空记录");
                            for (int i = 0; i < lstText.size(); i++) {
                                lstText.get(i).setDidnot(0);
                                lstText.get(i).setOptional(0);
                                lstText.get(i).setStrchoose("");
                                lstText.get(i).setFor_wrong(0);
                                lstText.get(i).setIs_A(0);
                                lstText.get(i).setIs_B(0);
                                lstText.get(i).setIs_C(0);
                                lstText.get(i).setIs_D(0);
                                // The rebuild runs once, on the last pass of the loop, after every
                                // item has been reset.
                                if (i + 1 == lstText.size()) {

                                    viewFlipper.removeAllViews();
                                    ViewFli_show = ViewFli_one;
                                    viewFlipper.addView(ViewFli_one);
                                    viewFlipper.addView(ViewFli_two);
                                    viewFlipper.addView(ViewFli_three);
                                    ViewFli_show.detailedState();
                                    // Reloads the pages with the reset data, using the same
                                    // current, next and previous layout as a grid tap.
                                    ViewFli_one.init(lstText.get(index), index, pattern);
                                    if (lstText.get(index).getImg_type() == 2) {
                                        ViewFli_show.LoadTheVideo();
                                    }
                                    ViewFli_show = ViewFli_one;
                                    if (lstText.size() > 1 && lstText.size() > 0) {
                                        if (index + 1 < lstText.size()) {
                                            ViewFli_two.init(lstText.get(index + 1), index + 1, pattern);
                                        }
                                        if (index > 0) {
                                            ViewFli_three.init(lstText.get(index - 1), index - 1, pattern);
                                        }
                                    }
                                    orderQuestionsAdapter.addGroup(lstText, true);
                                    closeDialog();
                                }
                            }
                        }
                    }
                }
        }
    }

    /**
     * Loads the questions for ex_id from the server. A logged-in student gets the request that
     * includes the student id, and anyone else gets getExerciseByIdsTow. On success the data is
     * appended to lstText and the grid, video downloads start, and the counters are reset. isFrist
     * also fills the first two pages.
     */
    public void QuestionsList(final boolean isFrist) {

        wrongtitle_txtnot.setVisibility(View.GONE);
        if (Util.CheckNetwork(context)) {
            // MyApplication.student decides which API call is used, and so which error handling
            // follows.
            if (MyApplication.student != null) {
                com.solvero.zgjt.api.Retrofit.getApiService().getExerciseByIds(ex_id, MyApplication.student.getStudent_id() + "").enqueue(new retrofit.Callback<TestQuestionsModel>() {
                    @Override
                    public void onResponse(Response<TestQuestionsModel> response, Retrofit retrofit) {
                        closeDialog();
                        // Only HTTP 200 with a body status of 0 is treated as data; other outcomes
                        // leave the flipper hidden or unchanged.
                        if (response.code() == 200) {
                            TestQuestionsModel model = response.body();
                            if (model.getStatus() == 0) {
                                wrongtitle_lin.setVisibility(View.VISIBLE);
                                wrongtitle_explain.setVisibility(View.VISIBLE);
                                viewFlipper.setVisibility(View.VISIBLE);
                                // Data is appended rather than replacing the list, so this relies
                                // on lstText being empty when it is called from init.
                                lstText.addAll(model.getData());
                                orderQuestionsAdapter.addGroup(lstText, true);
                                Xiazai(model.getData());
                                if (isFrist) {
                                    ViewFli_one.init(lstText.get(index), index, pattern);
                                    if (lstText.get(index).getImg_type() == 2) {
                                        ViewFli_show.LoadTheVideo();
                                    }
                                    ViewFli_show = ViewFli_one;
                                    if (lstText.size() > 1) {
                                        ViewFli_two.init(lstText.get(index + 1), index + 1, pattern);
                                    }
                                }
                                resetCounters();
                            } else {
                                empty_questions_txt.setTextColor(context.getResources().getColor(R.color.questions_meizuo_colo));
                            }
                        } else {
                            Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                            empty_questions_txt.setTextColor(context.getResources().getColor(R.color.questions_meizuo_colo));
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        closeDialog();
                        wrongtitle_lin.setVisibility(View.VISIBLE);
                        wrongtitle_txtnot.setText("服务器连接失败");
                        wrongtitle_txtnot.setVisibility(View.VISIBLE);
                        viewFlipper.setVisibility(View.GONE);
                        Toast.makeText(context, "服务器连接失败", Toast.LENGTH_SHORT).show();
                        empty_questions_txt.setTextColor(context.getResources().getColor(R.color.questions_meizuo_colo));
                    }

                });

            } else {

                com.solvero.zgjt.api.Retrofit.getApiService().getExerciseByIdsTow(ex_id).enqueue(new retrofit.Callback<TestQuestionsModel>() {
                    @Override
                    public void onResponse(Response<TestQuestionsModel> response, Retrofit retrofit) {
                        closeDialog();
                        if (response.code() == 200) {
                            TestQuestionsModel model = response.body();
                            if (model.getStatus() == 0) {
                                wrongtitle_lin.setVisibility(View.VISIBLE);
                                wrongtitle_explain.setVisibility(View.VISIBLE);

                                viewFlipper.setVisibility(View.VISIBLE);
                                lstText.addAll(model.getData());
                                orderQuestionsAdapter.addGroup(lstText, true);
                                Xiazai(model.getData());
                                if (isFrist) {
                                    ViewFli_one.init(lstText.get(index), index, pattern);
                                    if (lstText.get(index).getImg_type() == 2) {
                                        ViewFli_show.LoadTheVideo();
                                    }
                                    ViewFli_show = ViewFli_one;

                                    if (lstText.size() > 1) {
                                        ViewFli_two.init(lstText.get(index + 1), index + 1, pattern);
                                    }
                                }
                                resetCounters();
                            } else {
                                Toast.makeText(context, model.getMsg(), Toast.LENGTH_SHORT).show();
                                wrongtitle_lin.setVisibility(View.VISIBLE);
                                wrongtitle_txtnot.setText("数据加载失败");
                                wrongtitle_txtnot.setVisibility(View.VISIBLE);
                                viewFlipper.setVisibility(View.GONE);
                                empty_questions_txt.setTextColor(context.getResources().getColor(R.color.questions_meizuo_colo));
                            }
                        } else {
                            Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                            empty_questions_txt.setTextColor(context.getResources().getColor(R.color.questions_meizuo_colo));
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        closeDialog();
                        wrongtitle_lin.setVisibility(View.VISIBLE);
                        wrongtitle_txtnot.setText("服务器连接失败");
                        wrongtitle_txtnot.setVisibility(View.VISIBLE);
                        viewFlipper.setVisibility(View.GONE);
                        Toast.makeText(context, "服务器连接失败", Toast.LENGTH_SHORT).show();
                        empty_questions_txt.setTextColor(context.getResources().getColor(R.color.questions_meizuo_colo));
                    }
                });
            }
        } else {
            closeDialog();
            wrongtitle_lin.setVisibility(View.VISIBLE);
            wrongtitle_txtnot.setText("网络请求失败");
            wrongtitle_txtnot.setVisibility(View.VISIBLE);
            viewFlipper.setVisibility(View.GONE);
            Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
            empty_questions_txt.setTextColor(context.getResources().getColor(R.color.questions_meizuo_colo));
        }

    }


    /**
     * Next page in the ring one → two → three → one; e.g. from ViewFli_three it returns
     * ViewFli_one. Any other view gives null.
     */
    ViewFlipperLinearLayout getNext(ViewFlipperLinearLayout mViewFlipperLinearLayout) {
        if (mViewFlipperLinearLayout == ViewFli_one) {
            return ViewFli_two;
        } else if (mViewFlipperLinearLayout == ViewFli_two) {
            return ViewFli_three;
        } else if (mViewFlipperLinearLayout == ViewFli_three) {
            return ViewFli_one;
        }
        return null;
    }

    /**
     * Reverse of getNext: one → three → two → one. Any other view gives null.
     */
    ViewFlipperLinearLayout getPrevious(ViewFlipperLinearLayout mViewFlipperLinearLayout) {
        if (mViewFlipperLinearLayout == ViewFli_one) {
            return ViewFli_three;
        } else if (mViewFlipperLinearLayout == ViewFli_two) {
            return ViewFli_one;
        } else if (mViewFlipperLinearLayout == ViewFli_three) {
            return ViewFli_two;
        }
        return null;
    }

    /**
     * Starts the shared counters for a fresh pass: dui and cuo at 0, meizuo and zong at the list
     * size. The counter TextViews are updated to match, e.g. 20 questions shows "0/20".
     */
    private void resetCounters() {
        General.cuo = 0;
        General.dui = 0;
        General.meizuo = lstText.size();
        General.zong = lstText.size();
        order_dui_num_txt.setText("" + General.dui);
        order_cuo_num_txt.setText("" + General.cuo);
        order_title_sum_txt.setText((General.cuo + General.dui) + "/" + General.zong);
        empty_questions_txt.setTextColor(context.getResources().getColor(R.color.questions_empty));
    }

    /**
     * Downloads the video for each img_type 2 question into the cache folder, unless the file is
     * already there.
     */
    @SuppressWarnings("deprecation")
    public void Xiazai(List<TestQuestionsModel.DataBean> list) {
        File dir = new File(General.DOWNLAOD_IMG_CACHE_PATH);
        // mkdir creates only the last folder level, so this assumes the parent path already
        // exists.
        if (!dir.exists()) {
            dir.mkdir();
        }
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getImg_type() == 2) {
                    // The file name comes from the hashCode of the video URL, so the same URL
                    // always maps to the same cached file and is downloaded only once.
                    String filePath = General.DOWNLAOD_IMG_CACHE_PATH + "mp4_" + list.get(i).getNew_image().hashCode() + ".mp4";
                    File file1 = new File(filePath);
                    if (!file1.exists()) {
                        // In the xUtils download call the two true flags turn on resuming a
                        // partial file and renaming by the server's file name. The callbacks are
                        // empty, so download results are not reported.
                        httpUtils.download(list.get(i).getNew_image(), filePath, true, true, new RequestCallBack<File>() {

                            @Override
                            public void onSuccess(ResponseInfo<File> responseInfo) {
                            }

                            @Override
                            public void onFailure(HttpException e, String s) {
                            }

                        });
                    }
                }
            }
        }
    }

    /**
     * Updates the for_wrong flag of one question and redraws the grid so its cell reflects the new
     * state; indxo must be a valid lstText position.
     */
    public void ResetOrderQuestionsAdapter(int indxo, int for_wrong) {
        lstText.get(indxo).setFor_wrong(for_wrong);
        orderQuestionsAdapter.addGroup(lstText, true);

    }

    /**
     * Moves forward one question. The slide animations are set first so showNext animates right to
     * left. Nothing happens when the current question is the last one.
     */
    public void OnNextquestion() {
        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_right));
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_left));
        if (index + 1 < lstText.size()) {
            index++;
            // The ring advance and showNext keep ViewFli_show on the same child the flipper
            // displays.
            ViewFli_show = WrongtitleActivity.this.getNext(ViewFli_show);
            viewFlipper.showNext();


            ViewFli_one.getVideoView().setVisibility(View.GONE);
            ViewFli_two.getVideoView().setVisibility(View.GONE);
            ViewFli_three.getVideoView().setVisibility(View.GONE);
            if (lstText.get(index).getImg_type() == 2) {
                ViewFli_show.getVideoView().setVisibility(View.VISIBLE);
            }

            if (lstText.get(index).getImg_type() == 2) {
                ViewFli_show.LoadTheVideo();
            }

            // Preloads question index + 1 into the page ahead. Arriving at the last question shows
            // the "last question" toast instead; e.g. with 3 questions, moving from 1 to 2 shows
            // the toast.
            if (index + 1 < lstText.size()) {
                WrongtitleActivity.this.getNext(ViewFli_show).init(lstText.get(index + 1), index + 1, pattern);
            } else {
                Toast.makeText(this, "已是最后一题", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeDialog();
    }
}
