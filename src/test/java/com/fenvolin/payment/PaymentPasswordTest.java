/*
 * Drives the checkout screens for a buyer whose card binding and wallet password are set up
 * through the API before each test. A fresh payment host is started for each test and stopped
 * after it. Each test builds PaymentActivity from an Intent carrying an order token created on
 * that host. It then polls the main looper until the expected dialog appears before clicking
 * through it. The shared controller field lets tearDown destroy whichever activity the test built.
 */
package com.fenvolin.payment;

import static com.fenvolin.payment.PayCalls.lastCode;
import static com.fenvolin.payment.PayCalls.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvolin.payment.activity.PaymentActivity;
import com.fenvolin.payment.api.PaymentApi;
import com.fenvolin.payment.api.WDPayResult;
import com.fenvolin.payment.dialog.LoadingDialog2;
import com.fenvolin.payment.dialog.PayTypeDialog;
import com.fenvolin.payment.model.BindCardResult;
import com.fenvolin.payment.request.PayByMsgResult;

import java.util.function.BooleanSupplier;

import localserver.payment.PaymentHost;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Checkout with a bound card and the wallet password, on the screens, against the payment host. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PaymentPasswordTest {
    static final String BUYER = "buyer4";
    PaymentHost host;
    ActivityController<PaymentActivity> controller;

    @Before
    public void setUp() throws Exception {
        host = PayCalls.startHost();
        PaymentApi api = PayCalls.api();
        // setAutoPayFlag answers with the uid that every later API call in this setup needs.
        String uid = ok(PayCalls.<String>call(a -> api.setAutoPayFlag(BUYER, false, a)));
        BindCardResult bind = ok(PayCalls.<BindCardResult>call(
                a -> api.submitBindCard(uid, BUYER, "s4", PaymentRequestsTest.card(), a)));
        // lastCode reads the host's record of messages sent to PHONE, so it has to come after
        // submitBindCard has sent the code for this binding.
        String code = lastCode(host, PaymentRequestsTest.PHONE);
        PayByMsgResult bound = ok(PayCalls.<PayByMsgResult>call(
                a -> api.sendPaymentNotify(uid, BUYER, "s4", null, null, bind.notifyToken, code, null, a)));
        // The ticket from verifying the code is spent here to set 123456, the password the second
        // test enters as the right one.
        assertTrue(ok(PayCalls.<Boolean>call(a -> api.resetPassword(uid, BUYER, "s4", bound.ticket, "123456", a))));
    }

    @After
    public void tearDown() {
        // Null if the test failed before it built the activity.
        if (controller != null) {
            controller.destroy();
        }
        host.stop();
    }

    /**
     * Polls for up to 15 seconds of wall time. Each pass runs the tasks queued on the main looper,
     * then sleeps 5 ms so host replies handled on other threads can arrive. The final assert fails
     * the test with "timed out" if the condition is still false.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Types the password into the dialog's code field and presses its confirm button, as a user
     * would.
     */
    private static void pay(Dialog passwordDialog, String password) {
        ((EditText) passwordDialog.findViewById(R.id.pay_dialog_code_input)).setText(password);
        passwordDialog.findViewById(R.id.pay_btn_confirm_dialog_next_step).performClick();
    }

    @Test
    public void changingThePayTypeClosesThePasswordDialogsWindow() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("token", host.createOrder(BUYER, "坚果", "58.00")).putExtra("ct", "app")
                .putExtra("userId", BUYER).putExtra("uss", "s4");
        // setup() takes the activity through create, start and resume, which starts loading the
        // order from the host.
        controller = Robolectric.buildActivity(PaymentActivity.class, intent).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayTypeDialog);
        Dialog password = ShadowDialog.getLatestDialog();
        // After the tap and one looper idle, the dialog's decor view must no longer be attached,
        // meaning the dialog was removed from its window.
        password.findViewById(R.id.pay_merge_payment_pay_type_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(password.getWindow().getDecorView().isAttachedToWindow());
    }

    @Test
    public void aBoundCardPaidByPasswordStaysUnpaid() throws Exception {
        String order = host.createOrder(BUYER, "坚果", "58.00");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("token", order).putExtra("ct", "app").putExtra("userId", BUYER).putExtra("uss", "s4");
        controller = Robolectric.buildActivity(PaymentActivity.class, intent).setup();
        PaymentActivity activity = controller.get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayTypeDialog);

        // Choose the bound card from the pay type list: the password is asked for.
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_merge_payment_pay_type_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog list = ShadowDialog.getLatestDialog();
        // The tap replaces the password dialog with a LoadingDialog2 holding the pay type list.
        // Four rows are expected, and row 0 is the bound card.
        assertTrue(list instanceof LoadingDialog2);
        ViewGroup types = (ViewGroup) list.findViewById(R.id.container_pay_type);
        assertEquals(4, types.getChildCount());
        types.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog password = ShadowDialog.getLatestDialog();
        assertTrue(password instanceof PayTypeDialog && password.isShowing());
        assertEquals("请输入支付密码", ((TextView) password.findViewById(R.id.pay_text_confirm_dialog_title)).getText().toString());
        // 7894 is the last four digits of PaymentRequestsTest.CARD, the card bound in setUp.
        assertEquals("工商银行 尾号7894",
                ((TextView) password.findViewById(R.id.pay_merge_payment_pay_type_name_text)).getText().toString());

        // A wrong password: the host's words, and the password is asked for again.
        pay(password, "000000");
        // A new dialog instance, not the one just used, must be showing before the toast is
        // checked.
        waitFor(() -> ShadowDialog.getLatestDialog() != password && ShadowDialog.getLatestDialog().isShowing());
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again instanceof PayTypeDialog);
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // The right one: the card is charged, which never goes through here, and checkout ends unpaid.
        pay(again, "123456");
        // The right password ends the checkout: the activity finishes, and its result intent
        // carries a WDPayResult under "result".
        waitFor(activity::isFinishing);
        WDPayResult result = (WDPayResult) shadowOf(activity).getResultIntent().getSerializableExtra("result");
        // 40001 with the host's refusal message is the unpaid outcome, reached even though the
        // password was accepted.
        assertEquals(40001, result.resultCode);
        assertEquals("工商银行未能扣款，订单未支付", result.message);
    }
}
