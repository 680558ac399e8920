/*
 * Runs a timed mock exam. onCreate resets the shared counters in General, picks the time limit
 * from km_type, builds the views in init(), then Rand() fetches the question ids and
 * QuestionsList() loads the question bodies from DBHelper or the server into lstText. Three
 * ViewFlipperLinearLayout pages take turns in the ViewFlipper: swipes handled in onTouch, and taps
 * in the drawer grid, move index and fill the neighbouring pages ahead of time. mRunnable ticks
 * once a second through mHandler. At zero, or when the 交卷 dialog is confirmed, Submitgrades()
 * posts the result, stores it locally and opens TestScoresActivity. init() must run before Rand(),
 * because the callbacks use lstText, viewFlipper and the adapter that init() creates.
 */
package com.solvero.zgjt.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer.OnDrawerCloseListener;
import android.widget.SlidingDrawer.OnDrawerOpenListener;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.solvero.zgjt.R;
import com.solvero.zgjt.adapter.OrderQuestionsAdapter;
import com.solvero.zgjt.application.General;
import com.solvero.zgjt.application.MyApplication;
import com.solvero.zgjt.model.BaseModel;
import com.solvero.zgjt.model.SimulationTestIdsModel;
import com.solvero.zgjt.model.TestQuestionsModel;
import com.solvero.zgjt.model.TestQuestionsModel.DataBean;
import com.solvero.zgjt.util.DBHelper;
import com.solvero.zgjt.util.JumpHelper;
import com.solvero.zgjt.util.Util;
import com.solvero.zgjt.widget.MySlidingDrawer;
import com.solvero.zgjt.widget.ViewFlipperLinearLayout;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

@SuppressWarnings("deprecation")
public class StartexamActivity extends BaseActivity implements OnTouchListener {

    /**
     * Set to this in onCreate; the Retrofit callbacks use it for toasts, DBHelper and the result
     * intent.
     */
    private Context mContext;

    private MySlidingDrawer mySlidingDrawer;
    private GridView questions_gridView;
    /**
     * Always receives the whole lstText through addGroup, whether the list grew or one answer
     * changed, so the grid matches the loaded questions.
     */
    private OrderQuestionsAdapter orderQuestionsAdapter;
    //c工具栏
    private RelativeLayout in_toolbar;
    /**
     * Screen height read in onCreate; init() works with its own local height rather than this
     * field.
     */
    private int height = 0;
    //底部菜单栏
    private RelativeLayout startexam_boot_lin;

    /**
     * X positions recorded on ACTION_DOWN and ACTION_UP; a difference of more than 100 px counts
     * as a swipe.
     */
    private float touchDownX, touchUpX;
    private TextView list_iten_time, startexam_miss_txt, startexam_check_txt, startexam_txtnot, startexam_notdoing_txt;
    private ViewFlipper viewFlipper;
    /**
     * The three reusable question pages; ViewFli_show is whichever one is on screen, and
     * getNext/getPrevious step through them in the order one, two, three, one.
     */
    private ViewFlipperLinearLayout ViewFli_one, ViewFli_two, ViewFli_three, ViewFli_show;
    /**
     * Both come from the launching intent. km_type 1 or 4 selects the time limit, the wrong-answer
     * threshold and the score factor; exam_type is only passed to the id request.
     */
    private int km_type, exam_type;

    /**
     * Question bodies in exam order. Position i matches Randlist position i; the list grows in
     * batches as QuestionsList appends.
     */
    private ArrayList<TestQuestionsModel.DataBean> lstText;
    /**
     * Question ids returned by the server; its size is the full length of the exam, so
     * lstText.size() < Randlist.size() means more batches are still to load.
     */
    private ArrayList<Integer> Randlist;

    /**
     * Position in lstText of the question on screen; it is changed only by swipes and grid taps.
     */
    private int index = 0;
    /**
     * Seconds left; mRunnable subtracts one per tick and submits when it reaches 0.
     */
    private int time;
    /**
     * Becomes true once the wrong-count dialog has been shown, so onTouch raises it at most once
     * per activity.
     */
    private boolean is_one = false;
    private ImageButton login_finish, butShare;

