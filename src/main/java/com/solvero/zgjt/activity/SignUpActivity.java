/*
 * Collects a learner's name, identity document, phone and optional referee for the class handed
 * over by the previous screen, checks them, and submits an order through the app's Retrofit API
 * service. onCreate reads the serialized class and the payment way from the Intent before init
 * runs, because init fills the class summary from them at once. The document-type picker is a
 * bottom dialog whose choice sets Document_Type, which both selects the ID-length check and is
 * sent with the order. An order with status 0 opens ConfirmPaymentActivity with the returned
 * ApplyModel.
 */
package com.solvero.zgjt.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.solvero.zgjt.R;
import com.solvero.zgjt.adapter.CertificateListAdapter;
import com.solvero.zgjt.application.MyApplication;
import com.solvero.zgjt.model.ApplyModel;
import com.solvero.zgjt.model.DrivingdetailsModel;
import com.solvero.zgjt.util.CloseMe;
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
 * Turns on swipe-back through the parallax back layout; onCreate sets its edge mode and a 0.2
 * scroll threshold.
 */
@ParallaxBack(layout = ParallaxBack.Layout.PARALLAX)
public class SignUpActivity extends BaseActivity {
    private TextView signup_city;
    private TextView signup_schoolname;
    private TextView signup_classtype;
    private TextView signup_classinformation;
    private EditText txt_name;
    private TextView document_type;
    private EditText id_number;
    private EditText txt_phone;
    private EditText txt_referees;
    private Context context;
    private DrivingdetailsModel.DataBean.ClassList classList;
    private Button mButtonPay;
    /**
     * Payment way code from the launching Intent, 0 if absent; it is passed to createOrder
     * unchanged and also gates submission.
     */
    private int paymentway;
    /**
     * Holds the latest picker dialog so the cancel listener, the item click and onDestroy can all
     * dismiss it.
     */
    private Dialog mDialog;
    /**
     * One-based position in document_name of the chosen type; it starts at 1 to match the label
     * set in init. For example, picking list position 1 gives 2.
     */
    private  int Document_Type=1;
    /**
     * Order matters: an entry's index plus one is the Document_Type value sent to the server.
     */
    private String[] document_name = {"二代身份证", "护照", "军官证", "台胞证", "港澳居民来往内地通行证", "其他"};
    private ArrayList<String> document_list = null;
    /**
     * Shared by the picker's cancel button; any other view id falls through with no action.
     */
    private View.OnClickListener btnlistener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel_btn:
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_sign_up);

        ParallaxBackLayout mBackLayout = ParallaxHelper.getParallaxBackLayout(this, true);
        mBackLayout.setEdgeMode(0);
        mBackLayout.setScrollThresHold(0.2f);
        context= this;
        // Required extra, since init reads class fields from it straight away.
        classList = (DrivingdetailsModel.DataBean.ClassList)getIntent().getSerializableExtra("school");
        paymentway = getIntent().getIntExtra("paymentway",0);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refills the phone from the logged-in student on every resume, so text typed into the
        // phone field is replaced when the user comes back here.
        if (MyApplication.student != null) {
            txt_phone.setText(MyApplication.student.getStudent_phone());
        }
    }

    void init() {
        // Registers with CloseMe; both back paths remove this activity again before finishing.
        CloseMe.getInstance().Add(this);
        this.findViewById(R.id.login_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CloseMe.getInstance().Remove(SignUpActivity.this);
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
            }
        });
        //姓名
        txt_name = (EditText) findViewById(R.id.txt_name);
