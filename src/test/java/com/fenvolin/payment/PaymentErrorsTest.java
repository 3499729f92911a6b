/*
 * Tests how the payment API reports failures: a bad signature, an order of another buyer, an
 * unreachable host, and a cancelled request. Before each test a fresh local PaymentHost is started
 * and Constant.baseUrl is pointed at it. A new PaymentApi is then built, and setAutoPayFlag for
 * buyer2 obtains the uid the calls need. After each test the static sign key is restored and the
 * host stopped. Error toasts go through ToastUtil and are read back with ShadowToast.
 */
package com.fenvolin.payment;

import static com.fenvolin.payment.PayCalls.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.fenvolin.payment.api.PaymentApi;
import com.fenvolin.payment.model.InitPayInfo;
import com.fenvolin.payment.net.HttpRequest;
import com.fenvolin.payment.request.PayChannelsResult;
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

/** Sign, order and network failures as the payment calls report them, and cancelling one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PaymentErrorsTest {
    PaymentHost host;
    PaymentApi api;
    String uid;
    String key;

    @Before
    public void setUp() throws Exception {
        // signKey is static and one test replaces it, so the value is saved here and restored in
        // tearDown for the tests that follow.
        key = Constant.signKey;
        host = PayCalls.startHost();
        api = PayCalls.api();
        // The uid comes from a successful setAutoPayFlag call; ok fails setup if that call failed.
        uid = ok(PayCalls.<String>call(a -> api.setAutoPayFlag("buyer2", true, a)));
    }

    @After
    public void tearDown() {
        Constant.signKey = key;
        host.stop();
    }

    @Test
    public void aRequestSignedWithAnotherKeyIsRefused() throws Exception {
        String order = host.createOrder("buyer2", "茶叶", "88.00");
        // The order was created before the key changed, so only the request signature differs and
        // the host refuses it with code 1001.
        Constant.signKey = "some-other-key";
        PayCalls.Answer<InitPayInfo> refused = PayCalls.<InitPayInfo>call(a -> api.initPayment(uid, "buyer2", "s", order, "app", a));
        assertEquals(1001, refused.failure.error.getCode());
        assertTrue(refused.failure.error.hasResponse());
        Context context = RuntimeEnvironment.getApplication();
        // A refusal that carries a response is shown as the internal-error text.
        ToastUtil.showApiError(context, refused.failure.error);
        assertEquals(context.getString(R.string.pay_internal_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOrderOfAnotherBuyerIsNotFound() throws Exception {
        // The order belongs to another buyer, so buyer2's query fails with code 11, and the
        // failure still names the request.
        String order = host.createOrder("someone-else", "茶叶", "88.00");
        PayCalls.Answer<PayChannelsResult> missing = PayCalls.<PayChannelsResult>call(
                a -> api.queryPayChannels(uid, "buyer2", "s", order, "app", a));
        assertEquals(11, missing.failure.error.getCode());
        assertNotNull(missing.failure.request);
    }

    @Test
    public void noHostGivesANetworkErrorWithoutResponse() throws Exception {
        // With the host stopped the call fails without a response, which ToastUtil shows as the
        // network-error text.
        host.stop();
        PayCalls.Answer<String> lost = PayCalls.<String>call(a -> api.setAutoPayFlag("buyer2", true, a));
        assertFalse(lost.failure.error.hasResponse());
        Context context = RuntimeEnvironment.getApplication();
        ToastUtil.showApiError(context, lost.failure.error);
        assertEquals(context.getString(R.string.pay_network_error), ShadowToast.getTextOfLatestToast());
        // A new host is started so that tearDown has a running host to stop.
        host = PayCalls.startHost();
    }

    @Test
    public void aCancelledRequestDeliversNothing() throws Exception {
        PayCalls.Answer<String> answer = new PayCalls.Answer<String>();
        HttpRequest request = api.setAutoPayFlag("buyer2", true, answer);
        // Cancelling right after the call starts must suppress both callbacks.
        request.cancel();
        // The looper is pumped for 1.5 seconds so any answer that would still arrive gets its
        // chance to run.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse(answer.done);
    }
}
