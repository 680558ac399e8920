/*
 * Shows one quiz question and grades the user's answer. `init` loads a question bean into the
 * inflated `flipper_one` views. `onClick` then either grades a single-choice or true/false tap at
 * once, or collects multiple-choice toggles until Confirm is pressed. Grading updates the shared
 * counters in `General`, writes wrong topics and done records through `DBHelper`, and calls back
 * into the hosting activity picked by `who` to refresh its adapter or move to the next question.
 * Other methods collect, chop or delete the current question, play its video and show a one-time
 * reminder dialog. Every method that reads `data_t` needs `init` to have run first, and the
 * context must be an `Activity`.
 */
package com.solvero.zgjt.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Html;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.solvero.zgjt.R;
import com.solvero.zgjt.activity.CollectionActivity;
import com.solvero.zgjt.activity.OrderpracticeActivity;
import com.solvero.zgjt.activity.StartexamActivity;
import com.solvero.zgjt.activity.WrongtitleActivity;
import com.solvero.zgjt.application.General;
import com.solvero.zgjt.application.MyApplication;
import com.solvero.zgjt.model.CollectionModel;
import com.solvero.zgjt.model.ProblemRecordModel;
import com.solvero.zgjt.model.TestQuestionsModel;
import com.solvero.zgjt.model.WrongTopicModel;
import com.solvero.zgjt.util.DBHelper;
import com.solvero.zgjt.util.Util;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One instance is the click listener for the four option rows and the Confirm button, so `onClick`
 * tells them apart by view id.
 */
public class ViewFlipperLinearLayout extends LinearLayout implements android.view.View.OnClickListener ,MediaPlayer.OnCompletionListener  {
	/**
	 * Holds the last dialog built by `popupDialog`, so `btnlistener` can dismiss it.
	 */
	private Dialog mDialog;
	private RelativeLayout moreView;		//  布局View
	
	private Context context;		//上下文信息
	private int who=0;				//区分做题的类型	(4.错题集)(2.我要练习)(1.参加考试)(0.收藏)
	private boolean oncli_a=false;	//A选项是否被选中
	private boolean oncli_b=false;	//B选项是否被选中
	private boolean oncli_c=false;	//C选项是否被选中
	private boolean oncli_d=false;	//D选项是否被选中
	/**
	 * Set by `myExerciseDeal` from the bean's collect or cut flag, and read by `setCollect` to
	 * decide between adding and removing.
	 */
	int from_ty=0;		//记录 (1.未收藏) (2.已收藏) (3.未斩题) (4.已斩题)
	/**
	 * Returned by `myExerciseDeal`. It stays -1 until a ty 2 or 4 call on a collected question
	 * stores `index_t`, which is the only place it is assigned.
	 */
	int ff=-1;
    /**
     * The tapped option as 1 to 4 for A to D. It is stored on the bean and passed to
     * `WrongTopicInsert`.
     */
    private  int pick =0;				//记录用户所选择的选项
    /**
     * Set in `init` from the answer string. It stays 0 when the answer is none of the single
     * values, for example a multiple answer "A|C", and then no single tap equals it.
     */
    private  int choose=0;				//记录题目的答案
    private  int tilt_type;				//记录题型（单选）
    /**
     * The answer split on '|'; for example "A|C" gives {"A","C"}. The parts are joined with no
     * separator to show "AC" as the correct answer.
     */
    private  String[] correctspStr;		//记录(正确)答案
    private  String[] chooseStr;
    /**
     * Built as "|A|C" while options are toggled; `init` resets it to "" for every question.
     */
    private	 String Strchoose;			//记录多选所选择的选项
    private int is_A,is_B,is_C,is_D;	//多选各个选项的选择状态（1.选对。2.选错。3.应该选。4.不该选）包括用户已经选择的选项
    
    /**
     * The current question. Grading writes the result back into it (didnot, optional, statuses,
     * for_wrong), so calling `init` on it again replays the earlier answer.
     */
    private TestQuestionsModel.DataBean data_t;
    /**
     * Passed back to the host activity, and returned by the delete methods and `myExerciseDeal`.
     */
    private int index_t;				//  题目的下标

    /**
     * Kept in a field so the completion listener in `LoadTheVideo` can reload the same source.
     */
    private Uri uri;
    private WrongTopicModel WrongModel;		    	//WrongTopicModel对象实例
    private CollectionModel CollecModel;		    //CollectionModel对象实例
    private DBHelper mHelper;						//DBHelper对象实例
    
    TextView startexam_record_txt,startexam_da,startexam_record_hint;									//(参加考试)录制语音label
    private TextView startexam_title_type;	//(参加考试)选题类型
    TextView startexam_title;	// (参加考试)题目(总)
    private Button startexam_btnConfirm;			//(参加考试)(多选题)确认按钮
    
    ImageView startexam_option_a,startexam_option_b,startexam_option_c,startexam_option_d;//(参加考试)A选项B选项C选项D选项
    LinearLayout startexam_option_lin_a,startexam_option_lin_b,startexam_option_lin_c,startexam_option_lin_d;//(参加考试)A选项B选项C选项D选项Linearlayout
    RelativeLayout startexam_record;			//(参加考试)参加考试录音入口RelativeLayout
    LinearLayout startexam_detailed;			//(参加考试)做题答案解析LinearLayout(包括(参加考试)答案LinearLayout和(参加考试)答案解析Textview)
    private RelativeLayout startexam_scr;
    TextView startexam_option_key_a,startexam_option_key_b,startexam_option_key_c,startexam_option_key_d;//(参加考试)A选项B选项C选项D选项Textview
    TextView startexam_daan,startexam_answer;			//(参加考试)答案(Textview)// (参加考试)(Textview)解析
    TextView startexam_miss_txt,startexam_check_txt,startexam_notdoing_txt;//（参加考试）错误、正确、已做/总数
    TextView order_dui_num_txt,order_cuo_num_txt,order_title_sum_txt;//（我要练习）正确题 错误题 已做/总数
    TextView order_collect_txt;		//（我要练习）收藏label
    ImageView tartexam_img,order_collect_img;		//（参加考试）题目图片ImageView		//（我要练习）收藏图片
    VideoView tartexam_video;
	private boolean wrong_remind;
	/**
	 * The "system" preferences file; it holds the `wrong_remind` flag read by
	 * `Wrong_Remind_Dialog`.
	 */
	private SharedPreferences systemPreferences;
	
