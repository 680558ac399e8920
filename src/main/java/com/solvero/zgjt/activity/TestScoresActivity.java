/*
 * Shows the result of one exam. It takes the counts and score either from a serialized record
 * passed in the intent or, when there is no record, from the static counters in General. It then
 * fills the score screen and asks the server for a ranking. onCreate must set the fields before
 * into() reads them, and into() must bind ranking_num_txt before getRanking's callbacks write to
 * it. The three buttons forward km_type and commitTime to the next screen, so these values reach
 * every later request.
 */
package com.solvero.zgjt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvero.zgjt.R;
import com.solvero.zgjt.application.General;
import com.solvero.zgjt.application.MyApplication;
import com.solvero.zgjt.model.GradeRankingModel;
import com.solvero.zgjt.model.TestRecordsinfoModel;
import com.solvero.zgjt.util.DBHelper;
import com.solvero.zgjt.util.JumpHelper;
import com.solvero.zgjt.util.Util;
import com.solvero.zgjt.widget.MyPercentView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class TestScoresActivity extends BaseActivity implements View.OnClickListener{
	private JumpHelper jumpHelper;
	private Context mContext;
	/**
	 * dui, cuo and meizuo come from getRight_num, getWrong_num and getNot_done of a record, or
	 * from the fields of General with the same names, and they are only shown as text.
	 */
	private int dui,cuo,meizuo;
	private ImageButton butShare;
	private TextView sestscores_appraise_txt;
	private int km_type;// 科目类型
	private String time_y;
	private int score;// 总分
	/**
	 * This is cast to int from the record's timestamp, or read as an int extra that defaults to 0;
	 * it is sent with the ranking request and to WrongtitleActivity.
	 */
	private int commitTime;// 提交的时间
	private TestRecordsinfoModel testRecordsModel;
	/** 排名*/
	private TextView ranking_num_txt;
	/** 考试是否合格*/
	private TextView qualified_or_not_txt;
	private TextView results_explain_txt;
	/** 显示成绩*/
	private TextView sestscores_score_txt;
	/** 所用的时间*/
	private TextView sestscores_time_txt;
	/** 百分比view*/
	private MyPercentView my_percentView;
	/** 显示不合格或合格的rlay*/
	private RelativeLayout percent_lay;

	private RelativeLayout sestscores_toview;
	private RelativeLayout sestscores_wrongtopic;
	private RelativeLayout sestscores_comeagain;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = this.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		setContentView(R.layout.activity_sestscores);

		mContext = this;
		jumpHelper = new JumpHelper(this);
		Intent mIntent = getIntent();
		// A non-null record means the screen was opened for a stored result; this also decides
		// later whether "come again" closes this screen.
		testRecordsModel = (TestRecordsinfoModel) mIntent.getSerializableExtra("testRecordsModel");

		if (testRecordsModel != null) {

			km_type = testRecordsModel.getKm_type();
			time_y = testRecordsModel.getTime();
			commitTime = (int) testRecordsModel.getTimestamp();
			dui = testRecordsModel.getRight_num();
			cuo = testRecordsModel.getWrong_num();
			meizuo = testRecordsModel.getNot_done();
			score = testRecordsModel.getScore();
		} else {

			// Without a record the score is derived from General.dui: km_type 1 gives one point
			// per item and km_type 4 gives two, so 45 items in type 4 give 90. Any other km_type
			// leaves score at its default of 0.
			km_type = mIntent.getIntExtra("km_type",0);
			time_y=mIntent.getStringExtra("time_y");
			commitTime = mIntent.getIntExtra("commitTime", 0);

			dui = General.dui;
			cuo = General.cuo;
			meizuo = General.meizuo;
			if(km_type==1){
				score=General.dui;
			}else if(km_type==4){
				score=General.dui*2;
			}
		}

		// into() must run first so that ranking_num_txt is bound before a ranking reply can
		// arrive.
		into();
		getRanking();

	}


	public void into(){
    	findViewById(R.id.login_finish).setOnClickListener(new View.OnClickListener() {
    		@Override
    		public void onClick(View v) {
    			// Leaving through this button calls WrongDelete(1) on a new DBHelper before
    			// finishing; the home path in onOptionsItemSelected finishes without that call.
    			new DBHelper(TestScoresActivity.this).WrongDelete(1);
    			finish();
    		}
    	});
    	setTitle("考试成绩");

		butShare = (ImageButton) findViewById(R.id.but_share);
		percent_lay = (RelativeLayout) findViewById(R.id.percent_lay);
		my_percentView = (MyPercentView) findViewById(R.id.my_percentView);
		sestscores_appraise_txt = (TextView) findViewById(R.id.sestscores_appraise_txt);
		sestscores_score_txt = (TextView) findViewById(R.id.sestscores_score_txt);
		sestscores_time_txt = (TextView) findViewById(R.id.sestscores_time_txt);
		ranking_num_txt = (TextView) findViewById(R.id.ranking_num_txt);
		qualified_or_not_txt = (TextView) findViewById(R.id.qualified_or_not_txt);
		results_explain_txt = (TextView) findViewById(R.id.results_explain_txt);

		sestscores_toview = (RelativeLayout) findViewById(R.id.sestscores_toview);
		sestscores_wrongtopic = (RelativeLayout) findViewById(R.id.sestscores_wrongtopic);
		sestscores_comeagain = (RelativeLayout) findViewById(R.id.sestscores_comeagain);

		sestscores_toview.setOnClickListener(this);
		sestscores_wrongtopic.setOnClickListener(this);
		sestscores_comeagain.setOnClickListener(this);
		SimpleDateFormat sDateFormat  =new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");

		sDateFormat.format(new Date());
		// 90 is the dividing line: a score of 90 takes the first branch with the option_d colour,
		// while 89 takes the second branch with not_qualified and percent_yellow.
		if (score>=90){
			sestscores_appraise_txt.setText("马路新秀");
			qualified_or_not_txt.setText("太棒了");
			qualified_or_not_txt.setTextColor(mContext.getResources().getColor(R.color.option_d));
			percent_lay.setBackgroundColor(mContext.getResources().getColor(R.color.option_d));
			my_percentView.setColor(mContext.getResources().getColor(R.color.qualified_yuan_color));
		}else{
			sestscores_appraise_txt.setText("马路杀手");
			qualified_or_not_txt.setText("不合格");
			qualified_or_not_txt.setTextColor(mContext.getResources().getColor(R.color.not_qualified));
			percent_lay.setBackgroundColor(mContext.getResources().getColor(R.color.not_qualified));
			my_percentView.setColor(mContext.getResources().getColor(R.color.percent_yellow));
		}


		results_explain_txt.setText("做错了"+cuo+"道题，做对了"+dui+"道题，未做"+meizuo+"道题");
		sestscores_score_txt.setText(score+"");
		sestscores_time_txt.setText(time_y);
		// The score itself is passed as the angle value, with no scaling here.
		my_percentView.setAngel(score);

	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home finishes here but still falls through to the superclass, so both handlers see the
		// item.
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		Intent mIntents;
		new DBHelper(mContext);
		switch (v.getId()){
			// All three buttons open a new screen with km_type. The two WrongtitleActivity cases
			// differ only in for_wrong, 2 here and 0 for the wrong-answer book, and the latter
			// also logs an "n2" analytics event keyed by km_type.
			case R.id.sestscores_toview://本次成绩
				Intent Intent1 = new Intent(this,WrongtitleActivity.class);
				Intent1.putExtra("km_type", km_type);
				Intent1.putExtra("commitTime", commitTime);
				Intent1.putExtra("for_wrong", 2);
				startActivity(Intent1);
				break;
			case R.id.sestscores_wrongtopic://错题本
				HashMap<String, String> map_wrong = new HashMap<String, String>();
				map_wrong.put("" + km_type, "wrong");
				MobclickAgent.onEvent(this, "n2", map_wrong);

				Intent mIntent = new Intent(this,WrongtitleActivity.class);
				mIntent.putExtra("km_type", km_type);
				mIntent.putExtra("commitTime", commitTime);
				mIntent.putExtra("for_wrong", 0);
				startActivity(mIntent);
				break;
			case R.id.sestscores_comeagain://重新考试
				HashMap<String, String> map_Rework = new HashMap<String, String>();
				map_Rework.put("" + km_type, "rework");
				MobclickAgent.onEvent(this, "n2", map_Rework);
				mIntents = new Intent(this, StartexamActivity.class);
				mIntents.putExtra("km_type", km_type);
				mIntents.putExtra("exam_type",1);
				startActivity(mIntents);
				// This screen closes only when it was reached without a record, so a stored result
				// stays on the back stack under the new exam.
				if (testRecordsModel==null){
					finish();
				}
				break;
			default:
				break;
		}
	}




	/**
	 * Writes the ranking into ranking_num_txt, or "--" when there is no network, no student, a
	 * non-200 reply, a non-zero status or a failure. Only the reply path closes the dialog, and
	 * every write first checks ranking_num_txt for null.
	 */
	private void getRanking() {
		if (Util.CheckNetwork(mContext)) {
			if (MyApplication.student != null) {
				com.solvero.zgjt.api.Retrofit.getApiService()
						.getExerciseRanking(MyApplication.student.getStudent_id(), km_type, commitTime, score)
						.enqueue(new Callback<GradeRankingModel>() {
							@Override
							public void onResponse(Response<GradeRankingModel> response, Retrofit retrofit) {
								// Closes the BaseActivity dialog before the reply is read;
								// onFailure does not do this.
								closeDialog();
								if(response.code() == 200){
									GradeRankingModel graderankingModel = response.body();
									if(graderankingModel.getStatus() == 0 ){
										if (ranking_num_txt != null) {
											ranking_num_txt.setText("" + graderankingModel.getRanking());
										}
									} else {
										if (ranking_num_txt != null) {
											ranking_num_txt.setText("--");
										}
									}
								} else {
									if (ranking_num_txt != null) {
										ranking_num_txt.setText("--");
									}
								}
							}

							@Override
							public void onFailure(Throwable t) {
								if (ranking_num_txt != null) {
									ranking_num_txt.setText("--");
								}
							}
						});
			} else {
				if (ranking_num_txt != null) {
					ranking_num_txt.setText("--");
				}
			}
		} else {
			if (ranking_num_txt != null) {
				ranking_num_txt.setText("--");
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// closeDialog is also called here, so a dialog still open is dismissed even when no
		// ranking reply closed it.
		closeDialog();
	}
}
