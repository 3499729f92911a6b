// Stands in for the payment host (the *.do API of com.fenvolin.payment): checks each request's sign, keeps wallets, bound cards, passwords, SMS codes and orders in memory; a card, WeChat or Alipay charge never succeeds here.
package localserver.payment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Answers {"status":{"code":0,"message":"ok"},"result":{...}}; a non-zero code is an error: 1 no
 * such wallet, 2 order already paid, 11 no such order, 1001 bad sign, 1002 missing parameter,
 * 1003 no such SMS request. Pay states are SUCCESS, FAILED and PROCESSING; error codes in a pay
 * result: 10100 wrong password, 10101 wrong SMS code, 10102 no password set, 10200 not charged. A
 * card charge by password is answered at once; one by SMS code is PROCESSING, and the order's state
 * (checkPayResult.do) then gives the bank's refusal.
 */
public class PaymentHost {
    public static final int DEFAULT_PORT = 18084;
    static final String SIGN_VERSION = "1.0.0";

    /** Banks whose cards can be bound: code, name, then BIN prefix and DC (debit) or CC (credit). */
    private static final String[][] BANKS = {
            {"ICBC", "工商银行", "622202", "DC", "427020", "CC"},
            {"CCB", "建设银行", "621700", "DC", "436742", "CC"},
            {"CMB", "招商银行", "622588", "DC", "439225", "CC"},
    };

    private final HttpServer server;
    private final String signKey;
    private final SecureRandom random = new SecureRandom();
    private final AtomicLong ids = new AtomicLong(1000);

    final Map<String, Account> accountsByUid = new ConcurrentHashMap<String, Account>();
    final Map<String, Account> accountsByBuyer = new ConcurrentHashMap<String, Account>();
    final Map<String, Order> orders = new ConcurrentHashMap<String, Order>();
    private final Map<String, Pending> pendings = new ConcurrentHashMap<String, Pending>();
    private final Map<String, String> tickets = new ConcurrentHashMap<String, String>();
    /** The texts each phone number has been sent, newest last. */
    private final Map<String, List<String>> inbox = new ConcurrentHashMap<String, List<String>>();

    static class Account {
        String uid;
        String buyerId;
        String realName;
        String credentialNum;
        String passwordHash;
        boolean autoPay;
        final List<Card> cards = Collections.synchronizedList(new ArrayList<Card>());
    }

    static class Card {
        String bankCardId;
        String cardNo;
        String bankCode;
        String bankName;
        String dbcr;
        String userName;
        String credentialNum;
        String validityDate;
        String phone;
    }

    static class Order {
        String token;
        String buyerId;
        String title;
        String amount;
        /** Set only by the tests: no charge here ever pays an order. */
        volatile boolean paid;
        /** A WeChat or Alipay charge was started and can only be waited on. */
        volatile boolean awaitingApp;
        /** The bank's answer to a card charge submitted by SMS code, which its state then gives. */
        volatile String refusal;
    }

    private static class Pending {
        String id;
        String kind; // BIND, PAY or SMS
        String uid;
        String orderToken;
        String phone;
        String code;
        Card card;
    }

    private static class Failure extends Exception {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private PaymentHost(int port, String signKey) throws IOException {
        this.signKey = signKey;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static PaymentHost start(int port) throws IOException {
        return new PaymentHost(port, System.getProperty("payment.signKey", "local-payment-sign-key"));
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        PaymentHost host = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("payment host on 127.0.0.1:" + host.getPort());
    }

    /** The order system's side: an order of a buyer waiting to be paid; gives its token. */
    public String createOrder(String buyerId, String title, String amount) {
        Order order = new Order();
        order.token = "T" + ids.incrementAndGet();
        order.buyerId = buyerId;
        order.title = title;
        order.amount = amount;
        orders.put(order.token, order);
        return order.token;
    }

    /** createOrder.do: a shop's server asks for the payment order of its buyer's order. */
    private JSONObject createOrder(Map<String, String> p) throws Failure {
        JSONObject r = new JSONObject(true);
        r.put("token", createOrder(need(p, "buyerId"), need(p, "title"), need(p, "amount")));
        return r;
    }

