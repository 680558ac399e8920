/*
 * Shows the detail page of one driving school, whose id arrives in the launching intent, and lets
 * the user navigate to it, contact it, bookmark it, browse its tabs, comment on it and sign up for
 * a course. On each resume the activity asks the server for the school detail, using a
 * student-aware endpoint when a student is logged in. Every outcome of that request ends in
 * init(), which shows either a retry button or the full content. The flag tf_t records whether the
 * last load succeeded, and the tab handlers check it because the tab views are only looked up
 * after a successful load. The loaded model is kept in a field that later click handlers read.
 */
package com.solvero.zgjt.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.solvero.zgjt.R;
import com.solvero.zgjt.adapter.ClssListAdapter;
import com.solvero.zgjt.adapter.EvaluateListAdapter;
import com.solvero.zgjt.adapter.GridviewAdapter;
import com.solvero.zgjt.application.General;
import com.solvero.zgjt.application.MyApplication;
import com.solvero.zgjt.model.BaseModel;
import com.solvero.zgjt.model.DrivingdetailsModel;
import com.solvero.zgjt.util.CloseMe;
import com.solvero.zgjt.util.JumpHelper;
import com.solvero.zgjt.util.Util;
import com.solvero.zgjt.view.MyGridView;
import com.solvero.zgjt.view.MyListView;
import com.solvero.zgjt.widget.StarLinearLayout;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.github.anzewei.parallaxbacklayout.widget.ParallaxBackLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.HashMap;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Swipe-back activity registered with CloseMe while it is open. onCreate only builds the loading
 * state; the content is filled asynchronously by get_schoolNewDetail() and init().
 */
@ParallaxBack(layout = ParallaxBack.Layout.PARALLAX)
public class SchoolDescribeActivity extends BaseActivity implements OnClickListener {

    /**
     * Bookmark icon; its drawable reflects the server's is_storeup value and is switched to the
     * filled state after a successful bookmark request.
     */
    private ImageView school_storeup;
    private ImageView school_img;
    private DisplayImageOptions options;
    private StarLinearLayout lin_star;
    /**
     * Four tab headers: intro, strength, surroundings and courses, matched to txt_N labels and
     * view_N indicators.
     */
    private LinearLayout lin_0, lin_1, lin_2, lin_3;
    private TextView school_name_top, school_floorprice, yh_lay_1;
    private TextView txt_0, txt_1, txt_2, txt_3;
    private View view_0, view_1, view_2, view_3;
    private TextView notes_1, notes_2;
    private MyGridView gridview;
    private GridviewAdapter gridviewAdapter;
    private ClssListAdapter listclssAdapter;
    private Context context;
    private JumpHelper jumpHelper;
    /**
     * Taken from the "school_id" intent extra, defaulting to 0 when absent, and sent with every
     * detail and bookmark request.
     */
    private int school_id;
    /**
     * Replaced by each successful HTTP response; listeners built in init() read this field when
     * they are clicked, so they see the latest loaded model.
     */
    private DrivingdetailsModel detailsModel;
    private MyListView list_class;
    private LinearLayout lin;
    private Button failure;
    /**
     * True only after a response with status 0; init(), the tab handlers and restartBotton() check
     * it so that tab views, which stay null until a successful init(), are never touched.
     */
    private boolean tf_t = false;
    private ScrollView school_scrollView;
    private EvaluateListAdapter adapter;
    private MyListView listView;

    private ImageButton mDianPingView;

    SharedPreferences systemPreferences;
    /**
     * User position read from the "system" preferences as strings; the default "0.0000" parses to
     * 0.0, which the navigation click treats as no location.
     */
    private double lat;
    private double lng;
    private String Address;
    private LinearLayout school_ca;

