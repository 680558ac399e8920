/*
 * Shows one of two question lists for the subject in km_type, chosen by wrong_or_collection, and
 * lets the user page through them by swiping. Mode 1 reads its ids from DBHelper.Selectqid and
 * mode 2 from SelectCollectqid. setWrong_Or_Collection puts the ids into Randlist and tries to
 * read the matching questions from the local database into lstText; if none are found there,
 * QuestionsList fetches them from the server. InitTopic then shows the first question. Three
 * ViewFlipperLinearLayout pages form a ring, stepped through by getNext and getPrevious: the
 * visible page holds lstText[index] and its neighbours hold the questions before and after it. The
 * static General counters (dui, cuo, zong, meizuo) and the three counter TextViews are shared by
 * all pages and are updated whenever the list is loaded, shortened or cleared.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.solvero.zgjt.R;
import com.solvero.zgjt.adapter.OrderQuestionsAdapter;
import com.solvero.zgjt.application.General;
import com.solvero.zgjt.application.MyApplication;
import com.solvero.zgjt.model.ApplyModel;
import com.solvero.zgjt.model.MyIdsModel;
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

public class CollectionActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener {
    private Context context;
    private HttpUtils httpUtils;
    private DBHelper mHelper;
    /**
     * Ids of every question in the current list, in display order; lstText may hold fewer entries
     * than this while server batches are still arriving.
     */
    private ArrayList<Integer> Randlist;
    /**
     * Passed to every database query and to the grid adapter, so both lists are limited to one
     * subject.
     */
    private int km_type;//用于区分科目
    /**
     * 1 or 2, set only by setWrong_Or_Collection; it picks the id query, the delete action and the
     * empty-list text.
     */
    private int wrong_or_collection;
    private GridView questions_gridView;
    private OrderQuestionsAdapter orderQuestionsAdapter;
    private MySlidingDrawer mySlidingDrawer;//底部的控件
    private MyIdsModel model;//用于封装返回数据
    /**
     * Questions loaded so far; index and the grid positions both point into this list.
     */
    private ArrayList<TestQuestionsModel.DataBean> lstText;
    private int index = 0; // 当前题号

    private ViewFlipper viewFlipper;//页面翻转的控件
    private TextView empty_questions_txt;//清空记录按钮
    private RelativeLayout in_toolbar;
    private LinearLayout collection_delete;
    private LinearLayout collection_explain;
    private TextView collection_txtnot;
    private ImageButton login_finish;
    private TextView txt_wrong;
    private TextView txt_collection;
    /**
     * Comma-joined ids used for the local query and for the server request.
     */
    private String ex_id;
    /**
     * Flips on every ACTION_DOWN on collection_delete, so the delete runs only on every other
     * press.
     */
    private boolean is_remove = false;//按钮是否点击过一次
    /**
     * Same alternating guard for collection_explain.
     */
    private boolean explain = false;
    private RelativeLayout collection_lin;

    private float touchDownX;//手指按下在屏幕上的位置X
    private float touchUpX;//手指松开的时候的X位置

    private int height = 0;//屏幕的高度


    private TextView order_dui_num_txt;
    private TextView order_cuo_num_txt;
    private TextView order_title_sum_txt;
    private ViewFlipperLinearLayout ViewFli_show;//当前显示的view
    private ViewFlipperLinearLayout ViewFli_one;
    private ViewFlipperLinearLayout ViewFli_two;
    private ViewFlipperLinearLayout ViewFli_three;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout draw under the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        setContentView(R.layout.activity_collection);
        // Screen height is read once here and later sizes the ViewFlipper.
        height = wm.getDefaultDisplay().getHeight();
        httpUtils = new HttpUtils();
        context = this;
        mHelper = new DBHelper(context);
        // Defaults to 0 when the caller supplies no subject.
        km_type = getIntent().getIntExtra("km_type", 0);
        Randlist = new ArrayList<>();
        lstText = new ArrayList<>();
        // init must run before setWrong_Or_Collection, because that method styles the tabs and
        // fills the pages init creates.
        init();
        setWrong_Or_Collection(1);
    }

    void init() {
        in_toolbar = (RelativeLayout) findViewById(R.id.in_toolbar);
        login_finish = (ImageButton) findViewById(R.id.login_finish);
        collection_lin = (RelativeLayout) findViewById(R.id.collection_lin);
        // The views are not laid out yet during onCreate, so they are measured with UNSPECIFIED
        // specs to get their natural heights instead of 0.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        in_toolbar.measure(w, h);
        int toolbar_h = in_toolbar.getMeasuredHeight();
        collection_lin.measure(w, h);
        int menu_h = collection_lin.getMeasuredHeight();


        collection_txtnot = (TextView) findViewById(R.id.collection_txtnot);
        viewFlipper = (ViewFlipper) findViewById(R.id.myViewFlipper);
        // Makes the question area at least as tall as the screen minus the toolbar and the bottom
        // menu, so a swipe anywhere on that space reaches onTouch.
        viewFlipper.setMinimumHeight(height - toolbar_h - menu_h);
        viewFlipper.setOnTouchListener(this);
        // Both stay hidden until InitTopic finds at least one question.
        viewFlipper.setVisibility(View.GONE);
        collection_lin.setVisibility(View.GONE);

        txt_wrong = (TextView) findViewById(R.id.txt_wrong);
        txt_collection = (TextView) findViewById(R.id.txt_collection);
        txt_wrong.setOnClickListener(this);
        txt_collection.setOnClickListener(this);
        collection_delete = (LinearLayout) findViewById(R.id.collection_delete);
        collection_explain = (LinearLayout) findViewById(R.id.collection_explain);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        mySlidingDrawer = (MySlidingDrawer) findViewById(R.id.mySlidingDrawer);
        // This local shadows the height field. It is the screen height minus one and a half
        // toolbar heights; for example, a 1920 px screen and a 160 px toolbar give 1920 - 320 + 80
        // = 1680 px.
        int height = wm.getDefaultDisplay().getHeight() - toolbar_h * 2 + toolbar_h / 2;
        mySlidingDrawer.setHandleId(R.id.order_title_sum_lin);
        ViewGroup.LayoutParams linearParams = mySlidingDrawer.getLayoutParams();
        linearParams.height = height;
        mySlidingDrawer.setLayoutParams(linearParams);// 使设置好的布局参数应用到控件mySlidingDrawer
        mySlidingDrawer.setTouchableIds(new int[]{R.id.collection_delete, R.id.collection_explain});
        collection_delete.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN is handled, and the listener returns false, so the touch is not
                // consumed.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (!is_remove) {
                            HashMap<String, String> map_delete = new HashMap<String, String>();
                            map_delete.put("coll_delete", "coll_delete");
                            MobclickAgent.onEvent(context, "n2", map_delete);
                            // With an empty list the press only flips is_remove.
                            if (lstText.size() > 0) {
                                // Mode 1 removes the record through the page's WrongDelete; mode 2
                                // goes through the page's myExerciseDeal(2).
                                if (wrong_or_collection == 1) {
                                    ViewFli_show.WrongDelete();
                                } else {
                                    ViewFli_show.myExerciseDeal(2);
                                }

                                // Lowers the General total, plus cuo when getFor_wrong is 1 or dui
                                // when it is 2, so the counters still match the shortened list.
                                if (lstText.get(index).getFor_wrong() == 1) {
                                    General.cuo--;
                                    General.zong--;
                                    ViewFli_show.setGeneral_c(0);
                                } else if (lstText.get(index).getFor_wrong() == 2) {
                                    General.dui--;
                                    General.zong--;
                                    ViewFli_show.setGeneral_d(0);
                                } else {
                                    General.zong--;
                                    ViewFli_show.setGeneral_d(0);
                                }
                                // index is an int, so both calls remove by position rather than by
                                // value; Randlist and lstText must stay aligned for the same
                                // position to be the same question.
                                Randlist.remove(index);
                                lstText.remove(index);
                                // When a later question has slid into the current position, the
                                // visible page is reloaded with it and the next page gets the one
                                // after it.
                                if (lstText.size() > index) {
                                    viewFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_right));
                                    viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_out_left));
                                    ViewFli_show.init(lstText.get(index), index, 1);
                                    if (lstText.size() > index + 1) {
                                        getNext(ViewFli_show).init(lstText.get(index + 1), index + 1, 1);
                                    }
                                } else if (lstText.size() > 0) {//如果大雨0  但是index不大于
                                    collection_txtnot.setVisibility(View.GONE);
                                    viewFlipper.setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left));
                                    viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.slide_out_right));
                                    viewFlipper.showPrevious();
                                    index--;
                                    ViewFli_show = getPrevious(ViewFli_show);
                                    if (index != 0) {
                                        getPrevious(ViewFli_show).init(lstText.get(index - 1), index - 1, 1);
                                    }
                                } else {
                                    viewFlipper.setVisibility(View.GONE);
                                    collection_lin.setVisibility(View.GONE);
                                    if (wrong_or_collection == 1) {
                                        collection_txtnot.setText("没有错题");
                                    } else {
                                        collection_txtnot.setText("没有收藏");
                                    }
                                }
                                // Refreshes the answer-sheet grid so its cells match the shortened
                                // list.
                                orderQuestionsAdapter.addGroup(lstText,true);
                            }
                            is_remove = true;
                        } else {
                            is_remove = false;
                        }
                        break;
                }
                return false;
            }
        });
        collection_explain.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (!explain) {
                            HashMap<String, String> map_explain = new HashMap<String, String>();
                            map_explain.put("coll_explain", "coll_explain");
                            MobclickAgent.onEvent(context, "n2", map_explain);
                            // General.explain_is_state is shared with swipes, which reset it to
                            // false, so the next press after a swipe shows the details again.
                            if (!General.explain_is_state) {
                                ViewFli_show.ShowdetailedState();
                                General.explain_is_state = true;
                            } else {
                                ViewFli_show.detailedState();
                                General.explain_is_state = false;
                            }

                            explain = true;
                        } else {
                            explain = false;
                        }
                        break;
                }
                return false;
            }
        });
        empty_questions_txt = (TextView) findViewById(R.id.empty_questions_txt);
        empty_questions_txt.setOnClickListener(this);
        findViewById(R.id.empty_questions_kong).setOnClickListener(this);
        // The grid adapter shares km_type with the queries.
        orderQuestionsAdapter = new OrderQuestionsAdapter(context, km_type, 5);
        questions_gridView = (GridView) findViewById(R.id.questions_gridView);
        questions_gridView.setAdapter(orderQuestionsAdapter);
        login_finish.setOnClickListener(this);
        questions_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Re-adding the three pages after removeAllViews makes ViewFli_one the displayed
                // child again, and the ring order one, two, three then matches getNext.
                viewFlipper.removeAllViews();
                ViewFli_show = ViewFli_one;
                viewFlipper.addView(ViewFli_one);
                viewFlipper.addView(ViewFli_two);
                viewFlipper.addView(ViewFli_three);
                ViewFli_show.detailedState();
                // Jumps straight to the tapped cell; grid positions equal positions in lstText.
                index = position;

                ViewFli_one.init(lstText.get(index), index, 1);
                if (lstText.get(index).getImg_type() == 2) {
                    ViewFli_show.LoadTheVideo();
                }
                ViewFli_show = ViewFli_one;

                // Only pages that exist are filled: no next page on the last question, no previous
                // page on the first.
                if (lstText.size() > 1 && lstText.size() > 0) {
                    if (index + 1 < lstText.size()) {
                        ViewFli_two.init(lstText.get(index + 1), index + 1, 1);
                    }
                    if (index > 0) {
                        ViewFli_three.init(lstText.get(index - 1), index - 1, 1);
                    }
                }

            }
        });

        order_dui_num_txt = (TextView) findViewById(R.id.order_dui_num_txt);//对
        order_cuo_num_txt = (TextView) findViewById(R.id.order_cuo_num_txt);//错
        order_title_sum_txt = (TextView) findViewById(R.id.order_title_sum_txt);//题数

        // All three pages share the same three counter TextViews, so any page can update the
        // totals on screen.
        ViewFli_one = new ViewFlipperLinearLayout(context, order_dui_num_txt, order_cuo_num_txt, order_title_sum_txt);
        ViewFli_one.recordState();
        ViewFli_one.record_hintState();

        ViewFli_two = new ViewFlipperLinearLayout(context, order_dui_num_txt, order_cuo_num_txt, order_title_sum_txt);
        ViewFli_two.recordState();
        ViewFli_two.record_hintState();

        ViewFli_three = new ViewFlipperLinearLayout(context, order_dui_num_txt, order_cuo_num_txt, order_title_sum_txt);
        ViewFli_three.recordState();
        ViewFli_three.record_hintState();

        // Puts the pages in the ring order that getNext and getPrevious assume, with ViewFli_one
        // shown first.
        ViewFli_show = ViewFli_one;
        viewFlipper.addView(ViewFli_one);
        viewFlipper.addView(ViewFli_two);
        viewFlipper.addView(ViewFli_three);
        ViewFli_show.detailedState();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // With no ids loaded, the touch is left unconsumed and swipes do nothing.
        if (Randlist.size() > 0) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchDownX = event.getX();
                // Returning true on ACTION_DOWN is what makes the matching ACTION_UP reach this
                // listener.
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                touchUpX = event.getX();
                // A horizontal move of more than 100 px counts as a swipe; a finger moving left
                // goes to the next question, one moving right goes back. Smaller moves are
                // ignored.
                if (touchDownX - touchUpX > 100) {
                    OnNextquestion();
                } else if (touchUpX - touchDownX > 100) {
                    // Going back also collapses the explanation, as OnNextquestion does when going
                    // forward.
                    General.explain_is_state = false;
                    ViewFli_show.detailedState();
                    viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left));
                    viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right));
                    if (index > 0) {
                        viewFlipper.showPrevious();
                        index--;
                        ViewFli_show = getPrevious(ViewFli_show);
                        // Every page's video view is hidden first, then only the visible page
                        // shows its video, and only when its question has image type 2.
                        ViewFli_one.getVideoView().setVisibility(View.GONE);
                        ViewFli_two.getVideoView().setVisibility(View.GONE);
                        ViewFli_three.getVideoView().setVisibility(View.GONE);
                        if (lstText.get(index).getImg_type() == 2) {
                            ViewFli_show.getVideoView().setVisibility(View.VISIBLE);
                        }
                        if (lstText.get(index).getImg_type() == 2) {
                            ViewFli_show.LoadTheVideo();
                        }
                        // The page before the new visible one is refilled with question index-1,
                        // so another swipe back shows the right question; page contents are
                        // reused, never kept per question.
                        if (index != 0) {
                            getPrevious(ViewFli_show).init(lstText.get(index - 1), index - 1, 1);
                        }
                    } else {
                        Toast.makeText(this, "已是第一题", Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_finish:
                finish();
                break;
            case R.id.txt_wrong:
                setWrong_Or_Collection(1);
                break;
            case R.id.txt_collection:
                setWrong_Or_Collection(2);
                break;
            case R.id.empty_questions_txt:
                // Clears the stored answer fields on every loaded question, then rebuilds the
                // pages once on the final loop pass.
                if (lstText != null && lstText.size() > 0) {
                    showDialog("正在清空记录");
                    for (int i = 0; i < lstText.size(); i++) {
                        lstText.get(i).setDidnot(0);//记录
                        lstText.get(i).setOptional(0);
                        lstText.get(i).setStrchoose("");
                        lstText.get(i).setFor_wrong(0);

                        lstText.get(i).setIs_A(0);
                        lstText.get(i).setIs_B(0);
                        lstText.get(i).setIs_C(0);
                        lstText.get(i).setIs_D(0);

                        // Runs only on the last pass, so the pages are refilled after every
                        // question has been reset.
                        if (i + 1 == lstText.size()) {
                            viewFlipper.removeAllViews();
                            ViewFli_show = ViewFli_one;
                            viewFlipper.addView(ViewFli_one);
                            viewFlipper.addView(ViewFli_two);
                            viewFlipper.addView(ViewFli_three);
                            ViewFli_show.detailedState();
                            // Stays on the current index rather than returning to the first
                            // question.
                            ViewFli_one.init(lstText.get(index), index, 1);
                            if (lstText.get(index).getImg_type() == 2) {
                                ViewFli_show.LoadTheVideo();
                            }
                            ViewFli_show = ViewFli_one;

                            if (lstText.size() > 1 && lstText.size() > 0) {
                                if (index + 1 < lstText.size()) {
                                    ViewFli_two.init(lstText.get(index + 1), index + 1, 1);
                                }
                                if (index > 0) {
                                    ViewFli_three.init(lstText.get(index - 1), index - 1, 1);
                                }
                            }
                            // Only dui and cuo are zeroed here; zong and meizuo keep their values.
                            General.cuo = 0;
                            General.dui = 0;
                            ViewFli_show.setGeneral_d(0);
                            ViewFli_show.setGeneral_c(0);
                            orderQuestionsAdapter.addGroup(lstText, true);
                            closeDialog();
                        }
                    }
                }
                break;
        }
    }


    /**
     * Called with 1 or 2. It styles the two tabs, resets index to 0 and reloads both lists for the
     * chosen mode.
     */
    private void setWrong_Or_Collection(int or) {
        switch (or) {
            case 1:
                txt_wrong.setBackgroundResource(R.drawable.order_t_bg);
                txt_wrong.setTextColor(getResources().getColor(R.color.right_view_bg));
                txt_collection.setBackgroundResource(R.drawable.back_f_bg);
                txt_collection.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                txt_wrong.setBackgroundResource(R.drawable.order_f_bg);
                txt_wrong.setTextColor(getResources().getColor(R.color.white));
                txt_collection.setBackgroundResource(R.drawable.back_t_bg);
                txt_collection.setTextColor(getResources().getColor(R.color.right_view_bg));
                break;
        }
        wrong_or_collection = or;
        Randlist.clear();
        lstText.clear();
        if (or == 1) {
            // Mode 1 replaces Randlist with the list the query returns; mode 2 adds into the list
            // just cleared.
            Randlist = mHelper.Selectqid(km_type);
        } else {
            Randlist.addAll(mHelper.SelectCollectqid(km_type));
        }
        index = 0;
        if (Randlist.size() > 0) {
            ex_id = "";
            // Joins the ids with commas; for example, ids 12, 7 and 30 give "12,7,30".
            for (int i = 0; i < Randlist.size(); i++) {
                if ("".equals(ex_id)) {
                    ex_id = "" + String.valueOf(Randlist.get(i));
                } else {
                    if (Randlist.size() - 1 >= i) {
                        ex_id += "," + String.valueOf(Randlist.get(i));
                    }
                }
            }
            collection_txtnot.setVisibility(View.GONE);
            // The local database is tried first; the server is asked only when it returns nothing.
            lstText = mHelper.SelectOrderQuestio_qid(ex_id);
            if (lstText.size() > 0) {
                InitTopic();
                empty_questions_txt.setTextColor(context.getResources().getColor(R.color.questions_empty));
            } else {
                QuestionsList(true);
            }
        } else {
            // No ids at all: the question area is hidden, the counters are zeroed so the title
            // reads "0/0", and the grid is emptied.
            empty_questions_txt.setTextColor(context.getResources().getColor(R.color.questions_meizuo_colo));
            collection_txtnot.setVisibility(View.VISIBLE);
            if (wrong_or_collection == 1) {
                collection_txtnot.setText("没有错题");
            } else {
                collection_txtnot.setText("没有收藏");
            }
            viewFlipper.setVisibility(View.GONE);
            collection_lin.setVisibility(View.GONE);
            General.cuo = 0;
            General.dui = 0;
            General.meizuo = 0;
            General.zong = 0;
            order_dui_num_txt.setText("" + General.dui);
            order_cuo_num_txt.setText("" + General.cuo);
            order_title_sum_txt.setText(General.cuo + General.dui + "/" + General.zong);
            orderQuestionsAdapter.addGroup(lstText, true);
        }

    }

    /**
     * Fetches the question bodies that lstText lacks (ex_id is set to their ids), but only while
     * fewer questions are loaded than there are ids. With a logged-in student the request carries
     * the student id; otherwise the id-only call is used. Results are appended to lstText, and
     * status 0 marks success.
     */
    private void QuestionsList(boolean isFrist) {
        if (Randlist.size() > 0 && lstText.size() < Randlist.size()) {
            // Only the ids whose question is not loaded yet are asked for, so each comes once.
            ex_id = "";
            for (Integer id : Randlist) {
                boolean loaded = false;
                for (TestQuestionsModel.DataBean q : lstText) {
                    loaded = loaded || q.getExercise_id() == id;
                }
                if (!loaded) {
                    ex_id += ("".equals(ex_id) ? "" : ",") + id;
                }
            }
            collection_txtnot.setVisibility(View.GONE);
            // The dialog opened here is closed on every completion path below, including the
            // no-network branches.
            showDialog("正在加载");
            if (MyApplication.student != null) {
                if (Util.CheckNetwork(context)) {
                    com.solvero.zgjt.api.Retrofit.getApiService().getExerciseByIds(ex_id,""+MyApplication.student.getStudent_id())
                            .enqueue(new retrofit.Callback<TestQuestionsModel>() {
                                @Override
                                public void onResponse(Response<TestQuestionsModel> response, Retrofit retrofit) {
                                    closeDialog();
                                    if (response.code() == 200) {
                                        TestQuestionsModel model = response.body();
                                        if (model.getStatus() == 0) {
                                            lstText.addAll(model.getData());
                                            // isFrist false means a later batch: only the new
                                            // questions are passed to AddTopic and the question on
                                            // show is left alone. The first batch goes through
                                            // InitTopic instead.
                                            if (lstText.size() > 0 && !isFrist) {
                                                AddTopic(model.getData());
                                            } else if (lstText.size() > 0) {
                                                InitTopic();
                                            } else {
                                                collection_txtnot.setVisibility(View.VISIBLE);
                                                if (wrong_or_collection == 1) {
                                                    collection_txtnot.setText("没有错题");
                                                } else {
                                                    collection_txtnot.setText("没有收藏");
                                                }
                                                viewFlipper.setVisibility(View.GONE);
                                                collection_lin.setVisibility(View.GONE);
                                                empty_questions_txt.setTextColor(context.getResources().getColor(R.color.questions_meizuo_colo));
                                            }
                                        } else {
                                            empty_questions_txt.setTextColor(context.getResources().getColor(R.color.questions_meizuo_colo));
                                            Toast.makeText(context, model.getMsg(), Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        empty_questions_txt.setTextColor(context.getResources().getColor(R.color.questions_meizuo_colo));
                                        Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(Throwable t) {
                                    closeDialog();
                                    viewFlipper.setVisibility(View.GONE);
                                    collection_lin.setVisibility(View.GONE);
                                    collection_txtnot.setVisibility(View.VISIBLE);
                                    collection_txtnot.setText("获取数据失败");
                                    Toast.makeText(context, "服务器连接失败", Toast.LENGTH_SHORT).show();
                                    empty_questions_txt.setTextColor(context.getResources().getColor(R.color.questions_meizuo_colo));
                                }
                            });
                } else {
                    closeDialog();
                    viewFlipper.setVisibility(View.GONE);
                    collection_lin.setVisibility(View.GONE);
                    collection_txtnot.setText("获取数据失败");
                    collection_txtnot.setVisibility(View.VISIBLE);
                    Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
                    empty_questions_txt.setTextColor(context.getResources().getColor(R.color.questions_meizuo_colo));
                }
            } else {

                // Without a logged-in student the same flow runs through the id-only request; the
                // callback handling mirrors the branch above.
                if (Util.CheckNetwork(context)) {
                    com.solvero.zgjt.api.Retrofit.getApiService().getExerciseByIdsTow(ex_id).enqueue(new retrofit.Callback<TestQuestionsModel>() {
                        @Override
                        public void onResponse(Response<TestQuestionsModel> response, Retrofit retrofit) {
                            closeDialog();
                            if (response.code() == 200) {
                                TestQuestionsModel model = response.body();
                                if (model.getStatus() == 0) {
                                    lstText.addAll(model.getData());
                                    if (lstText.size() > 0 && !isFrist) {
                                        AddTopic(model.getData());
                                    } else if (lstText.size() > 0) {
                                        InitTopic();
                                    } else {
                                        collection_txtnot.setVisibility(View.VISIBLE);
                                        if (wrong_or_collection == 1) {
                                            collection_txtnot.setText("没有错题");
                                        } else {
                                            collection_txtnot.setText("没有收藏");
                                        }
                                        viewFlipper.setVisibility(View.GONE);
                                        collection_lin.setVisibility(View.GONE);
                                        empty_questions_txt.setTextColor(context.getResources().getColor(R.color.questions_meizuo_colo));
                                    }
                                } else {
                                    empty_questions_txt.setTextColor(context.getResources().getColor(R.color.questions_meizuo_colo));
                                    Toast.makeText(context, model.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }else {
                                empty_questions_txt.setTextColor(context.getResources().getColor(R.color.questions_meizuo_colo));
                                Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            closeDialog();
                            viewFlipper.setVisibility(View.GONE);
                            collection_lin.setVisibility(View.GONE);
                            collection_txtnot.setVisibility(View.VISIBLE);
                            collection_txtnot.setText("获取数据失败");
                            Toast.makeText(context, "服务器连接失败", Toast.LENGTH_SHORT).show();
                            empty_questions_txt.setTextColor(context.getResources().getColor(R.color.questions_meizuo_colo));
                        }
                    });
                } else {
                    closeDialog();
                    viewFlipper.setVisibility(View.GONE);
                    collection_lin.setVisibility(View.GONE);
                    collection_txtnot.setText("获取数据失败");
                    collection_txtnot.setVisibility(View.VISIBLE);
                    Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
                    empty_questions_txt.setTextColor(context.getResources().getColor(R.color.questions_meizuo_colo));
                }
            }

        } else {
            viewFlipper.setVisibility(View.GONE);
            collection_lin.setVisibility(View.GONE);
            if (wrong_or_collection == 1) {
                collection_txtnot.setText("没有错题哦");
            } else {
                collection_txtnot.setText("没有收藏哦");
            }
            collection_txtnot.setVisibility(View.VISIBLE);
            empty_questions_txt.setTextColor(context.getResources().getColor(R.color.questions_meizuo_colo));
            closeDialog();
        }
    }

    /**
     * Steps forward around the ring one, two, three, one; any other view gives null.
     */
    ViewFlipperLinearLayout getNext(ViewFlipperLinearLayout mViewFlipperLinearLayout) {
        return (mViewFlipperLinearLayout == ViewFli_one ? ViewFli_two : (mViewFlipperLinearLayout == ViewFli_two ? ViewFli_three : (mViewFlipperLinearLayout == ViewFli_three ? ViewFli_one : null)));
    }

    /**
     * Steps backward around the ring one, three, two, one; any other view gives null.
     */
    ViewFlipperLinearLayout getPrevious(ViewFlipperLinearLayout mViewFlipperLinearLayout) {
        return (mViewFlipperLinearLayout == ViewFli_one ? ViewFli_three : (mViewFlipperLinearLayout == ViewFli_two ? ViewFli_one : (mViewFlipperLinearLayout == ViewFli_three ? ViewFli_two : null)));
    }

    /**
     * Asks the server for the student's ids with a first argument of 2, appends them to Randlist
     * and then loads the question bodies with QuestionsList(true). MyApplication.student must be
     * non-null, because it is dereferenced before the request.
     */
    public void MyIds(int from_type) {
        if (Util.CheckNetwork(context)) {
            com.solvero.zgjt.api.Retrofit.getApiService().myIds(2, MyApplication.student.getStudent_id()).enqueue(new retrofit.Callback<MyIdsModel>() {
                @Override
                public void onResponse(Response<MyIdsModel> response, Retrofit retrofit) {
                    closeDialog();
                    if (response.code() == 200) {
                        model = response.body();
                        for (int i = 0; i < model.getData().size(); i++) {
                            Randlist.add(model.getData().get(i));
                        }
                        QuestionsList(true);
                    } else {
                        Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    closeDialog();
                    Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            closeDialog();
            Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends data_t with type 2 for the logged-in student. The request is enqueued and the method
     * returns at once, before any response arrives; only a non-zero status or a failure is
     * reported, by toast.
     */
    public int myExerciseDeal(int ty, int data_t) {
        int ff = 0;
        if (Util.CheckNetwork(context)) {
            showDialog("正在加载 ...");
            com.solvero.zgjt.api.Retrofit.getApiService().myExerciseDeal(2, MyApplication.student.getStudent_id(), data_t).enqueue(new retrofit.Callback<ApplyModel>() {
                @Override
                public void onResponse(Response<ApplyModel> response, Retrofit retrofit) {
                    if (response.code() == 200) {
                        closeDialog();
                        ApplyModel model = response.body();
                        if (model.getStatus() != 0) {
                            Toast.makeText(context, model.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "服务器访问失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    closeDialog();
                    Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(context, "网络未连接，请检查网络", Toast.LENGTH_SHORT).show();
        }
        return ff;
    }

    /**
     * Resets the counters for a fresh list: dui and cuo become 0, and zong and meizuo the list
     * size, so 8 questions show "0/8". index must already point at a valid question; both callers
     * set it to 0 first.
     */
    private void InitTopic() {
        collection_txtnot.setVisibility(View.GONE);
        General.cuo = 0;
        General.dui = 0;
        General.meizuo = lstText.size();
        General.zong = lstText.size();
        order_dui_num_txt.setText("" + General.dui);
        order_cuo_num_txt.setText("" + General.cuo);
        order_title_sum_txt.setText(General.cuo + General.dui + "/" + General.zong);
        viewFlipper.setVisibility(View.VISIBLE);
        collection_lin.setVisibility(View.VISIBLE);

        // Starts the video downloads before the pages ask for them.
        Xiazai(lstText);
        orderQuestionsAdapter.addGroup(lstText, true);
        // Shows ViewFli_one so the visible child matches ViewFli_show.
        viewFlipper.setDisplayedChild(0);
        ViewFli_show = ViewFli_one;
        ViewFli_one.init(lstText.get(index), index, 1);
        if (lstText.get(index).getImg_type() == 2) {
            ViewFli_show.LoadTheVideo();
        }
        ViewFli_show = ViewFli_one;

        // Fills page two with the next question when there is one.
        if (lstText.size() > 1) {
            ViewFli_two.init(lstText.get(index + 1), index + 1, 1);
        }
        empty_questions_txt.setTextColor(context.getResources().getColor(R.color.questions_empty));

    }

    /**
     * A later batch: the counts and the question on show stay, the total and the answer sheet
     * grow.
     */
    private void AddTopic(List<TestQuestionsModel.DataBean> more) {
        // For example, 20 questions with dui 3 and cuo 2 plus a batch of 10 give zong 30, meizuo
        // 25 and a title of "5/30".
        General.zong = lstText.size();
        General.meizuo = General.zong - General.dui - General.cuo;
        order_title_sum_txt.setText(General.cuo + General.dui + "/" + General.zong);
        // Only the new batch is downloaded; earlier ones were handled when they arrived.
        Xiazai(more);
        orderQuestionsAdapter.addGroup(lstText, true);
    }

    /**
     * 下载视频题的视频到缓存目录
     *
     * @param list
     */
    public void Xiazai(List<TestQuestionsModel.DataBean> list) {
        // Creates the cache directory if needed before any download writes into it.
        File dir = new File(General.DOWNLAOD_IMG_CACHE_PATH);
        if (!dir.exists()) {
            dir.mkdir();
        }
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getImg_type() == 2) {//视频ID下载
                    // The file name comes from the hash code of the video URL, so the same URL
                    // always maps to the same cached file.
                    final String filePath = General.DOWNLAOD_IMG_CACHE_PATH + "mp4_" + list.get(i).getNew_image().hashCode() + ".mp4";
                    File file1 = new File(filePath);
                    //filtration 存在文件的不继续下载
                    if (!file1.exists()) {
                        // Downloads run in the background, and their results are ignored, so a
                        // failed download leaves no file and is tried again on the next call.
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
     * Lets a page record a new getFor_wrong value for the question at position indxo and redraw
     * the grid; indxo must be a valid position in lstText.
     */
    public void ResetOrderQuestionsAdapter(int indxo, int for_wrong) {
        lstText.get(indxo).setFor_wrong(for_wrong);
        orderQuestionsAdapter.addGroup(lstText, true);
    }

    /**
     * Steps to the next loaded question. It does nothing on the last loaded one, and the toast at
     * the end of the list only appears when arriving there.
     */
    public void OnNextquestion() {
        General.explain_is_state = false;
        ViewFli_show.detailedState();
        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_right));
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_left));
        if (index + 1 < lstText.size()) {
            index++;
            // ViewFli_show is advanced together with showNext, so it keeps pointing at the
            // displayed page.
            ViewFli_show = getNext(ViewFli_show);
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
            // Prepares the page after the new one; at the end of lstText the toast says whether
            // more questions are still expected, that is, whether fewer are loaded than Randlist
            // holds.
            if (index + 1 < lstText.size()) {
                getNext(ViewFli_show).init(lstText.get(index + 1), index + 1, 1);
            } else {
                if (lstText.size() < Randlist.size()) {
                    Toast.makeText(this, "数据正在加载，请稍后", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "已是最后一题", Toast.LENGTH_SHORT).show();
                }
            }
            // Fetching starts when the user is five questions from the end of what is loaded. For
            // example, with 20 loaded, reaching index 15 requests the rest. The test is an exact
            // match, so it fires once per list length, and never when fewer than five questions
            // are loaded.
            if (index == lstText.size() - 5) {
                if (lstText.size() < Randlist.size()) {
                    QuestionsList(false);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any dialog still open so it does not outlive the activity's window.
        closeDialog();
    }
}
