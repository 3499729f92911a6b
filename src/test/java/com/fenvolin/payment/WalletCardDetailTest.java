/*
 * Walks the wallet's bank card screens for one buyer after two cards are bound through the API.
 * The card list, card detail page, forgotten-password card pick and card info form are each built
 * from the Intent the previous screen started. The Intent the list started is kept, and later
 * handed back to the list with RESULT_OK after the detail page unbinds the first card. The list
 * must then show one card. The host is started inside the test and stopped in tearDown.
 */
package com.fenvolin.payment;

import static com.fenvolin.payment.PayCalls.lastCode;
import static com.fenvolin.payment.PayCalls.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvolin.payment.activity.BankCardDetailActivity;
import com.fenvolin.payment.activity.InputBankcardInfoActivity;
import com.fenvolin.payment.activity.MyBankCardActivity;
import com.fenvolin.payment.activity.PickBankCardActivity;
import com.fenvolin.payment.api.PaymentApi;
import com.fenvolin.payment.model.BankCardTypeInfo;
import com.fenvolin.payment.model.BindCardInfo;
import com.fenvolin.payment.model.BindCardResult;
import com.fenvolin.payment.request.PayByMsgResult;

import java.util.function.BooleanSupplier;

import localserver.payment.PaymentHost;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The wallet's card detail page, opened from the card list: a bound card shown, unbound after the user confirms, and the list loaded again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WalletCardDetailTest {
    static final String BUYER = "buyer6";
    PaymentHost host;

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Polls for up to 15 seconds, idling the main looper and sleeping 5 ms each pass, then fails
     * with "timed out" if the condition is still false.
     */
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

    /** Binds a card with the SMS code texted for it. */
    private void bind(PaymentApi api, String uid, String cardNo) throws Exception {
        // Starts from the shared card() values and changes only the number, so both cards share
        // the holder and PHONE.
        BindCardInfo info = PaymentRequestsTest.card();
        info.cardNo = cardNo;
        BindCardResult bind = ok(PayCalls.<BindCardResult>call(a -> api.submitBindCard(uid, BUYER, "s6", info, a)));
        // Both cards text the same PHONE, so the code has to be read straight after each
        // submitBindCard to get the one for this card.
        String code = lastCode(host, PaymentRequestsTest.PHONE);
        ok(PayCalls.<PayByMsgResult>call(a -> api.sendPaymentNotify(uid, BUYER, "s6", null, null, bind.notifyToken, code, null, a)));
    }

    @Test
    public void aBoundCardIsUnboundFromItsPageOpenedFromTheList() throws Exception {
        host = PayCalls.startHost();
        PaymentApi api = PayCalls.api();
        String uid = ok(PayCalls.<String>call(a -> api.setAutoPayFlag(BUYER, false, a)));
        bind(api, uid, PaymentRequestsTest.CARD);
        // This second card is the one expected to remain after the first is unbound.
        bind(api, uid, "6217001234567893");

        // 我的 → 我的银行卡, with the extras that the account tab gives
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), MyBankCardActivity.class)
                .putExtra("userId", BUYER).putExtra("uss", "s6");
        MyBankCardActivity list = Robolectric.buildActivity(MyBankCardActivity.class, mine).setup().get();
        ListView cards = (ListView) list.findViewById(R.id.pay_card_list);
        // The list loads from the host in the background; both bound cards must be listed before a
        // row is tapped.
        waitFor(() -> cards.getCount() == 2);
        cards.performItemClick(null, 0, 0);
        // peek leaves the Intent in the queue. It is kept as open so the detail page's result can
        // later be returned against it.
        Intent open = shadowOf(list).peekNextStartedActivity();
        assertEquals(BankCardDetailActivity.class.getName(), open.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(BankCardDetailActivity.class, open).setup().get();
        assertEquals("工商银行", text(page, R.id.bank_name));
        assertEquals("储蓄卡", text(page, R.id.bank_type));
        // The tail matches CARD's last four digits, showing that row 0 is the first card bound.
        assertEquals("尾号7894", text(page, R.id.bank_number));
        // The detail background is checked by the drawable resource it was created from.
        assertEquals(R.drawable.pay_bank_detail_rectangle_blue,
                shadowOf(page.findViewById(R.id.detail_message).getBackground()).getCreatedFromResId());

        // 忘记密码 → the same card: the card info form's header names the bank and the card type
        Intent forgot = new Intent(RuntimeEnvironment.getApplication(), PickBankCardActivity.class)
                .putExtra("uid", uid).putExtra("buyerId", BUYER).putExtra("uss", "s6");
        // The pick screen takes uid and buyerId extras, where the list took userId, and must also
        // load both cards.
        Activity pick = Robolectric.buildActivity(PickBankCardActivity.class, forgot).setup().get();
        ListView picks = (ListView) pick.findViewById(R.id.list_pick_bankcard);
        waitFor(() -> picks.getCount() == 2);
        picks.performItemClick(null, 0, 0);
        // The form is built from the Intent the pick screen started for row 0, so its header names
        // that card's bank and type.
        Activity form = Robolectric.buildActivity(InputBankcardInfoActivity.class, shadowOf(pick).getNextStartedActivity()).setup().get();
        assertEquals("工商银行 储蓄卡", text(form, R.id.pay_card_type));
        // The unbind runs after the form check, while both cards are still bound. The button opens
        // a confirm dialog, and its positive button goes ahead.
        page.findViewById(R.id.button_contact_binding).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.pay_alert_positive).performClick();
        // The page finishes with RESULT_OK once the unbind is done, and shows the success toast.
        waitFor(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(page.getString(R.string.pay_unbind_card_success), ShadowToast.getTextOfLatestToast());

        // The page's result is delivered to the list by hand, matched to the Intent the list
        // started. The list then has to reload down to the remaining card.
        shadowOf(list).receiveResult(open, Activity.RESULT_OK, null);
        waitFor(() -> cards.getCount() == 1);
        assertEquals("建设银行", ((BankCardTypeInfo) cards.getItemAtPosition(0)).bankName);
    }
}
