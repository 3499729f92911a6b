/*
 * Calls PaymentApi directly, without screens, against a payment host started before and stopped
 * after each test. setUp gets a uid from setAutoPayFlag and creates a fresh order for buyer1, so
 * every test starts with no bound card and no wallet password. card and bindCard build the binding
 * path that the other test classes in this package reuse. That path submits a card, reads the SMS
 * code the host sent to PHONE, verifies it and takes the ticket. Each request runs inside
 * PayCalls.call with its callback passed in as the lambda's argument, and ok gives the typed
 * answer that the assertions read.
 */
package com.fenvolin.payment;

import static com.fenvolin.payment.PayCalls.lastCode;
import static com.fenvolin.payment.PayCalls.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenvolin.payment.api.PaymentApi;
import com.fenvolin.payment.model.BankCardTypeInfo;
import com.fenvolin.payment.model.BindCardInfo;
import com.fenvolin.payment.model.BindCardResult;
import com.fenvolin.payment.model.InitPayInfo;
import com.fenvolin.payment.model.PayChanelTypeInfo;
import com.fenvolin.payment.model.PayResultInfo;
import com.fenvolin.payment.model.PayTypeResolver;
import com.fenvolin.payment.model.PrePayInfo;
import com.fenvolin.payment.request.ChangePasswordResult;
import com.fenvolin.payment.request.GetPaymentStateRequest.GetPaymentStateBean;
import com.fenvolin.payment.request.PayByMsgResult;
import com.fenvolin.payment.request.PayByPwdResult;
import com.fenvolin.payment.request.PayChannelsResult;
import com.fenvolin.payment.request.QueryAccountInfoRequest;
import com.fenvolin.payment.request.UserCardsInfo;

import java.util.HashMap;
import java.util.Map;

