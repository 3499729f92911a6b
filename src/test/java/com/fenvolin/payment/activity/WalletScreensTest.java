/*
 * Drives the card-binding flow through the real screens against a local payment host: the
 * card-info screen leads to the SMS-code screen, then to the password-set screen, and finally the
 * password-modify screen changes the password. Afterwards the API itself confirms that only the
 * new password is accepted. setUp clears PayApiProvider's cached static api field by reflection
 * before getApi runs, starts the host, and takes the uid that every later intent and call uses
 * from setAutoPayFlag's answer. Answer collects asynchronous responses, and waitFor pumps the main
 * looper until one arrives.
 */
package com.fenvolin.payment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.fenvolin.payment.PayHost;
import com.fenvolin.payment.R;
import com.fenvolin.payment.api.PayApiProvider;
import com.fenvolin.payment.api.PaymentApi;
import com.fenvolin.payment.model.CardBinInfoModel;
import com.fenvolin.payment.request.ChangePasswordResult;
import com.fenvolin.payment.request.RequestFailure;
import com.fenvolin.payment.request.ResponseListener;
import com.fenvolin.payment.request.UserCardsInfo;

import java.util.List;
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

/** Binding a card with an SMS code, then setting and changing the wallet password, on the screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WalletScreensTest {
    /**
     * Typed into the card form; the host records the texts sent to this number, and the latest one
     * supplies the SMS code.
     */
    static final String PHONE = "13900000002";
    PaymentHost host;
    PaymentApi api;
    String uid;

    /**
     * Collects one asynchronous response. Success stores the value and sets done; failure only
     * sets done and leaves value null, so waitFor ends either way and the caller's assertion
     * decides.
     */
    static final class Answer<T> implements ResponseListener<T> {
        T value;
        boolean done;

        @Override
        public void onSuccess(T response) {
            value = response;
            done = true;
        }

        @Override
        public void onFailure(RequestFailure failure) {
            done = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        // The field is static, so without clearing it getApi could hand back an instance made in
        // an earlier test.
        java.lang.reflect.Field field = PayApiProvider.class.getDeclaredField("api");
        field.setAccessible(true);
        field.set(null, null);
        host = PayHost.start();
        api = PayApiProvider.getApi(RuntimeEnvironment.getApplication());
        Answer<String> account = new Answer<String>();
        // The uid comes from this call's success value; if it fails, uid stays null and is passed
        // on as null in every later intent and call.
        api.setAutoPayFlag("buyer7", false, account);
        waitFor(() -> account.done);
        uid = account.value;
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Alternates idling the main looper, so posted callbacks run, with 5 ms sleeps, for up to
     * 15000 ms. The condition is checked once more after the loop, so one that turns true just at
     * the deadline still passes.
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
     * peekNextStartedActivity only looks, so the wait does not consume the intent;
     * getNextStartedActivity then removes it, and the next call waits for a newer start.
     */
    private Intent next(Activity from) throws InterruptedException {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Sets the text directly with no key events; any text watchers the screen registered still
     * fire.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void bindsACardWithAnSmsCodeThenSetsAndChangesThePassword() throws Exception {
        CardBinInfoModel bin = new CardBinInfoModel();
        bin.cardNumber = "6222021234567894";
        bin.cardType = "DC";
        // The extras identify the buyer and session and carry the card model; the same buyerId
        // "buyer7" and uss "s7" are reused in all later API calls.
        Intent info = new Intent(RuntimeEnvironment.getApplication(), InputBankcardInfoActivity.class)
                .putExtra("uid", uid).putExtra("buyerId", "buyer7").putExtra("uss", "s7")
                .putExtra("bankcardInfo", bin).putExtra("actionType", 1001);
        Activity infoScreen = Robolectric.buildActivity(InputBankcardInfoActivity.class, info).setup().get();
        type(infoScreen, R.id.edit_card_owner, "李四");
        type(infoScreen, R.id.edit_owner_id_number, "110101199202021234");
        type(infoScreen, R.id.edit_phone_number, PHONE);
        // The click makes the host send an SMS to PHONE and starts the SMS-code screen, which the
        // next step waits for.
        infoScreen.findViewById(R.id.btn_next_step).performClick();

        Intent sms = next(infoScreen);
        assertEquals(SmsCodeVerifyActivity.class.getName(), sms.getComponent().getClassName());
        Activity smsScreen = Robolectric.buildActivity(SmsCodeVerifyActivity.class, sms).setup().get();
        List<String> texts = host.messagesTo(PHONE);
        // Types the digits of the latest text only. For example, "Your code is 482913." becomes
        // 482913; any other digits in the text would be joined in as well.
        type(smsScreen, R.id.edit_sms_code, texts.get(texts.size() - 1).replaceAll("\\D", ""));
        smsScreen.findViewById(R.id.btn_next_step).performClick();

        Intent setPassword = next(smsScreen);
        assertEquals(PaymentPasswordSetActivity.class.getName(), setPassword.getComponent().getClassName());
        // Waiting until the SMS screen finishes comes before the account query, which must then
        // show exactly one bound card.
        waitFor(smsScreen::isFinishing);
        Answer<UserCardsInfo> cards = new Answer<UserCardsInfo>();
        api.queryAccountInfo(uid, "buyer7", "s7", cards);
        waitFor(() -> cards.done);
        assertEquals(1, cards.value.bankCards.size());

        ActivityController<PaymentPasswordSetActivity> setScreen =
                Robolectric.buildActivity(PaymentPasswordSetActivity.class, setPassword).setup();
        // Both entries match, so the screen should finish with RESULT_OK.
        Activity set = setScreen.get();
        type(set, R.id.pay_password_input, "123456");
        type(set, R.id.pay_password_input_confirm, "123456");
        set.findViewById(R.id.pay_password_set_ensure).performClick();
        waitFor(set::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());

        Intent modify = new Intent(RuntimeEnvironment.getApplication(), PasswordModifyActivity.class)
                .putExtra("uid", uid).putExtra("buyerId", "buyer7").putExtra("uss", "s7");
        // No button is pressed here. Typing the current password changes the prompt to
        // pay_input_new_password, and typing the new password alone makes the screen finish.
        Activity modifyScreen = Robolectric.buildActivity(PasswordModifyActivity.class, modify).setup().get();
        type(modifyScreen, R.id.pay_password_input, "123456");
        // The wait on the prompt keeps the new password from being typed before the old one has
        // been checked.
        waitFor(() -> ((android.widget.TextView) modifyScreen.findViewById(R.id.pay_password_set_prompt)).getText()
                .toString().equals(modifyScreen.getString(R.string.pay_input_new_password)));
        type(modifyScreen, R.id.pay_password_input, "654321");
        waitFor(modifyScreen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(modifyScreen).getResultCode());

        // The old password now fails and the new one succeeds, which shows the change went through
        // on the host.
        Answer<ChangePasswordResult> old = new Answer<ChangePasswordResult>();
        api.changePassword(uid, "buyer7", "s7", "123456", old);
        waitFor(() -> old.done);
        assertFalse(old.value.success);
        Answer<ChangePasswordResult> now = new Answer<ChangePasswordResult>();
        api.changePassword(uid, "buyer7", "s7", "654321", now);
        waitFor(() -> now.done);
        assertTrue(now.value.success);
    }
}