    /**
     * In practice mode (who 2), a value of 3 skips reading and writing done records. Otherwise it
     * is part of the done-record key together with `chapter_type`.
     */
    private int is_exercise_type;
    private int chapter_type;
	//加载图片功能
	private DisplayImageOptions options;
	/**
	 * Lets the host reach the video view of this page, for example to stop it.
	 */
	public VideoView getVideoView(){
		return tartexam_video;
	}
    /**
     * Practice constructor. It is the only constructor that sets the collect icon and label and
     * the exercise and chapter types. `setCollect` and `setorder_collect_img` need those views,
     * and the others leave the types at 0.
     */
    public ViewFlipperLinearLayout(Context context,int who,ImageView order_collect_img,TextView order_collect_txt,TextView order_dui_num_txt,TextView order_cuo_num_txt,TextView order_title_sum_txt,int exercise_typ,int chapter_type) {
		super(context);
		this.context=context;
		this.who=who;
		this.order_collect_img=order_collect_img;
		mHelper = new DBHelper(context);
		WrongModel = new WrongTopicModel();
		CollecModel = new CollectionModel();
		this.order_collect_txt=order_collect_txt;
		this.order_dui_num_txt=order_dui_num_txt;
		this.order_cuo_num_txt=order_cuo_num_txt;
		this.order_title_sum_txt=order_title_sum_txt;
		is_exercise_type = exercise_typ;
		this.chapter_type = chapter_type;
		initView(context);		//布局初始化
		// Image options: `default_item` while loading, on an empty URI and on failure. Images are
		// cached in memory and on disk, stretched to the view's exact size, and faded in over 300
		// ms.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_item)
				.showImageForEmptyUri(R.drawable.default_item)
				.showImageOnFail(R.drawable.default_item).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.displayer(new FadeInBitmapDisplayer(300))
				.build();
		systemPreferences = context.getSharedPreferences("system", Context.MODE_PRIVATE);
	}
    /**
     * Same as the practice constructor but without the collect views, so `is_exercise_type` and
     * `chapter_type` stay 0.
     */
    public ViewFlipperLinearLayout(Context context, int who, TextView order_dui_num_txt, TextView order_cuo_num_txt, TextView order_title_sum_txt) {
		super(context);
		this.context=context;
		this.who=who;
		mHelper = new DBHelper(context);
		WrongModel = new WrongTopicModel();
		CollecModel = new CollectionModel();
		this.order_dui_num_txt=order_dui_num_txt;
		this.order_cuo_num_txt=order_cuo_num_txt;
		this.order_title_sum_txt=order_title_sum_txt;
		initView(context);		//布局初始化
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_item)
				.showImageForEmptyUri(R.drawable.default_item)
				.showImageOnFail(R.drawable.default_item).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.displayer(new FadeInBitmapDisplayer(300))
				.build();
		systemPreferences = context.getSharedPreferences("system", Context.MODE_PRIVATE);
	}
    /**
     * Layout-inflation constructor. It leaves `who` at 0 and never creates `mHelper` or the score
     * views, so the grading and database methods need one of the other constructors.
     */
    public ViewFlipperLinearLayout(Context context,AttributeSet attrs) {
        super(context,attrs);
        this.context = context;
        initView(context);		//布局初始化
        options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_item)
				.showImageForEmptyUri(R.drawable.default_item)
				.showImageOnFail(R.drawable.default_item).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.displayer(new FadeInBitmapDisplayer(300))
				.build();
        systemPreferences = context.getSharedPreferences("system", Context.MODE_PRIVATE);
    }
    /**
     * Sets no `who`, so it stays 0 and grading takes the collection-list paths.
     */
    public ViewFlipperLinearLayout(Context context,TextView order_dui_num_txt,TextView order_cuo_num_txt,TextView order_title_sum_txt) {
        super(context);
        this.context = context;
        initView(context);		//布局初始化
        mHelper = new DBHelper(context);
		WrongModel = new WrongTopicModel();
		CollecModel = new CollectionModel();
		this.order_dui_num_txt=order_dui_num_txt;
		this.order_cuo_num_txt=order_cuo_num_txt;
		this.order_title_sum_txt=order_title_sum_txt;
        options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_item)
				.showImageForEmptyUri(R.drawable.default_item)
				.showImageOnFail(R.drawable.default_item).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.displayer(new FadeInBitmapDisplayer(300))
				.build();
        systemPreferences = context.getSharedPreferences("system", Context.MODE_PRIVATE);
    }

    /**
     * Exam constructor. It fills the exam score views that `setGeneral_d` and `setGeneral_c` write
     * when `who` is 1; note that `who` is the last argument here.
     */
    public ViewFlipperLinearLayout(Context context,TextView startexam_miss_txt,TextView startexam_check_txt,TextView startexam_notdoing_txt,int who) {
		super(context);
		this.context=context;
		this.startexam_miss_txt=startexam_miss_txt;
		this.startexam_check_txt=startexam_check_txt;
		this.startexam_notdoing_txt=startexam_notdoing_txt;
		this.who=who;
		mHelper = new DBHelper(context);
		WrongModel = new WrongTopicModel();
		CollecModel = new CollectionModel();
		initView(context);		//布局初始化
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_item)
				.showImageForEmptyUri(R.drawable.default_item)
				.showImageOnFail(R.drawable.default_item).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.displayer(new FadeInBitmapDisplayer(300))
				.build();
		systemPreferences = context.getSharedPreferences("system", Context.MODE_PRIVATE);
	}
 
    /*************************************************布局初始化*************************************************/
    private void initView(final Context context){
    	General.explain_is_state=false;
    	// Inflated with no parent and then added as the only child, so every later lookup goes
    	// through `moreView`.
    	moreView=(RelativeLayout)LayoutInflater.from(context).inflate(R.layout.flipper_one, null);
    	addView(moreView);												//addView(moreView);得到View,添加一个View
    	
    	startexam_detailed=(LinearLayout)moreView.findViewById(R.id.startexam_detailed);
    	// Uses this layout's own `findViewById`, which finds the view only because `moreView` was
    	// added just above.
    	startexam_scr=(RelativeLayout)findViewById(R.id.startexam_scr);
        startexam_title_type=(TextView)moreView.findViewById(R.id.startexam_title_type);
        
        startexam_btnConfirm= (Button)moreView.findViewById(R.id.startexam_btnConfirm);
        startexam_btnConfirm.setOnClickListener(this);
        
    	startexam_title=(TextView)moreView.findViewById(R.id.startexam_title);
    	
    	tartexam_img=(ImageView)moreView.findViewById(R.id.tartexam_img);
    	startexam_da =(TextView)moreView.findViewById(R.id.startexam_da);
    	startexam_daan =(TextView)moreView.findViewById(R.id.startexam_daan);
    	// Both answer labels stay hidden until a wrong multiple-choice answer or a replay shows
    	// them.
    	startexam_da.setVisibility(View.GONE);
    	startexam_daan.setVisibility(View.GONE);
    	
    	// The cast requires the context to be an `Activity`.
    	DisplayMetrics dm = new DisplayMetrics();
    	((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
    	
    	int screenWidth = dm.widthPixels;  
    	int screenHeight = dm.heightPixels;
    	int densityDpi = dm.densityDpi;
    	
    	// Integer division truncates the density factor. For example, 480 dpi gives 3 × 140 = 420
    	// px, while 240 dpi gives 1 × 140 = 140 px, because 1.5 drops to 1.
    	int he_t=(densityDpi/160)*140;
    	tartexam_img.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, he_t));
    	
    	// `init` hides this view; only `LoadTheVideo` makes it visible.
    	tartexam_video=(VideoView)moreView.findViewById(R.id.tartexam_video);
    	
    	startexam_option_lin_a=(LinearLayout)moreView.findViewById(R.id.startexam_option_lin_a);
    	// All four rows share this listener; `setClick_t` and `setClick_f` later turn their
    	// clickability on and off.
    	startexam_option_lin_a.setOnClickListener(this);
    	
    	startexam_option_lin_b=(LinearLayout)moreView.findViewById(R.id.startexam_option_lin_b);
    	startexam_option_lin_b.setOnClickListener(this);
    	
    	startexam_option_lin_c=(LinearLayout)moreView.findViewById(R.id.startexam_option_lin_c);
    	startexam_option_lin_c.setOnClickListener(this);
    	
    	startexam_option_lin_d=(LinearLayout)moreView.findViewById(R.id.startexam_option_lin_d);
    	startexam_option_lin_d.setOnClickListener(this);
    	
    	startexam_option_a=(ImageView)moreView.findViewById(R.id.startexam_option_a);
        startexam_option_b=(ImageView)moreView.findViewById(R.id.startexam_option_b);
        startexam_option_c=(ImageView)moreView.findViewById(R.id.startexam_option_c);
        startexam_option_d=(ImageView)moreView.findViewById(R.id.startexam_option_d);
        
        startexam_option_key_a=(TextView)moreView.findViewById(R.id.startexam_option_key_a);
        startexam_option_key_b=(TextView)moreView.findViewById(R.id.startexam_option_key_b);
        startexam_option_key_c=(TextView)moreView.findViewById(R.id.startexam_option_key_c);
        startexam_option_key_d=(TextView)moreView.findViewById(R.id.startexam_option_key_d);
        startexam_answer=(TextView)moreView.findViewById(R.id.startexam_answer);
        
        startexam_record_hint=(TextView)moreView.findViewById(R.id.startexam_record_hint);
        startexam_record=(RelativeLayout)moreView.findViewById(R.id.startexam_record);
        
        startexam_record_txt=(TextView)moreView.findViewById(R.id.startexam_record_txt);
    }
    /*************************************************布局监听*************************************************/
	@Override
	public void onClick(View v) {
		// Confirm finishes a multiple-choice answer. Each option row either grades a single or
		// true/false question at once, or toggles a multiple-choice option.
		switch(v.getId()){
		case R.id.startexam_btnConfirm:			//选项（确认）
			// `Strchoose` is non-empty only while at least one option is toggled on, since
			// toggling off strips its "|X" again.
			if(Strchoose.length()>0){					//多选题执行事件
    			// The rows are locked first, so the options can't be toggled after submission.
    			setClick_f();
    			// Each option is painted from its status: 1 marks it right, 2 marks it wrong, and
    			// 3 shows a missed correct option. Status 4 keeps the default background.
    			if(is_A==1){
    				setA_d();
    			}else if(is_A==2){
    				setA_c();
    			}else if(is_A==3){
    				setNotA();
    			}
    			if(is_B==1){
    				setB_d();
    			}else if(is_B==2){
    				setB_c();
    			}else if(is_B==3){
    				setNotB();
    			}
    			if(is_C==1){
    				setC_d();
    			}else if(is_C==2){
    				setC_c();
    			}else if(is_C==3){
    				setNotC();
    			}
    			if(is_D==1){
    				setD_d();
    			}else if(is_D==2){
    				setD_c();
    			}else if(is_D==3){
    				setNotD();
    			}
    			// Drop the separator that the first pick put in front, so "|A|C" becomes "A|C",
    			// the same form as getAnswer(). A selection with the same options as the answer,
    			// picked in another order, is stored in the answer's own order.
    			Strchoose=Strchoose.subSequence(1, Strchoose.length()).toString();
    			// Example: answer "A|C", user picks C then A. "|C|A" becomes "C|A", which sorts to
    			// the same options, so it is replaced by "A|C" and passes the equals check below.
    			if(sameOptions(Strchoose, data_t.getAnswer())){
    				Strchoose=data_t.getAnswer();
    			}
    			
    			// The result is written into the bean before comparing, so a later `init` on this
    			// bean replays it.
    			data_t.setDidnot(1);
    			data_t.setStrchoose(Strchoose);
    			data_t.setIs_A(is_A);
    			data_t.setIs_B(is_B);
    			data_t.setIs_C(is_C);
    			data_t.setIs_D(is_D);
    			if(Strchoose.equals(data_t.getAnswer()))       //选择的答案等于题目的答案
    			{
    				General.dui ++;
    				startexam_btnConfirm.setClickable(false);
    				startexam_btnConfirm.setVisibility(View.GONE);
    				// Refreshes the correct-count and progress labels from the shared
    				// `General.dui`.
    				setGeneral_d(who);
    				data_t.setFor_wrong(1);			//1. 正确      2.  错误
    				// The result is recorded with the host before `next_question`, so the adapter
    				// has it before the page changes.
    				setDoneInsert(who);
    				next_question();
    			}else{//做错了执行的事件
    				General.cuo ++;
    				// Only exam (1) and practice (2) store wrong topics; the collection and
    				// wrong-topic lists don't.
    				if( who==1||who==2 ){
    					WrongTopicInsert(who);
    				}
    			    Wrong_Remind_Dialog();
    				startexam_btnConfirm.setClickable(false);
    				startexam_btnConfirm.setVisibility(View.GONE);
    				startexam_da.setVisibility(View.VISIBLE);
    				String da="";
    				// Joins the answer parts with no separator; for example {"A","C"} shows as
    				// "AC".
    				for (int i=0;i<correctspStr.length;i++) {
    					da+=correctspStr[i];
    				}
    				startexam_daan.setVisibility(View.VISIBLE);
    				startexam_daan.setText(da);
    				ShowdetailedState();
    				setGeneral_c(who);
    				data_t.setFor_wrong(2);
    				setDoneInsert(who);
    			}
			}else{
				Toast.makeText(context,"请选择答案 ...", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.startexam_option_lin_a:
			// True/false questions use rows A and B and are graded like single choice. `pick`
			// numbers A to D as 1 to 4, the same scale as `choose`.
			if(tilt_type==1||tilt_type==3){
    			pick=1;
    			// Correct path: bump the counter, record on the bean, mark the option, persist or
    			// notify the host, then move to the next question.
    			if(choose==pick){	//做对了执行的事件
    				General.dui ++;
    				data_t.setOptional(pick);
    				data_t.setDidnot(1);
    				data_t.setFor_wrong(1);
    				setGeneral_d(who);
    				setA_d();
    				setDoneInsert(who);
    				next_question();
    			}else{//做错了执行的事件
    				// Flags that the explanation is showing for this answer.
    				General.explain_is_state=true;
    				General.cuo ++;
    				data_t.setOptional(pick);
    				data_t.setDidnot(1);
    				setGeneral_c(who);
    				Wrong_Remind_Dialog();
    				if(who==1||who==2){
    					WrongTopicInsert(who);
    				}
    				// The tapped option is marked wrong, then the correct one is highlighted.
    				// `choose` can't be 1 here because this branch means the pick differed.
    				setA_c();
    				if(choose==2){
    					setB_d();
    				}else if(choose==3){
    					setC_d();
    				}else if(choose==4){
    					setD_d();
    				}
    				data_t.setFor_wrong(2);
    				ShowdetailedState();
    				setDoneInsert(who);
    			}
    			// Locks the rows after a graded tap so the answer can't be changed.
    			if(data_t.getE_type()!=2){
    				setClick_f();
    			}
    		}else if(tilt_type==2){			//多选题执行事件
    			// Multiple-choice toggle off: restores row A's default background and strips "|A".
    			// The status becomes 3 if A is in the answer (shown as missed on Confirm),
    			// otherwise 4.
    			if(oncli_a==true){
    				startexam_option_a.setBackgroundResource(R.drawable.sun_07);
    				oncli_a=false;
    				// The brackets make '|' literal in the regex; for example "|A|C" becomes "|C".
    				Strchoose=replaceBlank(Strchoose, "[|]A");
    				if(data_t.getAnswer().contains("A")){
    					is_A=3;
    				}else{
    					is_A=4;
    				}
    			}else{
    				// Toggle on: status 1 if A is in the answer, 2 if not. The appended "|A" keeps
    				// the leading separator that Confirm strips.
    				startexam_option_a.setBackgroundResource(R.drawable.meixuan_a);
    				oncli_a=true;
    				if(data_t.getAnswer().contains("A")){
    					is_A=1;
    				}else{
    					is_A=2;
    				}
    				if("".equals(Strchoose)||Strchoose==null){
    					Strchoose="|A";
    				}else{
    					Strchoose+="|A";
    				}
    			}
    		}
			break;
		// Same as row A, with pick 2, the "B" token and row B's own default and selected
		// backgrounds.
		case R.id.startexam_option_lin_b:
			if(tilt_type==1||tilt_type==3){
    			pick=2;
    			if(choose==pick){	//做对了执行的事件
    				General.dui ++;
    				data_t.setOptional(pick);
    				data_t.setDidnot(1);
    				setGeneral_d(who);
    				setB_d();
    				data_t.setFor_wrong(1);
    				setDoneInsert(who);
    				next_question();
    			}else{//做错了执行的事件
    				General.explain_is_state=true;
    				General.cuo ++;
    				data_t.setOptional(pick);
    				data_t.setDidnot(1);
    				setGeneral_c(who);
    				Wrong_Remind_Dialog();
    				if(who==1||who==2){
    					WrongTopicInsert(who);
    				}
    				setB_c();
    				// `choose` can't be 2 here, since that would equal the pick.
    				if(choose==1){
    					setA_d();
    				}else if(choose==3){
    					setC_d();
    				}else if(choose==4){
    					setD_d();
    				}
    				data_t.setFor_wrong(2);
    				ShowdetailedState();
    				setDoneInsert(who);
    			}
    			if(data_t.getE_type()!=2){
    				setClick_f();
    			}
    		}else if(tilt_type==2){			//多选题执行事件
    			if(oncli_b==true){
    				startexam_option_b.setBackgroundResource(R.drawable.sun_04);
    				oncli_b=false;
    				if(data_t.getAnswer().contains("B")){
    					is_B=3;
    				}else{
    					is_B=4;
    				}
    				Strchoose=replaceBlank(Strchoose, "[|]B");
    			}else{
    				startexam_option_b.setBackgroundResource(R.drawable.meixuan_b);
    				oncli_b=true;
    				if(data_t.getAnswer().contains("B")){
    					is_B=1;
    				}else{
    					is_B=2;
    				}
    				if("".equals(Strchoose)||Strchoose==null){
    					Strchoose="|B";
    				}else{
    					Strchoose+="|B";
    				}
    			}
    		}
			break;
		// Same as row A, with pick 3 and the "C" token.
		case R.id.startexam_option_lin_c:
			if(tilt_type==1||tilt_type==3){
    			pick=3;
    			if(choose==pick){	//做对了执行的事件
    				General.dui ++;
    				data_t.setOptional(pick);
    				data_t.setDidnot(1);
    				setGeneral_d(who);
    				setC_d();
    				data_t.setFor_wrong(1);
    				setDoneInsert(who);
    				next_question();
    			}else{//做错了执行的事件
    				General.explain_is_state=true;
    				General.cuo ++;
    				data_t.setOptional(pick);
    				data_t.setDidnot(1);
    				setGeneral_c(who);
    				Wrong_Remind_Dialog();
    				if(who==1||who==2){
    					WrongTopicInsert(who);
    				}
    				setC_c();
    				if(choose==1){
    					setA_d();
    				}else if(choose==2){
    					setB_d();
    				}else if(choose==4){
    					setD_d();
    				}
    				data_t.setFor_wrong(2);
    				ShowdetailedState();
    				setDoneInsert(who);
    			}
    			if(data_t.getE_type()!=2){
    				setClick_f();
    			}
    		}else if(tilt_type==2){			//多选题执行事件
    			if(oncli_c==true){
    				startexam_option_c.setBackgroundResource(R.drawable.sun_05);
    				oncli_c=false;
    				Strchoose=replaceBlank(Strchoose, "[|]C");
    				if(data_t.getAnswer().contains("C")){
    					is_C=3;
    				}else{
    					is_C=4;
    				}
    			}else{
    				startexam_option_c.setBackgroundResource(R.drawable.meixuan_c);
    				oncli_c=true;
    				if(data_t.getAnswer().contains("C")){
    					is_C=1;
    				}else{
    					is_C=2;
    				}
    				if("".equals(Strchoose)||Strchoose==null){
    					Strchoose="|C";
    				}else{
    					Strchoose+="|C";
    				}
    			}
    		}
			break;
		// Same as row A, with pick 4 and the "D" token; the checks for the correct option come in
		// a different order, but only one matches.
		case R.id.startexam_option_lin_d:
			if(tilt_type==1 || tilt_type==3){
    			pick=4;
    			if(choose==pick){	//做对了执行的事件
    				General.dui ++;
    				data_t.setOptional(pick);
    				data_t.setDidnot(1);
    				setGeneral_d(who);
    				setD_d();
    				data_t.setFor_wrong(1);
    				setDoneInsert(who);
    				next_question();
    			}else{//做错了执行的事件
    				General.explain_is_state=true;
    				General.cuo ++;
    				data_t.setOptional(pick);
    				data_t.setDidnot(1);
    				setGeneral_c(who);
    				Wrong_Remind_Dialog();
    				if(who==1||who==2){
    					WrongTopicInsert(who);
    				}
    				setD_c();
    				if(choose==1){
    					setA_d();
    				}else if(choose==3){
    					setC_d();
    				}else if(choose==2){
    					setB_d();
    				}
    				data_t.setFor_wrong(2);
    				ShowdetailedState();
    				setDoneInsert(who);
    			}
    			if(data_t.getE_type()!=2){
    				setClick_f();
    			}
    		}else if(tilt_type==2){			//多选题执行事件
    			if(oncli_d==true){
    				startexam_option_d.setBackgroundResource(R.drawable.sun_06);
    				oncli_d=false;
    				Strchoose=replaceBlank(Strchoose, "[|]D");
    				if(data_t.getAnswer().contains("D")){
    					is_D=3;
    				}else{
    					is_D=4;
    				}
    			}else{
    				startexam_option_d.setBackgroundResource(R.drawable.meixuan_d);
    				oncli_d=true;
    				if(data_t.getAnswer().contains("D")){
    					is_D=1;
    				}else{
    					is_D=2;
    				}
    				if("".equals(Strchoose)||Strchoose==null){
    					Strchoose="|D";
    				}else{
    					Strchoose+="|D";
    				}
    			}
    		}
			break;
		}
	}
	
 	/*************************************************加载第几节题目*************************************************/
	public void init(TestQuestionsModel.DataBean data,int index,int pattern){
		startexam_da.setVisibility(View.GONE);
    	startexam_daan.setVisibility(View.GONE);
    	// Per-question state is reset first, so nothing from the previous question leaks into
    	// grading.
    	choose=0;
		index_t=index;
		chooseStr=null;
		Strchoose="";
		data_t=data;
		// The question type drives `onClick`: 1 and 3 grade on a tap, 2 toggles options.
		tilt_type=data.getE_type();
		oncli_a=false;
		oncli_b=false;
		oncli_c=false;
		oncli_d=false;
		
		// Numbered from 1, so index 0 shows as "1、" plus the title.
		startexam_title.setText((index+1)+"、"+data.getTitle());//题目
		// Only multiple-choice questions show Confirm.
		if(data.getE_type()==1){
			startexam_title_type.setText("单选题");
			startexam_btnConfirm.setVisibility(View.GONE);
		}
		if(data.getE_type()==2){
			startexam_title_type.setText("多选题");
			startexam_btnConfirm.setVisibility(View.VISIBLE);
			
		}
		if(data.getE_type()==3){
			startexam_title_type.setText("判断题");
			startexam_btnConfirm.setVisibility(View.GONE);
		}
		// `img_type` 0 hides the media and 1 loads the image. Any other value leaves the
		// visibility as it was, and `LoadTheVideo` switches to the video.
		if (data.getImg_type()==0) {
			tartexam_img.setVisibility(View.GONE);
			tartexam_video.setVisibility(View.GONE);
		}else if(data.getImg_type()==1){
			tartexam_video.setVisibility(View.GONE);
			tartexam_img.setVisibility(View.VISIBLE);
			String url = data.getNew_image();
			ImageLoader.getInstance().displayImage(url, tartexam_img, options);
		}
		correctspStr=data.getAnswer().split("[|]");
		
		// "A" or "对" gives 1, and "B" or "错" gives 2, so true/false answers map onto the first two
		// rows; "C" gives 3 and "D" gives 4.
		if(data.getAnswer().equals("A")||data.getAnswer().equals("对")){
			choose=1;
		}else if(data.getAnswer().equals("B")||data.getAnswer().equals("错")) {
			choose=2;
		}else if(data.getAnswer().equals("C")) {
			choose=3;
		}else if(data.getAnswer().equals("D")){
			choose=4;
		}
		// The number of '|'-separated entries decides the visible rows: 2 shows A and B, 3 shows A
		// to C, and any other count shows all four and reads four entries.
		String[] spStr=data.getChoose_list().split("[|]");
		if(spStr.length==2){
			startexam_option_lin_c.setVisibility(View.GONE);
			startexam_option_lin_d.setVisibility(View.GONE);
			if(data.getE_type()==3){
				startexam_option_key_a.setText(spStr[0]);
	            startexam_option_key_b.setText(spStr[1]);
			}else{
				// Non-true/false entries lose their first two characters. For example, an entry
				// "A.Foo" would show "Foo", while true/false entries are shown whole.
				startexam_option_key_a.setText(spStr[0].substring(2));
	            startexam_option_key_b.setText(spStr[1].substring(2));
			}
		}else if(spStr.length==3){
			startexam_option_lin_c.setVisibility(View.VISIBLE);
			startexam_option_lin_d.setVisibility(View.GONE);
			if(data.getE_type()==3){
				startexam_option_key_a.setText(spStr[0]);
	            startexam_option_key_b.setText(spStr[1]);
	            startexam_option_key_c.setText(spStr[2]);
			}else{
				startexam_option_key_a.setText(spStr[0].substring(2));
	            startexam_option_key_b.setText(spStr[1].substring(2));
	            startexam_option_key_c.setText(spStr[2].substring(2));
			}
		}else{
			startexam_option_lin_c.setVisibility(View.VISIBLE);
			startexam_option_lin_d.setVisibility(View.VISIBLE);
			if(data.getE_type()==3){
				startexam_option_key_a.setText(spStr[0]);
	            startexam_option_key_b.setText(spStr[1]);
	            startexam_option_key_c.setText(spStr[2]);
	            startexam_option_key_d.setText(spStr[3]);
			}else{
				startexam_option_key_a.setText(spStr[0].substring(2));
	            startexam_option_key_b.setText(spStr[1].substring(2));
	            startexam_option_key_c.setText(spStr[2].substring(2));
	            startexam_option_key_d.setText(spStr[3].substring(2));
			}
		}
		// The note text is wrapped in small, coloured HTML after the label.
		String Note_str="<font color='#00BFFF'><small>考点：</small></font><font color='#323232'><small>"+data.getNote()+"</small></font>";
		
		startexam_answer.setText(Html.fromHtml(Note_str));
		// Converted from 18 sp and set in px, so the size follows the user's font scale.
		startexam_answer.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.sp2px(context, 18));
		
    	record_hintState();				//隐藏（参加考试）录制音频文本
    	// The explanation is hidden only in answering mode; review mode shows it later.
    	if(pattern==1){
			detailedState();				//隐藏（参加考试）答案解析LinearLayout
		}
    	// Resets colours and re-enables the rows before any replay repaints them.
    	initialize();							//进来初始化 染色 选项(点击)
    	if(pattern==1){							//1.做题模式；否则直接显示答案
    		// Practice with `is_exercise_type` other than 3 replays from the saved done record.
    		// Every other case replays from the bean's own fields.
    		if(who==2 && is_exercise_type!=3){
    			ProblemRecordModel problemrecordModel =setDoneQuery();
    			// `setDoneQuery` returns null when this question has no record for the exercise
    			// and chapter type.
    			if(problemrecordModel!=null){
    				if(data.getE_type()==1 || data.getE_type()==3){
        				int optional =problemrecordModel.getOptional();
            			// A correct earlier answer is shown marked with the explanation hidden.
            			if(optional==choose){	//做对了执行的事件
            				General.explain_is_state=false;
            				detailedState();		//隐藏答案解析
            				if(optional==1){
                				setA_d();
                			}else if(optional==2){
                				setB_d();
                			}else if(optional==3){
                				setC_d();
                			}else if(optional==4){
                				setD_d();
                			}
            			}else{//做错了执行的事件
            				// A wrong earlier answer shows the explanation, the wrong pick and the
            				// correct option.
            				General.explain_is_state=true;
            				ShowdetailedState();		//显示答案解析
            				if(optional==1){
                				setA_c();
                			}else if(optional==2){
                				setB_c();
                			}else if(optional==3){
                				setC_c();
                			}else if(optional==4){
                				setD_c();
                			}
            				if(choose==1){
                				setA_d();
                			}else if(choose==3){
                				setC_d();
                			}else if(choose==2){
                				setB_d();
                			}else if(choose==4){
                				setD_d();
                			}
            			}
        			}else if(data.getE_type()==2){
        				if(problemrecordModel!=null){
        					// Restores the stored choice so the equals check below can tell right
        					// from wrong.
        					Strchoose = problemrecordModel.getStrchoose();
        					if(problemrecordModel.getIs_A()==1){
        						setA_d();
        					}else if(problemrecordModel.getIs_A()==2){
        						setA_c();
        					}else if(problemrecordModel.getIs_A()==3){
        						setNotA();
        					}
        					if(problemrecordModel.getIs_B()==1){
        						setB_d();
        					}else if(problemrecordModel.getIs_B()==2){
        						setB_c();
        					}else if(problemrecordModel.getIs_B()==3){
        						setNotB();
        					}
        					if(problemrecordModel.getIs_C()==1){
        						setC_d();
        					}else if(problemrecordModel.getIs_C()==2){
        						setC_c();
        					}else if(problemrecordModel.getIs_C()==3){
        						setNotC();
        					}
        					if(problemrecordModel.getIs_D()==1){
        						setD_d();
        					}else if(problemrecordModel.getIs_D()==2){
        						setD_c();
        					}else if(problemrecordModel.getIs_D()==3){
        						setNotD();
        					}
        					
        					// A null or mismatched choice counts as wrong and shows the joined
        					// answer and the explanation; Confirm is hidden either way.
        					if(!(null!=Strchoose && null!=data.getAnswer() && Strchoose.equals(data.getAnswer()))){        				
        						startexam_btnConfirm.setClickable(false);
        						startexam_btnConfirm.setVisibility(View.GONE);
        						startexam_da.setVisibility(View.VISIBLE);
								startexam_daan.setVisibility(View.VISIBLE);
								String da="";
								for (int i=0;i<correctspStr.length;i++) {
									da+=correctspStr[i];
								}
								startexam_daan.setVisibility(View.VISIBLE);
								startexam_daan.setText(da);
        						ShowdetailedState();
        					}else{
        						startexam_btnConfirm.setClickable(false);
        						startexam_btnConfirm.setVisibility(View.GONE);
        					}
        				}
        			}
    				// A replayed question can't be answered again.
    				setClick_f();
    			}else{
    				detailedState();
    				// Each status starts at 3 (in the answer) or 4 (not), so options never tapped
    				// are still painted on Confirm. For example, answer "A|C" gives A=3, B=4, C=3,
    				// D=4.
    				if(data_t.getE_type()==2){
    					if(data_t.getAnswer().contains("A")){
        					is_A=3;
        				}else{
        					is_A=4;
        				}
        				if(data_t.getAnswer().contains("B")){
        					is_B=3;
        				}else{
        					is_B=4;
        				}
        				if(data_t.getAnswer().contains("C")){
        					is_C=3;
        				}else{
        					is_C=4;
        				}
        				if(data_t.getAnswer().contains("D")){
        					is_D=3;
        				}else{
        					is_D=4;
        				}
    				}
    			}
    		}else{
    			// didnot is set to 1 by grading in `onClick`, so this replays an answer given
    			// earlier in this session's data.
    			if(data.getDidnot()==1){	//已经做过
        			
        			if(data.getE_type()==1 || data.getE_type()==3){
        				int optional =data.getOptional();
            			if(optional==choose){	//做对了执行的事件
            				General.explain_is_state=false;
            				detailedState();		//隐藏答案解析
            				if(optional==1){
                				setA_d();
                			}else if(optional==2){
                				setB_d();
                			}else if(optional==3){
                				setC_d();
                			}else if(optional==4){
                				setD_d();
                			}
            			}else{//做错了执行的事件
            				General.explain_is_state=true;
            				ShowdetailedState();		//显示答案解析
            				if(optional==1){
                				setA_c();
                			}else if(optional==2){
                				setB_c();
                			}else if(optional==3){
                				setC_c();
                			}else if(optional==4){
                				setD_c();
                			}
            				if(choose==1){
                				setA_d();
                			}else if(choose==3){
                				setC_d();
                			}else if(choose==2){
                				setB_d();
                			}else if(choose==4){
                				setD_d();
                			}
            			}
        			}else if(data.getE_type()==2){
        				// The bean holds the normalized choice saved on Confirm, so a plain equals
        				// is enough.
        				Strchoose = data_t.getStrchoose();
        				if(data.getIs_A()==1){
    						setA_d();
    					}else if(data.getIs_A()==2){
    						setA_c();
    					}else if(data.getIs_A()==3){
    						setNotA();
    					}
    					if(data.getIs_B()==1){
    						setB_d();
    					}else if(data.getIs_B()==2){
    						setB_c();
    					}else if(data.getIs_B()==3){
    						setNotB();
    					}
    					if(data.getIs_C()==1){
    						setC_d();
    					}else if(data.getIs_C()==2){
    						setC_c();
    					}else if(data.getIs_C()==3){
    						setNotC();
    					}
    					if(data.getIs_D()==1){
    						setD_d();
    					}else if(data.getIs_D()==2){
    						setD_c();
    					}else if(data.getIs_D()==3){
    						setNotD();
    					}
    					
    					if(Strchoose.equals(data.getAnswer())){
    						startexam_btnConfirm.setClickable(false);
    						startexam_btnConfirm.setVisibility(View.GONE);
    					}else{
    						startexam_btnConfirm.setClickable(false);
    						startexam_btnConfirm.setVisibility(View.GONE);
    						startexam_da.setVisibility(View.VISIBLE);
    						startexam_daan.setVisibility(View.VISIBLE);
    						String da="";
							for (int i=0;i<correctspStr.length;i++) {
								da+=correctspStr[i];
							}
							startexam_daan.setVisibility(View.VISIBLE);
							startexam_daan.setText(da);
    						ShowdetailedState();
    					}
        			}
        			setClick_f();
        		}else{
        			// No answer yet: the same status presets as the database path above.
        			detailedState();
        			if(data_t.getE_type()==2){
    					if(data_t.getAnswer().contains("A")){
        					is_A=3;
        				}else{
        					is_A=4;
        				}
        				if(data_t.getAnswer().contains("B")){
        					is_B=3;
        				}else{
        					is_B=4;
        				}
        				if(data_t.getAnswer().contains("C")){
        					is_C=3;
        				}else{
        					is_C=4;
        				}
        				if(data_t.getAnswer().contains("D")){
        					is_D=3;
        				}else{
        					is_D=4;
        				}
    				}
        		}
    		}
    	}else{
    		// Review mode marks every option the answer contains. For example, "A|C" marks A and
    		// C, and "对" marks A.
    		if(data.getAnswer().equals("A")||data.getAnswer().equals("对")){
            	choose=1;
            }else if(data.getAnswer().equals("B")||data.getAnswer().equals("错")) {
            	choose=2;
            }
    		
    		if(data.getAnswer().contains("A")||data.getAnswer().contains("对")){
            	setA_d();
            }
            if(data.getAnswer().contains("B")||data.getAnswer().contains("错")){
            	setB_d();
        	}
            if(data.getAnswer().contains("C")){
            	setC_d();
            }
            if(data.getAnswer().contains("D")){
            	setD_d();
            }
            
        	// Read-only: the rows are locked, the explanation is shown and Confirm is hidden.
        	setClick_f();						//注册不能点击事件状态
        	ShowdetailedState();
    		startexam_btnConfirm.setClickable(false);
    		startexam_btnConfirm.setVisibility(View.GONE);
    	}
	}
	public void scrollState(){
		// Asks the ancestors of this container not to intercept its touch events.
		startexam_scr.requestDisallowInterceptTouchEvent(true);
	}
	public void detailedState(){
		startexam_detailed.setVisibility(View.GONE);
	}
	public void ShowdetailedState(){
		startexam_detailed.setVisibility(View.VISIBLE);
	}
	public void record_hintState(){
		startexam_record_hint.setVisibility(View.GONE);
	}
	public void recordState(){
		startexam_record.setVisibility(View.GONE);
	}
	/**
	 * Refreshes both counter labels from `General`, restores every row's default background and
	 * text colour, and re-enables the rows and Confirm.
	 */
	public void initialize(){
		setGeneral_c(who);
		setGeneral_d(who);
		startexam_option_a.setBackgroundResource(R.drawable.sun_07);
		startexam_option_key_a.setTextColor(context.getResources() .getColor(R.color.order_option_font));	
		startexam_option_b.setBackgroundResource(R.drawable.sun_04);
		startexam_option_key_b.setTextColor(context.getResources() .getColor(R.color.order_option_font));	
		startexam_option_c.setBackgroundResource(R.drawable.sun_05);
		startexam_option_key_c.setTextColor(context.getResources() .getColor(R.color.order_option_font));	
		startexam_option_d.setBackgroundResource(R.drawable.sun_06);
		startexam_option_key_d.setTextColor(context.getResources() .getColor(R.color.order_option_font));
		setClick_t();
		startexam_btnConfirm.setClickable(true);
	}
	/**
	 * The "correct" style, for a right pick or the highlighted answer. `setX_c` gives the "wrong"
	 * style and `setNotX` the missed-answer style.
	 */
	public void setA_d(){
		startexam_option_a.setBackgroundResource(R.drawable.sun_03);
		startexam_option_key_a.setTextColor(context.getResources() .getColor(R.color.option_d));
	}
	public void setA_c(){
		startexam_option_a.setBackgroundResource(R.drawable.cuo);
		startexam_option_key_a.setTextColor(context.getResources() .getColor(R.color.option_txt_c));
	}
	public void setB_d(){
		startexam_option_b.setBackgroundResource(R.drawable.sun_03);
		startexam_option_key_b.setTextColor(context.getResources() .getColor(R.color.option_d));
	}
	public void setB_c(){
		startexam_option_b.setBackgroundResource(R.drawable.cuo);
		startexam_option_key_b.setTextColor(context.getResources() .getColor(R.color.option_txt_c));
	}
	public void setC_d(){
		startexam_option_c.setBackgroundResource(R.drawable.sun_03);
		startexam_option_key_c.setTextColor(context.getResources() .getColor(R.color.option_d));
	}
	public void setC_c(){
		startexam_option_c.setBackgroundResource(R.drawable.cuo);
		startexam_option_key_c.setTextColor(context.getResources() .getColor(R.color.option_txt_c));
	}
	public void setD_d(){
		startexam_option_d.setBackgroundResource(R.drawable.sun_03);
		startexam_option_key_d.setTextColor(context.getResources() .getColor(R.color.option_d));
	}
	public void setD_c(){
		startexam_option_d.setBackgroundResource(R.drawable.cuo);
		startexam_option_key_d.setTextColor(context.getResources() .getColor(R.color.option_txt_c));
	}
	/**
	 * A missed answer uses the same background as a selected multiple-choice option, with the
	 * correct-answer text colour.
	 */
	public void setNotA(){
		startexam_option_a.setBackgroundResource(R.drawable.meixuan_a);
		startexam_option_key_a.setTextColor(context.getResources() .getColor(R.color.option_d));
	}
	public void setNotB(){
		startexam_option_b.setBackgroundResource(R.drawable.meixuan_b);
		startexam_option_key_b.setTextColor(context.getResources() .getColor(R.color.option_d));
	}
	public void setNotC(){
		startexam_option_c.setBackgroundResource(R.drawable.meixuan_c);
		startexam_option_key_c.setTextColor(context.getResources() .getColor(R.color.option_d));
	}
	public void setNotD(){
		startexam_option_d.setBackgroundResource(R.drawable.meixuan_d);
		startexam_option_key_d.setTextColor(context.getResources() .getColor(R.color.option_d));
	}
	public void setClick_t(){
		startexam_option_lin_a.setClickable(true);
		startexam_option_lin_b.setClickable(true);
		startexam_option_lin_c.setClickable(true);
		startexam_option_lin_d.setClickable(true);
	}
	/**
	 * With clickability off, the rows stop reacting to taps until `initialize` calls `setClick_t`.
	 */
	public void setClick_f(){
		startexam_option_lin_a.setClickable(false);
		startexam_option_lin_b.setClickable(false);
		startexam_option_lin_c.setClickable(false);
		startexam_option_lin_d.setClickable(false);
	}
	
	/**
	 * In exam mode (who 1) this updates the correct count, progress and `General.meizuo`;
	 * otherwise it updates the practice labels. Example: dui 7, cuo 2, zong 50 shows "7" and
	 * "9/50", and sets meizuo to 41.
	 */
	public void setGeneral_d(int who){
		if(who==1){				//参加考试
			General.meizuo=General.zong-General.dui-General.cuo;
			startexam_check_txt.setText(""+General.dui);
			// The ints add before the string joins, so 2 + 7 gives "9/50" rather than "27/50".
			startexam_notdoing_txt.setText(General.cuo+General.dui+"/"+General.zong);
		}else{
			order_dui_num_txt.setText(""+General.dui);
			order_title_sum_txt.setText(General.dui+General.cuo+"/"+General.zong);
		}
	}
	/**
	 * The wrong-count counterpart of `setGeneral_d`, with the same progress text and `meizuo`
	 * update.
	 */
	public void setGeneral_c(int who){
		if(who==1){			//参加考试
			General.meizuo=General.zong-General.dui-General.cuo;
			startexam_miss_txt.setText(""+General.cuo);
			startexam_notdoing_txt.setText(General.cuo+General.dui+"/"+General.zong);
		}else{
			order_cuo_num_txt.setText(""+General.cuo);
			order_title_sum_txt.setText(General.dui+General.cuo+"/"+General.zong);
		}
		
	}
	/**
	 * If the wrong-topic table lacks the km_type column, the table is created and nothing is
	 * stored this time. Otherwise a row is inserted only when none exists yet for this exercise
	 * and km_type, with the current choice, statuses and pick.
	 */
	public void WrongTopicInsert(int who){
		boolean is_field = mHelper.isFieldExist("WrongTopicinfo", "km_type");
		if(!is_field){
			mHelper.CreateProblemWrongTopic();
		}else{
			new WrongTopicModel();
			WrongTopicModel wrongTopic =mHelper.SelectClass(data_t.getExercise_id(),data_t.getKm_type());
			if(wrongTopic.getId()==0){
				mHelper.WrongTopicInsert(who,data_t.getKm_type(),data_t.getExercise_id(),data_t.getE_type(),Strchoose,is_A,is_B,is_C,is_D,pick,1);
			}
		}
	}
	/**
	 * ty 1 follows `from_ty`: 2 removes the collection, 1 adds it, and each updates the icon,
	 * label and bean flag. ty 2 only removes, leaving the views and flag alone. The toast shows
	 * even when no row changed.
	 */
	public void setCollect(int ty){
		new CollectionModel();
		CollectionModel CollecModel =mHelper.SelectCollection(data_t.getExercise_id(),data_t.getKm_type());
		if(ty==1){
			if(from_ty==2){
				if(CollecModel.getId()!=0){
					mHelper.DeleteCollection(data_t.getExercise_id());
				}
				Toast.makeText(context, "已取消收藏", Toast.LENGTH_SHORT).show();
				order_collect_img.setBackgroundResource(R.drawable.sun_09);
				order_collect_txt.setText("收藏");
				data_t.setIs_collect(false);
			}
			if(from_ty==1){
				if(CollecModel.getId()==0){
					mHelper.CollectionInsert(data_t.getExercise_id(),data_t.getKm_type());
				}
				Toast.makeText(context, "收藏成功", Toast.LENGTH_SHORT).show();
				order_collect_img.setBackgroundResource(R.drawable.sunxu_33);
				order_collect_txt.setText("已收藏");
				data_t.setIs_collect(true);
			}
		}
		if(ty==2){
			if(CollecModel.getId()!=0){
				mHelper.DeleteCollection(data_t.getExercise_id());
			}
			Toast.makeText(context, "已取消收藏", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Paints the collect icon and label from the database. This needs the collect views, which
	 * only the practice constructor sets.
	 */
	public void setorder_collect_img(){	//（我要练习）收藏
		CollecModel =null;
		CollecModel =mHelper.SelectCollection(data_t.getExercise_id(),data_t.getKm_type());
		if(CollecModel.getId()>0){
			order_collect_img.setBackgroundResource(R.drawable.sunxu_33);
			order_collect_txt.setText("已收藏");
		}else{
			order_collect_img.setBackgroundResource(R.drawable.sun_09);
			order_collect_txt.setText("收藏");
		}
	}
	/**
	 * Adds the question to the chop list only when it isn't there; an insert result above 0 counts
	 * as success.
	 */
	public void InsertChoptitle(){		//斩题
		new CollectionModel();
		if(mHelper.SelectChoptitle(data_t.getExercise_id()).getId()==0){
			int fan=mHelper.ChoptitleInsert(data_t.getExercise_id());
			if(fan>0){
				Toast.makeText(context,"斩题成功 ...", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(context,"斩题失败 ...", Toast.LENGTH_SHORT).show();
			}
		}else{
			Toast.makeText(context,"该题已在斩题集中 ...", Toast.LENGTH_SHORT).show();
		}
		
	}
	/**
	 * 删除题目（错题）
	 */
	public int WrongDelete(){
		int f_t=-1;
		boolean is_field = mHelper.isFieldExist("WrongTopicinfo", "km_type");
		if(!is_field){
			mHelper.CreateProblemWrongTopic();			
		}else{
			new WrongTopicModel();
			WrongTopicModel wrongTopic =mHelper.SelectClass(data_t.getExercise_id(),data_t.getKm_type());
			if(wrongTopic.getId()!=0){
				boolean fan=mHelper.DeleteWrong(data_t.getExercise_id());
				if(fan){
					Toast.makeText(context,"删除成功 ...", Toast.LENGTH_SHORT).show();
					f_t=index_t;
				}else{
					Toast.makeText(context,"删除失败 ...", Toast.LENGTH_SHORT).show();
				}
			}
		}
		return f_t;
	}
	/**
	 * 删除题目（收藏）
	 */
	public int CollectionDelete(){
		int f_t=-1;
		new CollectionModel();
		CollectionModel collectModel =mHelper.SelectCollection(data_t.getExercise_id(),data_t.getKm_type());
		if(collectModel.getId()!=0){
			boolean fan=mHelper.DeleteCollection(data_t.getExercise_id());
			if(fan){
				Toast.makeText(context,"删除成功 ...", Toast.LENGTH_SHORT).show();
				f_t=index_t;
			}else{
				Toast.makeText(context,"删除失败 ...", Toast.LENGTH_SHORT).show();
			}
		}
		return f_t;
	}
	/**
	 * 删除题目（斩题）
	 */
	public int ChoptitleDelete(){
		int f_t=-1;
		new CollectionModel();
		if(mHelper.SelectChoptitle(data_t.getExercise_id()).getId()!=0){
			boolean fan=mHelper.DeleteChoptitle(data_t.getExercise_id());
			if(fan){
				Toast.makeText(context,"删除成功 ...", Toast.LENGTH_SHORT).show();
				f_t=index_t;
			}else{
				Toast.makeText(context,"删除失败 ...", Toast.LENGTH_SHORT).show();
			}
		}
		return f_t;
	}
	/**
	 * Persists or reports the result by mode. In practice, a done record is inserted only if none
	 * exists, and the adapter is notified only in that case. Type 3 skips the database and only
	 * notifies. Exam passes the whole bean. Each cast requires the context to be that mode's
	 * activity class.
	 */
	public void setDoneInsert(int who){
		if(who==2){
            if (is_exercise_type != 3) {
                ProblemRecordModel model = mHelper.SelectDone(data_t.getExercise_id(), data_t.getKm_type(), is_exercise_type, chapter_type);
                if (model == null) {
                    mHelper.DoneInsert(data_t, is_exercise_type, chapter_type);
                    OrderpracticeActivity order=(OrderpracticeActivity) context;
                    order.ResetOrderQuestionsAdapter(index_t, data_t.getFor_wrong());
                }
            } else {
                ((OrderpracticeActivity) context).ResetOrderQuestionsAdapter(index_t, data_t.getFor_wrong());
            }

		}else if(who==4){
			((WrongtitleActivity)context).ResetOrderQuestionsAdapter(index_t,data_t.getFor_wrong());
		}else if(who==0){
			((CollectionActivity)context).ResetOrderQuestionsAdapter(index_t,data_t.getFor_wrong());
		}else if(who==1){
			((StartexamActivity)context).ResetOrderQuestionsAdapter(index_t,data_t);
		}
	}
	/**
	 * Looks up by exercise id, km_type, exercise type and chapter type; null means no record.
	 */
	public ProblemRecordModel setDoneQuery(){
		ProblemRecordModel reord=mHelper.SelectDone(data_t.getExercise_id(),data_t.getKm_type(),is_exercise_type,chapter_type);
		return reord;
	}
	//自动下一题
	private void	next_question(){
		if(who==2){
			OrderpracticeActivity order=(OrderpracticeActivity) context;
			if(order != null){
				order.OnNextquestion();
			}
		}else if(who==4){
			WrongtitleActivity wrong =(WrongtitleActivity) context;
			if(wrong != null){
				wrong.OnNextquestion();
			}
		}else if(who==0){
			CollectionActivity collect = (CollectionActivity) context;
			if(collect != null){
				collect.OnNextquestion();
			}
		}else if(who==1){
			StartexamActivity start=(StartexamActivity) context;
			if(start != null){
				start.OnNextquestion();
			}
		}
	}
	/**
	 * 功能按钮
	 */
	public int myExerciseDeal(int ty){
		if(ty==1 || ty==2){
			if(data_t.is_collect()){
				from_ty=2;
			}else{
				from_ty=1;
			}
		}
		if(ty==3 || ty==4){
			if(data_t.is_cut()){
				from_ty=4;
			}else{
				from_ty=3;
			}
		}
		// `from_ty` can be 2 only after the ty 1 or 2 branch, so this records the index for ty 2
		// on an already collected question.
		if( (ty==2|| ty==4) && from_ty==2){

			ff=index_t;

		}
		if(MyApplication.student!=null){
			if(ty==1 || ty==2){
				setCollect(ty);
			}
		}else{
			if(ty==1 || ty==2){
				setCollect(ty);
			}
		}
		return ff;
	}
	/**
	 * Order-insensitive compare of '|'-separated options; a null side gives false. For example,
	 * "C|A" and "A|C" both sort to {"A","C"} and match. Duplicates count, so "A|A" doesn't match
	 * "A".
	 */
	private boolean sameOptions(String a, String b) {
		if (a == null || b == null) {
			return false;
		}
		String[] x = a.split("[|]");
		String[] y = b.split("[|]");
		Arrays.sort(x);
		Arrays.sort(y);
		return Arrays.equals(x, y);
	}
	/****************************************************** 去掉字符串中所有匹配 dat_ch 的内容***********************************************************/
	public String replaceBlank(String str,String dat_ch) {
		String dest = "";
		if (str!=null) {
			Pattern p = Pattern.compile(dat_ch);
			Matcher m = p.matcher(str);
			dest = m.replaceAll("");
		}
		return dest;
	}

	/******************************************************启动视频播放***********************************************************/
	public void LoadTheVideo(){		//加载视频文件
		// Stops whatever this view was playing before the source is replaced.
		tartexam_video.stopPlayback();
		tartexam_img.setVisibility(View.GONE);
		tartexam_video.setVisibility(View.VISIBLE);
		uri=null;
		if(data_t!=null && ! "".equals(data_t.getNew_image())&& !"".equals(data_t.getNew_image().hashCode())){
			// The cache name comes from the URL's hash code, which can be negative, giving a name
			// such as "mp4_-123.mp4".
			String filePath =General.DOWNLAOD_IMG_CACHE_PATH+ "mp4_"+ data_t.getNew_image().hashCode() + ".mp4";
			File file1=new File(filePath);
			if(!file1.exists()){
				uri=Uri.parse(data_t.getNew_image());
			}else{
				uri=Uri.parse(file1.getAbsolutePath());
			}
			tartexam_video.setVideoURI(uri);		//播放器获取URL
			tartexam_video.invalidate();
			tartexam_video.requestFocus();
			tartexam_video.start();					//开始播放
			// Looping is set here because the player only exists once prepared.
			tartexam_video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.start();
					mp.setLooping(true);
				}
			});
			tartexam_video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					tartexam_video.setVideoURI(uri);
					tartexam_video.invalidate();
					tartexam_video.requestFocus();
					tartexam_video.start();
				}
			});
		}else{
			// A duration of 1 equals `Toast.LENGTH_LONG`.
			Toast.makeText(context, "播放失败", 1).show();
		}
		
		
	}
	/*************************************************************首次答错时提示错题已收藏********************************************************/
	private void Wrong_Remind_Dialog() {
		if(who != 0 && who != 4) {
			wrong_remind =systemPreferences.getBoolean("wrong_remind", false);
			if(!wrong_remind){
				systemPreferences.edit().putBoolean("wrong_remind", true).commit();
				wrong_remind =true;
				popupDialog("以后错题都将收藏到我的错题,可在我的错题里查看","知道了");
			}
		}
	}
	@Override
	public void onCompletion(MediaPlayer mp) {
		tartexam_video.start();
	}
	
	/**
	 * Both buttons only dismiss the dialog, and `popupDialog` hides the cancel button.
	 */
	private OnClickListener btnlistener= new OnClickListener() {
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.cancel_btn:
				if (mDialog != null) {
					mDialog.dismiss();
				}
				break;
			case R.id.yes_btn:
				if (mDialog != null) {
					mDialog.dismiss();
				}
				break;
			}
		
		}
	};
	/**
	 * Builds a new dialog on every call and replaces `mDialog`. It shows one line of text and a
	 * single confirm button, is centred 20 px up at full screen width, and can't be closed by
	 * touching outside.
	 */
	private void popupDialog(String content, String yes_content) {
		mDialog = new Dialog(context, R.style.my_dialog);
		mDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
		View root = LayoutInflater.from(context).inflate(
				R.layout.layout_dialog, null);
		TextView prompt_content_1 = (TextView) root
				.findViewById(R.id.prompt_content_1);
		prompt_content_1.setText(content);
		root.findViewById(R.id.prompt_content_2).setVisibility(View.GONE);
		root.findViewById(R.id.cancel_btn).setVisibility(View.GONE);
		root.findViewById(R.id.cancel_btn).setOnClickListener(btnlistener);
		Button yes_btn = (Button) root.findViewById(R.id.yes_btn);
		yes_btn.setText(yes_content);
		yes_btn.setOnClickListener(btnlistener);
		mDialog.setContentView(root);
		mDialog.setCanceledOnTouchOutside(false);

		Window dialogWindow = mDialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0; // 新位置X坐标
		lp.y = -20; // 新位置Y坐标
		lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
		lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT; // 高度
		lp.alpha = 9f; // 透明度

		root.measure(0, 0);
		dialogWindow.setAttributes(lp);
		mDialog.show();

	}

}