import localserver.payment.OrderBook;
import localserver.payment.PaymentHost;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's PaymentApi against the replacement payment host, each job once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PaymentRequestsTest {
    static final String BUYER = "buyer1";
    /**
     * CARD and PHONE are also read by the other test classes here. CARD's last four digits, 7894,
     * are what the screens show as the card's tail.
     */
    static final String CARD = "6222021234567894";
    static final String PHONE = "13800000001";

    PaymentHost host;
    PaymentApi api;
    String uid;
    String order;

    @Before
    public void setUp() throws Exception {
        host = PayCalls.startHost();
        api = PayCalls.api();
        uid = ok(PayCalls.<String>call(a -> api.setAutoPayFlag(BUYER, false, a)));
        // A new order per test; its amount 199.00 is what initPayment must echo back as
        // totalAmount.
        order = host.createOrder(BUYER, "羊毛围巾", "199.00");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void checkoutLoadsPayTypesForAnOrder() throws Exception {
        PayChannelsResult channels = ok(PayCalls.<PayChannelsResult>call(
                a -> api.queryPayChannels(uid, BUYER, "s", order, "app", a)));
        // Index 0 must resolve to NEW_CARD and index 2 to WECHAT; index 1 is not checked.
        assertEquals(3, channels.payTypes.size());
        assertEquals(PayTypeResolver.NEW_CARD, PayTypeResolver.resolve(channels.payTypes.get(0), false));
        assertEquals(PayTypeResolver.WECHAT, PayTypeResolver.resolve(channels.payTypes.get(2), false));
        InitPayInfo init = ok(PayCalls.<InitPayInfo>call(a -> api.initPayment(uid, BUYER, "s", order, "app", a)));
        assertEquals("199.00", init.amount.totalAmount);
        // No password has been set for this buyer, so initPayment must report hasPayPassword
        // false.
        assertFalse(init.hasPayPassword);
    }

    @Test
    public void parametersSentAgainAreSignedAgain() throws Exception {
        // The same map object goes into both requests, so anything the first request leaves in it
        // is still there for the second. Both calls must still come back through ok.
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", uid);
        for (int i = 0; i < 2; i++) {
            ok(PayCalls.<UserCardsInfo>call(
                    a -> new QueryAccountInfoRequest(RuntimeEnvironment.getApplication(), params, a).execute()));
        }
    }

    /**
     * Builds a new BindCardInfo on each call, so a caller may change fields such as cardNo without
     * affecting anyone else.
     */
    static BindCardInfo card() {
        BindCardInfo card = new BindCardInfo();
        card.cardNo = CARD;
        card.userName = "张三";
        card.credentialType = "ID";
        card.credentialNum = "110101199001011234";
        card.phoneNum = PHONE;
        return card;
    }

    /** Binds CARD with the SMS code sent to PHONE; gives the ticket for setting a password. */
    String bindCard() throws Exception {
        BindCardResult bind = ok(PayCalls.<BindCardResult>call(a -> api.submitBindCard(uid, BUYER, "s", card(), a)));
        assertTrue(bind.success);
        // The code is read from what the host sent to PHONE, so this has to follow submitBindCard.
        String code = lastCode(host, PHONE);
        PayByMsgResult verified = ok(PayCalls.<PayByMsgResult>call(
                a -> api.sendPaymentNotify(uid, BUYER, "s", null, null, bind.notifyToken, code, null, a)));
        // SUCCESS means the card is bound. The returned ticket is good for one resetPassword, as
        // setsAndChangesTheWalletPassword shows.
        assertEquals(PayResultInfo.SUCCESS, verified.payResult.status);
        return verified.ticket;
    }

    @Test
    public void bindsACardWithAnSmsCode() throws Exception {
        BindCardResult bind = ok(PayCalls.<BindCardResult>call(a -> api.submitBindCard(uid, BUYER, "s", card(), a)));
        String code = lastCode(host, PHONE);
        // Picks a wrong code that cannot equal the real one: if the real code happens to be
        // 000000, 111111 is used instead.
        String wrong = code.equals("000000") ? "111111" : "000000";
        PayByMsgResult refused = ok(PayCalls.<PayByMsgResult>call(
                a -> api.sendPaymentNotify(uid, BUYER, "s", null, null, bind.notifyToken, wrong, null, a)));
        // The refusal is FAILED with error 10101, and the account still has no bound card.
        assertEquals(PayResultInfo.FAILED, refused.payResult.status);
        assertEquals(10101, refused.payResult.errorCode);
        assertTrue(ok(PayCalls.<UserCardsInfo>call(a -> api.queryAccountInfo(uid, BUYER, "s", a))).bankCards.isEmpty());

        // The same notifyToken still accepts the right code after a wrong one, so one failed
        // attempt does not use it up.
        PayByMsgResult verified = ok(PayCalls.<PayByMsgResult>call(
                a -> api.sendPaymentNotify(uid, BUYER, "s", null, null, bind.notifyToken, code, null, a)));
        assertEquals(PayResultInfo.SUCCESS, verified.payResult.status);
        assertNotNull("a wallet without password gets a ticket to set one", verified.ticket);
        UserCardsInfo cards = ok(PayCalls.<UserCardsInfo>call(a -> api.queryAccountInfo(uid, BUYER, "s", a)));
        assertEquals(1, cards.bankCards.size());
        assertEquals("工商银行", cards.bankCards.get(0).bankName);
        assertEquals("张三", cards.userInfo.realName);
    }

    @Test
    public void setsAndChangesTheWalletPassword() throws Exception {
        String ticket = bindCard();
        // Setting the first password spends the bind ticket. Reusing the ticket must return false,
        // so 654321 is not set and 123456 stays current.
        assertTrue(ok(PayCalls.<Boolean>call(a -> api.resetPassword(uid, BUYER, "s", ticket, "123456", a))));
        assertFalse("a ticket is good once",
                ok(PayCalls.<Boolean>call(a -> api.resetPassword(uid, BUYER, "s", ticket, "654321", a))));

        // changePassword checks the current password: a wrong one gives success false and no
        // token.
        ChangePasswordResult wrongOld = ok(PayCalls.<ChangePasswordResult>call(
                a -> api.changePassword(uid, BUYER, "s", "000000", a)));
        assertFalse(wrongOld.success);
        assertNull(wrongOld.token);
        ChangePasswordResult change = ok(PayCalls.<ChangePasswordResult>call(
                a -> api.changePassword(uid, BUYER, "s", "123456", a)));
        assertTrue(change.success);
        // The token from a successful changePassword is accepted by resetPassword like a bind
        // ticket. The last call proves 654321 is now the current password.
        assertTrue(ok(PayCalls.<Boolean>call(a -> api.resetPassword(uid, BUYER, "s", change.token, "654321", a))));
        assertTrue(ok(PayCalls.<ChangePasswordResult>call(a -> api.changePassword(uid, BUYER, "s", "654321", a))).success);
    }

    @Test
    public void payByPasswordAnswersUnpaid() throws Exception {
        String ticket = bindCard();
        ok(PayCalls.<Boolean>call(a -> api.resetPassword(uid, BUYER, "s", ticket, "123456", a)));
        BankCardTypeInfo card = ok(PayCalls.<UserCardsInfo>call(a -> api.queryAccountInfo(uid, BUYER, "s", a))).bankCards.get(0);

        // setBankCardPassword pays the order with the bound card and a password. A wrong password
        // gives error 10100.
        PayByPwdResult wrong = ok(PayCalls.<PayByPwdResult>call(
                a -> api.setBankCardPassword(uid, BUYER, "s", order, "app", "000000", null, card, a)));
        assertEquals(10100, wrong.payResult.errorCode);
        PayByPwdResult paid = ok(PayCalls.<PayByPwdResult>call(
                a -> api.setBankCardPassword(uid, BUYER, "s", order, "app", "123456", null, card, a)));
        // Even with the right password the charge is refused: FAILED with 10200 and risk level 0.
        // queryPaymentState for the order agrees.
        assertEquals(PayResultInfo.FAILED, paid.payResult.status);
        assertEquals(10200, paid.payResult.errorCode);
        assertEquals(0, paid.riskInfo.riskLevel);
        GetPaymentStateBean state = ok(PayCalls.<GetPaymentStateBean>call(
                a -> api.queryPaymentState(uid, BUYER, "s", order, "app", null, null, a)));
        assertEquals(PayResultInfo.FAILED, state.payResult.status);
    }

    @Test
    public void weChatPrePayWaitsUntilTheOrderIsPaid() throws Exception {
        // Builds the WeChat channel by hand, with channelType 2 and instCode WXPAY, instead of
        // taking it from queryPayChannels.
        PayChanelTypeInfo weChat = new PayChanelTypeInfo();
        weChat.channelType = 2;
        weChat.instCode = "WXPAY";
        PrePayInfo prePay = ok(PayCalls.<PrePayInfo>call(
                a -> api.prePayWithPayType(uid, BUYER, "s", order, "app", null, weChat, a)));
        assertNotNull(prePay.wxPayInfo.prepayId);
        // The notifyToken is the order id itself. The state queries below pass only that token,
        // with order and ct left null.
        assertEquals(order, prePay.notifyToken);
        GetPaymentStateBean waiting = ok(PayCalls.<GetPaymentStateBean>call(
                a -> api.queryPaymentState(uid, BUYER, "s", null, null, prePay.notifyToken, null, a)));
        assertEquals(PayResultInfo.PROCESSING, waiting.payResult.status);
        // Until markPaid the host reports PROCESSING; marking the order paid on the host turns the
        // next query into SUCCESS.
        OrderBook.markPaid(host, order);
        GetPaymentStateBean paid = ok(PayCalls.<GetPaymentStateBean>call(
                a -> api.queryPaymentState(uid, BUYER, "s", null, null, prePay.notifyToken, null, a)));
        assertEquals(PayResultInfo.SUCCESS, paid.payResult.status);
    }
}