    /**
     * Sets up the window, the swipe-back layout and the close button, reads the stored location,
     * and shows the loading state; the data request itself is left to onResume().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Screen size is stored in shared static fields of General for other screens to read.
        General.width = this.getWindowManager().getDefaultDisplay().getWidth();
        General.height = this.getWindowManager().getDefaultDisplay().getHeight();
        setContentView(R.layout.activity_school_describe);

        ParallaxBackLayout mParallaxBackLayout = ParallaxHelper
                .getParallaxBackLayout(this, true);
        // Edge mode 0 and a 0.2 scroll threshold configure how the swipe-back gesture starts and
        // when releasing it finishes the page.
        mParallaxBackLayout.setEdgeMode(0);
        mParallaxBackLayout.setScrollThresHold(0.2f);

        context = SchoolDescribeActivity.this;
        jumpHelper = new JumpHelper(context);

        Intent intent = getIntent();
        school_id = intent.getIntExtra("school_id", 0);
        // Registering with CloseMe lets other code close this screen; each exit path below removes
        // it again before finish().
        CloseMe.getInstance().Add(this);
        findViewById(R.id.login_finish).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CloseMe.getInstance().Remove(SchoolDescribeActivity.this);
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
            }
        });

        systemPreferences = getSharedPreferences("system", 0);
        // Double.valueOf throws if the stored text is not a number; absent keys fall back to zero
        // coordinates and an empty address.
        lat = Double.valueOf(systemPreferences.getString("lat", "0.0000"));
        lng = Double.valueOf(systemPreferences.getString("lng", "0.0000"));
        Address = systemPreferences.getString("Address", "");

        school_ca = (LinearLayout) findViewById(R.id.school_ca);
        lin = (LinearLayout) findViewById(R.id.lin);
        failure = (Button) findViewById(R.id.failure);
        failure.setOnClickListener(this);

        // The failure button doubles as a loading indicator: it stays visible with loading text
        // while content and container stay hidden.
        school_ca.setVisibility(View.GONE);
        failure.setVisibility(View.VISIBLE);
        lin.setVisibility(View.GONE);
        failure.setText("正在加载，请稍后...");
    }

    /**
     * Reloads on every resume, so returning from login, commenting or signing up shows fresh data
     * such as the bookmark state. tf_t is cleared first so stale content is not treated as loaded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        tf_t = false;
        get_schoolNewDetail();
    }


    /**
     * Renders one of three states: failure when tf_t is false, failure when the model carries no
     * data, otherwise the full page. It can run several times, for example once per resume, so it
     * looks up views and creates listeners and adapters again each time.
     */
    private void init() {
        if (tf_t == false) {
            school_ca.setVisibility(View.GONE);
            failure.setVisibility(View.VISIBLE);
            // Re-enables the button that onClick disabled during a retry, so the user can try
            // again.
            failure.setClickable(true);
            lin.setVisibility(View.GONE);
            failure.setText("数据加载失败，点击刷新...");
        } else {
            if (detailsModel.getData() != null) {
                school_scrollView = (ScrollView) findViewById(R.id.school_scrollView);
                failure.setVisibility(View.GONE);
                lin.setVisibility(View.VISIBLE);
                school_ca.setVisibility(View.VISIBLE);

                yh_lay_1 = (TextView) findViewById(R.id.yh_lay_1);
                yh_lay_1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Zero coordinates only trigger a warning toast; the map page is still
                        // opened with those values.
                        if (lat == 0.0 && lng == 0.0) {
                            Toast.makeText(context, "定位失败", Toast.LENGTH_LONG).show();
                        }
                        Intent mInten = new Intent(context, AMapWebViewActivity.class);
                        // Builds a route URL: saddr is the user's lng, lat and encoded address,
                        // daddr the school's, joined by %2C, the encoded comma. For example lng
                        // 116.4 and lat 39.9 give "saddr=116.4%2C39.9%2C" followed by the encoded
                        // address.
                        mInten.putExtra("url", "https://m.amap.com/navigation/buslist/saddr=" + lng + "%2C" + lat + "%2C" + Uri.encode(Address) + "&daddr=" + detailsModel.getData().getLng() + "%2C" + detailsModel.getData().getLat() + "%2C" + Uri.encode(detailsModel.getData().getSchool_address()));
                        startActivity(mInten);
                        overridePendingTransition(R.anim.base_slide_right_in,
                                R.anim.base_slide_remain);
                    }
                });

