package com.fenvolin.payment;

import static com.fenvolin.payment.PayCalls.call;
import static com.fenvolin.payment.PayCalls.lastCode;
import static com.fenvolin.payment.PayCalls.ok;
import static com.fenvolin.payment.PayCalls.params;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenvolin.payment.model.BankCardTypeInfo;
import com.fenvolin.payment.model.BindCardResult;
import com.fenvolin.payment.model.InitPayInfo;
import com.fenvolin.payment.model.PayChanelTypeInfo;
import com.fenvolin.payment.model.PayResultInfo;
import com.fenvolin.payment.model.PayTypeResolver;
import com.fenvolin.payment.request.ChangePasswordRequest;
import com.fenvolin.payment.request.ChangePasswordResult;
import com.fenvolin.payment.request.GetPaymentStateRequest;
import com.fenvolin.payment.request.InitPaymentRequest;
import com.fenvolin.payment.request.PayByMsgRequest;
import com.fenvolin.payment.request.PayByMsgResult;
import com.fenvolin.payment.request.PayByPwdRequest;
import com.fenvolin.payment.request.PayByPwdResult;
import com.fenvolin.payment.request.PayCardRequest;
import com.fenvolin.payment.request.PayChannelsResult;
import com.fenvolin.payment.request.PrePayRequest;
import com.fenvolin.payment.model.PrePayInfo;
import com.fenvolin.payment.request.QueryAccountInfoRequest;
import com.fenvolin.payment.request.QueryPayChannelsRequest;
import com.fenvolin.payment.request.SetAutoPayFlagRequest;
import com.fenvolin.payment.request.SetPwdRequest;
import com.fenvolin.payment.request.UserCardsInfo;

