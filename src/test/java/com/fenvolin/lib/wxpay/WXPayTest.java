/*
 * Tests a WeChat pay round trip under Robolectric: a pay request is sent through WXPayHelper, and
 * the answer intent is fed to WXPayBaseActivity. Results are caught by a LocalBroadcastManager
 * receiver that records the integer code each broadcast carries. The main looper is idled after
 * the activity is built, so the broadcast is delivered before the assertions. The second test
 * hands the activity an answer for a different command type.
 */
package com.fenvolin.lib.wxpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A WeChat pay request goes out through WXPayHelper; WeChat's answer comes back to the app's pay
 * entry activity (a WXPayBaseActivity), which broadcasts the result code in the app. Without WeChat
 * the answer is "cancelled by the user": nothing is paid.
 */
@RunWith(RobolectricTestRunner.class)
public class WXPayTest {

    /**
     * IntentFilter matching requires every category on the result intent to be listed in the
     * filter, so the default category is added beside the action.
     */
    private static IntentFilter resultFilter() {
        IntentFilter filter = new IntentFilter("com.fenvolin.lib.wxpay.result");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        return filter;
    }

    @Test
    public void weChatPayRequestAnsweredUnpaid() {
        Application app = RuntimeEnvironment.getApplication();
        final List<Integer> codes = new ArrayList<Integer>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Integer.MIN_VALUE marks a missing extra, so it cannot be confused with a real
                // result code such as -2.
                codes.add(intent.getIntExtra("wxpay_code", Integer.MIN_VALUE));
            }
        }, resultFilter());

        // pay returns true once the request has been handed off, even though no WeChat app is
        // present to pay.
        assertTrue(WXPayHelper.pay(app, "wx-app", "partner", "prepay-1", "nonce", "1700000000",
                "Sign=WXPay", "signature"));

        // Robolectric records the started activity instead of launching it; this intent carries
        // the answer meant for the app's pay entry activity.
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageName() + ".wxapi.WXPayEntryActivity", answer.getComponent().getClassName());
        // Building the base activity with the recorded intent runs its answer handling on that
        // exact intent.
        WXPayBaseActivity entry = Robolectric.buildActivity(WXPayBaseActivity.class, answer).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one broadcast, carrying -2, the user-cancelled code: nothing is paid.
        assertEquals("[-2]", codes.toString());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void anAnswerThatIsNoPaymentClosesWithoutBroadcast() {
        Application app = RuntimeEnvironment.getApplication();
        final List<Integer> codes = new ArrayList<Integer>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                codes.add(intent.getIntExtra("wxpay_code", Integer.MIN_VALUE));
            }
        }, resultFilter());
        // a share answered to the same activity (command type 2)
        Intent shareAnswer = new Intent().putExtra("_wxapi_command_type", 2)
                .putExtra("_wxapi_baseresp_errcode", 0);
        // Command type 2 is not a pay answer, so the activity must finish without broadcasting any
        // code.
        WXPayBaseActivity entry = Robolectric.buildActivity(WXPayBaseActivity.class, shareAnswer).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(codes.isEmpty());
        assertTrue(entry.isFinishing());
    }
}