    //滑动菜单开关
    private ImageView mArrow;
    //提交按钮
    private LinearLayout startexam_submit;
    /**
     * Blocks repeated 交卷 dialogs from repeated ACTION_DOWN events; either dialog button clears it
     * again.
     */
    private boolean is_btn_submit = false;

    //Dialog
    private Dialog mDialog;
    //dialog types:用于区分:False:1提交试卷，其他，返回首页
    private int dialog_tyep = 0;

    private DBHelper mHelper;
    /**
     * Comma-joined ids of the questions not yet in lstText, built by QuestionsList for the next
     * load.
     */
    private String ex_id;
    private JumpHelper jumpHelper;
    /**
     * Stays 0 when MyApplication.student is null; it is sent with the question request and the
     * score upload.
     */
    private int student_id;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout extend under a translucent status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_startexam);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        height = wm.getDefaultDisplay().getHeight();
        // Created before init() and Rand() because Xiazai uses it as soon as the first batch
        // arrives.
        httpUtils = new HttpUtils();

        Intent intent = this.getIntent();
        km_type = intent.getIntExtra("km_type", 0);
        exam_type = intent.getIntExtra("exam_type", 0);

        mContext = this;
        mHelper = new DBHelper(mContext);
        // These static counters in General feed the on-screen totals, the wrong-answer threshold
        // and the uploaded score; zeroing them here starts each exam from a clean count.
        General.cuo = 0;
        General.dui = 0;
        General.time_s = 0;
        is_one = false;
        // km_type 1 allows 2701 s and a total of 100, km_type 4 allows 1800 s and 50. Worked
        // example: the first tick turns 2701 into 2700, which shows 45:00, and turns 1800 into
        // 1799, which shows 29:59. Any other km_type leaves time at 0.
        if (km_type == 1) {
            time = 2701;
            General.meizuo = 100;
            General.zong = 100;
        } else if (km_type == 4) {
            time = 1800;
            General.meizuo = 50;
            General.zong = 50;
        }
        jumpHelper = new JumpHelper(this);
        // init() must come first: Rand()'s callbacks write to lstText, viewFlipper and the
        // adapter, which init() creates.
        init();
        Rand();
        // The first tick and each later tick are posted through mHandler to the thread that
        // created the activity.
        mHandler.post(mRunnable);
        // Student id for the request and upload; it stays 0 when no student is set.
        if(MyApplication.student!=null) {
            student_id = MyApplication.student.getStudent_id();
        }
    }

    /**
     * Until ids exist this returns false and ignores the gesture. Each touch event first checks
     * the wrong-answer threshold (more than 10 for km_type 1, more than 5 for km_type 4) and opens
     * a dialog of type 2, whose yes button finishes the activity. Returning true on ACTION_DOWN is
     * needed so the flipper also receives the matching ACTION_UP.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(Randlist.size()>0) {
            if (!is_one) {
                if (km_type == 1) {
                    if (General.cuo > 10) {
                        is_one = true;
                        dialog_tyep = 2;
                        popupDialog("你已经错了" + General.cuo + "道题，是否继续答题？", "返回首页");
                    }
                } else if (km_type == 4) {
                    if (General.cuo > 5) {
                        is_one = true;
                        dialog_tyep = 2;
                        popupDialog("你已经错了" + General.cuo + "道题，是否继续答题？", "返回首页");
                    }
                }
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchDownX = event.getX();
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                touchUpX = event.getX();
                // Worked example: down at x=400 and up at x=250 gives 150 > 100, a left swipe to
                // the next question; down at 250 and up at 400 goes back. Moves of 100 px or less
                // do nothing.
                if (touchDownX - touchUpX > 100) {
                    OnNextquestion();
                } else if (touchUpX - touchDownX > 100) {
                    viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left));
                    viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right));
                    if (index > 0) {
                        viewFlipper.showPrevious();
                        index--;
                        // Keeps ViewFli_show on the page that showPrevious() just brought in,
                        // since the flipper and the cycle in getPrevious share the same child
                        // order.
                        ViewFli_show = getPrevious(ViewFli_show);
                        // All three video views are hidden first, so only the current page's video
                        // is visible, and only when its question has img_type 2.
                        ViewFli_one.getVideoView().setVisibility(View.GONE);
                        ViewFli_two.getVideoView().setVisibility(View.GONE);
                        ViewFli_three.getVideoView().setVisibility(View.GONE);
                        if (lstText.get(index).getImg_type() == 2) {
                            ViewFli_show.getVideoView().setVisibility(View.VISIBLE);
                        }
                        if (lstText.get(index).getImg_type() == 2) {
                            ViewFli_show.LoadTheVideo();
                        }
                        // Fills the page before the new current one with question index-1, so the
                        // next backward swipe shows ready content. For example, at index 3 that
                        // page gets lstText[2]; at index 0 nothing is filled.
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

    /**
     * Starts every load with a fresh Randlist and the 正在加载 dialog. On status 0 all ids are
     * appended and QuestionsList(true) takes over closing the dialog. A non-zero status only
     * closes it, while an HTTP error or failure also shows a toast.
     */
    public void Rand() {
        Randlist = new ArrayList<>();
        showDialog("正在加载...");
        if (Util.CheckNetwork(mContext)) {
            com.solvero.zgjt.api.Retrofit.getApiService().getSimulationTestIdIds(km_type,exam_type)
                    .enqueue(new Callback<SimulationTestIdsModel>() {
                        @Override
                        public void onResponse(Response<SimulationTestIdsModel> response, Retrofit retrofit) {
                            if(response.code()==200){
                                SimulationTestIdsModel  model = response.body();
                                if(model.getStatus()==0){
                                    for (int i = 0; i < model.getData().size(); i++) {
                                        Randlist.add(model.getData().get(i));
                                    }
                                    QuestionsList(true);
                                } else {
                                    closeDialog();
                                }
                            }else{
                                closeDialog();
                                Toast.makeText(mContext, response.message(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            closeDialog();
                            Toast.makeText(mContext, "服务器连接失败", Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            closeDialog();
            Toast.makeText(mContext, "网络请求失败", Toast.LENGTH_SHORT).show();
            // With no network the placeholder text replaces the empty flipper, which stays hidden.
            startexam_txtnot.setText("数据加载失败 ...");
        }
    }



    /**
     * Loads the questions for every id from lstText.size() to the end of Randlist. isFrist fills
     * the first two pages once; later calls only extend lstText and the grid. With no ids, or with
     * every id already loaded, it shows the failure text and toast instead.
     */
    public void QuestionsList(final boolean isFrist) {
        if (Randlist.size() > 0 && lstText.size() < Randlist.size()) {
            ex_id = "";
            // Worked example: Randlist [11,12,13,14] with 2 questions loaded gives ex_id "13,14".
            for (int i = lstText.size(); i < Randlist.size(); i++) {
                if ("".equals(ex_id)) {
                    ex_id += String.valueOf(Randlist.get(i));
                } else if (Randlist.size() - 1 >= i) {
                    ex_id += "," + String.valueOf(Randlist.get(i));
                }
            }
            // Tries the local database first. The server is asked only when the database has none
            // of this batch.
            List<DataBean> batch = mHelper.SelectOrderQuestio_qid(ex_id);
            // Appended even when empty; the size check below then decides whether to ask the
            // server.
            lstText.addAll(batch);
            if (batch.size() > 0) {
                closeDialog();
                viewFlipper.setVisibility(View.VISIBLE);
                startexam_boot_lin.setVisibility(View.VISIBLE);
                // The whole list is passed, but videos already on disk are skipped in Xiazai, so
                // only the new ones download.
                Xiazai(lstText);
                // Only the first batch puts question index on page one and index+1 on page two;
                // later batches must not overwrite pages the user is already looking at.
                if (isFrist) {
                    ViewFli_one.init(lstText.get(index), index, 1);
                    if (lstText.get(index).getImg_type() == 2) {
                        ViewFli_show.LoadTheVideo();
                    }
                    ViewFli_show = ViewFli_one;
                    ViewFli_two.init(lstText.get(index + 1), index + 1, 1);
                }
                orderQuestionsAdapter.addGroup(lstText, true);
            } else {
                // The server fallback fills lstText the same way, using the same ex_id and the
                // student id.
                if (Util.CheckNetwork(mContext)) {
                    com.solvero.zgjt.api.Retrofit.getApiService().getExerciseByIds(ex_id,""+student_id )
                            .enqueue(new Callback<TestQuestionsModel>() {
                                @Override
                                public void onResponse(Response<TestQuestionsModel> response, Retrofit retrofit) {
                                    closeDialog();
                                    if(response.code()==200) {
                                        TestQuestionsModel model = response.body();
                                        if(model.getStatus()==0){
                                            viewFlipper.setVisibility(View.VISIBLE);
                                            startexam_boot_lin.setVisibility(View.VISIBLE);
                                            // Server results are appended after the questions
                                            // already loaded, keeping positions aligned with
                                            // Randlist.
                                            lstText.addAll(model.getData());
                                            Xiazai(model.getData());
                                            if (isFrist) {
                                                ViewFli_one.init(lstText.get(index), index, 1);
                                                if (lstText.get(index).getImg_type() == 2) {
                                                    ViewFli_show.LoadTheVideo();
                                                }
                                                ViewFli_show = ViewFli_one;
                                                ViewFli_two.init(lstText.get(index + 1), index + 1, 1);
                                            }
                                            orderQuestionsAdapter.addGroup(lstText, true);
                                        }else{
                                            Toast.makeText(mContext, model.getMsg(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Throwable t) {
                                    closeDialog();
                                    Toast.makeText(mContext, "服务器连接失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                } else {
                    closeDialog();
                    Toast.makeText(mContext, "网络请求失败", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            startexam_txtnot.setText("数据加载失败 ...");
            Toast.makeText(mContext, "没有相关数据", Toast.LENGTH_SHORT).show();
            closeDialog();
        }
    }


    /**
     * Finds and wires every view, sizes the drawer and flipper from measured heights, and creates
     * lstText and the three question pages with the flipper's child order.
     */
    private void init() {
        login_finish = (ImageButton) findViewById(R.id.login_finish);
        login_finish.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // With questions loaded, leaving needs the type 2 confirmation; otherwise the
                // activity closes at once.
                if (lstText.size() > 0) {
                    dialog_tyep = 2;
                    popupDialog("你还有" + General.meizuo + "道题未做，是否继续答题？","返回首页");
                } else {
                    finish();
                }
            }
        });
        startexam_boot_lin = (RelativeLayout) findViewById(R.id.startexam_boot_lin);
        mArrow = (ImageView) findViewById(R.id.slidingDrawer_arrow);
        mArrow.setImageResource(R.drawable.up);
        in_toolbar = (RelativeLayout) findViewById(R.id.in_toolbar);
        // Measures with UNSPECIFIED specs to get the natural heights of the toolbar and bottom bar
        // before layout has run.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        in_toolbar.measure(w, h);
        int toolbar_h = in_toolbar.getMeasuredHeight();
        startexam_boot_lin.measure(w, h);
        int menu_h = startexam_boot_lin.getMeasuredHeight();
        startexam_txtnot = (TextView) findViewById(R.id.startexam_txtnot);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        mySlidingDrawer = (MySlidingDrawer) findViewById(R.id.mySlidingDrawer);
        // Drawer height is the screen height minus twice the toolbar height; for example 1920 -
        // 2*150 = 1620 px.
        int height = wm.getDefaultDisplay().getHeight() - toolbar_h * 2;
        mySlidingDrawer.setHandleId(R.id.order_title_sum_lin);
        ViewGroup.LayoutParams linearParams = mySlidingDrawer.getLayoutParams();
        linearParams.height = height;
        mySlidingDrawer.setLayoutParams(linearParams);
        // Tells the drawer which child ids, besides the handle set above, react to touch.
        mySlidingDrawer.setTouchableIds(new int[]{R.id.startexam_submit, R.id.startexam_submit});
        mySlidingDrawer.setOnDrawerOpenListener(new OnDrawerOpenListener() {
            @Override
            public void onDrawerOpened() {
                mArrow.setImageResource(R.drawable.down);
            }
        });
        mySlidingDrawer.setOnDrawerCloseListener(new OnDrawerCloseListener() {
            @Override
            public void onDrawerClosed() {
                mArrow.setImageResource(R.drawable.up);
            }
        });
        orderQuestionsAdapter = new OrderQuestionsAdapter(mContext, km_type, 3, 0);
        questions_gridView = (GridView) findViewById(R.id.questions_gridView);
        questions_gridView.setAdapter(orderQuestionsAdapter);
        // Rebuilds the flipper so ViewFli_one is its displayed first child, then loads the tapped
        // position there. The next question goes to ViewFli_two and the previous one to
        // ViewFli_three, which matches the getNext/getPrevious cycle. The grid position is a
        // lstText index because the adapter is fed lstText.
        questions_gridView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                viewFlipper.removeAllViews();
                ViewFli_show = ViewFli_one;
                viewFlipper.addView(ViewFli_one);
                viewFlipper.addView(ViewFli_two);
                viewFlipper.addView(ViewFli_three);
                ViewFli_show.detailedState();
                index = position;
                ViewFli_one.init(lstText.get(index), index, 1);
                if (lstText.get(index).getImg_type() == 2) {
                    ViewFli_show.LoadTheVideo();
                }
                if (lstText.get(index).getImg_type() == 2) {
                    ViewFli_show.getVideoView().setVisibility(View.VISIBLE);
                }
                ViewFli_show = ViewFli_one;
                // Neighbours are filled only when they exist: index+1 must be below the size and
                // index must be above 0.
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
        viewFlipper = (ViewFlipper) findViewById(R.id.myViewFlipper);
        // The flipper is at least as tall as the screen minus the toolbar, again minus the
        // toolbar, and minus the bottom bar.
        viewFlipper.setMinimumHeight(height - toolbar_h - menu_h);
        viewFlipper.setOnTouchListener(this);
        // The flipper and bottom bar stay hidden until QuestionsList has data to show.
        viewFlipper.setVisibility(View.GONE);
        startexam_boot_lin.setVisibility(View.GONE);
        list_iten_time = (TextView) findViewById(R.id.list_iten_time);
        startexam_miss_txt = (TextView) findViewById(R.id.startexam_miss_txt);
        startexam_miss_txt.setText("" + General.cuo);
        startexam_check_txt = (TextView) findViewById(R.id.startexam_check_txt);
        startexam_check_txt.setText("" + General.dui);
        startexam_notdoing_txt = (TextView) findViewById(R.id.startexam_notdoing_txt);
        // The two counters are added as numbers before the string is joined, so 3 and 5 out of 100
        // show "8/100".
        startexam_notdoing_txt.setText(General.cuo + General.dui + "/" + General.zong);
        startexam_submit = (LinearLayout) findViewById(R.id.startexam_submit);
        // Acts on ACTION_DOWN and returns false, so the event still reaches other handlers; the
        // type 1 dialog's yes button calls Submitgrades.
        startexam_submit.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (lstText != null && lstText.size() > 0) {
                            Logger.e("" + is_btn_submit);
                            if (!is_btn_submit) {
                                is_btn_submit = true;
                                HashMap<String, String> mo_map = new HashMap<String, String>();
                                // The analytics map uses km_type as its key and the fixed text
                                // testScores as its value.
                                mo_map.put("" + km_type, "testScores");
                                MobclickAgent.onEvent(mContext, "n2", mo_map);
                                //是否提交成绩
                                //true:1,false:0
                                dialog_tyep = 1;
                                popupDialog("你还有" + General.meizuo + "道题未做，是否继续答题？", "交卷");
                            }
                        }
                        break;
                }

                return false;
            }
        });
        // lstText exists from here on; the listeners above only read it when they fire, which is
        // after this point.
        lstText = new ArrayList<>();
        // Each page gets the three counter TextViews, so the counts can be updated from inside a
        // page.
        ViewFli_one = new ViewFlipperLinearLayout(mContext, startexam_miss_txt, startexam_check_txt,
                startexam_notdoing_txt, 1);
        ViewFli_one.recordState();
        ViewFli_two = new ViewFlipperLinearLayout(mContext, startexam_miss_txt, startexam_check_txt,
                startexam_notdoing_txt, 1);
        ViewFli_two.recordState();
        ViewFli_three = new ViewFlipperLinearLayout(mContext, startexam_miss_txt, startexam_check_txt,
                startexam_notdoing_txt, 1);
        ViewFli_three.recordState();
        ViewFli_show = ViewFli_one;
        // This add order fixes the flipper sequence one, two, three, which showNext/showPrevious
        // follow and getNext/getPrevious mirror.
        viewFlipper.addView(ViewFli_one);
        viewFlipper.addView(ViewFli_two);
        viewFlipper.addView(ViewFli_three);
        ViewFli_show.detailedState();

    }

    /**
     * Returns the page after the given one in the three-page cycle, and null for any other view.
     */
    ViewFlipperLinearLayout getNext(ViewFlipperLinearLayout mViewFlipperLinearLayout) {
        return mViewFlipperLinearLayout == ViewFli_one ? ViewFli_two : mViewFlipperLinearLayout == ViewFli_two ? ViewFli_three : mViewFlipperLinearLayout == ViewFli_three ? ViewFli_one : null;
    }

    /**
     * Inverse of getNext: one goes to three, two to one, three to two; null for any other view.
     */
    ViewFlipperLinearLayout getPrevious(ViewFlipperLinearLayout mViewFlipperLinearLayout) {
        return mViewFlipperLinearLayout == ViewFli_one ? ViewFli_three : mViewFlipperLinearLayout == ViewFli_two ? ViewFli_one : mViewFlipperLinearLayout == ViewFli_three ? ViewFli_two : null;
    }

    //修改返回键的功能为提示
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key super is not called, so the default back handling is skipped and the
        // activity stays open until the dialog is answered; other keys go to super.
        boolean mboolean = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (lstText != null && lstText.size() > 0) {
                dialog_tyep = 2;
                popupDialog("你还有" + General.meizuo + "道题未做，是否继续答题？","返回首页");
            } else {
                finish();
            }
            mboolean = false;
        } else {
            mboolean = super.onKeyDown(keyCode, event);
        }
        return mboolean;
    }

    /**
     * Each tick subtracts a second, stores the elapsed time in General.time_s (km_type 1 after 100
     * ticks: 2701 - 2601 = 100), removes any pending copy and reposts itself 1000 ms later, so one
     * tick at most is queued.
     */
    Runnable mRunnable = new Runnable() {
        public void run() {
            time--;
            if (km_type == 1) {
                General.time_s = 2701 - time;
            } else if (km_type == 4) {
                General.time_s = 1800 - time;
            }
            mHandler.removeCallbacks(mRunnable);
            // When the time runs out the exam is handed in, as 交卷 does.
            if (time == 0) {
                list_iten_time.setText("倒计时 00：00");
                mHandler.removeCallbacks(mRunnable);
                Submitgrades();
            } else {
                // Worked example: 125 s gives f=2, m=5, so the text shows "倒计时 02:05".
                int f = time / 60, m = time % 60;
                String ff, mm;
                if (f < 10) {
                    ff = "0" + f;
                } else {
                    ff = "" + f;
                }
                if (m < 10) {
                    mm = "0" + m;
                } else {
                    mm = "" + m;
                }
                list_iten_time.setText("倒计时 " + ff + ":" + mm);
                mHandler.postDelayed(mRunnable, 1000);
            }
        }
    };
    /**
     * Created when the activity instance is built on the main thread, so the posted ticks run
     * there and may update views.
     */
    Handler mHandler = new Handler();

    /**
     * 下载MP4视频
     *
     */
    private HttpUtils httpUtils;

    /**
     * Caches each img_type 2 question's video under a name made from the URL's hashCode, for
     * example mp4_<hash>.mp4 in General.DOWNLAOD_IMG_CACHE_PATH. Existing files are not downloaded
     * again, and both download callbacks ignore the result.
     */
    public void Xiazai(List<TestQuestionsModel.DataBean> list) {
        //创建缓存图片文件夹
        File dir = new File(General.DOWNLAOD_IMG_CACHE_PATH);
        if (!dir.exists()) {
            // mkdir creates only the last folder of the path.
            dir.mkdir();
        }
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getImg_type() == 2) {
                    String filePath = General.DOWNLAOD_IMG_CACHE_PATH + "mp4_" + list.get(i).getNew_image().hashCode() + ".mp4";
                    Boolean isDownload = false;
                    //判断文件是否存在
                    final File file1 = new File(filePath);
                    if (!file1.exists()) {
                        isDownload = true;
                    } else {
                        isDownload = false;
                    }
                    if (isDownload) {
                        // In xUtils the second flag is autoRename, letting the library rename the
                        // file from the server response.
                        httpUtils.download(list.get(i).getNew_image(), filePath, true, //支持断点续传
                                true,
                                new RequestCallBack<File>() {

                                    @Override
                                    public void onSuccess(ResponseInfo<File> responseInfo) {
                                    }

                                    @Override
                                    public void onFailure(HttpException error, String msg) {
                                    }

                                });
                    }
                }
            }
        }
    }

    /**
     * Uploads the result and, on status 0, writes a test record. The paper records are written
     * only when that insert returns a positive value. It then opens TestScoresActivity with
     * km_type, time_y and commitTime and finishes. Other statuses show a toast and leave the exam
     * open.
     */
    private void Submitgrades() {
        showDialog("正在交卷");
        if (Util.CheckNetwork(mContext)) {
            int exerciseScore = 0;
            // Submission time in whole seconds since the epoch; the same value goes to the server,
            // the local records and the next activity.
            final int commitTime = (int) (System.currentTimeMillis() / 1000);
            // km_type 1 scores one point per correct answer and km_type 4 two points, so 40
            // correct on km_type 4 gives 80.
            if (km_type == 1) {
                exerciseScore = General.dui;
            } else if (km_type == 4) {
                exerciseScore = General.dui * 2;
            }
            final String time_y = setTime_y(General.time_s);
            Logger.e(time_y + "***" + General.time_s);
            com.solvero.zgjt.api.Retrofit.getApiService()
                    .saveExerciseResult(student_id,km_type, commitTime, exerciseScore, time_y,General.dui,General.cuo,"android")
                    .enqueue(new Callback<BaseModel>() {

                        @Override
                        public void onResponse(Response<BaseModel> response, Retrofit retrofit) {
                            if (response.code() == 200) {
                                closeDialog();
                                BaseModel baseModel = response.body();
                                if (baseModel.getStatus() == 0) {
                                    int fan_test = mHelper.TestRecordsinfo_Insert(km_type, General.dui, General.cuo, commitTime, time_y);
                                    if (fan_test > 0) {
                                        mHelper.PaperRecordsinfo_Insert(lstText, km_type, commitTime);
                                    }
                                    Intent mintent = new Intent(mContext, TestScoresActivity.class);
                                    mintent.putExtra("km_type", km_type);
                                    mintent.putExtra("time_y", time_y);
                                    mintent.putExtra("commitTime", commitTime);
                                    startActivity(mintent);
                                    finish();
                                } else if (baseModel.getStatus() == 1) {
                                    Toast.makeText(mContext, "交卷失败，请重新交卷！", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(mContext, baseModel.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                closeDialog();
                                Toast.makeText(mContext, "数据提交失败！", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            closeDialog();
                            Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });

        } else {
            closeDialog();
            Toast.makeText(mContext, "网络请求失败,请检查网络！", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Formats a seconds count as minutes and seconds with two digits each; for example 754 gives
     * "12分34秒". Minutes above 99 print more digits.
     */
    public String setTime_y(int time) {
        int f = time / 60, m = time % 60;
        String ff, mm;
        if (f < 10) {
            ff = "0" + f;
        } else {
            ff = "" + f;
        }
        if (m < 10) {
            mm = "0" + m;
        } else {
            mm = "" + m;
        }
        return ff + "分" + mm + "秒";
    }

    //向左滑动动画
    public void OnNextquestion() {
        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_right));
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_left));
        // At the last loaded question nothing moves; the swipe is simply ignored.
        if (index + 1 < lstText.size()) {
            viewFlipper.showNext();
            index++;
            ViewFli_show = getNext(ViewFli_show);
            ViewFli_one.getVideoView().setVisibility(View.GONE);
            ViewFli_two.getVideoView().setVisibility(View.GONE);
            ViewFli_three.getVideoView().setVisibility(View.GONE);
            if (lstText.get(index).getImg_type() == 2) {
                ViewFli_show.getVideoView().setVisibility(View.VISIBLE);
            }
            if (lstText.get(index).getImg_type() == 2) {
                ViewFli_show.LoadTheVideo();
            }
            // Fills the page after the new current one; at the end of the loaded list the toast
            // tells apart a batch still loading from the true last question.
            if (index + 1 < lstText.size()) {
                getNext(ViewFli_show).init(lstText.get(index + 1), index + 1, 1);
            } else {
                if (lstText.size() < Randlist.size()) {
                    Toast.makeText(this, "数据正在加载，请稍后", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "已是最后一题", Toast.LENGTH_SHORT).show();
                }
            }
            // Loading is triggered when the user reaches five questions before the end of the
            // loaded list: with 20 loaded, reaching index 15 requests the rest of Randlist.
            if (index == lstText.size() - 5) {
                if (lstText.size() < Randlist.size()) {
                    QuestionsList(false);
                }
            }
        }
    }


    /**
     * Shows the shared confirm dialog. The caller sets dialog_tyep before calling, and btnlistener
     * reads it to choose what the yes button does. Touching outside does not dismiss it, and it
     * spans the full screen width.
     */
    private void popupDialog(String content, String yes_content) {
        mDialog = new Dialog(mContext, R.style.my_dialog);
        mDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        View root = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog, null);
        TextView prompt_content_1 = (TextView) root.findViewById(R.id.prompt_content_1);
        prompt_content_1.setText(content);
        root.findViewById(R.id.prompt_content_2).setVisibility(View.GONE);
      root. findViewById(R.id.cancel_btn).setOnClickListener(btnlistener);
        Button yes_btn = (Button) root.findViewById(R.id.yes_btn);
        yes_btn.setText(yes_content);
        yes_btn.setOnClickListener(btnlistener);
        mDialog.setContentView(root);
        mDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = -20; // 新位置Y坐标
        lp.width = this.getResources().getDisplayMetrics().widthPixels; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.alpha = 9.0f; // 透明度
        root.measure(0, 0);
        dialogWindow.setAttributes(lp);
        mDialog.show();

    }

    /**
     * Cancel resets dialog_tyep and the submit flag. Yes dismisses the dialog, then type 1 submits
     * the exam and type 2 finishes the activity; any other type only dismisses.
     */
    private OnClickListener btnlistener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.cancel_btn://取消
                    dialog_tyep = 0;
                    is_btn_submit = false;
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    break;

                case R.id.yes_btn://确定
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    if (dialog_tyep == 1) {
                        is_btn_submit = false;
                        Submitgrades();
                    } else if (dialog_tyep == 2) {
                        finish();
                        dialog_tyep = 0;
                    }
                    break;

            }
        }
    };


    /**
     * Copies the answer state of data_t (the for_wrong value, the optional value, the chosen text
     * and the four is_ flags) into lstText at indxo, then refreshes the grid. indxo must be a
     * valid lstText position.
     */
    public void ResetOrderQuestionsAdapter(int indxo, DataBean data_t) {
        lstText.get(indxo).setFor_wrong(data_t.getFor_wrong());
        lstText.get(indxo).setOptional(data_t.getOptional());
        lstText.get(indxo).setStrchoose(data_t.getStrchoose());
        lstText.get(indxo).setIs_A(data_t.getIs_A());
        lstText.get(indxo).setIs_B(data_t.getIs_B());
        lstText.get(indxo).setIs_C(data_t.getIs_C());
        lstText.get(indxo).setIs_D(data_t.getIs_D());
        orderQuestionsAdapter.addGroup(lstText, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog and the confirm dialog, and removes the pending tick so the
        // countdown cannot submit after the activity is gone.
        closeDialog();
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
        mHandler.removeCallbacks(mRunnable);
    }
}
