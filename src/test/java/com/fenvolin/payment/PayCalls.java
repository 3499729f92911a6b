package com.fenvolin.payment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.fenvolin.payment.request.BaseRequest2;
import com.fenvolin.payment.request.RequestFailure;
import com.fenvolin.payment.request.ResponseListener;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

import localserver.payment.PaymentHost;
import org.robolectric.RuntimeEnvironment;

/** Runs one payment request against the host and waits on the main looper for its answer. */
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

    static PaymentHost startHost() throws Exception {
        PaymentHost host = PaymentHost.start(0);
        Constant.baseUrl = "http://127.0.0.1:" + host.getPort() + "/";
        return host;
    }

    static Map<String, String> params(String... kv) {
        Map<String, String> p = new HashMap<String, String>();
        for (int i = 0; i < kv.length; i += 2) {
            p.put(kv[i], kv[i + 1]);
        }
        return p;
    }

    static <T> Answer<T> call(BiFunction<Context, Answer<T>, BaseRequest2<T>> make) throws InterruptedException {
        Answer<T> answer = new Answer<T>();
        make.apply(RuntimeEnvironment.getApplication(), answer).execute();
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