import localserver.payment.OrderBook;
import localserver.payment.PaymentHost;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The payment requests against the replacement payment host, each job once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PaymentRequestsTest {
    static final String CARD = "6222021234567894";
    static final String PHONE = "13800000001";

    PaymentHost host;
    String uid;
    String order;

    @Before
    public void setUp() throws Exception {
        host = PayCalls.startHost();
        uid = ok(call((c, a) -> new SetAutoPayFlagRequest(c, params("uid", "buyer1", "flag", "0"), a)));
        order = host.createOrder("buyer1", "羊毛围巾", "199.00");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void checkoutLoadsPayTypesForAnOrder() throws Exception {
        PayChannelsResult channels = ok(call((c, a) -> new QueryPayChannelsRequest(c,
                params("uid", uid, "buyerId", "buyer1", "uss", "s", "token", order, "ct", "app"), a)));
        assertEquals(3, channels.payTypes.size());
        assertEquals(PayTypeResolver.NEW_CARD, PayTypeResolver.resolve(channels.payTypes.get(0), false));
        assertEquals(PayTypeResolver.WECHAT, PayTypeResolver.resolve(channels.payTypes.get(2), false));
        InitPayInfo init = ok(call((c, a) -> new InitPaymentRequest(c,
                params("uid", uid, "buyerId", "buyer1", "token", order), a)));
        assertEquals("199.00", init.amount.totalAmount);
        assertFalse(init.hasPayPassword);
    }

    /** Binds CARD with the SMS code sent to PHONE; gives the ticket for setting a password. */
    String bindCard() throws Exception {
        BindCardResult bind = ok(call((c, a) -> new PayCardRequest(c, params("uid", uid, "cardNo", CARD,
                "userName", "张三", "credentialNum", "110101199001011234", "phoneNum", PHONE), a)));
        assertTrue(bind.success);
        String code = lastCode(host, PHONE);
        PayByMsgResult verified = ok(call((c, a) -> new PayByMsgRequest(c,
                params("uid", uid, "notifyToken", bind.notifyToken, "message", code), a)));
        assertEquals(PayResultInfo.SUCCESS, verified.payResult.status);
        return verified.ticket;
    }

    @Test
    public void bindsACardWithAnSmsCode() throws Exception {
        BindCardResult bind = ok(call((c, a) -> new PayCardRequest(c, params("uid", uid, "cardNo", CARD,
                "userName", "张三", "credentialNum", "110101199001011234", "phoneNum", PHONE), a)));
        String code = lastCode(host, PHONE);
        String wrong = code.equals("000000") ? "111111" : "000000";
        PayByMsgResult refused = ok(call((c, a) -> new PayByMsgRequest(c,
                params("uid", uid, "notifyToken", bind.notifyToken, "message", wrong), a)));
        assertEquals(PayResultInfo.FAILED, refused.payResult.status);
        assertEquals(10101, refused.payResult.errorCode);
        assertTrue(ok(PayCalls.<UserCardsInfo>call((c, a) -> new QueryAccountInfoRequest(c, params("uid", uid), a))).bankCards.isEmpty());

        PayByMsgResult verified = ok(call((c, a) -> new PayByMsgRequest(c,
                params("uid", uid, "notifyToken", bind.notifyToken, "message", code), a)));
        assertEquals(PayResultInfo.SUCCESS, verified.payResult.status);
        assertNotNull("a wallet without password gets a ticket to set one", verified.ticket);
        UserCardsInfo cards = ok(call((c, a) -> new QueryAccountInfoRequest(c, params("uid", uid), a)));
        assertEquals(1, cards.bankCards.size());
        assertEquals("工商银行", cards.bankCards.get(0).bankName);
        assertEquals("张三", cards.userInfo.realName);
    }

    @Test
    public void setsAndChangesTheWalletPassword() throws Exception {
        String ticket = bindCard();
        assertTrue(ok(call((c, a) -> new SetPwdRequest(c, params("uid", uid, "ticket", ticket, "newPwd", "123456"), a))));
        assertFalse("a ticket is good once",
                ok(PayCalls.<Boolean>call((c, a) -> new SetPwdRequest(c, params("uid", uid, "ticket", ticket, "newPwd", "654321"), a))));

        ChangePasswordResult wrongOld = ok(call((c, a) -> new ChangePasswordRequest(c,
                params("uid", uid, "oldPwd", "000000"), a)));
        assertFalse(wrongOld.success);
        assertNull(wrongOld.token);
        ChangePasswordResult change = ok(call((c, a) -> new ChangePasswordRequest(c,
                params("uid", uid, "oldPwd", "123456"), a)));
        assertTrue(change.success);
        assertTrue(ok(call((c, a) -> new SetPwdRequest(c,
                params("uid", uid, "ticket", change.token, "newPwd", "654321"), a))));
        assertTrue(ok(PayCalls.<ChangePasswordResult>call((c, a) -> new ChangePasswordRequest(c, params("uid", uid, "oldPwd", "654321"), a))).success);
    }

    @Test
    public void payByPasswordAnswersUnpaid() throws Exception {
        String ticket = bindCard();
        ok(PayCalls.<Boolean>call((c, a) -> new SetPwdRequest(c, params("uid", uid, "ticket", ticket, "newPwd", "123456"), a)));
        String cardId = ok(PayCalls.<UserCardsInfo>call((c, a) -> new QueryAccountInfoRequest(c, params("uid", uid), a))).bankCards.get(0).bankCardId;

        PayByPwdResult wrong = ok(call((c, a) -> new PayByPwdRequest(c,
                params("uid", uid, "token", order, "bankCardId", cardId, "pwd", "000000"), a)));
        assertEquals(10100, wrong.payResult.errorCode);
        PayByPwdResult paid = ok(call((c, a) -> new PayByPwdRequest(c,
                params("uid", uid, "token", order, "bankCardId", cardId, "pwd", "123456"), a)));
        assertEquals(PayResultInfo.FAILED, paid.payResult.status);
        assertEquals(10200, paid.payResult.errorCode);
        assertEquals(0, paid.riskInfo.riskLevel);
        GetPaymentStateRequest.GetPaymentStateBean state = ok(call((c, a) -> new GetPaymentStateRequest(c,
                params("uid", uid, "token", order), a)));
        assertEquals(PayResultInfo.FAILED, state.payResult.status);
    }

    @Test
    public void weChatPrePayWaitsUntilTheOrderIsPaid() throws Exception {
        PrePayInfo prePay = ok(call((c, a) -> new PrePayRequest(c,
                params("uid", uid, "token", order, "instCode", "WXPAY"), a)));
        assertNotNull(prePay.wxPayInfo.prepayId);
        assertEquals(order, prePay.notifyToken);
        GetPaymentStateRequest.GetPaymentStateBean waiting = ok(call((c, a) -> new GetPaymentStateRequest(c,
                params("uid", uid, "notifyToken", prePay.notifyToken), a)));
        assertEquals(PayResultInfo.PROCESSING, waiting.payResult.status);
        OrderBook.markPaid(host, order);
        GetPaymentStateRequest.GetPaymentStateBean paid = ok(call((c, a) -> new GetPaymentStateRequest(c,
                params("uid", uid, "notifyToken", prePay.notifyToken), a)));
        assertEquals(PayResultInfo.SUCCESS, paid.payResult.status);
    }
}
