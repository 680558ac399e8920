/*
 * Runs a question practice screen in one of several modes, chosen in onCreate from the intent
 * extras: sequential, chapter (special), random, or the pre-exam sprint. Question ids come from
 * the intent or from the server (GetEIds). The questions themselves come from the local DBHelper
 * bank when it already holds them, otherwise from QuestionsList over the network, and they land in
 * lstText. into() then wires the views and has to run before InitTitle(), which fills three
 * ViewFlipperLinearLayout pages used as a ring around the current index; swipes, the answer grid,
 * the mode toggles and record clearing all re-init those pages from lstText and index, while the
 * pages share the counter views and the static counters in General. On exit, a dialog saves the
 * position to SharedPreferences for sequential and chapter modes.
 */
package com.solvero.zgjt.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.solvero.zgjt.R;
import com.solvero.zgjt.adapter.OrderQuestionsAdapter;
import com.solvero.zgjt.application.General;
import com.solvero.zgjt.application.MyApplication;
import com.solvero.zgjt.model.AdvertisingModel;
import com.solvero.zgjt.model.CollectionModel;
import com.solvero.zgjt.model.SimulationTestIdsModel;
import com.solvero.zgjt.model.TestQuestionsModel;
import com.solvero.zgjt.util.DBHelper;
import com.solvero.zgjt.util.JumpHelper;
import com.solvero.zgjt.util.Util;
import com.solvero.zgjt.view.MySubjectsAdsGallery;
import com.solvero.zgjt.widget.MySlidingDrawer;
import com.solvero.zgjt.widget.ViewFlipperLinearLayout;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.squareup.okhttp.ResponseBody;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit.Response;
import retrofit.Retrofit;

/**
 * 顺序练习
 */
