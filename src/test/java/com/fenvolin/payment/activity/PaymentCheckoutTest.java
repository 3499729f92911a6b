/*
 * Runs PaymentActivity for one order on a payment host started in setUp, after dropping the app's
 * cached PaymentApi. setUp builds the activity and waits until a PaymentDialog is the latest
 * dialog, so every test starts with pay types loaded. Tests then drive the presenter or the
 * screens. They cover WeChat payment answered by a local broadcast and followed by state polling,
 * a wrong-password retry, a new card charged by SMS code, and a launch with missing extras.
 * Outcomes are read from the activity's result intent, its started Intents, dialogs and toasts.
 */
package com.fenvolin.payment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvolin.payment.PayHost;
import com.fenvolin.payment.R;
import com.fenvolin.payment.api.WDPayResult;
import com.fenvolin.payment.dialog.PaymentDialog;
import com.fenvolin.payment.model.PayChanelTypeInfo;
import com.fenvolin.payment.model.PayTypeInfo;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import localserver.payment.OrderBook;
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

/** The checkout (PaymentActivity) against the replacement payment host. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PaymentCheckoutTest {
    PaymentHost host;
    String order;
    ActivityController<PaymentActivity> controller;
    PaymentActivity activity;

    @Before
    public void setUp() throws Exception {
        // The app's one PaymentApi keeps the Application it was made with; each test has a new one.
        java.lang.reflect.Field api = com.fenvolin.payment.api.PayApiProvider.class.getDeclaredField("api");
        api.setAccessible(true);
        // Clearing the static field has to happen before the activity is built, so that this
        // test's checkout does not reach the previous test's PaymentApi.
        api.set(null, null);
        host = PayHost.start();
        order = host.createOrder("buyer9", "蜂蜜", "66.00");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("token", order).putExtra("ct", "app").putExtra("userId", "buyer9").putExtra("uss", "s9");
        controller = Robolectric.buildActivity(PaymentActivity.class, intent).setup();
        activity = controller.get();
        // setUp returns only once the checkout's PaymentDialog is the latest dialog, or fails with
        // "timed out".
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PaymentDialog);
    }

    @After
    public void tearDown() {
        controller.destroy();
        host.stop();
    }

    /**
     * Polls for up to 15 seconds, idling the main looper and sleeping 5 ms each pass, then asserts
     * the condition.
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
     * Reads the WDPayResult the checkout put under "result" in its result Intent.
     */
    private WDPayResult result() {
        Intent data = shadowOf(activity).getResultIntent();
        return (WDPayResult) data.getSerializableExtra("result");
    }

    @Test
    public void checkoutLoadsPayTypesForAnOrder() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("66.00", ((TextView) dialog.findViewById(R.id.pay_merge_payment_sum_text)).getText().toString());
        // Three pay types, matching the three channels the host returns for an order, with the new
        // bank card selected first.
        assertEquals(3, activity.presenter.getPayTypeList().size());
        assertEquals("新银行卡", activity.presenter.getCurrentPayType().name);
    }

    private void payWithWeChat() throws InterruptedException {
        // Registers a package under WeChat's package name in the shadow package manager, so a
        // lookup for it on this device finds it.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(weChat);
        // Index 2 is the WeChat channel, channelType 2, in the order the host lists channels.
        PayTypeInfo wx = activity.presenter.getPayTypeList().get(2);
        assertEquals(2, ((PayChanelTypeInfo) wx).channelType);
        activity.presenter.selectPayType(wx);
        activity.presenter.onNext();
        // getNextStartedActivity consumes this Intent, so later peeks in a test see only
        // activities started after it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("com.fenvolin.haidai.wxapi.WXPayEntryActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private void weChatAnswers(int errorCode) {
        // Sends the result broadcast on the local broadcast manager with the given errorCode, then
        // idles the main looper so the checkout's receiver runs.
        Intent answer = new Intent("com.fenvolin.payment.ACTION_WX_PAY_RESULT_TO_SDK").putExtra("errorCode", errorCode);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(answer);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aWeChatPayResultBroadcastReachesTheCheckout() throws Exception {
        payWithWeChat();
        // errorCode -2 shows the cancel message in an alert, and the checkout stays open.
        weChatAnswers(-2);
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.pay_alert_message);
        assertEquals(activity.getString(R.string.pay_wx_pay_cancel), message.getText().toString());
        assertTrue(!activity.isFinishing());
        // The alert's positive button goes back to the payment dialog so another pay type can be
        // picked.
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_alert_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("changing the pay type shows the payment dialog again",
                ShadowDialog.getLatestDialog() instanceof PaymentDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aWeChatSuccessIsPolledUntilTheHostSaysPaid() throws Exception {
        payWithWeChat();
        weChatAnswers(0);
        // The order is marked paid only after the success broadcast, so the checkout has to learn
        // it by querying the host.
        OrderBook.markPaid(host, order);
        // idleFor moves the looper clock 7 seconds per round, firing delayed state queries without
        // real waiting. The 200 ms sleep gives each reply time to arrive. At most 4 rounds, 28
        // seconds of looper time, stopping once the activity finishes.
        for (int i = 0; i < 4 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
            Thread.sleep(200);
        }
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // A paid order ends with RESULT_OK and result code 10000.
        assertEquals(10000, result().resultCode);
    }

    @Test
    public void aWeChatSuccessTheHostNeverConfirmsEndsInProcessing() throws Exception {
        payWithWeChat();
        weChatAnswers(0);
        // Without markPaid the host keeps answering PROCESSING. Up to 5 rounds of 7 seconds, 35
        // seconds of looper time, are allowed before the checkout starts the processing screen.
        for (int i = 0; i < 5 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
            Thread.sleep(300);
        }
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent processing = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayResultProcessingActivity.class.getName(), processing.getComponent().getClassName());
        // The processing screen receives the order id as notifyToken, the same value
        // prePayWithPayType returns for WeChat.
        assertEquals(order, processing.getStringExtra("notifyToken"));
    }

    @Test
    public void forgetPasswordOnAWrongPasswordOpensTheCardPick() {
        // Action 1001 with the wrong-password message shows the retry alert, whose neutral button
        // leads to the card pick.
        activity.presenter.dispatchActivityAction(1001, "支付密码错误", "", order);
        Dialog retry = ShadowDialog.getLatestDialog();
        retry.findViewById(R.id.pay_alert_neutral).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PickBankCardActivity.class.getName(), next.getComponent().getClassName());
        // buyerId is taken from the userId extra the checkout was opened with.
        assertEquals("buyer9", next.getStringExtra("buyerId"));
    }

    /** The screen that the last one started, as Android opens it. */
    @SuppressWarnings("unchecked")
    private static Activity openNext(Activity from) throws Exception {
        // Waits for the next started Intent, consumes it and builds the activity class it names
        // with setup, so the screen is created, started and resumed.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
    }

    @Test
    public void aNewCardChargedBySmsCodeShowsTheBanksRefusal() throws Exception {
        // The first pay type is the new bank card, so onNext starts the card number screen.
        activity.presenter.onNext();
        // Each screen is opened from the Intent the previous one started: card number, holder
        // details, then SMS code.
        Activity number = openNext(activity);
        ((EditText) number.findViewById(R.id.pay_card_number_input)).setText("6222021234567894");
        number.findViewById(R.id.btn_next_step).performClick();
        Activity info = openNext(number);
        ((EditText) info.findViewById(R.id.edit_card_owner)).setText("王五");
        ((EditText) info.findViewById(R.id.edit_owner_id_number)).setText("110101199303031234");
        ((EditText) info.findViewById(R.id.edit_phone_number)).setText("13900009999");
        info.findViewById(R.id.btn_next_step).performClick();
        Activity sms = openNext(info);
        java.util.List<String> texts = host.messagesTo("13900009999");
        ((EditText) sms.findViewById(R.id.edit_sms_code)).setText(texts.get(texts.size() - 1).replaceAll("\\D", ""));
        sms.findViewById(R.id.btn_next_step).performClick();

        // the charge is submitted; the order's state then gives the bank's answer on the same screen
        String refusal = "工商银行未能扣款，订单未支付";
        // Up to 5 rounds of 4 seconds of looper time, stopping as soon as the refusal toast
        // appears.
        for (int i = 0; i < 5 && !refusal.equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            Thread.sleep(300);
        }
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
        assertTrue(!sms.isFinishing());
        // The SMS screen stays open and starts nothing; the refusal is shown in place.
        assertEquals(null, shadowOf(sms).getNextStartedActivity());
    }

    @Test
    public void missingExtrasEndTheCheckoutAtOnce() {
        // Only the token extra is given. Without ct, userId and uss, the checkout finishes during
        // setup with result code 20004.
        ActivityController<PaymentActivity> bare = Robolectric.buildActivity(PaymentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class).putExtra("token", order)).setup();
        assertTrue(bare.get().isFinishing());
        Intent data = shadowOf(bare.get()).getResultIntent();
        assertEquals(20004, ((WDPayResult) data.getSerializableExtra("result")).resultCode);
        assertNotNull(data);
        bare.destroy();
    }
}
