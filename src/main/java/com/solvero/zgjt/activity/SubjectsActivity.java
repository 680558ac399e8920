/*
 * Shows the practice chapters for one exam subject and opens a chosen chapter's questions in
 * OrderpracticeActivity. onCreate reads km_type and exam_type from the launching intent, shows a
 * loading dialog, sets up the views in into() and then calls ExerciseIds() to fetch the chapters.
 * ExerciseIds chooses one of two API calls depending on whether MyApplication.student is set, and
 * on success appends each chapter to the shared list behind the adapter. On failure it turns
 * subjects_txtnot into a tap-to-retry label. The item click handler reads that same list by row
 * position.
 */
package com.solvero.zgjt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.solvero.zgjt.R;
import com.solvero.zgjt.adapter.SubjectsListAdapter;
import com.solvero.zgjt.application.General;
import com.solvero.zgjt.application.MyApplication;
import com.solvero.zgjt.model.OrderPracticeIdsModel;
import com.solvero.zgjt.util.Util;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.github.anzewei.parallaxbacklayout.widget.ParallaxBackLayout;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit.Response;
import retrofit.Retrofit;

/**
 * Adds swipe-back with a parallax effect; onCreate sets the edge mode and scroll threshold on the
 * layout this creates.
 */
@ParallaxBack(layout = ParallaxBack.Layout.PARALLAX)
public class SubjectsActivity extends BaseActivity {
    private ListView subjects_list;
    private TextView subjects_title,subjects_txtnot;
    /**
     * Both come from intent extras, default to 0, and are passed unchanged to the API and to
     * OrderpracticeActivity.
     */
    private int km_type, exam_type;
    /**
     * Chapters in the order the server returned them; the adapter and the item click handler both
     * index it by row position, so the two stay aligned.
     */
    private ArrayList<OrderPracticeIdsModel.DataBean> list;
    private SubjectsListAdapter msubjectsListAdapter;
    private Context context;
    /**
     * Most recently parsed response body.
     */
    private OrderPracticeIdsModel model;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_subjects);
        ParallaxBackLayout parallaxBackLayout = ParallaxHelper.getParallaxBackLayout(this, true);
        parallaxBackLayout.setEdgeMode(0);
        parallaxBackLayout.setScrollThresHold(0.2f);
        General.initSystemBar(SubjectsActivity.this, R.color.transparent);
        context = this;
        Intent intent = getIntent();
        // A missing extra gives 0, which matches neither title branch in into() but is still sent
        // to the server.
        km_type = intent.getIntExtra("km_type", 0);
        exam_type = intent.getIntExtra("exam_type", 0);
        list = new ArrayList<>();
        // The dialog stays up until a branch of ExerciseIds calls closeDialog, or until onDestroy
        // closes it.
        showDialog("正在加载...");
        // into() must run before ExerciseIds(), because the request callbacks use subjects_list
        // and subjects_txtnot, which into() looks up.
        into();
        ExerciseIds();
    }

    public void into() {
        findViewById(R.id.login_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubjectsActivity.this.finish();
                // 0 means no enter animation; the closing screen slides out to the right.
                overridePendingTransition(0, R.anim.base_slide_right_out);
            }
        });
        subjects_title = (TextView) findViewById(R.id.subjects_title);
        // Any km_type other than 1 or 4 keeps whatever title the layout provides.
        if (km_type == 1) {
            subjects_title.setText("专项练习-科目一");
        } else if (km_type == 4) {
            subjects_title.setText("专项练习-科目四");
        }
        subjects_list = (ListView) findViewById(R.id.subjects_list);
        // Stays hidden until a response with HTTP code 200 arrives.
        subjects_list.setVisibility(View.GONE);
        subjects_txtnot=(TextView)findViewById(R.id.subjects_txtnot);
        subjects_txtnot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks further taps while the retry request is pending; every failure path makes
                // the label clickable again.
                SubjectsActivity.this.subjects_txtnot.setClickable(false);
                ExerciseIds();
            }
        });
        subjects_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Copies the chapter's question ids into an ArrayList<Integer>, the type that
                // putIntegerArrayListExtra requires. For example, a chapter with ids 12, 15 and 20
                // gives list_ids [12, 15, 20] in that order.
                ArrayList<Integer> list_ids = new ArrayList<Integer>();
                for (int i = 0; i < list.get(position).getCeIds().size(); i++) {
                    list_ids.add(list.get(position).getCeIds().get(i));
                }
                HashMap<String, String> mo_map = new HashMap<String, String>();
                // The analytics key is km_type as text. For example, km_type 4 with chapter name
                // "A" records the pair "4" -> "A" under event "n2".
                mo_map.put("" + km_type, list.get(position).getChapter_name());
                MobclickAgent.onEvent(context, "n2", mo_map);
                Intent mIntent = new Intent(context, OrderpracticeActivity.class);
                mIntent.putExtra("km_type", km_type);
                mIntent.putExtra("exam_type", exam_type);
                mIntent.putExtra("chapter", list.get(position).getExercise_chapter());
                mIntent.putIntegerArrayListExtra("list_ids", list_ids);
                SubjectsActivity.this.startActivity(mIntent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes the screen with the same slide-out animation as the back
        // arrow in into().
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(0, R.anim.base_slide_right_out);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The two outer branches differ only in the endpoint: a logged-in student's id is added to the
     * request. Every path, including the no-network one, calls closeDialog.
     */
    private void ExerciseIds() {
        if (MyApplication.student != null) {
            if (Util.CheckNetwork(context)) {
                com.solvero.zgjt.api.Retrofit.getApiService().getOrderPracticeIdIds(km_type, exam_type,MyApplication.student.getStudent_id()).enqueue(new retrofit.Callback<OrderPracticeIdsModel>() {
                    @Override
                    public void onResponse(Response<OrderPracticeIdsModel> response, Retrofit retrofit) {
                        closeDialog();
                        // Only code 200 counts as success. Any other code shows the response
                        // message and offers a retry. A 200 whose status is not 0 shows the list
                        // but adds no rows.
                        if (response.code() == 200) {
                            subjects_list.setVisibility(View.VISIBLE);
                            model = response.body();
                            if (model.getStatus() == 0) {
                                for (int i = 0; i < model.getData().size(); i++) {
                                    Logger.e(model.getData().get(i).getChapter_image());
                                    // Rows are appended, so they keep the server's order.
                                    list.add(model.getData().get(i));
                                }
                                // A new adapter is built over the same list on each successful
                                // load.
                                msubjectsListAdapter = new SubjectsListAdapter(context, list);
                                subjects_list.setAdapter(msubjectsListAdapter);
                            }
                        } else {
                            Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                            subjects_txtnot.setText("数据加载失败\n点击重试");
                            subjects_txtnot.setClickable(true);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        closeDialog();
                        Toast.makeText(context, "服务器连接失败", Toast.LENGTH_SHORT).show();
                        subjects_txtnot.setText("数据加载失败\n点击重试");
                        subjects_txtnot.setClickable(true);
                    }
                });
            } else {
                // With no network no request is sent, and the label is put into the same retry
                // state as a failed request.
                closeDialog();
                subjects_txtnot.setText("数据加载失败\n点击重试");
                subjects_txtnot.setClickable(true);
                Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (Util.CheckNetwork(context)) {
                // Variant used when no student is set; it sends only km_type and exam_type.
                com.solvero.zgjt.api.Retrofit.getApiService().getOrderPracticeIdIdsTow(km_type, exam_type).enqueue(new retrofit.Callback<OrderPracticeIdsModel>() {
                    @Override
                    public void onResponse(Response<OrderPracticeIdsModel> response, Retrofit retrofit) {
                        closeDialog();
                        if (response.code() == 200) {
                            subjects_list.setVisibility(View.VISIBLE);
                            model = response.body();
                            if (model.getStatus() == 0) {
                                for (int i = 0; i < model.getData().size(); i++) {
                                    Logger.e(model.getData().get(i).getChapter_image());
                                    list.add(model.getData().get(i));
                                }
                                msubjectsListAdapter = new SubjectsListAdapter(context, list);
                                subjects_list.setAdapter(msubjectsListAdapter);
                            }
                        } else {
                            // Same handling as the logged-in branch: show the server message and
                            // let the label retry.
                            Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                            subjects_txtnot.setText("数据加载失败\n点击重试");
                            subjects_txtnot.setClickable(true);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        closeDialog();
                        Toast.makeText(context, "服务器连接失败", Toast.LENGTH_SHORT).show();
                        subjects_txtnot.setText("数据加载失败\n点击重试");
                        subjects_txtnot.setClickable(true);
                    }
                });
            } else {
                closeDialog();
                subjects_txtnot.setText("数据加载失败\n点击重试");
                subjects_txtnot.setClickable(true);
                Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog in case the activity is destroyed before a callback has closed
        // it.
        closeDialog();
    }
}
