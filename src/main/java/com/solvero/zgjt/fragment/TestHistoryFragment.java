/*
 * Shows a student's past exam records for one subject. onCreateView reads the subject code from
 * the fragment arguments and inflates the layout, then onActivityCreated calls into, which binds
 * the views, loads the avatar and asks DBHelper for that subject's records. When records exist,
 * they fill the list adapter, and setInterface sums their right, wrong and not-done counts into
 * the summary texts, the ring progress and a wave animation. Otherwise a no-records hint replaces
 * the list area. Tapping a row opens TestScoresActivity with that record, and onPause cancels the
 * wave animation.
 */
package com.solvero.zgjt.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solvero.zgjt.R;
import com.solvero.zgjt.activity.TestScoresActivity;
import com.solvero.zgjt.adapter.ScalelistAdapter;
import com.solvero.zgjt.application.MyApplication;
import com.solvero.zgjt.model.TestRecordsinfoModel;
import com.solvero.zgjt.util.DBHelper;
import com.solvero.zgjt.widget.MyWaveView;
import com.solvero.zgjt.widget.RingProgressBar;
import com.solvero.zgjt.widget.WaveHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 历史考试Fragment
 *
 */
public class TestHistoryFragment extends Fragment {
    /**
     * 上下文
     */
    private Context context;
    /**
     * 界面对象
     */
    private View contextView;
    /**
     * 波浪动画控制
     */
    private WaveHelper mWaveHelper;
    /**
     * Colour string parsed as AARRGGBB, so the first byte is the alpha; it is passed to the wave
     * view's setBorder together with 0.
     */
    private int mBorderColor = Color.parseColor("#441AB3EA");
    //波浪
    private MyWaveView waveView;
    /**
     * 顶部进度条
     */
    private RingProgressBar ringprogressBar;
    /**
     * 列表
     */
    private ListView scale_list_view;
    /**
     * Container for the list and summary; it is hidden, and scale_txtnot shown instead, when the
     * query returns no records.
     */
    private LinearLayout scale_lin;
    /**
     * 科目
     */
    private TextView kemu_txt;
    /**
     * 题目总数
     */
    private TextView kemu_question_number_txt;
    /**
     * 答对、做错、未做题目数量
     */
    private TextView scale_error, scale_check, scale_notdoing;
    /**
     * 答对、做错、未做题目文字
     */
    private TextView scale_error_txt, scale_check_txt, scale_notdoing_txt;
    /**
     * 历史最高
     */
    private TextView scale_maxscore;
    /**
     * 头像
     */
    private ImageView iv_head_portrait;
    /**
     * 图片载入控制器
     */
    private DisplayImageOptions options;
    /**
     * 当前Fragment采用的数据库存取对象
     */
    private DBHelper mHelper;
    /**
     * 列表
     */
    private ScalelistAdapter mScalelistAdapter;
    /**
     * 无考试记录时的提示
     */
    private TextView scale_txtnot;
    /**
     * 答对数量
     */
    private int Max_dui = 0;
    /**
     * 做错数量
     */
    private int Max_cuo = 0;
    /**
     * 未做数量
     */
    private int Max_meizuo = 0;
    /**
     * 历史最高分数
     */
    private int Max_Score = 0;
    /**
     * 当前科目
     */
    private int km_type = 0;
    /**
     * 考试列表数据集合
     */
    private ArrayList<TestRecordsinfoModel> testRecordsList;

    /**
     * 当前第几页
     */
    private int page = 1;

    /**
     * 当前页有多少条数据
     */
    private int rows = 20;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment stores the host activity as its context, and the adapter, the database
        // helper and the click Intent all use it.
        context = getActivity();
        // 接收碎片间传递过来的参数
        Bundle bundle = getArguments();
        // Without arguments km_type stays 0, and into then leaves kemu_txt with its layout text
        // because only 1 and 4 are matched.
        if (bundle != null) {
            km_type = bundle.getInt("km_type");
        }
        // The helper is created once per view creation, before into runs the record query.
        mHelper = new DBHelper(context);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        contextView = inflater.inflate(R.layout.fragment_testhistory, container, false);