@SuppressLint("ClickableViewAccessibility")
public class OrderpracticeActivity extends BaseActivity implements
		View.OnTouchListener, View.OnClickListener,
		SlidingDrawer.OnDrawerOpenListener, SlidingDrawer.OnDrawerCloseListener {
	
	/**
	 * Question ids for the session. For chapter practice they come from the "list_ids" extra;
	 * GetEIds replaces them with the server's id list. A null value after reading the intent is
	 * what sends onCreate to the sequential/random branch.
	 */
	public List<Integer> Randlist;

	/**
	 * Same object as this, kept so the anonymous listeners and callbacks can pass the activity as
	 * a Context.
	 */
	private Context context;
	/**
	 * Whenever the view is rebuilt, the flipper holds exactly the three pages below, re-added in
	 * the order one, two, three.
	 */
	private ViewFlipper viewFlipper;
	/**
	 * The three pages form a ring (getNext/getPrevious). The shown page holds lstText[index], its
	 * next neighbour holds index + 1 and its previous neighbour holds index - 1, so a swipe only
	 * has to init one page.
	 */
	private ViewFlipperLinearLayout ViewFli_one;
	private ViewFlipperLinearLayout ViewFli_two;
	private ViewFlipperLinearLayout ViewFli_three;
	/**
	 * Page currently on screen. Every rebuild resets it to ViewFli_one, and swipes then move it
	 * along the ring.
	 */
	private ViewFlipperLinearLayout ViewFli_show;
	
	private MySubjectsAdsGallery adgallery;
	private RelativeLayout adgallery_relat;

	private RelativeLayout order_menu, in_toolbar;
	private LinearLayout order_collect_lin, order_explain_lin;

	/**
	 * X coordinates from ACTION_DOWN and ACTION_UP; onTouch uses their difference to decide
	 * whether a swipe happened.
	 */
	private float touchDownX, touchUpX;// 用于判断手指滑动的方向

	/**
	 * Zero-based position in lstText of the question on screen. It is persisted as index + 1 on
	 * exit and turned back into a zero-based value by subtracting one when the user chooses to
	 * continue.
	 */
	private int index = 0;
	/**
	 * Flipped on each ACTION_DOWN of the collect and explain areas, so those listeners act only on
	 * every other press.
	 */
	private boolean collect = false, explain = false; // 收藏,解析
	private MySlidingDrawer mySlidingDrawer;
	private ImageView order_up;
	private ImageView order_title_sum_img;
	private TextView order_title_sum_txt, order_txtnot;
	private ImageView order_collect_img, order_explain_img;
	private TextView order_collect_txt;
	private TextView order_dui_num_txt;// 已做对题目
	private TextView order_cuo_num_txt;// 已做错题目
	private GridView questions_gridView;// 题目信息
	private TextView empty_questions_txt;// 清空记录
	private TextView txt_toolbar_title;// 切换到文字
	private TextView txt_toolbar_back;// 切换到背面
	private ImageButton login_finish;

	/**
	 * Chapter number from the intent, 0 outside chapter practice. It is part of the chapter
	 * preference key and is passed to the done-record queries, the adapter and the pages.
	 */
	private int chapter = 0;// 专项

	/**
	 * Display mode passed to every page's init: 1 is set by the title toggle and 2 by the back
	 * toggle (see setProblemModel). The explanation toggle only works in mode 1.
	 */
	private int pattern = 1;// 显示模式

	/**
	 * Drives the toolbar title and which preference keys are saved on exit, and is passed to the
	 * DB record queries, the adapter and the pages.
	 */
	private int Is_special = 0;// 练习类型 1：顺序 2：专项 3：随机

	private DBHelper mHelper; // 工具类
	/**
	 * Result of the last collection lookup for the shown question; a non-null model with an id
	 * above 0 means the question is collected.
	 */
	private CollectionModel CollecModel = null;
	/**
	 * km_type and exam_type come from the intent. exam_type 1 takes the sequential path, 3 the
	 * sprint path, and any other value without list_ids takes the random path.
	 */
	private int km_type, exam_type, cityId, studentId;
	/**
	 * Comma-joined question ids; for example ids 12, 7, 30 give "12,7,30". It is used both for the
	 * local DB lookup and for the server request.
	 */
	private String ex_id;// 题目id

	private HttpUtils httpUtils;
	private SharedPreferences preferences;
	/**
	 * Questions in display order, indexed by index and by the positions in the answer grid.
	 */
	private ArrayList<TestQuestionsModel.DataBean> lstText;// 题目列表

	/**
	 * Backs the answer grid; it is refreshed with addGroup(lstText, true) after answers change or
	 * are cleared.
	 */
	private OrderQuestionsAdapter orderQuestionsAdapter;

	/**
	 * Makes sure the done-record table exists in the expected form, then picks the mode. exam_type
	 * 3 is the sprint, with ids from the server. A non-null list_ids extra means chapter practice,
	 * starting from the saved chapter position. Otherwise exam_type 1 means sequential practice
	 * from the saved subject position, and any other value means random practice from 0. Loading
	 * reaches into() and InitTitle() later, either directly or from a network callback.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		setContentView(R.layout.activity_orderpractice);
		httpUtils = new HttpUtils();
		context = this;
		order_up = (ImageView) findViewById(R.id.order_up);
		order_txtnot = (TextView) findViewById(R.id.order_txtnot);
		login_finish = (ImageButton) findViewById(R.id.login_finish);
		login_finish.setOnClickListener(this);

		Randlist = new ArrayList<Integer>();
		mHelper = new DBHelper(context);
		// CreateProblemRecord runs only when Doneinfo has no km_type column, so it does not rerun
		// on every start.
		boolean is_field = mHelper.isFieldExist("Doneinfo", "km_type");
		if (!is_field) {
			mHelper.CreateProblemRecord();
		}
		Intent intent = getIntent();
		km_type = intent.getIntExtra("km_type", 0);
		exam_type = intent.getIntExtra("exam_type", 0);

		// Replaces the empty list created above; it stays null when the caller sent no ids.
		Randlist = intent.getIntegerArrayListExtra("list_ids");
		preferences = getSharedPreferences("system", getBaseContext().MODE_PRIVATE);

		lstText = new ArrayList<TestQuestionsModel.DataBean>();

		if (exam_type == 3) { // 考前冲刺
			Is_special = 3;
			index = 0;
			GetEIds();
		} else if (Randlist != null) {// 专项
			if (Randlist.size() > 0) {
				// Builds ex_id as a comma list. For [12, 7, 30] it holds "12" after the first id,
				// then "12,7", then "12,7,30".
				ex_id = "";
				for (int i = 0; i < Randlist.size(); i++) {
					if ("".equals(ex_id)) {
						ex_id = "" + String.valueOf(Randlist.get(i));
					} else {
						ex_id = ex_id + "," + String.valueOf(Randlist.get(i));
					}
				}
			}
			Is_special = 2;
			chapter = intent.getIntExtra("chapter", 0);

			if (km_type == 1) { // 科目一
				// Chapter positions are stored per subject and chapter, for example
				// "ke1_chapter_3"; any km_type other than 1 reads the ke4 key.
				index = preferences.getInt("ke1_chapter_" + chapter, 0);
			} else {
				index = preferences.getInt("ke4_chapter_" + chapter, 0);
			}

			WhetherContinue();

		} else {
			chapter = 0;

			// Only subjects 1 and 4 in sequential mode have a saved position; every other
			// combination keeps index 0.
			if (km_type == 1 && exam_type == 1) {
				index = preferences.getInt("ke1_order", 0);
			} else if (km_type == 4 && exam_type == 1) {
				index = preferences.getInt("ke4_order", 0);
			}
			if (exam_type == 1) {// 顺序
				Is_special = 1;
				WhetherContinue();
			} else {
				// Random practice never resumes, so index is forced to 0 whatever was read above.
				Is_special = 3;
				index = 0;
				GetEIds();
			}
		}

	}

	/**
	 * Binds the practice UI once questions are in lstText: the title, ad banner, drawer size,
	 * collect and explain handlers, answer grid and the three pages. It has to run before
	 * InitTitle(), which uses viewFlipper and the pages created here. It leaves the flipper and
	 * the bottom menu hidden until InitTitle shows them.
	 */
	public void into() {
		txt_toolbar_title = (TextView) findViewById(R.id.txt_toolbar_title);
		txt_toolbar_back = (TextView) findViewById(R.id.txt_toolbar_back);
		txt_toolbar_title.setOnClickListener(this);
		txt_toolbar_back.setOnClickListener(this);
		// The sprint title takes priority over Is_special, because the sprint also runs with
		// Is_special 3 like random practice.
		if (exam_type == 3) {
			txt_toolbar_title.setText("考前冲刺");
		} else {
			if (Is_special == 1) { // 顺序
				txt_toolbar_title.setText("顺序练习");
			} else if (Is_special == 2) {// 专项
				txt_toolbar_title.setText("专项练习");
			} else if (Is_special == 3) { // 随机
				txt_toolbar_title.setText("随机练习");
			}
		}

		adgallery_relat = (RelativeLayout) findViewById(R.id.adgallery_relat);
		// Stays hidden until getAdvert_data receives at least one ad.
		adgallery_relat.setVisibility(View.GONE);
		adgallery = (MySubjectsAdsGallery) findViewById(R.id.adgallery);
		findViewById(R.id.close_adv_btn).setOnClickListener(this);
		getAdvert_data();

		in_toolbar = (RelativeLayout) findViewById(R.id.in_toolbar);
		order_menu = (RelativeLayout) findViewById(R.id.order_menu);

		// A size-0 UNSPECIFIED spec lets the toolbar and menu report their natural heights before
		// layout has run.
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);// 宽度任意
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);// 高度任意
		in_toolbar.measure(w, h);
		int toolbar_h = in_toolbar.getMeasuredHeight();

		order_menu.measure(w, h);
		int menu_h = order_menu.getMeasuredHeight();

		order_explain_lin = (LinearLayout) findViewById(R.id.order_explain_lin);
		order_collect_lin = (LinearLayout) findViewById(R.id.order_collect_lin);
		order_explain_img = (ImageView) findViewById(R.id.order_explain_img);

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		mySlidingDrawer = (MySlidingDrawer) findViewById(R.id.mySlidingDrawer);
		// Drawer height is the screen height minus one and a half toolbar heights; a 1920 px
		// screen with a 160 px toolbar gives 1920 - 320 + 80 = 1680.
		int height = wm.getDefaultDisplay().getHeight() - (toolbar_h * 2)
				+ (toolbar_h / 2);
		mySlidingDrawer.setHandleId(R.id.order_title_sum_lin);
		ViewGroup.LayoutParams linearParams = mySlidingDrawer.getLayoutParams();
		linearParams.height = height;
		mySlidingDrawer.setLayoutParams(linearParams);
		// Touches on the collect and explain areas are let through the drawer so that their own
		// touch listeners below run.
		mySlidingDrawer.setTouchableIds(new int[] { R.id.order_collect_lin,
				R.id.order_explain_lin, });
		mySlidingDrawer.setOnDrawerOpenListener(this);
		mySlidingDrawer.setOnDrawerCloseListener(this);

		order_collect_img = (ImageView) findViewById(R.id.order_collect_img);
		order_collect_txt = (TextView) findViewById(R.id.order_collect_txt);
		order_title_sum_img = (ImageView) findViewById(R.id.order_title_sum_img);
		order_dui_num_txt = (TextView) findViewById(R.id.order_dui_num_txt);// 对
		// Shows the current General counters; InitTitle sets them again from the done records.
		order_dui_num_txt.setText(General.dui + "");
		order_cuo_num_txt = (TextView) findViewById(R.id.order_cuo_num_txt);// 错
		order_cuo_num_txt.setText(General.cuo + "");
		order_title_sum_txt = (TextView) findViewById(R.id.order_title_sum_txt);
		order_title_sum_txt.setText((General.cuo + General.dui) + "/"
				+ General.zong);

		// Returns false so the event still reaches other handlers. On a first press it logs an
		// analytics event keyed by km_type and calls myExerciseDeal(1) on the shown page. The next
		// press only clears the flag.
		order_collect_lin.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {

				case MotionEvent.ACTION_DOWN: {
					if (collect == false) {
						HashMap<String, String> collect_map = new HashMap<String, String>();
						collect_map.put(km_type + "", "ord_collect");
						MobclickAgent.onEvent(context,
								"n2", collect_map);
						ViewFli_show.myExerciseDeal(1);
						collect = true;
					} else {
						collect = false;
					}
				}
					break;

				}
				return false;
			}
		});
		// Acts only in display mode 1. The global General.explain_is_state decides the direction:
		// when false it shows the detailed explanation on the shown page and sets the flag; when
		// true it hides the explanation and clears the flag. The icon changes to match in both
		// cases.
		order_explain_lin.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					if (pattern == 1) {
						if (explain == false) {
							HashMap<String, String> explain_map = new HashMap<String, String>();
							explain_map.put(km_type + "", "ord_explain");
							MobclickAgent.onEvent(context,
									"n2", explain_map);
							if (General.explain_is_state == false) {
								order_explain_img
										.setBackgroundResource(R.drawable.sunxu_44);
								ViewFli_show.ShowdetailedState();
								General.explain_is_state = true;
							} else {
								ViewFli_show.detailedState();
								order_explain_img
										.setBackgroundResource(R.drawable.sun_10);
								General.explain_is_state = false;
							}
							explain = true;
						} else {
							explain = false;
						}
					}
				}
					break;

				}

				return false;
			}
		});

		empty_questions_txt = (TextView) findViewById(R.id.empty_questions_txt);
		empty_questions_txt.setOnClickListener(this);// 清空记录

		findViewById(R.id.empty_questions_kong).setOnClickListener(this);

		if (lstText != null) {
			empty_questions_txt.setTextColor(context.getResources().getColor(
					R.color.questions_empty));

		} else {
			empty_questions_txt.setTextColor(context.getResources().getColor(
					R.color.questions_meizuo_colo));
		}

		// The grid lists every question in lstText; tapping a cell jumps straight to that
		// position.
		orderQuestionsAdapter = new OrderQuestionsAdapter(context, km_type,
				Is_special, chapter);

		questions_gridView = (GridView) findViewById(R.id.questions_gridView);
		questions_gridView.setAdapter(orderQuestionsAdapter);
		orderQuestionsAdapter.addGroup(lstText, true);
		questions_gridView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Rebuilds the flipper with page one showing the tapped question and
						// refreshes its collection state. It then preloads pages two and three
						// with the following and preceding questions, which matches the ring order
						// one → two → three.
						viewFlipper.removeAllViews();
						ViewFli_show = ViewFli_one;
						viewFlipper.addView(ViewFli_one);
						viewFlipper.addView(ViewFli_two);
						viewFlipper.addView(ViewFli_three);
						ViewFli_show.detailedState();
						index = position;
						ViewFli_one.init(lstText.get(index), index, pattern);

						if (lstText.get(index).getImg_type() == 2) {
							ViewFli_show.LoadTheVideo();
						}

						CollecModel = mHelper.SelectCollection(lstText.get(
								index).getExercise_id(), lstText.get(index)
								.getKm_type());

						if (CollecModel != null && CollecModel.getId() > 0) {
							order_collect_img
									.setBackgroundResource(R.drawable.sunxu_33);
							order_collect_txt.setText("已收藏");
						} else {
							order_collect_img
									.setBackgroundResource(R.drawable.sun_09);
							order_collect_txt.setText("收藏");
						}

						ViewFli_show = ViewFli_one;
						if (lstText.size() > 1 && lstText.size() > 0) {
							if (index + 1 < lstText.size()) {
								ViewFli_two.init(lstText.get(index + 1),
										index + 1, pattern);
							}
							if (index > 0) {
								ViewFli_three.init(lstText.get(index - 1),
										index - 1, pattern);
							}
						}
					}
				});
		viewFlipper = (ViewFlipper) findViewById(R.id.myViewFlipper);
		// Pages get at least the drawer height minus the toolbar and bottom menu heights.
		viewFlipper.setMinimumHeight(height - toolbar_h - menu_h);
		viewFlipper.setOnTouchListener(this);
		viewFlipper.setVisibility(View.GONE);
		order_menu.setVisibility(View.GONE);
		// Every page receives the shared counter and collect views, so any page can update them
		// while it is shown.
		ViewFli_one = new ViewFlipperLinearLayout(context, 2,
				order_collect_img, order_collect_txt, order_dui_num_txt,
				order_cuo_num_txt, order_title_sum_txt, Is_special, chapter);
		ViewFli_one.record_hintState();
		ViewFli_one.recordState();
		ViewFli_two = new ViewFlipperLinearLayout(context, 2,
				order_collect_img, order_collect_txt, order_dui_num_txt,
				order_cuo_num_txt, order_title_sum_txt, Is_special, chapter);
		ViewFli_two.record_hintState();
		ViewFli_two.recordState();
		ViewFli_three = new ViewFlipperLinearLayout(context, 2,
				order_collect_img, order_collect_txt, order_dui_num_txt,
				order_cuo_num_txt, order_title_sum_txt, Is_special, chapter);
		ViewFli_three.record_hintState();
		ViewFli_three.recordState();
		// Type 0 only styles the toggles and selects mode 1; pages are not filled here, because
		// InitTitle does that.
		setProblemModel(0);

	}

	/**
	 * 监听ViewFlipper的手势事件 手指向左边滑动时的动画 手指向右边滑动时的动画
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// With no questions loaded, the touch is not consumed. Otherwise ACTION_DOWN returns true
		// so the flipper also receives ACTION_UP. A horizontal travel above 100 px counts as a
		// swipe: down at 300 and up at 150 moves forward, down at 150 and up at 300 moves back,
		// and a 50 px move does nothing.
		if (lstText.size() > 0) {
			// Any touch resets the explanation icon, because both swipe directions also reset the
			// explanation state.
			order_explain_img.setBackgroundResource(R.drawable.sun_10);
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				touchDownX = event.getX();
				return true;
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				touchUpX = event.getX();
				if (touchDownX - touchUpX > 100) {
					OnNextquestion();
				} else if (touchUpX - touchDownX > 100) {
					General.explain_is_state = false;
					ViewFli_show.detailedState();
					viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
							android.R.anim.slide_in_left));
					viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
							android.R.anim.slide_out_right));
					// Going back, the previous page slides in and becomes ViewFli_show. The page
					// that was the next one is then reused for index - 1, since it is getPrevious
					// of the new page in the ring.
					if (index > 0) {
						viewFlipper.showPrevious();
						index -= 1;
						ViewFli_show = getPrevious(ViewFli_show);
						// Only the shown page keeps a visible video view, and only when its
						// question has img_type 2 (marked mp4 elsewhere in this class).
						ViewFli_one.getVideoView().setVisibility(View.GONE);
						ViewFli_two.getVideoView().setVisibility(View.GONE);
						ViewFli_three.getVideoView().setVisibility(View.GONE);

						if (lstText.get(index).getImg_type() == 2) {
							ViewFli_show.getVideoView()
									.setVisibility(View.VISIBLE);
						}

						if (lstText.get(index).getImg_type() == 2) {
							ViewFli_show.LoadTheVideo();
						}

						CollecModel = mHelper.SelectCollection(lstText.get(
								index).getExercise_id(), lstText.get(index)
								.getKm_type());

						if (CollecModel != null && CollecModel.getId() > 0) {
							order_collect_img
									.setBackgroundResource(R.drawable.sunxu_33);
							order_collect_txt.setText("已收藏");
						} else {
							order_collect_img
									.setBackgroundResource(R.drawable.sun_09);
							order_collect_txt.setText("收藏");
						}

						if (index != 0) {
							getPrevious(ViewFli_show).init(lstText.get(index - 1),
									index - 1, pattern);
						}

					} else {
						// A duration of 0 is the value of Toast.LENGTH_SHORT.
						Toast.makeText(OrderpracticeActivity.this, "已是第一题", 0)
								.show();
					}
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Handles the close button, clearing records, the two display-mode toggles and closing the ad
	 * banner.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_finish:
			// When questions are loaded, leaving goes through the summary dialog (type 2), whose
			// confirm button saves the position. Otherwise the screen closes at once with the
			// slide-out animation.
			if (lstText != null) {
				if (lstText.size() > 0) {
					dialog_tyep = 2;
					popupDialog("你本次做了" + (General.dui + General.cuo) + "道题，做对"
							+ General.dui + "道题，做错" + General.cuo + "道题",
							"返回首页");
				} else {
					finish();
					overridePendingTransition(0, R.anim.base_slide_right_out);
				}
			} else {
				finish();
				overridePendingTransition(0, R.anim.base_slide_right_out);
			}

			break;
		case R.id.empty_questions_txt: {

			// Done records for this subject, mode and chapter are deleted before the in-memory
			// answers are reset, so both the grid and the counts start blank.
			mHelper.qid_DeleteDoneinfo(km_type, Is_special, chapter);

			if (lstText != null && lstText.size() > 0) {
				showDialog("正在清空记录");
				// Clears every question's answer fields. The page rebuild runs only once, in the
				// iteration for the last element, and stays at the current index.
				for (int i = 0; i < lstText.size(); i++) {
					lstText.get(i).setDidnot(0);
					lstText.get(i).setOptional(0);
					lstText.get(i).setStrchoose("");
					lstText.get(i).setFor_wrong(0);

					lstText.get(i).setIs_A(0);
					lstText.get(i).setIs_B(0);
					lstText.get(i).setIs_C(0);
					lstText.get(i).setIs_D(0);
					if ((i + 1) == lstText.size()) {
						viewFlipper.removeAllViews();
						ViewFli_show = ViewFli_one;
						viewFlipper.addView(ViewFli_one);
						viewFlipper.addView(ViewFli_two);
						viewFlipper.addView(ViewFli_three);
						ViewFli_show.detailedState();

						ViewFli_one.init(lstText.get(index), index, pattern);

						if (lstText.get(index).getImg_type() == 2) { // mp4
							ViewFli_show.LoadTheVideo();
						}
						CollecModel = mHelper.SelectCollection(lstText
								.get(index).getExercise_id(), lstText
								.get(index).getKm_type());
						if (CollecModel != null && CollecModel.getId() > 0) {
							order_collect_img
									.setBackgroundResource(R.drawable.sunxu_33);
							order_collect_txt.setText("已收藏");
						} else {
							order_collect_img
									.setBackgroundResource(R.drawable.sun_09);
							order_collect_txt.setText("收藏");
						}
						ViewFli_show = ViewFli_one;
						if (lstText.size() > 1 && lstText.size() > 0) {

							if ((index + 1) < lstText.size()) {
								ViewFli_two
										.init(lstText.get(index + 1), index + 1,
												pattern);
							}

							if (index > 0) {
								ViewFli_three.init(lstText.get(index - 1),
										index - 1, pattern);
							}
						}

						orderQuestionsAdapter.addGroup(lstText, true);
						// Counters are zeroed after the grid has been refreshed from the cleared
						// list.
						General.cuo = 0;
						General.dui = 0;
						ViewFli_show.setGeneral_d(2);
						ViewFli_show.setGeneral_c(2);
						closeDialog();
					}
				}
			}
		}
			break;
		case R.id.txt_toolbar_title: {
			// The title toggle switches to mode 1 and the back toggle to mode 2; both rebuild the
			// pages at the current index.
			setProblemModel(1);
		}
			break;
		case R.id.txt_toolbar_back: {
			setProblemModel(2);
		}
			break;
		case R.id.close_adv_btn:
			adgallery_relat.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean dealt = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (lstText != null) {
				if (lstText.size() > 0) {
					dialog_tyep = 2;
					popupDialog("你本次做了" + (General.dui + General.cuo) + "道题，做对"
							+ General.dui + "道题，做错" + General.cuo + "道题",
							"返回首页");
				} else {
					finish();
					overridePendingTransition(0, R.anim.base_slide_right_out);
				}
			} else {
				finish();
				overridePendingTransition(0, R.anim.base_slide_right_out);
			}
		} else {
			dealt = super.onKeyDown(keyCode, event);
		}

		return dealt;

	}

	/**
	 * 请求试题
	 */
	public void QuestionsList(final boolean isFrist) {
		// Fetches full questions for the ids in ex_id, but only while Randlist is non-empty and
		// lstText holds fewer questions than there are ids. A logged-in student selects
		// getExerciseByIds with the student id, otherwise getExerciseByIdsTow is used; both
		// callbacks behave the same. With no network, or nothing left to fetch, it shows a toast
		// and a placeholder text instead.
		showDialog("正在加载");
		if (Randlist.size() > 0 && lstText.size() < Randlist.size()) {
			if (Util.CheckNetwork(context)) {
				if (MyApplication.student != null) {
					com.solvero.zgjt.api.Retrofit.getApiService()
							.getExerciseByIds(ex_id,
									MyApplication.student.getStudent_id() + "")
							.enqueue(new retrofit.Callback<TestQuestionsModel>() {
								@Override
								public void onResponse(
										Response<TestQuestionsModel> response,
										Retrofit retrofit1) {
									closeDialog();
									// A non-200 response only closes the loading dialog.
									if (response.code() == 200) {
										TestQuestionsModel model = response
												.body();
										if (model.getStatus() == 0) {
											// The answer holds every id asked for, so it
											// replaces what GetEIds found in the local bank.
											lstText.clear();
											// Sequential mode stores the answer in the local bank
											// and reads the whole subject bank back, so lstText
											// follows the bank's order. Other modes shuffle the
											// answer and use it directly.
											if (exam_type == 1) {
												/* 保存题库信息到数据库 */
												mHelper.OrderQuestionBankinfo_Insert(
														model.getData(),
														km_type);
												lstText.addAll(mHelper
														.SelectOrderQuestionBankinfo(km_type));
												into();
												InitTitle(isFrist);
											} else {
												Collections.shuffle(model
														.getData());
												lstText.addAll(model.getData());
												into();
												InitTitle(isFrist);
											}
										} else {
											Toast.makeText(
													OrderpracticeActivity.this,
													model.getMsg(),
													Toast.LENGTH_SHORT).show();
										}
									}
								}

								@Override
								public void onFailure(Throwable t) {
									closeDialog();
									// The failure text replaces the placeholder only when no
									// question is on screen yet.
									if (lstText.size() == 0) {
										order_txtnot.setText("服务器连接失败 ...");
									}
									Toast.makeText(
											OrderpracticeActivity.this,
											"服务器连接失败",
											Toast.LENGTH_SHORT).show();
								}
							});
				} else {
					// Same flow as above for a session without a logged-in student.
					com.solvero.zgjt.api.Retrofit.getApiService().getExerciseByIdsTow(ex_id)
							.enqueue(new retrofit.Callback<TestQuestionsModel>() {
								@Override
								public void onResponse(
										Response<TestQuestionsModel> response,
										Retrofit retrofit1) {
									closeDialog();
									if (response.code() == 200) {
										TestQuestionsModel model = response
												.body();
										if (model.getStatus() == 0) {
											// The answer holds every id asked for, so it
											// replaces what GetEIds found in the local bank.
											lstText.clear();
											if (exam_type == 1) {
												/* 保存题库信息到数据库 */
												mHelper.OrderQuestionBankinfo_Insert(
														model.getData(),
														km_type);
												lstText.addAll(mHelper
														.SelectOrderQuestionBankinfo(km_type));
												into();
												InitTitle(isFrist);
											} else {
												Collections.shuffle(model
														.getData());
												lstText.addAll(model.getData());
												into();
												InitTitle(isFrist);
											}
										} else {
											Toast.makeText(
													OrderpracticeActivity.this,
													model.getMsg(),
													Toast.LENGTH_SHORT).show();
										}
									}
								}

								@Override
								public void onFailure(Throwable t) {
									closeDialog();
									if (lstText.size() == 0) {
										order_txtnot.setText("服务器连接失败 ...");
									}
									Toast.makeText(
											OrderpracticeActivity.this,
											"服务器连接失败",
											Toast.LENGTH_SHORT).show();
								}
							});
				}
			} else {
				closeDialog();
				if (lstText.size() == 0) {
					order_txtnot.setText("网络请求失败 ...");
				}
				Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(context, "没有相关数据", Toast.LENGTH_SHORT).show();
			order_txtnot.setText("暂无相关数据 ...");
			closeDialog();
		}
	}

	/**
	 * Reads this mode's wrong (flag 2) and right (flag 1) counts from the done records and sets
	 * both totals to the list size. It then resets the flipper to its three pages with page one
	 * current, shows the practice area and starts the video downloads. When isFrist is true it
	 * also fills page one with lstText[index] and its neighbours, so index has to be inside
	 * lstText at that point.
	 */
	private void InitTitle(boolean isFrist) {
		General.cuo = mHelper.SelectDoneSum(km_type, Is_special, chapter, 2);
		General.dui = mHelper.SelectDoneSum(km_type, Is_special, chapter, 1);
		General.meizuo = lstText.size();
		General.zong = lstText.size();
		viewFlipper.removeAllViews();
		ViewFli_show = ViewFli_one;
		viewFlipper.addView(ViewFli_one);
		viewFlipper.addView(ViewFli_two);
		viewFlipper.addView(ViewFli_three);
		ViewFli_show.detailedState();
		viewFlipper.setVisibility(View.VISIBLE);
		order_menu.setVisibility(View.VISIBLE);
		Xiazai(lstText);

		if (isFrist) {
			ViewFli_one.init(lstText.get(index), index, pattern);

			if (lstText.get(index).getImg_type() == 2) { // mp4
				ViewFli_show.LoadTheVideo();
			}

			CollecModel = mHelper.SelectCollection(lstText.get(index)
					.getExercise_id(), lstText.get(index).getKm_type());

			if (CollecModel != null && CollecModel.getId() > 0) {
				order_collect_img.setBackgroundResource(R.drawable.sunxu_33);
				order_collect_txt.setText("已收藏");
			} else {
				order_collect_img.setBackgroundResource(R.drawable.sun_09);
				order_collect_txt.setText("收藏");
			}

			ViewFli_show = ViewFli_one;
			if (lstText.size() > 1 && lstText.size() > 0) {

				if ((index + 1) < lstText.size()) {
					ViewFli_two.init(lstText.get(index + 1), index + 1, pattern);
				}

				if (index > 0) {
					ViewFli_three.init(lstText.get(index - 1), index - 1,
							pattern);
				}
			}
		}
	}

	/**
	 * 获得传递的下一个对象
	 * 
	 * @param v
	 * @return
	 */
	ViewFlipperLinearLayout getNext(ViewFlipperLinearLayout v) {
		// Ring order one → two → three → one; any other view gives null.
		if (v == ViewFli_one) {
			return ViewFli_two;
		} else if (v == ViewFli_two) {
			return ViewFli_three;
		} else if (v == ViewFli_three) {
			return ViewFli_one;
		}
		return null;
	}

	/**
	 * 获得传递的上一个对象
	 * 
	 * @param v
	 * @return
	 */
	ViewFlipperLinearLayout getPrevious(ViewFlipperLinearLayout v) {
		// Reverse ring order one → three → two → one; any other view gives null.
		if (v == ViewFli_one) {
			return ViewFli_three;
		} else if (v == ViewFli_two) {
			return ViewFli_one;
		} else if (v == ViewFli_three) {
			return ViewFli_two;
		}
		return null;
	}

	/* 下载数据 */
	public void Xiazai(List<TestQuestionsModel.DataBean> list) {
		// mkdir only creates the last directory of the cache path.
		File dir = new File(General.DOWNLAOD_IMG_CACHE_PATH);
		if (!dir.exists()) {
			dir.mkdir();
		}

		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				// Each mp4 question is cached under "mp4_" plus the hashCode of its URL; a URL
				// hashing to 12345 is saved as mp4_12345.mp4. An existing file is not fetched
				// again, and the download callbacks ignore the result.
				if (list.get(i).getImg_type() == 2) { // mp4
					String filePath = General.DOWNLAOD_IMG_CACHE_PATH + "mp4_"
							+ list.get(i).getNew_image().hashCode() + ".mp4";
					File file1 = new File(filePath);
					if (!file1.exists()) {
						httpUtils.download(list.get(i).getNew_image(),
								filePath, true, true,
								new RequestCallBack<File>() {
									@Override
									public void onSuccess(ResponseInfo<File> responseInfo) {
									}

									@Override
									public void onFailure(HttpException e,
											String s) {
									}
								});
					}
				}
			}
		}

	}

	/**
	 * 考前冲刺 随机练习 题id
	 */
	public void GetEIds() {
		// Asks the server for this session's question ids: the sprint set for exam_type 3,
		// otherwise the subject's set for the exam type, with or without the student id. The ids
		// replace Randlist and the matching questions are read from the local bank. If the bank
		// covers every id the page is built at once; otherwise QuestionsList fetches the
		// questions.
		showDialog("正在加载");
		if (Util.CheckNetwork(context)) {
			if (exam_type == 3) { // 模拟考试模块的考前冲刺
				com.solvero.zgjt.api.Retrofit.getApiService()
						.getSimulationTestIdIds(km_type, 1)
						.enqueue(
								new retrofit.Callback<SimulationTestIdsModel>() {
									@Override
									public void onResponse(
											Response<SimulationTestIdsModel> response,
											Retrofit retrofit1) {
										closeDialog();
										if (response.code() == 200) {
											SimulationTestIdsModel TestIdsModel = response
													.body();
											if (TestIdsModel.getStatus() == 0) {
												Randlist = TestIdsModel
														.getData();
												ex_id = "";
												// Starting at lstText.size() skips ids for questions
												// already held; when the list is empty, all ids are
												// joined.
												for (int i = lstText.size(); i < Randlist
														.size(); i++) {
													if ("".equals(ex_id)) {
														ex_id = ""+ String.valueOf(Randlist.get(i));
													} else if (Randlist.size() - 1 >= i) {
														ex_id = ex_id
																+ ","
																+ String
																		.valueOf(Randlist
																				.get(i));
													}
												}
												lstText.addAll(mHelper.SelectOrderQuestio_qid(ex_id));
												// Local questions are used only when there is at
												// least one per id; otherwise QuestionsList clears
												// lstText and fills it from the server answer.
												if (lstText.size() > 0 && lstText.size() >= Randlist.size()) {
													if (exam_type == 2) {
														Collections.shuffle(lstText);
													}
													into();
													InitTitle(true);
												} else {
													QuestionsList(true);
												}
											} else {
												Toast.makeText(
														OrderpracticeActivity.this,
														TestIdsModel.getMsg(),
														Toast.LENGTH_SHORT)
														.show();
											}
										} else {
											Toast.makeText(
													OrderpracticeActivity.this,
													"数据请求失败 ...",
													Toast.LENGTH_SHORT).show();
										}
									}

									@Override
									public void onFailure(Throwable t) {
										closeDialog();
										Toast.makeText(
												OrderpracticeActivity.this,
												"服务器连接失败",
												Toast.LENGTH_SHORT).show();
									}
								});
			} else {
				if (MyApplication.student != null) {
					com.solvero.zgjt.api.Retrofit.getApiService()
							.getEIds(km_type,
									MyApplication.student.getStudent_id(),
									exam_type)
							.enqueue(
									new retrofit.Callback<SimulationTestIdsModel>() {
										@Override
										public void onResponse(
												Response<SimulationTestIdsModel> response,
												Retrofit retrofit1) {
											closeDialog();
											if (response.code() == 200) {
												SimulationTestIdsModel TestIdsModel = response
														.body();
												if (TestIdsModel.getStatus() == 0) {
													Randlist = TestIdsModel
															.getData();
													ex_id = "";
													for (int i = lstText
															.size(); i < Randlist
															.size(); i++) {
														if ("".equals(ex_id)) {
															ex_id = ""
																	+ String.valueOf(Randlist
																			.get(i));
														} else if (Randlist
																.size() - 1 >= i) {
															ex_id = ex_id
																	+ ","
																	+ String.valueOf(Randlist
																			.get(i));
														}
													}
													lstText.addAll(mHelper
															.SelectOrderQuestio_qid(ex_id));

													if (lstText.size() > 0
															&& lstText.size() >= Randlist
																	.size()) {
														if (exam_type == 2) {
															Collections
																	.shuffle(lstText);
														}
														into();
														InitTitle(true);
													} else {
														QuestionsList(true);
													}
												} else {
													Toast.makeText(
															OrderpracticeActivity.this,
															TestIdsModel
																	.getMsg(),
															Toast.LENGTH_SHORT)
															.show();
												}
											} else {
												Toast.makeText(
														OrderpracticeActivity.this,
														"数据请求失败 ...",
														Toast.LENGTH_SHORT)
														.show();
											}
										}

										@Override
										public void onFailure(Throwable t) {
											closeDialog();
											Toast.makeText(
													OrderpracticeActivity.this,
													"服务器连接失败",
													Toast.LENGTH_SHORT).show();
										}
									});
				} else {
					com.solvero.zgjt.api.Retrofit.getApiService()
							.getEIdsTow(km_type, exam_type)
							.enqueue(
									new retrofit.Callback<SimulationTestIdsModel>() {
										@Override
										public void onResponse(
												Response<SimulationTestIdsModel> response,
												Retrofit retrofit1) {
											closeDialog();
											if (response.code() == 200) {
												SimulationTestIdsModel TestIdsModel = response
														.body();
												if (TestIdsModel.getStatus() == 0) {
													Randlist = TestIdsModel
															.getData();
													ex_id = "";
													for (int i = lstText
															.size(); i < Randlist
															.size(); i++) {
														if ("".equals(ex_id)) {
															ex_id = ""
																	+ String.valueOf(Randlist
																			.get(i));
														} else if (Randlist
																.size() - 1 >= i) {
															ex_id = ex_id
																	+ ","
																	+ String.valueOf(Randlist
																			.get(i));
														}
													}
													lstText.addAll(mHelper
															.SelectOrderQuestio_qid(ex_id));

													if (lstText.size() > 0
															&& lstText.size() >= Randlist
																	.size()) {
														if (exam_type == 2) {
															Collections
																	.shuffle(lstText);
														}
														into();
														InitTitle(true);
													} else {
														QuestionsList(true);
													}
												} else {
													Toast.makeText(
															OrderpracticeActivity.this,
															TestIdsModel
																	.getMsg(),
															Toast.LENGTH_SHORT)
															.show();
												}
											} else {
												Toast.makeText(
														OrderpracticeActivity.this,
														"数据请求失败 ...",
														Toast.LENGTH_SHORT)
														.show();
											}
										}

										@Override
										public void onFailure(Throwable t) {
											closeDialog();
											Toast.makeText(
													OrderpracticeActivity.this,
													"服务器连接失败",
													Toast.LENGTH_SHORT).show();
										}
									});
				}
			}
		} else {
			closeDialog();
			Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Moves one question forward with right-to-left animations; at the last question nothing
	 * moves. After moving, the page that held index - 1 is reused for the new index + 1, since it
	 * is getNext of the new page. Arriving at the last question shows "已是最后一题" immediately.
	 */
	@SuppressLint("NewApi")
	public void OnNextquestion() {
		// The explanation state is global, so it is reset before the page changes.
		General.explain_is_state = false;
		ViewFli_show.detailedState();
		viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
				R.anim.slide_in_right));
		viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
				R.anim.slide_out_left));
		if (index + 1 < lstText.size()) {
			viewFlipper.showNext();
			index += 1;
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
			CollecModel = mHelper.SelectCollection(lstText.get(index)
					.getExercise_id(), lstText.get(index).getKm_type());

			if (CollecModel != null && CollecModel.getId() > 0) {
				order_collect_img.setBackgroundResource(R.drawable.sunxu_33);
				order_collect_txt.setText("已收藏");
			} else {
				order_collect_img.setBackgroundResource(R.drawable.sun_09);
				order_collect_txt.setText("收藏");
			}

			if ((index + 1) < lstText.size()) {
				getNext(ViewFli_show).init(lstText.get(index + 1), index + 1,
						pattern);
			} else {
				Toast.makeText(OrderpracticeActivity.this, "已是最后一题", 0).show();
			}

		}
	}

	/* 设置模式切换 */
	private void setProblemModel(int type) {
		// Types 0 and 1 highlight the title toggle and select mode 1; type 2 highlights the back
		// toggle and selects mode 2. Only types above 0 rebuild the pages, because type 0 comes
		// from into() before any page holds a question.
		if (type < 2) {
			txt_toolbar_title.setBackgroundResource(R.drawable.order_t_bg);
			txt_toolbar_title.setTextColor(getResources().getColor(
					R.color.right_view_bg));

			txt_toolbar_back.setBackgroundResource(R.drawable.back_f_bg);
			txt_toolbar_back.setTextColor(getResources().getColor(
					R.color.white));
		} else {
			txt_toolbar_title.setBackgroundResource(R.drawable.order_f_bg);
			txt_toolbar_title.setTextColor(getResources().getColor(
					R.color.white));

			txt_toolbar_back.setBackgroundResource(R.drawable.back_t_bg);
			txt_toolbar_back.setTextColor(getResources().getColor(
					R.color.right_view_bg));
		}

		if (type < 2) {
			pattern = 1;
		} else {
			pattern = 2;
		}
		
		if (type > 0) {
			viewFlipper.removeAllViews();
			ViewFli_show = ViewFli_one;
			viewFlipper.addView(ViewFli_one);
			viewFlipper.addView(ViewFli_two);
			viewFlipper.addView(ViewFli_three);
			ViewFli_show.detailedState();
			ViewFli_one.init(lstText.get(index), index, pattern);
			if (lstText.get(index).getImg_type() == 2) { // mp4
				ViewFli_show.LoadTheVideo();
			}

			CollecModel = mHelper.SelectCollection(lstText.get(index)
					.getExercise_id(), lstText.get(index).getKm_type());

			if (CollecModel != null && CollecModel.getId() > 0) {
				order_collect_img.setBackgroundResource(R.drawable.sunxu_33);
				order_collect_txt.setText("已收藏");
			} else {
				order_collect_img.setBackgroundResource(R.drawable.sun_09);
				order_collect_txt.setText("收藏");
			}

			ViewFli_show = ViewFli_one;
			if (lstText.size() > 1 && lstText.size() > 0) {
				if ((index + 1) < lstText.size()) {
					ViewFli_two.init(lstText.get(index + 1), index + 1, pattern);
				}
				if (index > 0) {
					ViewFli_three.init(lstText.get(index - 1), index - 1,
							pattern);
				}
			}
		}
	}

	/**
	 * 是否继续上次练习题目
	 */
	private void WhetherContinue() {
		// A saved position above 0 opens the resume dialog (type 1), and its buttons do the
		// loading. Otherwise the local bank is used when it has questions: the whole subject bank
		// outside chapter mode, or the ex_id questions in chapter mode. When the bank is empty,
		// GetEIds or QuestionsList goes to the server.
		if (index > 0) {
			dialog_tyep = 1;
			popupDialog("上次练习到第" + index + "题，是否继续？", "继续");
		} else {
			if (Is_special != 2) {
				ArrayList<TestQuestionsModel.DataBean> test = mHelper
						.SelectOrderQuestionBankinfo(km_type);
				if (test.size() > 0) { // 本地题库
					lstText.addAll(test);
					into();
					InitTitle(true);
				} else {
					GetEIds();
				}
			} else {
				ArrayList<TestQuestionsModel.DataBean> test_chapter = mHelper
						.SelectOrderQuestio_qid(ex_id);
				if (test_chapter.size() > 0) { // 本地题库
					lstText.addAll(test_chapter);
					into();
					InitTitle(true);
				} else {
					QuestionsList(true);
				}
			}
		}
	}

	private Dialog mDialog;
	/**
	 * 1 is the resume prompt and 2 the exit summary; it is set before popupDialog and read by
	 * btnlistener to decide what each button does.
	 */
	private int dialog_tyep = 0;

	/**
	 * Builds a centred, full-width dialog with one message line and two buttons, both routed to
	 * btnlistener. Touching outside the dialog does not close it.
	 */
	private void popupDialog(String content, String yes_content) {
		mDialog = new Dialog(context, R.style.my_dialog);
		mDialog.getWindow()
				.setBackgroundDrawableResource(R.color.transparent);
		View root = LayoutInflater.from(context).inflate(R.layout.layout_dialog, null);
		TextView prompt_content_1 = (TextView) root.findViewById(R.id.prompt_content_1);
		prompt_content_1.setText(content);
		root.findViewById(R.id.prompt_content_2).setVisibility(View.GONE);
		root.findViewById(R.id.cancel_btn).setOnClickListener(btnlistener);
		TextView yes_btn = (TextView) root.findViewById(R.id.yes_btn);
		yes_btn.setText(yes_content);
		yes_btn.setOnClickListener(btnlistener);
		mDialog.setContentView(root);
		mDialog.setCanceledOnTouchOutside(false);
		Window dialogWindow = mDialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = -20;
		lp.width = getResources().getDisplayMetrics().widthPixels;
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		lp.alpha = 9f;
		root.measure(0, 0);
		mDialog.show();
	}

	/* 对话框按钮 */
	private View.OnClickListener btnlistener = new View.OnClickListener() {
		// For the resume prompt, cancel starts over and yes resumes. For the exit summary, cancel
		// only dismisses the dialog and yes saves the position and closes the screen.
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.cancel_btn: {
				if (mDialog != null) {
					mDialog.dismiss();
				}
				if (dialog_tyep == 1) { // 不继续，从头开始
					// Starting over deletes this mode's done records, then loads from position 0.
					index = 0;
					mHelper.qid_DeleteDoneinfo(km_type, Is_special, chapter);
					if (Is_special != 2) {
						WhetherContinue(); // index is 0: the local bank first, else the server
					} else {
						ArrayList<TestQuestionsModel.DataBean> test = mHelper
								.SelectOrderQuestio_qid(ex_id);
						if (test.size() > 0) { // 本地题库
							lstText.addAll(test);
							into();
							InitTitle(true);
						} else {
							QuestionsList(true);
						}
					}

				}
			}
				break;
			case R.id.yes_btn: {
				if (mDialog != null) {
					mDialog.dismiss();
				}

				if (dialog_tyep == 1) { // 继续上次练习

					// The stored value is one-based: a saved 5, shown as 第5题, becomes index 4.
					index -= 1;
					if (Is_special != 2) {
						ArrayList<TestQuestionsModel.DataBean> test = mHelper
								.SelectOrderQuestionBankinfo(km_type);
						if (test.size() > 0) { // 本地题库
							lstText.addAll(test);
							into();
							InitTitle(true);
						} else {
							GetEIds();
						}
					} else {
						ArrayList<TestQuestionsModel.DataBean> test_chapter = mHelper
								.SelectOrderQuestio_qid(ex_id);
						if (test_chapter.size() > 0) { // 本地题库
							lstText.addAll(test_chapter);
							into();
							InitTitle(true);
						} else {
							QuestionsList(true);
						}
					}
				} else if (dialog_tyep == 2) { // 返回首页
					// Saved as index + 1, which is always above 0, so WhetherContinue offers to
					// resume next time. Random and sprint sessions (Is_special 3) save nothing.
					if (Is_special == 2) {
						if (km_type == 1) {
							preferences.edit()
									.putInt("ke1_chapter_" + chapter,index + 1).commit();
						} else {
							preferences.edit()
									.putInt("ke4_chapter_" + chapter,index + 1).commit();
						}
					} else if (Is_special == 1) { // 顺序
						if (km_type == 1 && exam_type == 1) {
							// Sequential mode also stores the bank size; other subject and exam
							// combinations save nothing.
							preferences.edit().putInt("ke1_order", index + 1)
									.putInt("ke1_chapter_sum", lstText.size())
									.commit();
						} else if (km_type == 4 && exam_type == 1) {
							preferences.edit().putInt("ke4_order", index + 1)
									.putInt("ke4_chapter_sum", lstText.size())
									.commit();
						}
					} 
					finish();
					overridePendingTransition(0, R.anim.base_slide_right_out);
				}
			}
				break;

			}
		}
	};

	/*
	 * 刷新题目列表
	 */
	public void ResetOrderQuestionsAdapter(int indxo, int for_wrong) {
		// In random mode (Is_special 3) the wrong flag is first written into lstText[indxo]; every
		// mode then refreshes the grid from lstText.
		if (Is_special == 3) {
			lstText.get(indxo).setFor_wrong(for_wrong);
		}
		orderQuestionsAdapter.addGroup(lstText, true);
	}

	/* 广告 */
	private void getAdvert_data() {
		// Runs only with a network connection. It parses the raw body with Gson and shows and
		// starts the banner only when at least one ad arrives. A tap opens that ad's html address
		// through JumpHelper, or shows "暂无链接" when the address is null or empty. Request failures
		// leave the banner hidden.
		if (Util.CheckNetwork(context)) {
			com.solvero.zgjt.api.Retrofit.getApiService().getAd(8).enqueue(new retrofit.Callback<ResponseBody>() {
						@Override
						public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
							ResponseBody body = response.body();
							if (body != null) {
								try {
									String json = body.string();
									AdvertisingModel ad = new Gson().fromJson(json,AdvertisingModel.class);

									final List<AdvertisingModel.DataBean> adDatas = ad.getData();
									if (adDatas != null && adDatas.size() > 0) {
										adgallery_relat.setVisibility(View.VISIBLE);
										adgallery.start(context, adDatas,5000, null, R.drawable.dot_focused, R.drawable.dot_normal);
										adgallery.setMyOnItemClickListener(new MySubjectsAdsGallery.MyOnItemClickListener() {
												@Override
												public void onItemClick(int curIndex) {
													if (adDatas.get(curIndex).getHtml_address() != null
															&& !"".equals(adDatas.get(curIndex).getHtml_address())) {
														new JumpHelper(context).jumpUrl(adDatas.get(curIndex).getHtml_address(),"", false, null);
													} else {
														Toast.makeText(context,"暂无链接",Toast.LENGTH_LONG).show();
													}
												}
											});
									}

								} catch (IOException e) {
									e.printStackTrace();
								}
							}

						}

						@Override
						public void onFailure(Throwable t) {

						}
					});
		}
	}

	@Override
	protected void onDestroy() {
		// Both the loading dialog and the prompt dialog are dismissed, so neither window stays
		// attached to the finished activity.
		super.onDestroy();
		closeDialog();
		if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();

	}

	@Override
	public void onDrawerOpened() {
		// The arrow image follows the drawer state: down while the drawer is open, up once it
		// closes.
		order_up.setImageResource(R.drawable.arrowdown);

	}

	@Override
	public void onDrawerClosed() {
		order_up.setImageResource(R.drawable.arrowup);
	}
}
