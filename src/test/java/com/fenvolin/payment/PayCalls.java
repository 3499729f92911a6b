package com.fenvolin.payment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenvolin.payment.api.PayApiProvider;
import com.fenvolin.payment.api.PaymentApi;
import com.fenvolin.payment.request.RequestFailure;
import com.fenvolin.payment.request.ResponseListener;

import java.util.function.Function;

import localserver.payment.PaymentHost;
import org.robolectric.RuntimeEnvironment;

/** Runs one payment call against the host and waits on the main looper for its answer. */
final class PayCalls {
    static final class Answer<T> implements ResponseListener<T> {
        T value;
        RequestFailure failure;
        boolean done;

        @Override
        public void onSuccess(T response) {
            value = response;
            done = true;
        }

        @Override
        public void onFailure(RequestFailure f) {
            failure = f;
            done = true;
        }
    }

    /** The app's PaymentApi, made anew for this test's Application. */
    static PaymentApi api() throws Exception {
        java.lang.reflect.Field api = PayApiProvider.class.getDeclaredField("api");
        api.setAccessible(true);
        api.set(null, null);
        return PayApiProvider.getApi(RuntimeEnvironment.getApplication());
    }

    static PaymentHost startHost() throws Exception {
        PaymentHost host = PaymentHost.start(0);
        Constant.baseUrl = "http://127.0.0.1:" + host.getPort() + "/";
        return host;
    }

    /** Starts a call with the listener given and waits for its answer. */
    static <T> Answer<T> call(Function<Answer<T>, ?> start) throws InterruptedException {
        Answer<T> answer = new Answer<T>();
        start.apply(answer);
        long end = System.currentTimeMillis() + 15000;
        while (!answer.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("no answer", answer.done);
        return answer;
    }

    static <T> T ok(Answer<T> answer) {
        assertTrue("failed: " + (answer.failure != null ? answer.failure.error : null), answer.failure == null);
        return answer.value;
    }

    /** The code in the newest text sent to a phone. */
    static String lastCode(PaymentHost host, String phone) {
        java.util.List<String> texts = host.messagesTo(phone);
        String text = texts.get(texts.size() - 1);
        return text.replaceAll("\\D", "");
    }
}