    /** The texts sent to a phone number (what the phone would show). */
    public List<String> messagesTo(String phone) {
        List<String> list = inbox.get(phone);
        return list == null ? Collections.<String>emptyList() : new ArrayList<String>(list);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject body = new JSONObject(true);
        JSONObject status = new JSONObject(true);
        body.put("status", status);
        try {
            Map<String, String> p = params(exchange);
            checkSign(p);
            String path = exchange.getRequestURI().getPath();
            body.put("result", dispatch(path.substring(path.lastIndexOf('/') + 1), p));
            status.put("code", 0);
            status.put("message", "ok");
        } catch (Failure f) {
            status.put("code", f.code);
            status.put("message", f.getMessage());
        }
        byte[] out = body.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JSONObject dispatch(String name, Map<String, String> p) throws Failure {
        switch (name) {
            case "setAutoPayFlag.do": return setAutoPayFlag(p);
            case "queryPayChannels.do": return queryPayChannels(p);
            case "initPayment.do": return initPayment(p);
            case "prePay.do": return prePay(p);
            case "payByPwd.do": return payByPwd(p);
            case "sendMsg.do": return sendMsg(p);
            case "payByMsg.do": return payByMsg(p);
            case "checkPayResult.do": return checkPayResult(p);
            case "queryAccountInfo.do": return accountInfo(account(p));
            case "unBind.do": return unBind(p);
            case "changePassword.do": return changePassword(p);
            case "setPwd.do": return setPwd(p);
            case "loadPayTypes.do": return loadPayTypes();
            case "queryCardPromotion.do": return queryCardPromotion(p);
            case "payCard.do": return payCard(p);
            case "verifyBankCard.do": return verifyBankCard(p);
            case "sendSmsCode.do": return sendSmsCode(p);
            case "createOrder.do": return createOrder(p);
            default: throw new Failure(404, "no such service: " + name);
        }
    }

    // ---- wallet and order ----

    private JSONObject setAutoPayFlag(Map<String, String> p) throws Failure {
        String buyerId = need(p, "uid");
        Account account = accountsByBuyer.computeIfAbsent(buyerId, b -> {
            Account a = new Account();
            a.uid = "U" + ids.incrementAndGet();
            a.buyerId = b;
            accountsByUid.put(a.uid, a);
            return a;
        });
        account.autoPay = "1".equals(p.get("flag"));
        JSONObject r = new JSONObject(true);
        r.put("uid", account.uid);
        return r;
    }

    private JSONObject queryPayChannels(Map<String, String> p) throws Failure {
        Account account = account(p);
        order(p, account);
        JSONArray types = new JSONArray();
        synchronized (account.cards) {
            for (Card card : account.cards) {
                JSONObject t = cardJson(card);
                t.put("name", card.bankName + " 尾号" + tail(card.cardNo));
                types.add(t);
            }
        }
        types.add(channel(0, null, "新银行卡"));
        types.add(channel(1, "ALIPAY", "支付宝"));
        types.add(channel(2, "WXPAY", "微信支付"));
        JSONObject r = new JSONObject(true);
        r.put("payTypes", types);
        r.put("userInfo", userJson(account));
        return r;
    }

    private JSONObject initPayment(Map<String, String> p) throws Failure {
        Account account = account(p);
        Order order = order(p, account);
        JSONObject amount = new JSONObject(true);
        amount.put("token", order.token);
        amount.put("title", order.title);
        amount.put("totalAmount", order.amount);
        JSONObject r = new JSONObject(true);
        r.put("amount", amount);
        r.put("hasPayPassword", account.passwordHash != null);
        if (account.passwordHash != null) {
            r.put("productError", "请输入支付密码"); // the title of the checkout's password dialog
        }
        r.put("useH5Pay", false);
        r.put("primaryMode", !account.cards.isEmpty());
        r.put("isBindFlow", account.cards.isEmpty());
        return r;
    }

    private JSONObject prePay(Map<String, String> p) throws Failure {
        Account account = account(p);
        Order order = order(p, account);
        JSONObject r = new JSONObject(true);
        r.put("orderNo", order.token);
        JSONObject risk = new JSONObject(true);
        risk.put("riskLevel", 0);
        r.put("riskInfo", risk);
        String bankCardId = p.get("bankCardId");
        String instCode = p.get("instCode");
        if (bankCardId != null) {
            Card card = card(account, bankCardId);
            if (account.passwordHash == null) {
                Pending pending = sendCode("PAY", account, card.phone);
                pending.orderToken = order.token;
                pending.card = card;
                r.put("payResult", payResult("PROCESSING", pending.id, 0, null));
                risk.put("telphone", mask(card.phone));
            }
        } else if ("WXPAY".equals(instCode)) {
            order.awaitingApp = true;
            JSONObject wx = new JSONObject(true);
            wx.put("appId", "wx-local");
            wx.put("partnerId", "local-partner");
            wx.put("prepayId", "wx" + ids.incrementAndGet());
            wx.put("packageValue", "Sign=WXPay");
            wx.put("nonceStr", Long.toHexString(random.nextLong()));
            wx.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.put("sign", hmac(wx.getString("prepayId") + "&" + wx.getString("nonceStr")));
            r.put("wxPayInfo", wx);
            r.put("notifyToken", order.token);
        } else if ("ALIPAY".equals(instCode)) {
            order.awaitingApp = true;
            JSONObject ali = new JSONObject(true);
            ali.put("orderInfo", "out_trade_no=\"" + order.token + "\"&subject=\"" + order.title
                    + "\"&total_fee=\"" + order.amount + "\"");
            r.put("alipayInfo", ali);
            r.put("notifyToken", order.token);
        } else if (p.get("cardNo") != null) {
            Card card = newCard(p, account);
            Pending pending = sendCode("PAY", account, card.phone);
            pending.orderToken = order.token;
            pending.card = card;
            r.put("payResult", payResult("PROCESSING", pending.id, 0, null));
            risk.put("telphone", mask(card.phone));
        } else {
            throw new Failure(1002, "no pay type");
        }
        return r;
    }

    private JSONObject payByPwd(Map<String, String> p) throws Failure {
        Account account = account(p);
        Order order = order(p, account);
        Card card = card(account, need(p, "bankCardId"));
        JSONObject r = new JSONObject(true);
        JSONObject risk = new JSONObject(true);
        risk.put("riskLevel", 0);
        r.put("riskInfo", risk);
        if (account.passwordHash == null) {
            r.put("payResult", payResult("FAILED", null, 10102, "未设置支付密码"));
        } else if (!account.passwordHash.equals(hash(need(p, "pwd")))) {
            r.put("payResult", payResult("FAILED", null, 10100, "支付密码错误"));
        } else {
            r.put("payResult", charge(order, card));
        }
        return r;
    }

    private JSONObject sendMsg(Map<String, String> p) throws Failure {
        Account account = account(p);
        Order order = order(p, account);
        Card card = p.get("bankCardId") != null ? card(account, p.get("bankCardId")) : newCard(p, account);
        Pending pending = sendCode("PAY", account, card.phone);
        pending.orderToken = order.token;
        pending.card = card;
        JSONObject r = new JSONObject(true);
        r.put("payResult", payResult("SUCCESS", pending.id, 0, null));
        return r;
    }

    private JSONObject payByMsg(Map<String, String> p) throws Failure {
        Pending pending = pendings.get(need(p, "notifyToken"));
        if (pending == null) {
            throw new Failure(1003, "no such SMS request");
        }
        Account account = accountsByUid.get(pending.uid);
        JSONObject r = new JSONObject(true);
        if (!pending.code.equals(p.get("message"))) {
            r.put("payResult", payResult("FAILED", pending.id, 10101, "短信验证码错误"));
            return r;
        }
        pendings.remove(pending.id);
        if ("PAY".equals(pending.kind)) {
            Order order = orders.get(pending.orderToken);
            if (order.paid) {
                throw new Failure(2, "order already paid");
            }
            if (!account.cards.contains(pending.card)) {
                bind(account, pending.card);
            }
            // the charge goes to the bank; the order's state gives its answer
            order.refusal = charge(order, pending.card).getString("errorDesc");
            r.put("payResult", payResult("PROCESSING", order.token, 0, null));
        } else {
            if ("BIND".equals(pending.kind)) {
                bind(account, pending.card);
            }
            r.put("payResult", payResult("SUCCESS", pending.id, 0, null));
        }
        if (account.passwordHash == null) {
            r.put("ticket", ticket(account));
        }
        return r;
    }

    private JSONObject checkPayResult(Map<String, String> p) throws Failure {
        Account account = account(p);
        Order order = orders.get(p.containsKey("token") ? p.get("token") : need(p, "notifyToken"));
        if (order == null || !order.buyerId.equals(account.buyerId)) {
            throw new Failure(11, "no such order");
        }
        JSONObject r = new JSONObject(true);
        if (order.paid) {
            r.put("payResult", payResult("SUCCESS", null, 0, null));
        } else if (order.awaitingApp) {
            r.put("payResult", payResult("PROCESSING", null, 0, null));
        } else if (order.refusal != null) {
            r.put("payResult", payResult("FAILED", null, 10200, order.refusal));
        } else {
            r.put("payResult", payResult("FAILED", null, 10200, "订单未支付"));
        }
        return r;
    }

    /** No bank answers here: every card charge leaves the order unpaid. */
    private JSONObject charge(Order order, Card card) {
        return payResult("FAILED", null, 10200, card.bankName + "未能扣款，订单未支付");
    }

    // ---- cards ----

    private JSONObject unBind(Map<String, String> p) throws Failure {
        Account account = account(p);
        JSONObject r = new JSONObject(true);
        r.put("unBindStatus", account.cards.removeIf(c -> c.bankCardId.equals(p.get("bankCardId"))));
        return r;
    }

    private JSONObject loadPayTypes() {
        JSONArray banks = new JSONArray();
        for (String[] bank : BANKS) {
            JSONObject b = new JSONObject(true);
            b.put("bankName", bank[1]);
            b.put("bankCode", bank[0]);
            JSONArray types = new JSONArray();
            for (int i = 3; i < bank.length; i += 2) {
                JSONObject t = new JSONObject(true);
                t.put("dbcr", bank[i]);
                t.put("name", "DC".equals(bank[i]) ? "储蓄卡" : "信用卡");
                types.add(t);
            }
            b.put("cardTypes", types);
            banks.add(b);
        }
        JSONObject r = new JSONObject(true);
        r.put("banks", banks);
        return r;
    }

    private JSONObject queryCardPromotion(Map<String, String> p) throws Failure {
        String cardNo = need(p, "cardNo");
        String[] bin = bin(cardNo);
        JSONObject r = new JSONObject(true);
        r.put("success", bin != null && luhn(cardNo));
        if (bin == null || !luhn(cardNo)) {
            r.put("errorMessage", "不支持该银行卡");
            return r;
        }
        JSONObject info = new JSONObject(true);
        info.put("cardNo", cardNo);
        info.put("bankCode", bin[0]);
        info.put("bankName", bin[1]);
        info.put("cardType", bin[2]);
        info.put("cardTypeName", "DC".equals(bin[2]) ? "储蓄卡" : "信用卡");
        r.put("binInfo", info);
        return r;
    }

    private JSONObject payCard(Map<String, String> p) throws Failure {
        Account account = account(p);
        JSONObject r = new JSONObject(true);
        Card card;
        try {
            card = newCard(p, account);
        } catch (Failure f) {
            r.put("cardStatus", false);
            r.put("errorCode", f.code);
            r.put("errorMsg", f.getMessage());
            return r;
        }
        Pending pending = sendCode("BIND", account, card.phone);
        pending.card = card;
        r.put("cardStatus", true);
        r.put("token", pending.id);
        r.put("notifyToken", pending.id);
        return r;
    }

    private JSONObject verifyBankCard(Map<String, String> p) throws Failure {
        Account account = account(p);
        Card card = card(account, need(p, "bankCardId"));
        boolean pass = card.userName.equals(p.get("userName"))
                && card.credentialNum.equals(p.get("credentialNum"))
                && card.phone.equals(p.get("phoneNum"))
                && (card.validityDate == null || card.validityDate.equals(p.get("cardDate")));
        if (pass) {
            sendCode("SMS", account, card.phone);
        }
        JSONObject r = new JSONObject(true);
        r.put("pass", pass);
        return r;
    }

    // ---- password ----

    /** Checks the code texted after verifyBankCard.do; a right one gives a ticket for setPwd.do. */
    private JSONObject sendSmsCode(Map<String, String> p) throws Failure {
        Account account = account(p);
        String mobile = need(p, "mobile");
        String code = need(p, "message");
        Pending found = null;
        for (Pending pending : pendings.values()) {
            if ("SMS".equals(pending.kind) && pending.uid.equals(account.uid) && pending.phone.equals(mobile)
                    && pending.code.equals(code)) {
                found = pending;
            }
        }
        JSONObject r = new JSONObject(true);
        r.put("success", found != null);
        if (found != null) {
            pendings.remove(found.id);
            r.put("ticket", ticket(account));
        }
        return r;
    }

    private JSONObject changePassword(Map<String, String> p) throws Failure {
        Account account = account(p);
        JSONObject r = new JSONObject(true);
        boolean ok = account.passwordHash != null && account.passwordHash.equals(hash(need(p, "oldPwd")));
        r.put("success", ok);
        if (ok) {
            r.put("token", ticket(account));
        } else {
            r.put("message", "原支付密码错误");
        }
        return r;
    }

    private JSONObject setPwd(Map<String, String> p) throws Failure {
        Account account = account(p);
        String ticket = need(p, "ticket");
        String pwd = need(p, "newPwd");
        boolean ok = account.uid.equals(tickets.get(ticket)) && pwd.matches("\\d{6}");
        if (ok) {
            tickets.remove(ticket);
            account.passwordHash = hash(pwd);
        }
        JSONObject r = new JSONObject(true);
        r.put("pass", ok);
        return r;
    }

    // ---- helpers ----

    private Account account(Map<String, String> p) throws Failure {
        Account account = accountsByUid.get(need(p, "uid"));
        if (account == null || (p.containsKey("buyerId") && !account.buyerId.equals(p.get("buyerId")))) {
            throw new Failure(1, "no such wallet");
        }
        return account;
    }

    private Order order(Map<String, String> p, Account account) throws Failure {
        Order order = orders.get(need(p, "token"));
        if (order == null || !order.buyerId.equals(account.buyerId)) {
            throw new Failure(11, "no such order");
        }
        if (order.paid) {
            throw new Failure(2, "order already paid");
        }
        return order;
    }

    private Card card(Account account, String bankCardId) throws Failure {
        synchronized (account.cards) {
            for (Card card : account.cards) {
                if (card.bankCardId.equals(bankCardId)) {
                    return card;
                }
            }
        }
        throw new Failure(1002, "no such bank card");
    }

    /** A card as typed; it must be a supported bank's valid number, with owner and phone. */
    private Card newCard(Map<String, String> p, Account account) throws Failure {
        String cardNo = need(p, "cardNo");
        String[] bin = bin(cardNo);
        if (bin == null || !luhn(cardNo)) {
            throw new Failure(10300, "不支持该银行卡");
        }
        String phone = need(p, "phoneNum");
        if (!phone.matches("1\\d{10}")) {
            throw new Failure(10301, "手机号有误");
        }
        String userName = need(p, "userName");
        if (account.realName != null && !account.realName.equals(userName)) {
            throw new Failure(10302, "只能绑定本人的银行卡");
        }
        if ("CC".equals(bin[2]) && (p.get("cvvNum") == null || p.get("validityDate") == null)) {
            throw new Failure(10303, "信用卡需要有效期和安全码");
        }
        Card card = new Card();
        card.bankCardId = "C" + ids.incrementAndGet();
        card.cardNo = cardNo;
        card.bankCode = bin[0];
        card.bankName = bin[1];
        card.dbcr = bin[2];
        card.userName = userName;
        card.credentialNum = need(p, "credentialNum");
        card.validityDate = p.get("validityDate");
        card.phone = phone;
        return card;
    }

    private void bind(Account account, Card card) {
        account.realName = card.userName;
        account.credentialNum = card.credentialNum;
        account.cards.add(card);
    }

    private Pending sendCode(String kind, Account account, String phone) {
        Pending pending = new Pending();
        pending.id = "N" + ids.incrementAndGet();
        pending.kind = kind;
        pending.uid = account.uid;
        pending.phone = phone;
        pending.code = String.format("%06d", random.nextInt(1000000));
        pendings.put(pending.id, pending);
        inbox.computeIfAbsent(phone, k -> Collections.synchronizedList(new ArrayList<String>()))
                .add("您的验证码是" + pending.code);
        return pending;
    }

    private String ticket(Account account) {
        String ticket = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tickets.put(ticket, account.uid);
        return ticket;
    }

    private static String[] bin(String cardNo) {
        for (String[] bank : BANKS) {
            for (int i = 2; i < bank.length; i += 2) {
                if (cardNo.startsWith(bank[i])) {
                    return new String[]{bank[0], bank[1], bank[i + 1]};
                }
            }
        }
        return null;
    }

    static boolean luhn(String number) {
        if (!number.matches("\\d{13,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    private JSONObject accountInfo(Account account) {
        JSONArray cards = new JSONArray();
        synchronized (account.cards) {
            for (Card card : account.cards) {
                cards.add(cardJson(card));
            }
        }
        JSONObject r = new JSONObject(true);
        r.put("userInfo", userJson(account));
        r.put("bankCards", cards);
        return r;
    }

    private static JSONObject cardJson(Card card) {
        JSONObject t = new JSONObject(true);
        t.put("bankCardId", card.bankCardId);
        t.put("bindId", card.bankCardId);
        t.put("cardNo", "**** " + tail(card.cardNo));
        t.put("bankCode", card.bankCode);
        t.put("bankName", card.bankName);
        t.put("dbcr", card.dbcr);
        t.put("cardType", card.dbcr);
        t.put("cardTypeDesc", "DC".equals(card.dbcr) ? "储蓄卡" : "信用卡");
        return t;
    }

    private static JSONObject userJson(Account account) {
        JSONObject u = new JSONObject(true);
        u.put("realName", account.realName);
        u.put("hasPassword", account.passwordHash != null);
        return u;
    }

    private static JSONObject channel(int channelType, String instCode, String name) {
        JSONObject c = new JSONObject(true);
        c.put("channelType", channelType);
        c.put("instCode", instCode);
        c.put("name", name);
        return c;
    }

    private static JSONObject payResult(String state, String notifyToken, int errorCode, String errorDesc) {
        JSONObject r = new JSONObject(true);
        r.put("payStatusCode", state);
        r.put("notifyToken", notifyToken);
        r.put("errorCode", errorCode);
        r.put("errorDesc", errorDesc);
        return r;
    }

    private static String tail(String cardNo) {
        return cardNo.substring(Math.max(0, cardNo.length() - 4));
    }

    private static String mask(String phone) {
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    private static String need(Map<String, String> p, String key) throws Failure {
        String v = p.get(key);
        if (v == null || v.isEmpty()) {
            throw new Failure(1002, "missing parameter " + key);
        }
        return v;
    }

    /** The sign covers every other non-empty parameter as sorted "k=v" joined by "&". */
    private void checkSign(Map<String, String> p) throws Failure {
        List<String> parts = new ArrayList<String>();
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (!"sign".equals(e.getKey()) && !e.getKey().isEmpty() && e.getValue() != null && !e.getValue().isEmpty()) {
                parts.add(e.getKey() + "=" + e.getValue());
            }
        }
        Collections.sort(parts);
        String expected = hmac(SIGN_VERSION + "&" + String.join("&", parts));
        if (!expected.equals(p.get("sign"))) {
            throw new Failure(1001, "sign error");
        }
    }

    private String hmac(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return hex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hash(String pwd) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(pwd.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> p = new LinkedHashMap<String, String>();
        parse(exchange.getRequestURI().getRawQuery(), p);
        if ("POST".equals(exchange.getRequestMethod())) {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            parse(new String(out.toByteArray(), StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void parse(String query, Map<String, String> p) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }
}