        return contextView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // into finds views through contextView, so it may only run after onCreateView has inflated
        // it.
        into();
    }

    /**
     * 初始化UI控件
     */
    public void into() {
        // Options must exist before displayImage is called below; any loading, empty-URI or failed
        // image shows the same default drawable, rounded with a 300-pixel corner radius.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_default)
                .showImageForEmptyUri(R.drawable.img_default)
                .showImageOnFail(R.drawable.img_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(300)).build();

        scale_lin = (LinearLayout) contextView.findViewById(R.id.scale_lin);
        scale_txtnot = (TextView) contextView.findViewById(R.id.scale_txtnot);

        ringprogressBar = (RingProgressBar) contextView.findViewById(R.id.ringprogressBar);
        waveView = (MyWaveView) contextView.findViewById(R.id.mywave_view);
        waveView.setBorder(0, mBorderColor);
        kemu_txt = (TextView) contextView.findViewById(R.id.kemu_txt);
        kemu_question_number_txt = (TextView) contextView.findViewById(R.id.kemu_question_number_txt);
        //科目
        if (km_type == 1) {
            kemu_txt.setText("科目一");
        } else if (km_type == 4) {
            kemu_txt.setText("科目四");
        }
        scale_check = (TextView) contextView.findViewById(R.id.scale_check);
        scale_error = (TextView) contextView.findViewById(R.id.scale_error);
        scale_notdoing = (TextView) contextView.findViewById(R.id.scale_notdoing);
        scale_check_txt = (TextView) contextView.findViewById(R.id.scale_check__txt);
        scale_error_txt = (TextView) contextView.findViewById(R.id.scale_error_txt);
        scale_notdoing_txt = (TextView) contextView.findViewById(R.id.scale_notdoing_txt);
        //列表
        scale_list_view = (ListView) contextView.findViewById(R.id.scale_list_view);
        // The click position is used directly as an index into testRecordsList, so the adapter's
        // rows must stay in the same order as that list.
        scale_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent mintent = new Intent(context, TestScoresActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("testRecordsModel", (Serializable) testRecordsList.get(position));
                mintent.putExtras(bundle);
                startActivity(mintent);
            }
        });
        iv_head_portrait = (ImageView) contextView.findViewById(R.id.iv_head_portrait);
        scale_maxscore = (TextView) contextView.findViewById(R.id.scale_maxscore);
        mScalelistAdapter = new ScalelistAdapter(context);
        scale_list_view.setAdapter(mScalelistAdapter);

        // With no logged-in student the avatar keeps whatever the layout sets.
        if (MyApplication.student!=null) {
            //给头像赋值
            ImageLoader.getInstance().displayImage(MyApplication.student.getStudent_image_new(), iv_head_portrait, options);
        }
        // A fresh list is built on every into call, so records are never added twice to this list.
        testRecordsList = new ArrayList<TestRecordsinfoModel>();
        //历史主页数据提取
        testRecordsList.addAll(mHelper.SelectTestRecordsinfo(km_type));
        // An empty result skips setInterface entirely, so mWaveHelper stays null and the summary
        // views keep their layout values.
        if (testRecordsList.size() > 0) {
            scale_lin.setVisibility(View.VISIBLE);
            scale_txtnot.setVisibility(View.GONE);
            mScalelistAdapter.addGroup(testRecordsList, true);
            //上方界面数据设定
            setInterface(testRecordsList);
        } else {
            scale_lin.setVisibility(View.GONE);
            // The hint is made non-clickable so taps on it do nothing.
            scale_txtnot.setText("暂无考试记录 ...");
            scale_txtnot.setClickable(false);
            scale_txtnot.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 界面设定处理
     */
    private void setInterface(ArrayList<TestRecordsinfoModel> testRecordsList) {
        //考试记录
        if (testRecordsList.size() > 0) {
            // The best-score text uses the score of the first record returned by the query, not a
            // value computed over all records.
            Max_Score = testRecordsList.get(0).getScore();
            // Example: records with right/wrong/not-done of 20/8/2 and 10/7/3 give Max_dui 30,
            // Max_cuo 15, Max_meizuo 5.
            for (int i = 0; i < testRecordsList.size(); i++) {
                Max_dui = Max_dui + testRecordsList.get(i).getRight_num();
                Max_cuo = Max_cuo + testRecordsList.get(i).getWrong_num();
                Max_meizuo = Max_meizuo + testRecordsList.get(i).getNot_done();
            }
            //每次做对题目数量
            scale_check.setText(Max_dui + "%");
            scale_error.setText(Max_cuo + "%");
            scale_notdoing.setText(Max_meizuo + "%");
            // With the totals 30, 15 and 5, the ratio is 30 / 50 = 0.6, so the ring shows 60. The
            // int cast truncates, so 2 of 3 gives 66.
            ringprogressBar.setPercent((int) ((float) Max_dui / (Max_cuo + Max_dui + Max_meizuo) * 100));
            // The wave gets the same ratio as a fraction, 0.6 in the example, rather than a
            // percentage.
            mWaveHelper = new WaveHelper(waveView, (float) Max_dui / (Max_cuo + Max_dui + Max_meizuo));
            waveView.setShapeType(MyWaveView.ShapeType.CIRCLE);
            waveView.setWaveColor(
                    Color.parseColor("#281AB3EA"),
                    Color.parseColor("#3c1AB3EA"));
            // Starting the animation here is paired with cancel in onPause.
            mWaveHelper.start();
            // The three ints are added before the empty string is appended, so 15 + 30 + 5 + ""
            // gives "50".
            kemu_question_number_txt.setText(Max_cuo + Max_dui + Max_meizuo + "");
        } else {
            // This branch clears every counter and draws an empty ring and wave at level 0.
            Max_dui = 0;
            Max_cuo = 0;
            Max_meizuo = 0;
            Max_Score = 0;
            //每次做对题目数量
            scale_check.setText("0%");
            scale_error.setText("0%");
            scale_notdoing.setText("0%");
            ringprogressBar.setPercent(0);
            mWaveHelper = new WaveHelper(waveView, 0.0F);
            waveView.setShapeType(MyWaveView.ShapeType.CIRCLE);
            waveView.setWaveColor(
                    Color.parseColor("#281AB3EA"),
                    Color.parseColor("#3c1AB3EA"));
            mWaveHelper.start();
            kemu_question_number_txt.setText(Max_cuo + Max_dui + Max_meizuo + "");
        }
        // These texts run after either branch, so they always reflect the counters just set.
        scale_maxscore.setText("您的最高历史成绩为" + Max_Score + "分");
        //做对题目数量
        scale_check_txt.setText("做对了" + Max_dui + "道题");
        //做错题目数量
        scale_error_txt.setText("做错了" + Max_cuo + "道题");
        //未做题目数量
        scale_notdoing_txt.setText("未做" + Max_meizuo + "道题");
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers the case where no records were found and setInterface never
        // created the helper.
        if (mWaveHelper != null) {
            mWaveHelper.cancel();
        }
    }
}
