package com.fenvolin.payment;

import static com.fenvolin.payment.PayCalls.lastCode;
import static com.fenvolin.payment.PayCalls.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.fenvolin.payment.api.PaymentApi;
import com.fenvolin.payment.fragment.BankCardDetailFragment;
import com.fenvolin.payment.model.BankCardTypeInfo;
import com.fenvolin.payment.model.BindCardResult;
import com.fenvolin.payment.request.PayByMsgResult;
import com.fenvolin.payment.request.UserCardsInfo;

import java.util.function.BooleanSupplier;

import localserver.payment.PaymentHost;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The wallet's card detail page: a bound card shown, then unbound after the user confirms. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WalletCardDetailTest {
    static final String BUYER = "buyer6";
    PaymentHost host;

    @After
    public void tearDown() {
        host.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aBoundCardIsUnboundFromItsDetailPage() throws Exception {
        host = PayCalls.startHost();
        PaymentApi api = PayCalls.api();
        String uid = ok(PayCalls.<String>call(a -> api.setAutoPayFlag(BUYER, false, a)));
        BindCardResult bind = ok(PayCalls.<BindCardResult>call(
                a -> api.submitBindCard(uid, BUYER, "s6", PaymentRequestsTest.card(), a)));
        String code = lastCode(host, PaymentRequestsTest.PHONE);
        ok(PayCalls.<PayByMsgResult>call(a -> api.sendPaymentNotify(uid, BUYER, "s6", null, null, bind.notifyToken, code, null, a)));
        BankCardTypeInfo card = ok(PayCalls.<UserCardsInfo>call(a -> api.queryAccountInfo(uid, BUYER, "s6", a))).bankCards.get(0);

        Bundle extras = new Bundle();
        extras.putString("uid", uid);
        extras.putString("buyerId", BUYER);
        extras.putString("uss", "s6");
        extras.putSerializable("bankCardInfo", card);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, BankCardDetailFragment.newInstance(extras)).commitNow();
        assertEquals("工商银行", text(activity, R.id.bank_name));
        assertEquals("储蓄卡", text(activity, R.id.bank_type));
        assertEquals("尾号**** 7894", text(activity, R.id.bank_number));

        activity.findViewById(R.id.button_contact_binding).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.pay_alert_positive).performClick();
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(activity.getString(R.string.pay_unbind_card_success), ShadowToast.getTextOfLatestToast());
        assertTrue(ok(PayCalls.<UserCardsInfo>call(a -> api.queryAccountInfo(uid, BUYER, "s6", a))).bankCards.isEmpty());
    }
}
