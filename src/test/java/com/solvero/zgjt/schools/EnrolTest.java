/*
 * Tests the enrolment path: school detail, class page, sign-up form, payment confirmation, wallet
 * payment code, then the success screen and the order screen. setUp resets the static area id,
 * logs in the seeded student, gives the student 6000 on the stub server and sets a wallet password
 * through the app's own screen. The helpers must run in order: signUp ends on
 * ConfirmPaymentActivity, which is the screen pay starts from.
 */
package com.solvero.zgjt.schools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.solvero.zgjt.Host;
import com.solvero.zgjt.activity.ClassDescribeActivity;
import com.solvero.zgjt.activity.ConfirmPaymentActivity;
import com.solvero.zgjt.activity.MySchoolApplyActivity;
import com.solvero.zgjt.activity.PaymentCodeActivity;
import com.solvero.zgjt.activity.SchoolDescribeActivity;
import com.solvero.zgjt.activity.SignUpActivity;
import com.solvero.zgjt.activity.SignupSuccessActivity;
import com.solvero.zgjt.application.General;
import com.solvero.zgjt.application.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Class detail, sign-up, paying from the wallet, my enrolment order. */
@RunWith(RobolectricTestRunner.class)
public class EnrolTest {
    /** The seeded student's wallet payment password. */
    private static final String PAY_PASSWORD = "123456";
    private Host host;

    @Before
    public void setUp() {
        host = new Host();
        MyApplication.student = null;
        // General.areaid_2 is static and is reset so a city chosen in another test does not carry
        // over.
        General.areaid_2 = 0;
        host.login("13800000001");
        // 6000 covers the 4980 full price, so a payment with the right password succeeds and
        // leaves 1020.
        host.server.login.student(1).put("available_predeposit", 6000.0);
        setPayPassword();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** From the school detail through the class page to a submitted full-payment order. */
    private void signUp() {
        host.start(SchoolDescribeActivity.class, new Intent().putExtra("school_id", 1));
        host.click("C1普通班");
        assertTrue(host.top() instanceof ClassDescribeActivity);
        assertEquals("￥500元", host.text("class_location"));
        host.click("payment_way_lin_2");
        // The default payment way shows ￥500; choosing the second way switches the class page to
        // the full ￥4980.
        assertEquals("￥4980元", host.text("class_location"));
        host.click("class_sign_up_lin");
        assertTrue(host.top() instanceof SignUpActivity);
        // The form's phone field is already filled with the logged-in student's number.
        assertEquals("13800000001", host.text("txt_phone"));
        host.type("txt_name", "张三");
        host.type("id_number", "110101199001011234");
        host.click("btn_pay");
    }

    /** Sets the wallet's payment password through the app's payment-code screen (type 1). */
    private void setPayPassword() {
        host.start(PaymentCodeActivity.class, new Intent().putExtra("type", 1));
        host.type("gpv_input", PAY_PASSWORD);
        // Type 1 takes the password twice, an entry and then a confirmation. After the second
        // entry the button reads "确认支付", so the same screen now asks for payment.
        host.click("payment_code_btn");
        host.type("gpv_input", PAY_PASSWORD);
        host.click("payment_code_btn");
        assertEquals("确认支付", host.text("payment_code_btn"));
        host.back();
    }

    /**
     * Expects ConfirmPaymentActivity on top; it opens the payment-code screen and submits the
     * given password.
     */
    private void pay(String password) {
        host.click("confirm_pay");
        assertTrue(host.top() instanceof PaymentCodeActivity);
        host.type("gpv_input", password);
        host.click("payment_code_btn");
    }

    @Test
    public void signUpConfirmAndPayFromTheWallet() {
        signUp();
        assertTrue(host.top() instanceof ConfirmPaymentActivity);
        assertEquals("京华驾校 C1普通班", host.text("confirm_subject"));
        assertEquals("4980元", host.text("confirm_money"));
        pay(PAY_PASSWORD);
        assertTrue(host.top() instanceof SignupSuccessActivity);
        // The server balance drops from 6000 by the 4980 paid, to 1020.
        assertEquals(6000 - 4980, ((Number) host.server.login.student(1).get("available_predeposit")).intValue());
        host.click("success_xiangqing");
        assertTrue(host.top() instanceof MySchoolApplyActivity);
        assertEquals("已支付", host.text("tv_order_state"));
    }

    @Test
    public void signUpChecksItsFields() {
        host.start(SchoolDescribeActivity.class, new Intent().putExtra("school_id", 1));
        host.click("C1普通班");
        host.click("class_sign_up_lin");
        host.click("btn_pay");
        assertEquals("名字不能为空", host.toast());
        host.type("txt_name", "张三");
        host.click("btn_pay");
        assertEquals("证件号不能为空", host.toast());
        host.type("id_number", "12345");
        host.click("btn_pay");
        // Five digits fail the ID-card format check, which is why the document type is switched
        // before the phone is tested.
        assertEquals("证件号格式不对", host.toast());
        host.click("document_type");
        host.click("护照"); // any length goes for a passport
        assertEquals("护照", host.text("document_type"));
        host.type("txt_phone", "12345");
        host.click("btn_pay");
        assertEquals("电话号码格式不对", host.toast());
        host.network(false);
        host.type("txt_phone", "13800000001");
        host.click("btn_pay");
        // With every field valid, only the missing network stops the order, with its own toast.
        assertEquals("请检查网络 ...", host.toast());
    }

    @Test
    public void myOrderCanBePaidOrCancelled() {
        signUp();
        // Leaving the confirmation unpaid keeps a pending order, which the order screen then lists
        // as "待支付".
        host.back();
        host.start(MySchoolApplyActivity.class);
        assertEquals("待支付", host.text("tv_order_state"));
        assertEquals("4980元", host.text("tv_wait_pay"));
        host.click("btn_to_pay");
        assertTrue(host.top() instanceof ConfirmPaymentActivity);
        pay("000000"); // a wrong password pays nothing
        // The password is checked before anything is paid, so the success screen never opens.
        assertFalse(host.top() instanceof SignupSuccessActivity);

        host.start(MySchoolApplyActivity.class);
        assertEquals("待支付", host.text("tv_order_state"));
        host.click("btn_canel_pay");
        assertEquals("取消成功", host.toast());
        // Cancelling removes the order, and the screen falls back to its no-enrolment message.
        assertEquals("还没有报名哦，快去报名吧...", host.text("tv_state_msg"));
    }

    @Test
    public void myOrderWithoutNetworkSaysSo() {
        host.network(false);
        host.start(MySchoolApplyActivity.class);
        // Without network the order screen shows a status text in place of an order.
        assertEquals("网络未连接...", host.text("tv_state_msg"));
    }
}