                findViewById(R.id.phone_call_img).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Util.callPhone("13800000000", context);
                    }
                });

                findViewById(R.id.customer_service).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpHelper.jumpUrl("http://kefu.easemob.com/webim/im.html?tenantId=YOUR_TENANT_ID", "在线客服", false, null);
                    }
                });

                // The listener receives the model loaded at this moment; a later reload builds a
                // new listener through a fresh init().
                findViewById(R.id.class_sign_up_lin).setOnClickListener(new OnClassClickListener(detailsModel));

                school_storeup = (ImageView) findViewById(R.id.school_storeup);
                // An is_storeup of 0 shows the unfilled icon; any other value shows the filled
                // one.
                if (detailsModel.getData().getIs_storeup() == 0) {
                    school_storeup.setBackgroundResource(R.drawable.shouchang_a);
                } else {
                    school_storeup.setBackgroundResource(R.drawable.shouchang_b);
                }
                school_storeup.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        get_ToreupSchool();
                    }
                });
                school_img = (ImageView) findViewById(R.id.school_img);
                // Loading, empty-URI and failed images all fall back to default_item; results are
                // cached in memory and on disc and fade in over 300 ms.
                options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_item)
                        .showImageForEmptyUri(R.drawable.default_item)
                        .showImageOnFail(R.drawable.default_item)
                        .cacheInMemory(true).
                                cacheOnDisc(true).
                                considerExifParams(true).
                                imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                        .displayer(new FadeInBitmapDisplayer(300)).build();
                ImageLoader.getInstance().displayImage(
                        detailsModel.getData().getImage(), school_img,
                        options);

                school_name_top = (TextView) findViewById(R.id.school_name_top);
                school_name_top.setText(detailsModel.getData().getSchool_name());
                lin_star = (StarLinearLayout) findViewById(R.id.lin_star);
                lin_star.setSatr(detailsModel.getData().getStar_nums());

                school_floorprice = (TextView) findViewById(R.id.school_floorprice);
                // A minimum price of 0 shows the negotiable label; any other value is shown
                // between the currency sign and the unit.
                if (detailsModel.getData().getMin_price() == 0) {
                    school_floorprice.setText("面议");
                } else {
                    school_floorprice.setText("￥" + detailsModel.getData().getMin_price()
                            + "元");
                }
                yh_lay_1.setText("地址："
                        + detailsModel.getData().getSchool_address());

                lin_0 = (LinearLayout) findViewById(R.id.lin_0);
                lin_1 = (LinearLayout) findViewById(R.id.lin_1);
                lin_2 = (LinearLayout) findViewById(R.id.lin_2);
                lin_3 = (LinearLayout) findViewById(R.id.lin_3);
                view_0 = findViewById(R.id.view_0);
                txt_0 = (TextView) findViewById(R.id.txt_0);
                view_1 = findViewById(R.id.view_1);
                txt_1 = (TextView) findViewById(R.id.txt_1);
                view_2 = findViewById(R.id.view_2);
                txt_2 = (TextView) findViewById(R.id.txt_2);
                view_3 = findViewById(R.id.view_3);
                txt_3 = (TextView) findViewById(R.id.txt_3);

                notes_1 = (TextView) findViewById(R.id.notes_1);
                notes_1.setText(detailsModel.getData().getDescription());
                notes_2 = (TextView) findViewById(R.id.notes_2);
                notes_2.setText(detailsModel.getData().getStrength());

                // Must come after lin_0 to lin_3 are looked up above, since it attaches this
                // activity as their click listener.
                initEvent();
                gridview = (MyGridView) findViewById(R.id.gridview);
                gridviewAdapter = new GridviewAdapter(context,
                        detailsModel.getData().getImgs());
                gridview.setAdapter(gridviewAdapter);
                // Every grid item opens the same surroundings screen with the whole model under
                // "school"; the clicked position is not used.
                gridview.setOnItemClickListener(new OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        Intent intent = new Intent(context,
                                SchoolSurroundingsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("school", detailsModel);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        overridePendingTransition(R.anim.base_slide_right_in,
                                R.anim.base_slide_remain);
                    }
                });
                list_class = (MyListView) findViewById(R.id.list_class);
                // Only when is_sign is 1 are the course list and its tab shown; otherwise both are
                // hidden and the courses tab cannot be reached.
                if (detailsModel.getData().getIs_sign() == 1) {     //是否开通报名
                    list_class.setVisibility(View.VISIBLE);
                    lin_3.setVisibility(View.VISIBLE);
                    listclssAdapter = new ClssListAdapter(context, detailsModel
                            .getData().getClass_list());
                    list_class.setAdapter(listclssAdapter);
                    list_class.setOnItemClickListener(new OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {
                            Intent intent = new Intent(context,
                                    ClassDescribeActivity.class);
                            Bundle bundle = new Bundle();
                            // The course entry at the clicked position is cast to Serializable so
                            // it fits into the Bundle under the "school" key.
                            bundle.putSerializable("school",
                                    (Serializable) detailsModel.getData().getClass_list().get(position));
                            intent.putExtras(bundle);
                            startActivity(intent);
                            overridePendingTransition(R.anim.base_slide_right_in,
                                    R.anim.base_slide_remain);
                        }
                    });
                } else {
                    list_class.setVisibility(View.GONE);
                    lin_3.setVisibility(View.GONE);
                }
                // Chooses the starting tab once the lists exist: courses when sign-up is open,
                // otherwise the intro.
                chushiBotton();

                listView = (MyListView) findViewById(R.id.list_valuate);
                adapter = new EvaluateListAdapter(context, false);
                listView.setAdapter(adapter);
                // Evaluations are added only when the list is non-empty, so an empty list leaves
                // the adapter as created.
                if (detailsModel.getData().getEvaluate_list().size() > 0) {
                    adapter.add(detailsModel.getData().getEvaluate_list(), true);
                }
                mDianPingView = (ImageButton) findViewById(R.id.iv_dian_ping);
                mDianPingView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(
                                SchoolDescribeActivity.this,
                                SchoolCommentActivity.class);
                        // Passes the school data object to the comment screen under "schoolData".
                        intent.putExtra("schoolData", detailsModel.getData());
                        startActivity(intent);
                        overridePendingTransition(R.anim.base_slide_right_in,
                                R.anim.base_slide_remain);
                    }
                });

                // Posting defers the scroll to the view's message queue, after the pending layout
                // of the filled lists, so the page starts at its top instead of wherever the
                // expanded content left it.
                school_scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        school_scrollView.scrollTo(0, 0);
                    }
                });
            } else {
                // Status 0 with no data payload is shown like a failed load, with a clickable
                // retry.
                school_ca.setVisibility(View.GONE);
                failure.setVisibility(View.VISIBLE);
                failure.setClickable(true);
                lin.setVisibility(View.GONE);
                failure.setText("数据加载失败，点击刷新...");
            }
        }
    }

    /**
     * Routes all four tab headers to onClick(View) of this activity, which also handles the retry
     * button.
     */
    private void initEvent() {
        lin_0.setOnClickListener(this);
        lin_1.setOnClickListener(this);
        lin_2.setOnClickListener(this);
        lin_3.setOnClickListener(this);
    }


    /**
     * Every click first clears all tab indicators and content through restartBotton(), then the
     * matching case highlights one header and shows its content. Tab cases do nothing until tf_t
     * is true.
     */
    @Override
    public void onClick(View arg0) {
        restartBotton();
        switch (arg0.getId()) {
            case R.id.lin_0:// 学校简介
                if (tf_t == true) {
                    view_0.setVisibility(View.VISIBLE);
                    txt_0.setTextColor(getResources().getColor(R.color.baiji_view));
                    txt_1.setTextColor(getResources()
                            .getColor(R.color.tab_text_color));
                    txt_2.setTextColor(getResources()
                            .getColor(R.color.tab_text_color));
                    txt_3.setTextColor(getResources()
                            .getColor(R.color.tab_text_color));
                    // The intro tab shows only the description text; the other three content views
                    // stay hidden.
                    notes_1.setVisibility(View.VISIBLE);
                    notes_2.setVisibility(View.GONE);
                    gridview.setVisibility(View.GONE);
                    list_class.setVisibility(View.GONE);
                }
                break;
            case R.id.lin_1:// 驾校实力
                if (tf_t == true) {
                    view_1.setVisibility(View.VISIBLE);
                    txt_1.setTextColor(getResources().getColor(R.color.baiji_view));
                    txt_0.setTextColor(getResources()
                            .getColor(R.color.tab_text_color));
                    txt_2.setTextColor(getResources()
                            .getColor(R.color.tab_text_color));
                    txt_3.setTextColor(getResources()
                            .getColor(R.color.tab_text_color));
                    notes_1.setVisibility(View.GONE);
                    // The strength tab shows the strength text from getStrength() alone.
                    notes_2.setVisibility(View.VISIBLE);
                    gridview.setVisibility(View.GONE);
                    list_class.setVisibility(View.GONE);
                }
                break;
            case R.id.lin_2:// 驾校周边
                if (tf_t == true) {
                    view_2.setVisibility(View.VISIBLE);
                    txt_2.setTextColor(getResources().getColor(R.color.baiji_view));
                    txt_1.setTextColor(getResources()
                            .getColor(R.color.tab_text_color));
                    txt_0.setTextColor(getResources()
                            .getColor(R.color.tab_text_color));
                    txt_3.setTextColor(getResources()
                            .getColor(R.color.tab_text_color));
                    notes_1.setVisibility(View.GONE);
                    notes_2.setVisibility(View.GONE);
                    // The surroundings tab shows the image grid alone.
                    gridview.setVisibility(View.VISIBLE);
                    list_class.setVisibility(View.GONE);
                }
                break;
            case R.id.failure:
                // The button is made unclickable while the request runs so repeated taps do not
                // start parallel loads; init() makes it clickable again on failure.
                failure.setClickable(false);
                failure.setText("正在加载，请稍后...");
                get_schoolNewDetail();
                break;
            case R.id.lin_3://培训课程
                if (tf_t == true) {
                    view_3.setVisibility(View.VISIBLE);
                    txt_3.setTextColor(getResources().getColor(R.color.baiji_view));
                    txt_2.setTextColor(getResources()
                            .getColor(R.color.tab_text_color));
                    txt_1.setTextColor(getResources()
                            .getColor(R.color.tab_text_color));
                    txt_0.setTextColor(getResources()
                            .getColor(R.color.tab_text_color));
                    notes_1.setVisibility(View.GONE);
                    notes_2.setVisibility(View.GONE);
                    gridview.setVisibility(View.GONE);
                    // The courses tab shows the course list alone.
                    list_class.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 重置所有文本的选中状态
     */
    private void restartBotton() {
        // Guarded by tf_t because these views are only found in a successful init(); before that
        // they are null.
        if (tf_t == true) {
            view_0.setVisibility(View.GONE);
            view_1.setVisibility(View.GONE);
            view_2.setVisibility(View.GONE);
            view_3.setVisibility(View.GONE);
            txt_3.setTextColor(getResources().getColor(R.color.tab_text_color));
            txt_2.setTextColor(getResources().getColor(R.color.tab_text_color));
            txt_1.setTextColor(getResources().getColor(R.color.tab_text_color));
            txt_0.setTextColor(getResources().getColor(R.color.tab_text_color));
            notes_1.setVisibility(View.GONE);
            notes_2.setVisibility(View.GONE);
            gridview.setVisibility(View.GONE);
            list_class.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the initial tab state directly, without checking tf_t, so it may only be called from
     * init()'s success branch after every tab view has been found.
     */
    private void chushiBotton() {
        view_1.setVisibility(View.GONE);
        view_2.setVisibility(View.GONE);
        notes_2.setVisibility(View.GONE);
        gridview.setVisibility(View.GONE);
        txt_2.setTextColor(getResources().getColor(R.color.tab_text_color));
        txt_1.setTextColor(getResources().getColor(R.color.tab_text_color));
        // The course tab is pre-selected when sign-up is open, otherwise the intro tab, matching
        // the rule that hides the course tab when is_sign is not 1.
        if (detailsModel.getData().getIs_sign() == 1) {
            view_3.setVisibility(View.VISIBLE);
            view_0.setVisibility(View.GONE);
            list_class.setVisibility(View.VISIBLE);
            notes_1.setVisibility(View.GONE);
            txt_3.setTextColor(getResources().getColor(R.color.baiji_view));
            txt_0.setTextColor(getResources().getColor(R.color.tab_text_color));
        } else {
            view_3.setVisibility(View.GONE);
            view_0.setVisibility(View.VISIBLE);
            list_class.setVisibility(View.GONE);
            notes_1.setVisibility(View.VISIBLE);
            txt_3.setTextColor(getResources().getColor(R.color.tab_text_color));
            txt_0.setTextColor(getResources().getColor(R.color.baiji_view));
        }
    }

    /**
     * 驾校收藏
     */
    private void get_ToreupSchool() {
        // Bookmarking needs a logged-in student; anonymous users are sent to LoginActivity
        // instead.
        if (MyApplication.student != null) {
            if (Util.CheckNetwork(context)) {
                // Sends the school id and the student id; the response's status and message decide
                // the feedback.
                Call<BaseModel> call = com.solvero.zgjt.api.Retrofit.getApiService()
                        .storeupSchool(school_id, MyApplication.student.getStudent_id());
                call.enqueue(new Callback<BaseModel>() {
                    @Override
                    public void onResponse(Response<BaseModel> response, Retrofit retrofit) {
                        if (response.code() == 200) {
                            BaseModel model = response.body();
                            // Status 0 switches the icon to the filled drawable; other statuses
                            // only show the server message and leave the icon as it was.
                            if (model.getStatus() == 0) {
                                school_storeup.setBackgroundResource(R.drawable.shouchang_b);
                                Toast.makeText(context, model.getMsg(), Toast.LENGTH_SHORT)
                                        .show();
                            } else {
                                Toast.makeText(context, model.getMsg(), Toast.LENGTH_SHORT)
                                        .show();
                            }
                        } else {
                            // Any HTTP code other than 200 is reported with a generic failure
                            // toast and no icon change.
                            Toast.makeText(context, "数据加载失败！",
                                    Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Network or parsing failures show the throwable's message.
                        Toast.makeText(context,
                                t.getMessage(), Toast.LENGTH_SHORT)
                                .show();
                    }
                });

            } else {
                Toast.makeText(context, "网络链接失败，请检查网络！",
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            // The icon is reset to unfilled before opening login; after login, onResume() reloads
            // the detail and sets the icon from the server.
            school_storeup.setBackgroundResource(R.drawable.shouchang_a);
            Intent intent = new Intent(context, LoginActivity.class);
            startActivity(intent);
            Toast.makeText(context, "请先登录...", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 学校详情
     */
    private void get_schoolNewDetail() {
        // Logged-in students use the endpoint that also takes their student id; anonymous users
        // get the one keyed by school id alone. Both paths handle responses the same way and end
        // in init().
        if (MyApplication.student != null) {
            if (Util.CheckNetwork(context)) {

                Call<DrivingdetailsModel> call = com.solvero.zgjt.api.Retrofit
                        .getApiService().get_schoolNewDetail(school_id, MyApplication.student.getStudent_id());
                call.enqueue(new Callback<DrivingdetailsModel>() {
                    @Override
                    public void onResponse(Response<DrivingdetailsModel> response, Retrofit retrofit) {
                        if (response.code() == 200) {
                            // The body is stored before its status is checked, so init() can read
                            // it in either branch.
                            detailsModel = response.body();
                            // Only status 0 marks the load as successful; any other status leaves
                            // the retry state and shows the server message.
                            if (detailsModel.getStatus() == 0) {
                                tf_t = true;
                                init();
                            } else {
                                init();
                                tf_t = false;
                                Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A non-200 code means no usable body; init() shows the retry state.
                            tf_t = false;
                            init();
                            Toast.makeText(context, "数据加载失败！", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(Throwable t) {
                        tf_t = false;
                        init();
                        Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                // Without a network connection no request is made; init() runs at once to show the
                // retry state.
                tf_t = false;
                init();
                Toast.makeText(context, "网络链接失败，请检查网络！", Toast.LENGTH_SHORT)
                        .show();
            }

        } else {
            // Anonymous branch: same handling as above, with the request keyed by school id only.
            if (Util.CheckNetwork(context)) {
                Call<DrivingdetailsModel> call = com.solvero.zgjt.api.Retrofit
                        .getApiService().get_schoolNewDeta(school_id);
                call.enqueue(new Callback<DrivingdetailsModel>() {
                    @Override
                    public void onResponse(Response<DrivingdetailsModel> response, Retrofit retrofit) {
                        if (response.code() == 200) {
                            detailsModel = response.body();
                            if (detailsModel.getStatus() == 0) {
                                tf_t = true;
                                init();
                            } else {
                                tf_t = false;
                                init();
                                Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            tf_t = false;
                            init();
                            Toast.makeText(context, "数据加载失败！", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(Throwable t) {
                        tf_t = false;
                        init();
                        Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                tf_t = false;
                init();
                Toast.makeText(context, "网络链接失败，请检查网络！", Toast.LENGTH_SHORT)
                        .show();
            }
        }

    }

    /**
     * Back key handling mirrors the close button: unregister from CloseMe, finish, and play the
     * slide-out animation. The event is still passed to the superclass afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CloseMe.getInstance().Remove(this);
            finish();
            overridePendingTransition(0, R.anim.base_slide_right_out);

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Click handler for the sign-up button; it holds the model given to it when init() built it,
     * not the activity's current field.
     */
    class OnClassClickListener implements View.OnClickListener {
        DrivingdetailsModel data;

        public OnClassClickListener(DrivingdetailsModel data) {
            this.data = data;
        }

        @Override
        public void onClick(View v) {
            HashMap<String, String> map = new HashMap<String, String>();
            // The analytics event "jxbx" carries one entry, the school id as text mapped to the
            // school name, so sign-up taps can be counted per school.
            map.put(data.getData().getSchool_id() + "", data.getData().getSchool_name());
            MobclickAgent.onEvent(context, "jxbx", map);
            Intent intent = new Intent();
            intent.setClass(SchoolDescribeActivity.this, RegistrationActivity.class);
            // RegistrationActivity receives the school data under "schoolData", the same key the
            // comment screen uses.
            intent.putExtra("schoolData", data.getData());
            startActivity(intent);
            overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
        }
    }
}
