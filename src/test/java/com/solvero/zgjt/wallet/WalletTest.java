/*
 * Logs a student in before each test and reaches the wallet by letting the study hub's ad slider
 * arrive at the wallet ad, then covers balance, cards, withdrawal, payment password, lesson
 * payment and red packets. Results are checked on screen and also against the server's record of
 * student 1 through balance(), which WebPayTest reuses. The figures assume the starting balance of
 * 500 that the wallet first shows. The server keeps its state for the whole test, so a withdrawal
 * or a claim changes what later steps read.
 */
package com.solvero.zgjt.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.solvero.zgjt.Host;
import com.solvero.zgjt.R;
import com.solvero.zgjt.activity.BalanceActivity;
import com.solvero.zgjt.activity.BalanceWithdrawalActivity;
import com.solvero.zgjt.activity.BankCardActivity;
import com.solvero.zgjt.activity.GetMoneyResultActivity;
import com.solvero.zgjt.activity.LoginActivity;
import com.solvero.zgjt.activity.MyPurseActivity;
import com.solvero.zgjt.activity.PaymentCodeActivity;
import com.solvero.zgjt.activity.RedPacketActivity;
import com.solvero.zgjt.activity.StudyDrivingActivity;
import com.solvero.zgjt.application.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The wallet's jobs, each from the wallet screen that an ad's link opens by the app's route. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * Shared with WebPayTest, so both log in as the student whose record balance() reads.
     */
    static final String PHONE = "13800000001";
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        // MyApplication.student is static, so it is cleared first; a student left by an earlier
        // test cannot carry over.
        MyApplication.student = null;
        host.login(PHONE);
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** As a user goes: the study hub's subject-1 ads slide every 5 s; the third links to the wallet's route. */
    private void openWallet() {
        host.start(StudyDrivingActivity.class);
        // Starting on the first ad, two 5-second slides (10000 ms) bring the third ad, the wallet
        // link, into view.
        host.waitFor(10000);
        host.click("adgallery");
        assertTop(MyPurseActivity.class);
    }

    @Test
    public void aGuestTappingTheWalletAdLogsInFirst() {
        // Undoes the setUp login, so the ad tap meets a guest.
        MyApplication.student = null;
        host.start(StudyDrivingActivity.class);
        host.waitFor(10000);
        host.click("adgallery");
        assertTop(LoginActivity.class);
        host.login(PHONE);
        // After login the hub must be back with the slider still on the wallet ad, or this second
        // tap would open another page.
        host.click("adgallery");
        assertTop(MyPurseActivity.class);
    }

    /** The logged-in student's wallet balance as the server holds it. */
    static double balance(Host host) {
        // Reads the server's record, not the screen, so the tests see what the server actually
        // charged or credited. The Number cast accepts both whole and decimal values, such as the
        // 50.0 stored further down.
        return ((Number) host.server.login.student(1).get("available_predeposit")).doubleValue();
    }

    private int rows() {
        // Row count of the list's adapter, used to count red packets per tab.
        return ((ListView) host.find("recycler_view")).getAdapter().getCount();
    }

    private void assertTop(Class<?> cls) {
        assertEquals(cls, host.top().getClass());
    }

    @Test
    public void walletShowsBalanceAndFirstCardThenBalanceHistoryAndCardList() {
        openWallet();
        host.shows("500.0元", "中国工商银行", "**** **** **** 4567");
        host.click("my_purse_ye_lin");
        assertTop(BalanceActivity.class);
        host.shows("500.0");
        host.click("balance_detail_txt");
        // The only history entry is the 500.00 top-up, which makes up the whole starting balance.
        host.shows("账户充值", "+500.00", "账户余额：500.0元");
        host.back();
        host.back();
        host.click("my_purse_card_lin");
        assertTop(BankCardActivity.class);
        host.shows("中国工商银行", "**** **** **** 4567");
    }

    @Test
    public void addsCardWithPickedBankThenViewsAndUnbindsIt() {
        openWallet();
        host.click("my_purse_card_lin");
        host.click("wallet_card_add");
        host.type("addbank_name", "张三");
        host.type("addbank_id_card_number", "110101199001011234");
        host.click("addbank_choose_rel");
        host.click("choose_yes");
        host.type("addbank_card_number", "123");
        host.click("addbank_next_step_btn");
        // A 3-digit card number is rejected with a toast, and the form stays open for a corrected
        // number.
        assertEquals("银行卡号不正确", host.toast());
        host.type("addbank_card_number", "6227000011112222");
        host.click("addbank_next_step_btn");
        host.click("btn_back_wallet");
        assertTop(BankCardActivity.class);
        // Both cards are listed, each masked down to its last four digits.
        host.shows("**** **** **** 4567", "**** **** **** 2222");

        host.click("**** **** **** 2222");
        host.shows("银行卡详情", "中国工商银行", "张三");
        // Unbinding takes two taps: the unbind button, then the confirmation.
        host.click("jieb_btn");
        host.click("unbound_btn");
        host.click("btn_back_wallet");
        assertTop(BankCardActivity.class);
        assertEquals("解绑成功", host.toast());
        assertFalse(host.screen().contains("2222"));
    }

    @Test
    public void withdrawsToChosenCardAndRefusesMoreThanTheBalance() {
        openWallet();
        host.click("my_purse_ye_lin");
        host.click("balance_withdraw_btn");
        host.click("balance_withdrawal_brank_rel");
        // Cards in the picker are labelled with the bank and the last four digits.
        host.click("中国工商银行（4567）");
        host.type("withdraw_sum_txt", "100.5");
        host.click("yes_withdrawal_btn");
        assertTop(GetMoneyResultActivity.class);
        host.shows("￥100.5", "中国工商银行（4567）");
        // 500 − 100.5 = 399.5 on the server as soon as the withdrawal is submitted.
        assertEquals(399.5, balance(host), 0.001);
        host.click("but_finish");
        host.shows("399.5");
        host.click("balance_detail_txt");
        // The history lists the withdrawal as -100.50, together with the balance left.
        host.shows("提现到中国工商银行（4567）", "-100.50", "账户余额：399.5元");
        host.back();

        host.click("balance_withdraw_btn");
        // 400 is more than the 399.5 the screen knows about, so it is refused with the
        // insufficient-balance toast.
        host.type("withdraw_sum_txt", "400");
        host.click("yes_withdrawal_btn");
        assertEquals("您的余额不足", host.toast());
        // A lone "." is not an amount and gets its own toast.
        host.type("withdraw_sum_txt", ".");
        host.click("yes_withdrawal_btn");
        assertEquals("请输入正确的提现金额", host.toast());
        // spent elsewhere meanwhile: only the server knows, and its refusal (an HTTP error) keeps the form
        host.server.login.student(1).put("available_predeposit", 50.0);
        // 100 is within the 399.5 the screen still holds but above the server's 50, so only the
        // server can refuse it.
        host.type("withdraw_sum_txt", "100");
        host.click("yes_withdrawal_btn");
        assertEquals("服务器访问失败", host.toast());
        assertTop(BalanceWithdrawalActivity.class);
        // The refused request leaves the server's 50 untouched.
        assertEquals(50.0, balance(host), 0.001);
    }

    /**
     * Types the same six digits on two screens in a row, first to enter the password and then to
     * confirm it.
     */
    private void enterTwice(String pwd) {
        host.type("gpv_input", pwd);
        host.click("payment_code_btn");
        host.type("gpv_input", pwd);
        host.click("payment_code_btn");
    }

    @Test
    public void resetsPasswordBySmsAndRefusesAWrongOne() {
        openWallet();
        host.click("mypurse_btn");
        host.click("unbound_btn");
        host.click("get_auth_txt");
        // 000000 is not the code the server sent, so it is refused.
        host.type("modif_auth_edit", "000000");
        host.click("modif_next_step_btn");
        assertEquals("验证码错误", host.toast());
        host.click("get_auth_txt");
        // Asks for a fresh code and types the one the server last issued for this phone.
        host.type("modif_auth_edit", host.server.login.lastCode(PHONE));
        host.click("modif_next_step_btn");
        host.shows("修改支付密码");
        enterTwice("135790");
        assertTop(MyPurseActivity.class);

        // Opens the password screen directly as a shop payment (type 2) to prove the new password
        // is now in force.
        host.start(PaymentCodeActivity.class, new Intent().putExtra("type", 2)
                .putExtra("shopPay", true).putExtra("order_sn", "JF20261201001"));
        host.type("gpv_input", "135791");
        host.click("payment_code_btn");
        assertEquals("支付密码错误", host.toast());
        assertTop(PaymentCodeActivity.class);
        // A wrong password charges nothing.
        assertEquals(500.0, balance(host), 0.001);
    }

    @Test
    public void setsPasswordThenPaysLessonOrderFromBalance() {
        PaymentCodeActivity pay = host.start(PaymentCodeActivity.class, new Intent().putExtra("type", 1)
                .putExtra("order_number", "YK20261201001").putExtra("trade_type", 2).putExtra("price", 80.0));
        // With no payment password set yet, the screen first asks for a new one and only then
        // turns into the confirm-payment step.
        enterTwice("246810");
        host.shows("确认支付");
        host.type("gpv_input", "246811");
        host.click("payment_code_btn");
        assertEquals("支付密码错误", host.toast());
        host.type("gpv_input", "246810");
        host.click("payment_code_btn");
        assertTrue(pay.isFinishing());
        assertEquals("支付成功", host.toast());
        // The finished screen hands its caller ispay=true.
        assertTrue(shadowOf(pay).getResultIntent().getBooleanExtra("ispay", false));
        // 500 − 80 = 420.
        assertEquals(420.0, balance(host), 0.001);
    }

    @Test
    public void redPacketTabsAndClaimingAddsToBalanceOnce() throws Exception {
        openWallet();
        host.click("purse_red_packet");
        assertTop(RedPacketActivity.class);
        assertEquals(4, rows());
        int[] perTab = {2, 1, 1, 4};
        for (int i = 0; i < 4; i++) {
            // (i + 1) % 4 visits tabs 1, 2, 3 and then 0. Tab 0 shows all four packets, the same
            // as the list on arrival.
            host.click("myhours_lin_" + (i + 1) % 4);
            assertEquals(perTab[i], rows());
        }
        host.click("立即领取");
        boolean shown = false;
        // Every dialog shown so far stays in this list, so the search looks for one that is still
        // showing with the 8.88 amount.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView money = d.findViewById(R.id.getred_money_txt);
            shown |= d.isShowing() && money != null && "8.88".equals(money.getText().toString());
        }
        assertTrue(shown);
        // 500 + 8.88 = 508.88.
        assertEquals(508.88, balance(host), 0.001);
        host.waitFor(1000);
        host.clickRow((ListView) host.find("recycler_view"), 0); // the claimed packet, tapped again
        // Tapping the claimed packet again adds nothing.
        assertEquals(508.88, balance(host), 0.001);
        host.click("myhours_lin_1");
        // Tab 1 had 2 rows before the claim and has 1 now, so the claimed packet has left it.
        assertEquals(1, rows());
        host.back();
        // The wallet screen reads the new balance when it shows again.
        host.shows("508.88元");
    }

    @Test
    public void withoutNetworkTheWalletSaysSo() {
        host.start(StudyDrivingActivity.class);
        host.waitFor(10000);
        // The network is cut only after the wait, so the hub and its ads have already loaded
        // online.
        host.network(false);
        host.click("adgallery");
        assertEquals("网络未连接", host.toast());
        assertFalse(host.screen().contains("元"));
        host.start(RedPacketActivity.class);
        host.click("myhours_lin_1");
        assertEquals("您没有该红包", host.toast());
    }
}
