/*
 * Reads one enrolment order from the extras. It shows the order's number, subject, name and
 * whole-yuan amount, then pays through PaymentCodeActivity on request code REQUEST_PAY. Only
 * result 1000 with "ispay" true opens SignupSuccessActivity and closes this screen. Any other
 * outcome leaves the order here with an "unpaid" toast.
 */
package com.solvero.zgjt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solvero.zgjt.R;
import com.solvero.zgjt.model.ApplyModel;
import com.solvero.zgjt.model.MySchoolApplyModel;
import com.solvero.zgjt.util.MyToast;

/**
 * Confirms an enrolment order and pays it from the wallet through PaymentCodeActivity. The order
 * comes from SignUpActivity ("applyModel") or from MySchoolApplyActivity ("is_star" 4 with
 * "data_MySchool"). A paid order ends in SignupSuccessActivity.
 */
public class ConfirmPaymentActivity extends BaseActivity {
    /**
     * Request code that onActivityResult checks before it reads the payment result.
     */
    private static final int REQUEST_PAY = 1;
    private String order_sn;
    /**
     * Whole-yuan amount from getMoney_int(). It is shown with "元" and sent as the "price" extra.
     */
    private int money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_payment);
        Bundle extras = getIntent().getExtras();
        String subject, name;
        // getInt gives 0 when "is_star" is missing, so every value other than 4 takes the
        // "applyModel" path.
        if (extras.getInt("is_star") == 4) {
            MySchoolApplyModel.DataBean.EnrollOrderBean order =
                    ((MySchoolApplyModel.DataBean) extras.getSerializable("data_MySchool")).getEnrollOrder();
            order_sn = order.getOrder_sn();
            money = order.getMoney_int();
            // The subject is the school name and class name joined by a space.
            subject = order.getSchool_name() + " " + order.getClass_name();
            name = order.getFull_name();
        } else {
            ApplyModel.DataBean data = ((ApplyModel) extras.getSerializable("applyModel")).getData();
            order_sn = data.getEnrollOrder().getOrder_sn();
            money = data.getEnrollOrder().getMoney_int();
            subject = data.getSubject();
            name = data.getEnrollOrder().getFull_name();
        }
        ((TextView) findViewById(R.id.confirm_order_sn)).setText(order_sn);
        ((TextView) findViewById(R.id.confirm_subject)).setText(subject);
        ((TextView) findViewById(R.id.confirm_name)).setText(name);
        ((TextView) findViewById(R.id.confirm_money)).setText(money + "元");
        findViewById(R.id.login_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
            }
        });
        findViewById(R.id.confirm_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ConfirmPaymentActivity.this, PaymentCodeActivity.class);
                // The fixed "type" 2 and "shopPay" true go to the payment screen together with the
                // order number.
                intent.putExtra("type", 2);
                intent.putExtra("shopPay", true);
                intent.putExtra("order_sn", order_sn);
                // Widened to double for the "price" extra, so 300 is sent as 300.0.
                intent.putExtra("price", (double) money);
                startActivityForResult(intent, REQUEST_PAY);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored.
        if (requestCode != REQUEST_PAY) {
            return;
        }
        // A missing result intent, "ispay" false, or any other result code, such as backing out of
        // the payment screen, counts as unpaid.
        if (resultCode == 1000 && data != null && data.getBooleanExtra("ispay", false)) {
            startActivity(new Intent(this, SignupSuccessActivity.class));
            // Finishing here means Back from the success screen does not land on the already paid
            // order.
            finish();
        } else {
            MyToast.showToast(this, "订单未支付");
        }
    }
}
