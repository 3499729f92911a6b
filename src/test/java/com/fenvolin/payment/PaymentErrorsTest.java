package com.fenvolin.payment;

import static com.fenvolin.payment.PayCalls.call;
import static com.fenvolin.payment.PayCalls.ok;
import static com.fenvolin.payment.PayCalls.params;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.fenvolin.payment.net.HttpRequest;
import com.fenvolin.payment.request.InitPaymentRequest;
import com.fenvolin.payment.request.QueryPayChannelsRequest;
import com.fenvolin.payment.request.SetAutoPayFlagRequest;
import com.fenvolin.payment.util.ToastUtil;

import localserver.payment.PaymentHost;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Sign, order and network failures as the payment requests report them, and cancelling. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PaymentErrorsTest {
    PaymentHost host;
    String uid;
    String key;

    @Before
    public void setUp() throws Exception {
        key = Constant.signKey;
        host = PayCalls.startHost();
        uid = ok(call((c, a) -> new SetAutoPayFlagRequest(c, params("uid", "buyer2", "flag", "1"), a)));
    }

    @After
    public void tearDown() {
        Constant.signKey = key;
        host.stop();
    }

    @Test
    public void aRequestSignedWithAnotherKeyIsRefused() throws Exception {
        String order = host.createOrder("buyer2", "茶叶", "88.00");
        Constant.signKey = "some-other-key";
        PayCalls.Answer<com.fenvolin.payment.model.InitPayInfo> refused = call((c, a) -> new InitPaymentRequest(c, params("uid", uid, "token", order), a));
        assertEquals(1001, refused.failure.error.getCode());
        assertTrue(refused.failure.error.hasResponse());
        Context context = RuntimeEnvironment.getApplication();
        ToastUtil.showApiError(context, refused.failure.error);
        assertEquals(context.getString(R.string.pay_internal_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOrderOfAnotherBuyerIsNotFound() throws Exception {
        String order = host.createOrder("someone-else", "茶叶", "88.00");
        PayCalls.Answer<com.fenvolin.payment.request.PayChannelsResult> missing = call((c, a) -> new QueryPayChannelsRequest(c,
                params("uid", uid, "buyerId", "buyer2", "token", order), a));
        assertEquals(11, missing.failure.error.getCode());
        assertNotNull(missing.failure.request);
    }

    @Test
    public void noHostGivesANetworkErrorWithoutResponse() throws Exception {
        host.stop();
        PayCalls.Answer<String> lost = call((c, a) -> new SetAutoPayFlagRequest(c, params("uid", "buyer2", "flag", "1"), a));
        assertFalse(lost.failure.error.hasResponse());
        Context context = RuntimeEnvironment.getApplication();
        ToastUtil.showApiError(context, lost.failure.error);
        assertEquals(context.getString(R.string.pay_network_error), ShadowToast.getTextOfLatestToast());
        host = PayCalls.startHost();
    }

    @Test
    public void aCancelledRequestDeliversNothing() throws Exception {
        PayCalls.Answer<String> answer = new PayCalls.Answer<String>();
        HttpRequest request = new SetAutoPayFlagRequest(RuntimeEnvironment.getApplication(),
                params("uid", "buyer2", "flag", "1"), answer).execute();
        request.cancel();
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse(answer.done);
    }
}