//证件
        document_type = (TextView) findViewById(R.id.document_type);
        // Default label agrees with the initial Document_Type of 1.
        document_type.setText("二代身份证");
        //证件号码
        id_number = (EditText) findViewById(R.id.id_number);
        //电话号码
        txt_phone = (EditText) findViewById(R.id.txt_phone);
        //推荐人
        txt_referees = (EditText) findViewById(R.id.txt_referees);
        signup_city = (TextView) findViewById(R.id.signup_city);
        signup_schoolname = (TextView) findViewById(R.id.signup_schoolname);
        signup_classtype = (TextView) findViewById(R.id.signup_classtype);
        signup_classinformation = (TextView) findViewById(R.id.signup_classinformation);
        signup_city.setText(classList.getAreaName_2());
        signup_schoolname.setText(classList.getSchool_name());
        signup_classtype.setText(classList.getLicense_type_des());
        signup_classinformation.setText(classList.getClass_name());
        // Copied into a list because CertificateListAdapter and the item click both read it by
        // position.
        document_list = new ArrayList<String>();
        for (int i = 0; i < document_name.length; i++) {
            document_list.add(document_name[i]);
        }
        if (document_type != null) {
            document_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupDialog();
                }
            });
        }
        mButtonPay = (Button) findViewById(R.id.btn_pay);
        mButtonPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order and stop at the first failure, so only one toast shows
                // per tap; the raw field text is used without trimming.
                String stu_name = txt_name.getText().toString();
                String ID_number = id_number.getText().toString();
                String phone = txt_phone.getText().toString();
                String referees = txt_referees.getText().toString();
                if ("".equals(stu_name)) {
                    Toast.makeText(context, "名字不能为空", Toast.LENGTH_SHORT).show();
                } else if ("".equals(ID_number)) {
                    Toast.makeText(context, "证件号不能为空", Toast.LENGTH_SHORT).show();
                } else if (Document_Type == 1 && ID_number.length() != 15 && ID_number.length() != 18) {
                    Toast.makeText(context, "证件号格式不对", Toast.LENGTH_SHORT).show();
                } else if ("".equals(phone)) {
                    Toast.makeText(context, "电话号码不能为空", Toast.LENGTH_SHORT).show();
                } else if (!Util.isMobileNO(phone)) {
                    Toast.makeText(context, "电话号码格式不对", Toast.LENGTH_SHORT).show();
                } else {
                    // With paymentway 3 the tap does nothing after validation.
                    if (paymentway != 3) {
                        // Progress shows before the network check, and every branch below closes
                        // it again.
                        showDialog("正在提交订单 ...");
                        if (Util.CheckNetwork(context)) {

                            // Sends student id, name, phone, class id, payment way, referee (may
                            // be empty), document type and number; the result arrives later
                            // through the callback.
                            com.solvero.zgjt.api.Retrofit.getApiService().createOrder(MyApplication.student.getStudent_id(), stu_name, phone, classList.getClass_id(), paymentway, referees,Document_Type,ID_number).enqueue(new retrofit.Callback<ApplyModel>() {
                                @Override
                                public void onResponse(Response<ApplyModel> response, Retrofit retrofit) {
                                    closeDialog();
                                    // Only HTTP 200 is examined; other codes toast the HTTP
                                    // message, and a 200 with a null body shows nothing.
                                    if (response.code() == 200) {
                                        ApplyModel applyModel = response.body();
                                        if (applyModel != null) {
                                            if (applyModel.getStatus() == 0) {
                                                // Records the chosen school on the in-memory student
                                                // before leaving this screen.
                                                MyApplication.student.setSchool_id(classList.getSchool_id());
                                                HashMap<String, String> map = new HashMap<String, String>();
                                                // Analytics map uses the school id and class id as
                                                // string keys with their names as values.
                                                map.put(classList.getSchool_id() + "", classList.getSchool_name());
                                                map.put(classList.getClass_id() + "", classList.getClass_name());
                                                MobclickAgent.onEvent(context, "tjdd", map);
                                                Intent intent = new Intent(context, ConfirmPaymentActivity.class);
                                                Bundle bundle = new Bundle();
                                                // ConfirmPaymentActivity reads the order under the
                                                // "applyModel" key; this screen is not finished and
                                                // stays below it.
                                                bundle.putSerializable("applyModel", applyModel);
                                                intent.putExtras(bundle);
                                                startActivity(intent);
                                                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                                            } else {
                                                // A non-zero status shows the server's own message.
                                                Toast.makeText(SignUpActivity.this, applyModel.getMsg(), Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    } else {
                                        Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(Throwable t) {
                                    closeDialog();
                                    Logger.e(t.getMessage());
                                    Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            // No network: drop the progress dialog since no request was made.
                            closeDialog();
                            Toast.makeText(context, "请检查网络 ...", Toast.LENGTH_SHORT).show();
                        }

                    }
                }
            }
        });
    }
    /**
     * Builds a new dialog on every tap and replaces mDialog; choosing an item updates both the
     * label and Document_Type, while cancel or an outside tap leaves them unchanged.
     */
    private void popupDialog() {
        mDialog = new Dialog(context, R.style.my_dialog);
        mDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        View root = LayoutInflater.from(context)
                .inflate(R.layout.layout_certificate, null);
        CertificateListAdapter listAdapter = new CertificateListAdapter(context, document_list);
        ListView listView_certificate = (ListView) root.findViewById(R.id.listView_certificate);
        listView_certificate.setAdapter(listAdapter);
        listView_certificate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                document_type.setText(document_list.get(position));
                Document_Type=position+1;
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });
        Button cancel_btn = (Button) root.findViewById(R.id.cancel_btn);
        cancel_btn.setOnClickListener(btnlistener);
        mDialog.setContentView(root);
        mDialog.setCanceledOnTouchOutside(true); // 设置沿外部取消
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // Anchored to the bottom edge at full screen width, shifted by a y offset of -20.
        lp.x = 0;
        lp.y = -20;
        lp.width = getResources().getDisplayMetrics().widthPixels;

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        // Half the display height, for example 960 pixels on a 1920-pixel screen.
        int height = wm.getDefaultDisplay().getHeight();
        // 对话框高度为屏幕高度的一半
        lp.height = height / 2;
        lp.alpha = 9 * 1.0f;
        root.measure(0, 0);
        dialogWindow.setAttributes(lp);
        mDialog.show();
    }

    /**
     * Back key unregisters and finishes with the slide-out animation, then still passes the event
     * to the superclass.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeDialog();
        // Also dismisses the picker if it is still open so its window is not left behind the
        // finished activity.
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
    }
}
