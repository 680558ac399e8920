/*
 * Shows one driving-school class package passed in through the intent, lets the user pick a
 * payment option, and starts sign-up for it. onCreate reads the serializable class object under
 * the "school" key, then init() fills the header, payment boxes and three inflated detail pages,
 * and initEvent() wires the listeners. The class object and the chosen option in paymentway are
 * shared by all later handlers. The three tab labels and the ViewPager are kept in step both ways:
 * tab clicks move the pager, and page changes re-highlight the tabs.
 */
package com.solvero.zgjt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solvero.zgjt.R;
import com.solvero.zgjt.adapter.ContentAdapter;
import com.solvero.zgjt.application.MyApplication;
import com.solvero.zgjt.model.ClassModel;
import com.solvero.zgjt.model.DrivingdetailsModel;
import com.solvero.zgjt.util.CloseMe;
import com.solvero.zgjt.util.JumpHelper;
import com.solvero.zgjt.util.Util;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.github.anzewei.parallaxbacklayout.widget.ParallaxBackLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Response;
import retrofit.Retrofit;

/**
 * Activity for a single class package; it must receive a DrivingdetailsModel.DataBean.ClassList
 * under the intent key "school", because init() dereferences it right away.
 */
@ParallaxBack(layout = ParallaxBack.Layout.PARALLAX)
public class ClassDescribeActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * 上下文
     */
    private Context context;
    /**
     * 班型id
     */
    private String Class_id;
    /**
     * Header, payment-option and tab-label text views, all bound in init() before any listener can
     * fire.
     */
    private TextView class_school_name/*驾校名字*/
            , class_name/*班型名字*/
            , payment_way_1/*第一种付款方式（首付）*/
            , payment_way_2/*第二种付款方式（全款）*/
            , payment_way_3/*第三种付款方式*/
            , payment_way_p_1/*第一种付款方式下面的钱*/
            , payment_way_p_2/*第二种付款方式下面的钱*/
            , class_location/*应付金额*/
            , balance_payment/*尾款说明*/
            , txt_0
            , txt_1
            , txt_2;
    /**
     * 付款方式布局和标签按钮布局
     */
    private LinearLayout payment_way_lin_2, payment_way_lin_1
            , lin_0
            , lin_1
            , lin_2;
    /**
     * 选择付款方式
     */
    private int paymentway = 1;

    /**
     * Underline markers for the three tabs; at most one is set visible at a time by onClick or
     * onPageSelected.
     */
    private View view_0
            , view_1
            , view_2;
    /**
     * Pager holding the three detail pages; its positions 0, 1 and 2 match tabs lin_0, lin_1 and
     * lin_2.
     */
    private ViewPager viewPager;
    private ContentAdapter adapter;
    /**
     * Pages in pager order: prices, class details, then notes.
     */
    private List<View> views;
    private JumpHelper jumpHelper;
    /**
     * Class data shared by init(), setPaymentWay() and the sign-up click; it is read from the
     * intent in onCreate.
     */
    private DrivingdetailsModel.DataBean.ClassList classList;

    /**
     * 初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status flag goes on the window before the content view is set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_class_describe);
        // The parallax layout is fetched only after setContentView, so it wraps the inflated
        // content.
        ParallaxBackLayout parallaxBackLayout = ParallaxHelper.getParallaxBackLayout
                (this, true);
        parallaxBackLayout.setEdgeMode(0);
        parallaxBackLayout.setScrollThresHold(0.2f);
        // context must be set before JumpHelper is built and before init(), whose listeners and
        // inflations use it.
        context = this;
        jumpHelper = new JumpHelper(context);
        // Read before init(), since nearly every line there reads classList; a missing extra would
        // fail on the first getter call.
        classList = (DrivingdetailsModel.DataBean.ClassList)
                getIntent().getSerializableExtra("school");
        init();
        // Order matters: initEvent() attaches listeners to views that init() has just bound.
        initEvent();
    }

    private void init() {
        // Registers with the CloseMe singleton; both exit paths (this button and the back key)
        // remove it again before finishing.
        CloseMe.getInstance().Add(this);

        findViewById(R.id.login_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CloseMe.getInstance().Remove(ClassDescribeActivity.this);
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
            }
        });


        class_school_name = (TextView) findViewById(R.id.class_school_name);
        class_name = (TextView) findViewById(R.id.class_name);
        payment_way_lin_1 = (LinearLayout) findViewById(R.id.payment_way_lin_1);
        payment_way_1 = (TextView) findViewById(R.id.payment_way_1);
        payment_way_p_1 = (TextView) findViewById(R.id.payment_way_p_1);
        // The first option's amount is the deposit; the second option's amount below is the full
        // sale price.
        payment_way_p_1.setText("￥" + classList.getDeposit_int());

        payment_way_lin_2 = (LinearLayout) findViewById(R.id.payment_way_lin_2);
        payment_way_2 = (TextView) findViewById(R.id.payment_way_2);
        payment_way_p_2 = (TextView) findViewById(R.id.payment_way_p_2);
        payment_way_p_2.setText("￥" + classList.getSale_price_int());

        payment_way_3 = (TextView) findViewById(R.id.payment_way_3);
        // The third payment option is hidden from the start, and setPaymentWay() handles it only
        // when paymentway is 3.
        payment_way_3.setVisibility(View.GONE);


        class_location = (TextView) findViewById(R.id.class_location);
        balance_payment = (TextView) findViewById(R.id.balance_payment);
        findViewById(R.id.class_sign_up_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null MyApplication.student sends the user to login instead; nothing here
                // returns them to this page afterward.
                if (MyApplication.student != null) {
                    Map<String, String> numid = new HashMap<String, String>();
                    // Event parameters map the school id to its name and the class id to its name;
                    // if both ids give the same string, the second put overwrites the first.
                    numid.put("" + classList.getSchool_id(), classList.getSchool_name());
                    numid.put("" + classList.getClass_id(), classList.getClass_name());
                    MobclickAgent.onEvent(context, "bxbm", numid);
                    Intent intent = new Intent(context, SignUpActivity.class);
                    Bundle bund = new Bundle();
                    bund.putSerializable("school", classList);
                    intent.putExtras(bund);
                    // The selected option (1, 2 or 3) goes to SignUpActivity with the class
                    // object, so the amount charged there follows the current selection.
                    intent.putExtra("paymentway", paymentway);
                    startActivity(intent);
                    ClassDescribeActivity.this.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                } else {
                    startActivity(new Intent(ClassDescribeActivity.this, LoginActivity.class));
                }
            }
        });

        class_school_name.setText(classList.getSchool_name());
        class_name.setText(classList.getClass_name());
        // The balance note embeds getRemind_price_int(); setPaymentWay() shows it only for the
        // deposit option.
        balance_payment.setText("首付款预定学车名额，到驾校报名时，需支付" + classList.getRemind_price_int() + "元尾款");
        lin_0 = (LinearLayout) findViewById(R.id.lin_0);
        lin_1 = (LinearLayout) findViewById(R.id.lin_1);
        lin_2 = (LinearLayout) findViewById(R.id.lin_2);
        view_0 = findViewById(R.id.view_0);
        txt_0 = (TextView) findViewById(R.id.txt_0);
        // Tab 0 starts highlighted; view_1 and view_2 are hidden, while view_0 keeps the
        // visibility set in its layout.
        txt_0.setTextColor(getResources().getColor(R.color.baiji_view));
        view_1 = findViewById(R.id.view_1);
        txt_1 = (TextView) findViewById(R.id.txt_1);
        view_2 = findViewById(R.id.view_2);
        txt_2 = (TextView) findViewById(R.id.txt_2);
        view_1.setVisibility(View.GONE);
        view_2.setVisibility(View.GONE);
        viewPager = (ViewPager) findViewById(R.id.vp_content);
        //第一个
        View page01 = View.inflate(context, R.layout.page_01, null);
        ((TextView) page01.findViewById(R.id.txt_price_shoufu)).setText(classList.getDeposit_int() + "元");
        ((TextView) page01.findViewById(R.id.txt_price_sum)).setText(classList.getSale_price_int() + "元");
        ((TextView) page01.findViewById(R.id.txt_include)).setText(classList.getInclude());
        TextView txt_price_make_up = (TextView) page01.findViewById(R.id.txt_price_make_up);
        // An empty resit fee leaves the layout's default text; only a non-empty value replaces it.
        // The simulation fee below works the same way.
        if (!"".equals(classList.getResit())) {
            txt_price_make_up.setText(classList.getResit());
        }
        TextView txt_price_simulation = (TextView) page01.findViewById(R.id.txt_price_simulation);
        if (!"".equals(classList.getSimulate_fee())) {
            txt_price_simulation.setText(classList.getSimulate_fee());
        }
        //第二个
        View page02 = View.inflate(context, R.layout.page_02, null);
        ((TextView) page02.findViewById(R.id.mmodels_type_txt)).setText(classList.getCar_type());
        ((TextView) page02.findViewById(R.id.get_on_time_txt)).setText(classList.getBegin_time());
        ((TextView) page02.findViewById(R.id.txt_begin_time)).setText(classList.getCourse_hours());
        ((TextView) page02.findViewById(R.id.txt_course_hours)).setText(classList.getTransportation_way());
        ((TextView) page02.findViewById(R.id.txt_transportation_way)).setText(classList.getTraining_num());
        ((TextView) page02.findViewById(R.id.the_cards_time)).setText(classList.getGet_card_time());
        ((TextView) page02.findViewById(R.id.selling_point_txt)).setText(classList.getSelling_point());
        //第三个
        View page03 = View.inflate(context, R.layout.page_03, null);
        ((TextView) page03.findViewById(R.id.notes_1)).setText(classList.getNotes());
        viewPager.setMinimumHeight(500);
        views = new ArrayList<View>();
        // Indices are given explicitly so the list order matches the tab positions that onClick
        // passes to setCurrentItem.
        views.add(0, page01);
        views.add(1, page02);
        views.add(2, page03);
        adapter = new ContentAdapter(views);
        viewPager.setAdapter(adapter);
    }

    private void initEvent() {
        lin_0.setOnClickListener(this);
        lin_1.setOnClickListener(this);
        lin_2.setOnClickListener(this);
        payment_way_lin_1.setOnClickListener(this);
        payment_way_lin_2.setOnClickListener(this);
        payment_way_3.setOnClickListener(this);
        viewPager.setOnPageChangeListener(this);
        // Applies the default option 1 once, so the boxes and the payable amount are styled before
        // any tap.
        setPaymentWay();
    }

    @Override
    public void onClick(View view) {
        // Payment cases store the option and restyle; tab cases clear all tabs, highlight one and
        // move the pager.
        switch (view.getId()) {
            case R.id.payment_way_lin_1:
                paymentway = 1;
                setPaymentWay();
                break;
            case R.id.payment_way_lin_2:
                paymentway = 2;
                setPaymentWay();
                break;
            case R.id.payment_way_3:
                paymentway = 3;
                setPaymentWay();
                break;
            case R.id.lin_0:
                restartBotton();
                view_0.setVisibility(View.VISIBLE);
                txt_0.setTextColor(getResources().getColor(R.color.baiji_view));
                txt_1.setTextColor(getResources().getColor(R.color.timecolor));
                txt_2.setTextColor(getResources().getColor(R.color.timecolor));
                // When the page really changes, the pager calls onPageSelected, which does the
                // same highlighting again; both paths end in the same state.
                viewPager.setCurrentItem(0);
                break;
            case R.id.lin_1:
                restartBotton();
                view_1.setVisibility(View.VISIBLE);
                txt_1.setTextColor(getResources().getColor(R.color.baiji_view));
                txt_0.setTextColor(getResources().getColor(R.color.timecolor));
                txt_2.setTextColor(getResources().getColor(R.color.timecolor));
                viewPager.setCurrentItem(1);
                break;
            case R.id.lin_2:
                restartBotton();
                view_2.setVisibility(View.VISIBLE);
                txt_2.setTextColor(getResources().getColor(R.color.baiji_view));
                txt_1.setTextColor(getResources().getColor(R.color.timecolor));
                txt_0.setTextColor(getResources().getColor(R.color.timecolor));
                viewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    /**
     * 显示并且设置 付款方式金额
     */
    private void setPaymentWay() {
        // Option 1 shows the deposit as payable (deposit 500 gives "￥500元") and keeps the balance
        // note visible. Option 2 swaps the two boxes' styles, shows the sale price and hides the
        // note.
        if (paymentway == 1) {
            payment_way_1.setBackgroundResource(R.drawable.class_describe_school_tr);
            payment_way_1.setTextColor(getResources().getColor(R.color.white));
            payment_way_p_1.setBackgroundResource(R.drawable.class_describe_school);
            payment_way_p_1.setTextColor(getResources().getColor(R.color.school_jg_txt));
            payment_way_2.setBackgroundResource(R.drawable.class_describe_school_1);
            payment_way_2.setTextColor(getResources().getColor(R.color.white));
            payment_way_p_2.setBackgroundResource(R.drawable.class_describe_school_2);
            payment_way_p_2.setTextColor(getResources().getColor(R.color.class_quan_jg_txt));
            class_location.setText("￥" + classList.getDeposit_int() + "元");
            balance_payment.setVisibility(View.VISIBLE);
        } else if (paymentway == 2) {
            payment_way_2.setBackgroundResource(R.drawable.class_describe_school_tr);
            payment_way_2.setTextColor(getResources().getColor(R.color.white));
            payment_way_p_2.setBackgroundResource(R.drawable.class_describe_school);
            payment_way_p_2.setTextColor(getResources().getColor(R.color.school_jg_txt));
            payment_way_1.setBackgroundResource(R.drawable.class_describe_school_1);
            payment_way_1.setTextColor(getResources().getColor(R.color.white));
            payment_way_p_1.setBackgroundResource(R.drawable.class_describe_school_2);
            payment_way_p_1.setTextColor(getResources().getColor(R.color.class_quan_jg_txt));
            class_location.setText("￥" + classList.getSale_price_int() + "元");
            balance_payment.setVisibility(View.GONE);
        } else if (paymentway == 3) {
            // Option 3 only restyles its own label and sets the fixed payable text. The styles of
            // boxes 1 and 2 and the balance note's visibility stay as the last option left them.
            payment_way_3.setBackgroundResource(R.drawable.class_describe_school_tr);
            payment_way_3.setTextColor(getResources().getColor(R.color.white));
            class_location.setText("暂无");
        }
    }


    /**
     * 初始化 下面三个按钮
     */
    private void restartBotton() {
        // Resets all three tabs to unselected, so callers only need to highlight the chosen one
        // afterward.
        view_0.setVisibility(View.GONE);
        view_1.setVisibility(View.GONE);
        view_2.setVisibility(View.GONE);
        txt_2.setTextColor(getResources().getColor(R.color.timecolor));
        txt_1.setTextColor(getResources().getColor(R.color.timecolor));
        txt_0.setTextColor(getResources().getColor(R.color.timecolor));
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int position) {
        // Runs on swipes as well as tab taps, so swiping keeps the tab bar in step with the page.
        restartBotton();
        switch (position) {
            case 0:
                txt_0.setTextColor(getResources().getColor(R.color.baiji_view));
                view_0.setVisibility(View.VISIBLE);
                break;
            case 1:
                view_1.setVisibility(View.VISIBLE);
                txt_1.setTextColor(getResources().getColor(R.color.baiji_view));
                break;
            case 2:
                view_2.setVisibility(View.VISIBLE);
                txt_2.setTextColor(getResources().getColor(R.color.baiji_view));
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    /**
     * Requests class data for Class_id through the app's Retrofit service.
     */
    public void Get_class() {
        // The dialog opens before the network check, so each branch below (success, HTTP error,
        // failure, no network) closes it.
        showDialog("正在加载");
        if (Util.CheckNetwork(context)) {
            com.solvero.zgjt.api.Retrofit.getApiService().get_class(Class_id).enqueue(new retrofit.Callback<ClassModel>() {
                @Override
                public void onResponse(Response<ClassModel> response, Retrofit retrofit) {
                    closeDialog();
                    if (response.code() == 200) {
                        // On HTTP 200 this reruns init(), which rebuilds the views and pager from
                        // classList; the response body is not read here. Any other code shows the
                        // response message as a toast.
                        init();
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Unregisters from CloseMe and finishes with the slide-out animation, then still
            // passes the key event on to the superclass.
            CloseMe.getInstance().Remove(this);
            finish();
            overridePendingTransition(0, R.anim.base_slide_right_out);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog in case the activity is destroyed while a Get_class request is
        // still pending.
        closeDialog();
    }
}
