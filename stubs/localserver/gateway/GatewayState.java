// Stands in for the API gateway's back end: the in-memory state of the replacement gateway
// (GatewayServer), seeded from seed.json, and the answer of every (scope, name, version).
package localserver.gateway;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;

public final class GatewayState {
    static final int OK = 0, BAD_REQUEST = 1, NOT_LOGGED_IN = 2, NO_SUCH_API = 3, NOT_ALLOWED = 4;

    /** One decoded request. */
    static final class Call {
        final JSONObject context;
        final JSONObject req;
        JSONObject user;

        Call(JSONObject context, JSONObject req) {
            this.context = context;
            this.req = req;
        }

        String s(String... keys) {
            for (String k : keys) {
                String v = req.getString(k);
                if (v != null && !v.isEmpty()) {
                    return v;
                }
            }
            return null;
        }

        String need(String... keys) {
            String v = s(keys);
            if (v == null) {
                throw new Fail(BAD_REQUEST, "missing " + keys[0]);
            }
            return v;
        }

        int i(String key, int def) {
            Integer v = req.getInteger(key);
            return v == null ? def : v;
        }
    }

    static final class Page {
        final int code;
        final String html;

        Page(int code, String html) {
            this.code = code;
            this.html = html;
        }
    }

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private interface Endpoint {
        Object answer(Call c);
    }

    private static final class Route {
        final boolean needsUser;
        final Endpoint endpoint;

        Route(boolean needsUser, Endpoint endpoint) {
            this.needsUser = needsUser;
            this.endpoint = endpoint;
        }
    }

    private final Map<String, Route> routes = new HashMap<String, Route>();
    private final JSONObject db;
    private final Map<String, JSONObject> sessions = new HashMap<String, JSONObject>();
    private final Map<String, JSONObject> userState = new HashMap<String, JSONObject>();
    private final JSONArray orders = new JSONArray();
    private final Map<String, String> regCodes = new HashMap<String, String>();
    private final Random random = new Random();
    private long nextId = 100000;

    GatewayState(byte[] seed) {
        db = JSON.parseObject(new String(seed, StandardCharsets.UTF_8));
        for (JSONObject u : list("users")) {
            sessions.put(u.getString("kduss"), u);
        }
        routes();
    }

    // ---- accounts, shared with the login host (localserver.app.AppServer) ----

    /** The running gateway's state, or null when no gateway runs. */
    public static GatewayState running() {
        GatewayServer gateway = GatewayServer.get();
        return gateway == null ? null : gateway.state;
    }

    /** A state of its own from seed.json, for a login host that runs without the gateway. */
    public static GatewayState seeded() throws java.io.IOException {
        return new GatewayState(GatewayServer.readFile(GatewayServer.SEED));
    }

    /** The user whose field key holds value (the live record), or null. */
    public synchronized JSONObject user(String key, String value) {
        return find("users", key, value);
    }

    /** Stores a new user with the given fields under a new user_id. */
    public synchronized JSONObject addUser(JSONObject fields) {
        fields.put("user_id", id());
        db.getJSONArray("users").add(fields);
        return fields;
    }

    /** A new kduss for the user, which the gateway accepts from now on. */
    public synchronized String issueKduss(JSONObject u) {
        String kduss = "kduss-" + u.getString("user_id") + "-" + Long.toHexString(random.nextLong());
        u.put("kduss", kduss);
        sessions.put(kduss, u);
        return kduss;
    }

    /** The user whose session the kduss opens (as the gateway takes it), or null: the IM server's login. */
    public synchronized JSONObject sessionUser(String kduss) {
        return kduss == null ? null : sessions.get(kduss);
    }

    /** The user that an IM uid names: the owner of the shop with that im_id, else the user with that user_id. */
    public synchronized JSONObject imUser(long imUid) {
        JSONObject shop = find("shops", "im_id", String.valueOf(imUid));
        return shop != null ? find("users", "seller_id", shop.getString("seller_id")) : find("users", "user_id", String.valueOf(imUid));
    }

    /** The shop that the IM uid is the main account or a customer-service seat (seat_of: its seller id) of, or null. */
    public synchronized JSONObject imShop(long imUid) {
        JSONObject u = imUser(imUid);
        return u == null ? null : find("shops", "seller_id", u.getString(u.containsKey("seat_of") ? "seat_of" : "seller_id"));
    }

    /** The shop's customer-service seats: the users whose seat_of is its seller id. */
    public synchronized List<JSONObject> seats(String sellerId) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject u : list("users")) {
            if (sellerId.equals(u.getString("seat_of"))) {
                out.add(u);
            }
        }
        return out;
    }

    /** Ends the session of the kduss; the user it named, or null. */
    public synchronized JSONObject endSession(String kduss) {
        return kduss == null ? null : sessions.remove(kduss);
    }

    /** Whether code is the one user.sendRegCode last sent to the phone; a matching code is used up. */
    public synchronized boolean takeRegCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(regCodes.get(phone))) {
            return false;
        }
        regCodes.remove(phone);
        return true;
    }

    /** The code user.sendRegCode last sent to the phone (what its SMS would read), or null. */
    public synchronized String sentRegCode(String phone) {
        return regCodes.get(phone);
    }

    /** A new visitor with its kduss (as user.newVisitId gives). */
    public synchronized JSONObject newVisitor() {
        JSONObject u = new JSONObject();
        u.put("user_id", "v" + id());
        u.put("name", "visitor");
        issueKduss(u);
        db.getJSONArray("users").add(u);
        return u;
    }

    /** The shop of the seller as user.getInfo shows it (with collected_num), or null. */
    public synchronized JSONObject shop(String sellerId) {
        JSONObject s = find("shops", "seller_id", sellerId);
        return s == null ? null : shop(s, new Call(new JSONObject(), new JSONObject()));
    }

    // ---- dispatch ----

    synchronized JSONObject call(String scope, String name, String version, Call c) {
        JSONObject status = new JSONObject();
        JSONObject answer = new JSONObject();
        answer.put("status", status);
        Route route = routes.get(scope + "/" + name + "/" + version);
        if (route == null) {
            status.put("code", NO_SUCH_API);
            status.put("message", "no such api: " + scope + "/" + name + "/" + version);
            return answer;
        }
        c.user = sessions.get(c.context.getString("kduss"));
        if (route.needsUser && c.user == null) {
            status.put("code", NOT_LOGGED_IN);
            status.put("message", "not logged in");
            return answer;
        }
        try {
            Object result = route.endpoint.answer(c);
            status.put("code", OK);
            status.put("message", "ok");
            answer.put("result", result);
        } catch (Fail f) {
            status.put("code", f.code);
            status.put("message", f.getMessage());
        }
        return answer;
    }

    boolean isPage(String scope, String name) {
        return "commonserver".equals(scope) && ("cart.myCart".equals(name) || "order.createOrder".equals(name));
    }

    synchronized Page page(String scope, String name, String version, Call c) {
        c.user = sessions.get(c.context.getString("kduss"));
        if (c.user == null) {
            return new Page(401, html("Please log in", "<p class=\"login\">Log in to see this page.</p>"));
        }
        StringBuilder body = new StringBuilder();
        if ("cart.myCart".equals(name)) {
            double total = 0;
            JSONArray lines = new JSONArray();
            body.append("<ul class=\"cart\">");
            for (JSONObject e : objects(state(c).getJSONArray("cart"))) {
                JSONObject item = item(e.getString("item_id"));
                JSONObject sku = sku(item, e.getString("sku_id"));
                double price = price(item, sku);
                total += price * e.getIntValue("num");
                body.append("<li data-item=\"").append(item.getString("item_id")).append("\">")
                        .append(esc(item.getString("item_name"))).append(sku == null ? "" : " (" + esc(sku.getString("title")) + ")")
                        .append(" x ").append(e.getIntValue("num")).append(" @ ").append(money(price)).append("</li>");
                lines.add(new JSONObject(Map.of("itemId", e.getString("item_id"), "skuId", e.getString("sku_id"), "num", e.getIntValue("num"))));
            }
            body.append("</ul><p class=\"total\">Total ").append(money(total)).append("</p>");
            if (!lines.isEmpty()) {
                // the order page for the cart's lines: a signed GET (as the app signs a page) beside this page's path
                JSONObject envelope = new JSONObject(Map.of("context", c.context, "request", new JSONObject(Map.of("items", lines))));
                body.append("<a class=\"order\" href=\"../order.createOrder/1.0?edata=").append(java.net.URLEncoder.encode(
                        com.geili.fenvolin.util.DataEncoder.encode(JSON.toJSONBytes(envelope)), StandardCharsets.UTF_8))
                        .append("\">Order ").append(money(total)).append("</a>");
            }
            return new Page(200, html("Cart", body.toString()));
        }
        // 立即购买 orders one SKU, the cart page's link the cart's lines: each in stock, or nothing is ordered
        List<JSONObject> lines = c.req.containsKey("items") ? objects(c.req.getJSONArray("items")) : List.of(c.req);
        for (JSONObject line : lines) {
            Call one = new Call(c.context, line);
            JSONObject sku = sku(item(one.need("itemId", "item_id")), one.s("skuId", "sku_id"));
            if (sku == null || sku.getIntValue("stock") < Math.max(1, one.i("num", 1))) {
                return new Page(409, html("Confirm order", "<p class=\"error\">Out of stock</p>"));
            }
        }
        for (JSONObject line : lines) {
            Call one = new Call(c.context, line);
            JSONObject item = item(one.need("itemId", "item_id"));
            JSONObject sku = sku(item, one.s("skuId", "sku_id"));
            int num = Math.max(1, one.i("num", 1));
            double price = price(item, sku);
            JSONObject order = new JSONObject();
            order.put("order_id", id());
            order.put("user_id", c.user.getString("user_id"));
            order.put("item_id", item.getString("item_id"));
            order.put("sku_id", sku.getString("id"));
            order.put("quantity", num);
            order.put("status", "unpaid");
            order.put("add_time", String.valueOf(System.currentTimeMillis()));
            orders.add(order);
            body.append("<p class=\"order\" data-order=\"").append(order.getString("order_id")).append("\">")
                    .append(esc(item.getString("item_name"))).append(" (").append(esc(sku.getString("title"))).append(") x ")
                    .append(num).append("</p><p class=\"total\">Total ").append(money(price * num)).append("</p>");
            try {
                String payToken = paymentOrder(order.getString("user_id"), item.getString("item_name"), money(price * num));
                order.put("pay_token", payToken);
                body.append(payButton(payToken, "Pay " + money(price * num)));
            } catch (java.io.IOException e) {
                body.append("<p class=\"error\">Payment unavailable</p>");
            }
            if (c.req.containsKey("items")) {
                // an ordered line leaves the cart
                state(c).getJSONArray("cart").removeIf(e -> sku.getString("id").equals(((JSONObject) e).getString("sku_id")));
            }
        }
        return new Page(200, html("Confirm order", body.toString()));
    }

    /** An order's pay button: it calls the app's PayModule.pay with the order's payment token. */
    private static String payButton(String token, String label) {
        return "<button class=\"pay\" data-token=\"" + esc(token) + "\" onclick=\"WDJSBridge.call('PayModule','pay',"
                + "JSON.stringify({token:this.getAttribute('data-token'),ct:'app'}),'pay')\">" + label + "</button>";
    }

    /** What a SKU sells at: the item's sale price while its sale runs. */
    private static double price(JSONObject item, JSONObject sku) {
        JSONObject sale = item.getJSONObject("sale");
        long now = System.currentTimeMillis();
        boolean on = sale != null && sale.getLongValue("start") <= now && now < sale.getLongValue("end");
        return Double.parseDouble(on ? sale.getString("price") : sku == null ? item.getString("price") : sku.getString("price"));
    }

    /**
     * Asks the payment host (payment.baseUrl, signed with payment.signKey as the app's payment
     * requests are) for the payment order of a buyer's order, as a shop's server does; its token.
     */
    private static String paymentOrder(String buyerId, String title, String amount) throws java.io.IOException {
        Map<String, String> p = new java.util.TreeMap<String, String>();
        p.put("amount", amount);
        p.put("buyerId", buyerId);
        p.put("title", title);
        StringBuilder signed = new StringBuilder("1.0.0");
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            signed.append('&').append(e.getKey()).append('=').append(e.getValue());
            form.append(e.getKey()).append('=').append(java.net.URLEncoder.encode(e.getValue(), "UTF-8")).append('&');
        }
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
            mac.init(new javax.crypto.spec.SecretKeySpec(System.getProperty("payment.signKey", "local-payment-sign-key")
                    .getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(signed.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            form.append("sign=").append(hex);
        } catch (java.security.GeneralSecurityException e) {
            throw new java.io.IOException(e);
        }
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                System.getProperty("payment.baseUrl", "http://127.0.0.1:18084/") + "createOrder.do").openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(5000);
        c.setDoOutput(true);
        c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        JSONObject answer = JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        if (answer.getJSONObject("status").getIntValue("code") != 0) {
            throw new java.io.IOException(answer.getJSONObject("status").getString("message"));
        }
        return answer.getJSONObject("result").getString("token");
    }

    /**
     * The pages that the app's config names under /web/: the seed's plain pages, and for the user
     * whose kduss the web view appends to their URL, the orders by type (0 all, 1 unpaid, 2 paid,
     * 3 shipped; an unpaid one with the order page's pay button) and the addresses.
     */
    synchronized Page webPage(String path, Map<String, String> query) {
        JSONObject plain = db.getJSONObject("pages").getJSONObject(path);
        if (plain != null) {
            return new Page(200, html(plain.getString("title"), "<p>" + esc(plain.getString("text")) + "</p>"));
        }
        if (!"order/list".equals(path) && !"user/addressList".equals(path)) {
            return new Page(404, html("Not found", "<p class=\"error\">No such page</p>"));
        }
        JSONObject user = sessions.get(query.get("kduss"));
        if (user == null) {
            return new Page(401, html("Please log in", "<p class=\"login\">Log in to see this page.</p>"));
        }
        String uid = user.getString("user_id");
        StringBuilder body = new StringBuilder("<ul class=\"list\">");
        if ("user/addressList".equals(path)) {
            for (JSONObject a : list("addresses")) {
                if (uid.equals(a.getString("user_id"))) {
                    body.append("<li>").append(esc(a.getString("name"))).append(", ").append(esc(a.getString("phone"))).append(", ")
                            .append(esc(a.getString("address"))).append(a.getBooleanValue("is_default") ? " (default)" : "").append("</li>");
                }
            }
            return new Page(200, html("Addresses", body.append("</ul>").toString()));
        }
        String status = new String[]{null, "unpaid", "paid", "shipped"}[Integer.parseInt(query.getOrDefault("type", "0"))];
        for (JSONObject o : objects(orders)) {
            if (uid.equals(o.getString("user_id")) && (status == null || status.equals(o.getString("status")))) {
                JSONObject item = item(o.getString("item_id"));
                body.append("<li data-order=\"").append(o.getString("order_id")).append("\">").append(esc(item.getString("item_name")))
                        .append(" (").append(esc(sku(item, o.getString("sku_id")).getString("title"))).append(") x ")
                        .append(o.getIntValue("quantity")).append(", ").append(o.getString("status"));
                if ("unpaid".equals(o.getString("status")) && o.getString("pay_token") != null) {
                    body.append(" ").append(payButton(o.getString("pay_token"), "Pay"));
                }
                body.append("</li>");
            }
        }
        return new Page(200, html("Orders", body.append("</ul>").toString()));
    }

    String staticResource(String file) {
        if ("cart.css".equals(file)) {
            return "body{font-family:sans-serif;margin:12px}.cart li{padding:6px 0}.total{font-weight:bold}\n";
        }
        if ("cart.js".equals(file)) {
            return "document.addEventListener('DOMContentLoaded',function(){var n=document.querySelectorAll('.cart li').length;"
                    + "document.title=document.title+' ('+n+')';});\n";
        }
        return null;
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title)
                + "</title><link rel=\"stylesheet\" href=\"/static/cart.css\"><script src=\"/static/cart.js\"></script></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    // ---- data helpers ----

    private List<JSONObject> list(String name) {
        return objects(db.getJSONArray(name));
    }

    private static List<JSONObject> objects(JSONArray array) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                out.add(array.getJSONObject(i));
            }
        }
        return out;
    }

    private JSONObject find(String table, String key, String value) {
        for (JSONObject o : list(table)) {
            if (value != null && value.equals(o.getString(key))) {
                return o;
            }
        }
        return null;
    }

    private JSONObject found(String table, String key, String value) {
        JSONObject o = find(table, key, value);
        if (o == null) {
            throw new Fail(BAD_REQUEST, "no " + table + " " + value);
        }
        return o;
    }

    private JSONObject item(String id) {
        return found("goods", "item_id", id);
    }

    private JSONObject sku(JSONObject item, String skuId) {
        for (JSONObject s : objects(item.getJSONArray("skus"))) {
            if (skuId == null || skuId.equals(s.getString("id"))) {
                return s;
            }
        }
        return null;
    }

    private String id() {
        return String.valueOf(nextId++);
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis());
    }

    private JSONObject state(Call c) {
        String uid = c.user.getString("user_id");
        JSONObject s = userState.get(uid);
        if (s == null) {
            s = new JSONObject();
            for (String k : new String[]{"collect_items", "collect_shops", "collect_topics", "cart", "coupons", "history", "read_news"}) {
                s.put(k, new JSONArray());
            }
            userState.put(uid, s);
        }
        return s;
    }

    private String sellerOf(Call c) {
        String seller = c.user.getString("seller_id");
        if (seller == null) {
            throw new Fail(NOT_ALLOWED, "not a seller");
        }
        return seller;
    }

    private static JSONObject ok() {
        JSONObject o = new JSONObject();
        o.put("success", true);
        return o;
    }

    private static boolean toggle(JSONArray set, String value, boolean add) {
        boolean had = set.contains(value);
        if (add && !had) {
            set.add(value);
        } else if (!add) {
            set.remove(value);
        }
        return had != add;
    }

    private int collectors(String key, String value) {
        int n = 0;
        for (JSONObject s : userState.values()) {
            if (s.getJSONArray(key).contains(value)) {
                n++;
            }
        }
        return n;
    }

    private JSONArray page(List<?> all, Call c, JSONObject into, String key) {
        int size = Math.max(1, c.i("page_size", c.i("pageSize", 20)));
        int num = Math.max(0, c.i("page_num", c.i("pageNum", 0)));
        JSONArray out = new JSONArray();
        for (int i = num * size; i < all.size() && i < (num + 1) * size; i++) {
            out.add(all.get(i));
        }
        into.put(key, out);
        into.put("is_end", (num + 1) * size >= all.size());
        into.put("req_time", now());
        return out;
    }

    // ---- views (field names as the app's models read them) ----

    private JSONObject product(JSONObject g, Call c) {
        JSONObject p = new JSONObject();
        JSONObject shop = find("shops", "seller_id", g.getString("seller_id"));
        p.put("item_id", g.getString("item_id"));
        p.put("item_name", g.getString("item_name"));
        p.put("item_short_name", g.getString("item_name"));
        p.put("price", g.getString("price"));
        p.put("seller_id", g.getString("seller_id"));
        JSONArray imgs = g.getJSONArray("imgs");
        p.put("img_head", imgs.getString(0));
        p.put("imgs", imgs);
        int stock = 0;
        JSONArray skus = new JSONArray();
        for (JSONObject s : objects(g.getJSONArray("skus"))) {
            stock += s.getIntValue("stock");
            JSONObject k = new JSONObject();
            k.put("id", s.getString("id"));
            k.put("title", s.getString("title"));
            k.put("price", s.getString("price"));
            k.put("stock", String.valueOf(s.getIntValue("stock")));
            k.put("currency", "CNY");
            skus.add(k);
        }
        p.put("sku", skus);
        p.put("stock", stock);
        p.put("is_soldout", stock == 0);
        p.put("sold_num", g.getIntValue("sold"));
        p.put("collected_num", collectors("collect_items", g.getString("item_id")));
        p.put("is_collected", c.user != null && state(c).getJSONArray("collect_items").contains(g.getString("item_id")));
        p.put("allowAddCart", stock > 0 ? 1 : 0);
        // the product page reads these: the SKUs' price span and whether the cart takes the item
        p.put("cart_type", stock > 0 ? 1 : 0);
        p.put("price_range", priceRange(g));
        p.put("item_comment", g.getString("description") == null ? "" : g.getString("description"));
        p.put("img_detail", imgs);
        JSONArray detail = new JSONArray();
        for (int i = 1; i < imgs.size(); i++) {
            JSONObject d = new JSONObject();
            d.put("url", imgs.getString(i));
            d.put("title", "");
            detail.add(d);
        }
        p.put("img_detail_v2", detail);
        // the share sheet's link: the app's own product link
        p.put("share_url", "dgxc://dg/details/index.html?id=" + g.getString("item_id"));
        if (g.getJSONObject("video") != null) {
            p.put("meipai", g.getJSONObject("video"));
        }
        JSONObject sale = g.getJSONObject("sale");
        if (sale != null) {
            // the countdowns read the time to the sale's start and end in ms (negative once passed)
            long now = System.currentTimeMillis();
            p.put("is_sale", true);
            p.put("price_promotion", sale.getString("price"));
            p.put("limit", sale.getIntValue("limit"));
            p.put("begin_time_interval", sale.getLongValue("start") - now);
            p.put("end_time_interval", sale.getLongValue("end") - now);
        }
        if (shop != null) {
            p.put("shop_location", shop.getString("shop_location"));
            p.put("national_flag", shop.getString("national_flag"));
        }
        return p;
    }

    private static String priceRange(JSONObject g) {
        double min = Double.MAX_VALUE;
        double max = 0;
        for (JSONObject s : objects(g.getJSONArray("skus"))) {
            double v = Double.parseDouble(s.getString("price"));
            min = Math.min(min, v);
            max = Math.max(max, v);
        }
        if (min == Double.MAX_VALUE || min == max) {
            return g.getString("price");
        }
        return money(min) + "-" + money(max);
    }

    private List<JSONObject> products(List<JSONObject> goods, Call c) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject g : goods) {
            out.add(product(g, c));
        }
        return out;
    }

    /** A shop's goods as its page lists them: each under its category's name (group_name, "" without one). */
    private List<JSONObject> shopGoods(String sellerId, Call c) {
        List<JSONObject> goods = goodsOf(sellerId);
        List<JSONObject> out = products(goods, c);
        for (int i = 0; i < out.size(); i++) {
            String name = "";
            for (JSONObject top : list("categories")) {
                for (JSONObject sub : objects(top.getJSONArray("children"))) {
                    if (sub.getString("id").equals(goods.get(i).getString("cate_id"))) {
                        name = sub.getString("name");
                    }
                }
            }
            out.get(i).put("group_name", name);
        }
        return out;
    }

    private List<JSONObject> goodsOf(String sellerId) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject g : list("goods")) {
            if (sellerId == null || sellerId.equals(g.getString("seller_id"))) {
                out.add(g);
            }
        }
        return out;
    }

    private JSONObject shop(JSONObject s, Call c) {
        JSONObject d = new JSONObject();
        String seller = s.getString("seller_id");
        JSONObject owner = find("users", "seller_id", seller);
        d.put("seller_id", seller);
        d.put("shop_name", s.getString("shop_name"));
        d.put("shop_logo", s.getString("shop_logo"));
        d.put("shop_location", s.getString("shop_location"));
        d.put("national_flag", s.getString("national_flag"));
        d.put("recommend_note", s.getString("recommend_note"));
        d.put("shop_tags", s.getJSONArray("shop_tags"));
        d.put("is_daigou_seller", s.getBooleanValue("is_daigou_seller"));
        d.put("seller_im_id", s.getLongValue("im_id"));
        d.put("im_available", true);
        d.put("signature", owner == null ? null : owner.getString("signature"));
        d.put("postage", s.getJSONObject("postage"));
        d.put("receive_time", s.getJSONObject("receive_time"));
        JSONObject delivery = new JSONObject();
        delivery.put("delivery_type", s.getIntValue("delivery_type"));
        delivery.put("delivery_time_id", s.getString("delivery_time_id"));
        // the choices the seller's delivery screen offers, and the chosen ones as it names them
        JSONObject times = db.getJSONObject("delivery_times");
        delivery.put("hour_list", times.getJSONArray("hour_list"));
        delivery.put("week_list", times.getJSONArray("week_list"));
        delivery.put("name", deliveryName(s, times));
        d.put("delivery_time", delivery);
        // the shop's categories: those of its goods, in the order they first come
        JSONArray cates = new JSONArray();
        for (JSONObject g : goodsOf(seller)) {
            String cate = g.getString("cate_id");
            if (cates.stream().noneMatch(k -> cate.equals(((JSONObject) k).getString("cate_id")))) {
                JSONObject k = new JSONObject();
                k.put("cate_id", cate);
                k.put("cate_name", cateName(cate));
                cates.add(k);
            }
        }
        d.put("cate_list", cates);
        JSONArray coupons = new JSONArray();
        for (JSONObject k : list("coupons")) {
            if (seller.equals(k.getString("seller_id")) && k.getLongValue("end_time") > System.currentTimeMillis()) {
                JSONObject o = new JSONObject();
                o.put("coupon_id", k.getString("coupon_id"));
                o.put("coupon_name", k.getString("coupon_name"));
                coupons.add(o);
            }
        }
        d.put("coupons", coupons);
        JSONObject place = s.getJSONObject("gps");
        if (place != null) {
            // the map picture is the media host's tile (zoom 15) that holds the place
            double lat = place.getDoubleValue("lat");
            double lon = place.getDoubleValue("lon");
            int x = (int) Math.floor((lon + 180) / 360 * (1 << 15));
            double r = Math.toRadians(lat);
            int y = (int) Math.floor((1 - Math.log(Math.tan(r) + 1 / Math.cos(r)) / Math.PI) / 2 * (1 << 15));
            JSONObject gps = new JSONObject();
            gps.put("lat", lat);
            gps.put("lon", lon);
            gps.put("gps_shop_location", place.getString("location"));
            gps.put("img_gps", "http://127.0.0.1:18083/tile/15/" + x + "/" + y + ".png");
            d.put("gps", gps);
        }
        if (s.getString("meipai_web_url") != null) {
            // the shop's video, saved on its settings, as a post or a live sends it
            d.put("meipai_info", meipaiInfo(s.getString("meipai_web_url")));
        }
        d.put("provide_video", flag(s.getString("provide_video")));
        d.put("provide_receipt", flag(s.getString("provide_receipt")));
        d.put("tax_gross_up", flag(s.getString("tax_gross_up")));
        List<JSONObject> goods = goodsOf(seller);
        d.put("item_total", String.valueOf(goods.size()));
        int sold = 0;
        for (JSONObject g : goods) {
            sold += g.getIntValue("sold");
        }
        d.put("sold_num", String.valueOf(sold));
        d.put("item_lastest", products(goods, c));
        d.put("collected_num", collectors("collect_shops", seller));
        d.put("is_collected", c.user != null && state(c).getJSONArray("collect_shops").contains(seller));
        return d;
    }

    /** The category's name (a top category or one of its children), or null. */
    private String cateName(String id) {
        for (JSONObject top : list("categories")) {
            if (top.getString("id").equals(id)) {
                return top.getString("name");
            }
            for (JSONObject sub : objects(top.getJSONArray("children"))) {
                if (sub.getString("id").equals(id)) {
                    return sub.getString("name");
                }
            }
        }
        return null;
    }

    /** The shop's delivery times as the delivery screen names them ("a、b发货"), or null when none is chosen. */
    private static String deliveryName(JSONObject s, JSONObject times) {
        String ids = s.getString("delivery_time_id");
        if (ids == null || ids.isEmpty()) {
            return null;
        }
        List<String> names = new ArrayList<String>();
        for (JSONObject unit : objects(times.getJSONArray(s.getIntValue("delivery_type") == 2 ? "week_list" : "hour_list"))) {
            if (("," + ids + ",").contains("," + unit.getString("id") + ",")) {
                names.add(unit.getString("name"));
            }
        }
        return names.isEmpty() ? null : String.join("、", names) + "发货";
    }

    private JSONObject shopOf(String sellerId, Call c) {
        return shop(found("shops", "seller_id", sellerId), c);
    }

    private String userName(String uid) {
        JSONObject u = find("users", "user_id", uid);
        return u == null ? uid : u.getString("name");
    }

    private String userHead(String uid) {
        JSONObject u = find("users", "user_id", uid);
        return u == null ? null : u.getString("head");
    }

    private JSONObject comment(JSONObject m, String dynamicId) {
        JSONObject o = new JSONObject();
        o.put("comment_id", m.getString("id"));
        o.put("comment_content", m.getString("comment"));
        o.put("create_time", shown(m.getLongValue("time")));
        o.put("user_id", m.getString("user_id"));
        o.put("user_name", userName(m.getString("user_id")));
        if (m.getString("reply_user") != null) {
            o.put("reply_user_id", m.getString("reply_user"));
            o.put("reply_user_name", userName(m.getString("reply_user")));
        }
        return o;
    }

    /**
     * A seller's video page as a live or a post sends it (meipai_info): its url, read back as
     * init_url, and its cover (img), which the media host serves under img/video/ named after the link.
     */
    private static JSONArray meipaiInfo(String url) {
        JSONObject video = new JSONObject();
        video.put("url", url);
        video.put("init_url", url);
        video.put("img", "http://127.0.0.1:18083/img/video/" + url.replaceAll("\\W+", "_") + ".png");
        return new JSONArray(new ArrayList<Object>(List.of(video)));
    }

    private JSONObject dynamic(JSONObject p, Call c) {
        JSONObject d = new JSONObject();
        JSONObject shop = find("shops", "seller_id", p.getString("seller_id"));
        JSONObject tag = find("topics", "tag_id", p.getString("topic_tag_id"));
        d.put("dynamic_id", p.getString("dynamic_id"));
        d.put("id", p.getString("dynamic_id"));
        d.put("seller_id", p.getString("seller_id"));
        d.put("dynamic_content", p.getString("content"));
        d.put("share_url", "dgxc://dg/dynamic_detail?dynamicId=" + p.getString("dynamic_id"));
        d.put("create_time", shown(p.getLongValue("time")));
        d.put("topic_tag_id", p.getString("topic_tag_id"));
        d.put("topic_tag_name", tag == null ? null : tag.getString("tag_name"));
        d.put("dynamic_imgs", p.getJSONArray("imgs"));
        d.put("dynamic_imgs_small", p.getJSONArray("imgs"));
        if (p.getString("meipai_web_url") != null) {
            // a video post: the video page the seller gave, as a live sends it
            d.put("meipai_info", meipaiInfo(p.getString("meipai_web_url")));
        }
        d.put("item_id", p.getString("item_id"));
        JSONObject g = p.getString("item_id") == null ? null : find("goods", "item_id", p.getString("item_id"));
        if (g != null) {
            d.put("item_name", g.getString("item_name"));
            d.put("price", g.getString("price"));
        }
        if (shop != null) {
            d.put("shop_name", shop.getString("shop_name"));
            d.put("shop_logo", shop.getString("shop_logo"));
            d.put("shop_location", shop.getString("shop_location"));
            d.put("national_flag", shop.getString("national_flag"));
            d.put("seller_im_id", shop.getLongValue("im_id"));
        }
        JSONArray likes = p.getJSONArray("likes");
        d.put("goods", likes.size());
        d.put("is_good", c.user != null && likes.contains(c.user.getString("user_id")));
        JSONArray goodInfo = new JSONArray();
        for (Object uid : likes) {
            JSONObject u = find("users", "user_id", (String) uid);
            JSONObject info = new JSONObject();
            info.put("user_id", uid);
            info.put("user_header", u == null ? null : u.getString("head"));
            goodInfo.add(info);
        }
        d.put("good_info", goodInfo);
        JSONArray comments = new JSONArray();
        for (JSONObject m : objects(p.getJSONArray("comments"))) {
            comments.add(comment(m, p.getString("dynamic_id")));
        }
        d.put("comment_list", comments);
        d.put("comment_num", comments.size());
        d.put("is_comment_end", true);
        d.put("is_collected", c.user != null && state(c).getJSONArray("collect_shops").contains(p.getString("seller_id")));
        return d;
    }

    private List<JSONObject> dynamics(Call c, Function<JSONObject, Boolean> filter) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        List<JSONObject> posts = list("posts");
        for (int i = posts.size() - 1; i >= 0; i--) {
            if (filter.apply(posts.get(i))) {
                out.add(dynamic(posts.get(i), c));
            }
        }
        return out;
    }

    private JSONObject topicTag(JSONObject t, Call c) {
        JSONObject o = new JSONObject();
        for (String k : new String[]{"tag_id", "tag_name", "tag_description", "tag_img", "status", "sort_num"}) {
            o.put(k, t.get(k));
        }
        o.put("gmt_create", t.getString("time"));
        o.put("collect_num", collectors("collect_topics", t.getString("tag_id")));
        o.put("is_collected", c.user != null && state(c).getJSONArray("collect_topics").contains(t.getString("tag_id")));
        int n = 0;
        for (JSONObject p : list("posts")) {
            if (t.getString("tag_id").equals(p.getString("topic_tag_id"))) {
                n++;
            }
        }
        o.put("dynamic_num", n);
        return o;
    }

    private JSONArray topicTags(Call c) {
        JSONArray out = new JSONArray();
        for (JSONObject t : list("topics")) {
            out.add(topicTag(t, c));
        }
        return out;
    }

    private JSONObject theme(JSONObject t, Call c) {
        JSONObject o = new JSONObject();
        o.put("topic_id", t.getString("topic_id"));
        o.put("name", t.getString("name"));
        o.put("description", t.getString("description"));
        o.put("img", t.getString("img"));
        o.put("img_ratio", 0.5);
        // the footer's share entries: the theme's link, as the app's router opens it
        o.put("share_url", "dgxc://dg/topic_detail?id=" + t.getString("topic_id"));
        List<JSONObject> themes = list("themes");
        int i = themes.indexOf(t);
        if (i > 0) {
            o.put("prev_topic_id", themes.get(i - 1).getString("topic_id"));
            o.put("prev_name", themes.get(i - 1).getString("name"));
            o.put("prev_img", themes.get(i - 1).getString("img"));
        }
        if (i >= 0 && i < themes.size() - 1) {
            o.put("next_topic_id", themes.get(i + 1).getString("topic_id"));
            o.put("next_name", themes.get(i + 1).getString("name"));
            o.put("next_img", themes.get(i + 1).getString("img"));
        }
        o.put("is_lastest", i == themes.size() - 1);
        return o;
    }

    private List<JSONObject> themes(Call c, String typeId) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject t : list("themes")) {
            if (typeId == null || typeId.equals(t.getString("type_id"))) {
                out.add(theme(t, c));
            }
        }
        return out;
    }

    private JSONObject live(JSONObject l) {
        JSONObject o = new JSONObject();
        JSONObject shop = find("shops", "seller_id", l.getString("seller_id"));
        o.put("id", l.getString("id"));
        o.put("seller_id", l.getString("seller_id"));
        long now = System.currentTimeMillis();
        long start = l.getLongValue("start_time");
        long end = l.getLongValue("end_time");
        boolean ended = l.getIntValue("status") == 2 || (end > 0 && now >= end);
        o.put("reference_item_num", l.getJSONArray("items").size());
        o.put("count_num", l.getIntValue("access_num"));
        // the app's live bean (ShoppingLiveBean) reads these names; its headline (modeTitle) is "description"
        o.put("description", l.getString("title"));
        o.put("img_head", l.getString("img_head"));
        o.put("tags", l.getJSONArray("tags"));
        if (l.getString("meipai_web_url") != null) {
            // the video page the seller gave: the page and the edit form read it back as init_url
            o.put("meipai_info", meipaiInfo(l.getString("meipai_web_url")));
        }
        o.put("counter", l.getIntValue("access_num"));
        o.put("is_end", ended);
        // the edit form parses its start and end as "yyyy-MM-dd HH:mm"
        java.text.SimpleDateFormat form = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.CHINA);
        o.put("start_time1", form.format(new java.util.Date(start)));
        o.put("end_time", end > 0 ? form.format(new java.util.Date(end)) : null);
        // the countdowns: time left to the start and to the end (ms), negative once passed
        o.put("begin_time_interval", start - now);
        o.put("end_time_interval", ended ? -1 : end > 0 ? end - now : 0);
        // 1 on air, 2 not begun, 3 ended (the countdowns' own flags)
        o.put("flag", ended ? 3 : now < start && l.getIntValue("status") != 1 ? 2 : 1);
        if (shop != null) {
            o.put("shop_name", shop.getString("shop_name"));
            o.put("shop_logo", shop.getString("shop_logo"));
            o.put("shop_location", shop.getString("shop_location"));
            o.put("national_flag", shop.getString("national_flag"));
        }
        return o;
    }

    private JSONObject liveOf(Call c) {
        return found("lives", "id", c.need("id", "line_id", "liveId"));
    }

    private JSONObject ownLive(Call c) {
        JSONObject l = liveOf(c);
        if (!sellerOf(c).equals(l.getString("seller_id"))) {
            throw new Fail(NOT_ALLOWED, "not your live");
        }
        return l;
    }

    private JSONObject purchase(JSONObject p, Call c) {
        JSONObject o = new JSONObject();
        o.put("purchase_id", p.getString("purchase_id"));
        o.put("id", p.getString("purchase_id"));
        o.put("user_id", p.getString("user_id"));
        o.put("user_name", userName(p.getString("user_id")));
        o.put("description", p.getString("description"));
        o.put("imgs", p.getJSONArray("imgs"));
        o.put("imgs_small", p.getJSONArray("imgs"));
        JSONArray imgs = p.getJSONArray("imgs");
        o.put("img_head", imgs == null || imgs.isEmpty() ? null : imgs.getString(0));
        o.put("buy_status", p.getIntValue("status"));
        o.put("quote_num", p.getJSONArray("quotes").size());
        o.put("create_time", shown(p.getLongValue("time")));
        o.put("is_self", c.user != null && c.user.getString("user_id").equals(p.getString("user_id")) ? 1 : 0);
        String seller = c.user == null ? null : c.user.getString("seller_id");
        int quoted = 0;
        for (JSONObject q : objects(p.getJSONArray("quotes"))) {
            quoted |= q.getString("seller_id").equals(seller) ? 1 : 0;
        }
        o.put("quote_status", quoted);
        return o;
    }

    private JSONObject quote(JSONObject q, String purchaseId) {
        JSONObject o = new JSONObject();
        JSONObject shop = find("shops", "seller_id", q.getString("seller_id"));
        o.put("quote_id", q.getString("quote_id"));
        o.put("purchase_id", purchaseId);
        o.put("seller_id", q.getString("seller_id"));
        o.put("price_quote", q.getString("price"));
        o.put("description", q.getString("note"));
        o.put("item_id", q.getString("item_id"));
        JSONObject g = q.getString("item_id") == null ? null : find("goods", "item_id", q.getString("item_id"));
        o.put("img_url", g == null ? null : g.getJSONArray("imgs").getString(0));
        o.put("create_time", shown(q.getLongValue("time")));
        o.put("createTimestamp", q.getString("time"));
        if (shop != null) {
            o.put("shop_name", shop.getString("shop_name"));
            o.put("shop_logo", shop.getString("shop_logo"));
            o.put("shop_location", shop.getString("shop_location"));
            o.put("national_flag", shop.getString("national_flag"));
            o.put("seller_im_id", shop.getString("im_id"));
        }
        return o;
    }

    private JSONObject coupon(JSONObject k, Call c) {
        JSONObject o = new JSONObject();
        for (String f : new String[]{"coupon_id", "seller_id", "coupon_name", "full", "reduce"}) {
            o.put(f, k.get(f));
        }
        o.put("start_time", day(k.getLongValue("start_time")));
        o.put("end_time", day(k.getLongValue("end_time")));
        o.put("buyer_limit", k.getIntValue("user_limit"));
        o.put("max_fetch_count", k.getIntValue("user_limit"));
        o.put("coupon_stock", k.getIntValue("stock"));
        int mine = c.user == null ? 0 : fetched(c, k.getString("coupon_id"));
        o.put("fetched_num", mine);
        o.put("coupon_status", k.getIntValue("stock") == 0 ? 2 : mine >= k.getIntValue("user_limit") ? 1 : 0);
        JSONObject shop = find("shops", "seller_id", k.getString("seller_id"));
        o.put("shop_name", shop == null ? null : shop.getString("shop_name"));
        return o;
    }

    private int fetched(Call c, String couponId) {
        int n = 0;
        for (Object id : state(c).getJSONArray("coupons")) {
            if (couponId.equals(id)) {
                n++;
            }
        }
        return n;
    }

    /** Likes and comments on the user's own posts and replies to the user, newest first. */
    private List<JSONObject> news(Call c) {
        String uid = c.user.getString("user_id");
        String seller = c.user.getString("seller_id");
        List<JSONObject> out = new ArrayList<JSONObject>();
        JSONArray deleted = state(c).getJSONArray("deleted_news");
        for (JSONObject p : list("posts")) {
            boolean mine = seller != null && seller.equals(p.getString("seller_id"));
            JSONArray imgs = p.getJSONArray("imgs");
            for (JSONObject m : objects(p.getJSONArray("comments"))) {
                if ((mine && !uid.equals(m.getString("user_id"))) || uid.equals(m.getString("reply_user"))) {
                    JSONObject n = new JSONObject();
                    n.put("id", "c" + m.getString("id"));
                    // 2: a comment on the user's post, 3: a reply to the user
                    n.put("news_type", uid.equals(m.getString("reply_user")) ? "3" : "2");
                    n.put("seller_id", p.getString("seller_id"));
                    n.put("relation_id", m.getString("id"));
                    n.put("user_id", m.getString("user_id"));
                    n.put("user_name", userName(m.getString("user_id")));
                    n.put("user_header", userHead(m.getString("user_id")));
                    if (m.getString("reply_user") != null) {
                        n.put("reply_user_id", m.getString("reply_user"));
                        n.put("reply_user_name", userName(m.getString("reply_user")));
                    }
                    n.put("comment_content", m.getString("comment"));
                    n.put("dynamic_id", p.getString("dynamic_id"));
                    n.put("dynamic_img", imgs == null || imgs.isEmpty() ? null : imgs.getString(0));
                    n.put("_t", m.getLongValue("time"));
                    out.add(n);
                }
            }
            if (mine) {
                for (Object liker : p.getJSONArray("likes")) {
                    JSONObject n = new JSONObject();
                    n.put("id", "l" + p.getString("dynamic_id") + "_" + liker);
                    n.put("news_type", "1");
                    n.put("seller_id", p.getString("seller_id"));
                    n.put("user_id", liker);
                    n.put("user_name", userName((String) liker));
                    n.put("user_header", userHead((String) liker));
                    n.put("dynamic_id", p.getString("dynamic_id"));
                    n.put("dynamic_img", imgs == null || imgs.isEmpty() ? null : imgs.getString(0));
                    n.put("_t", p.getLongValue("time"));
                    out.add(n);
                }
            }
        }
        if (deleted != null) {
            out.removeIf(n -> deleted.contains(n.getString("id")));
        }
        out.sort((a, b) -> Long.compare(b.getLongValue("_t"), a.getLongValue("_t")));
        return out;
    }

    /** The notices as the app reads them: each with its time as text. */
    private static List<JSONObject> shownNews(List<JSONObject> news) {
        for (JSONObject n : news) {
            n.put("create_time", shown((Long) n.remove("_t")));
        }
        return news;
    }

    /** A stored time (milliseconds) as the screens show it. */
    private static String shown(long ms) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new java.util.Date(ms));
    }

    /** A stored time (milliseconds) as a date, for validity periods. */
    private static String day(long ms) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new java.util.Date(ms));
    }

    private static boolean flag(String s) {
        return "1".equals(s) || "true".equalsIgnoreCase(s);
    }

    private static long time(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long formTime(String s) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.CHINA).parse(s).getTime();
        } catch (Exception e) {
            return time(s);
        }
    }

    private static List<String> ids(Object value) {
        List<String> out = new ArrayList<String>();
        if (value instanceof JSONArray) {
            for (Object o : (JSONArray) value) {
                out.add(String.valueOf(o));
            }
        } else if (value != null) {
            for (String s : String.valueOf(value).split(",")) {
                if (!s.trim().isEmpty()) {
                    out.add(s.trim());
                }
            }
        }
        return out;
    }

    private static boolean matches(String text, String keyword) {
        return keyword == null || (text != null && text.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT)));
    }

    // ---- routes ----

    private void on(String scope, String name, String version, boolean needsUser, Endpoint e) {
        routes.put(scope + "/" + name + "/" + version, new Route(needsUser, e));
    }

    private void g(String name, boolean needsUser, Endpoint e) {
        on("globalbuy", name, "1.0", needsUser, e);
    }

    private void routes() {
        // collect
        g("collect.collectNum", true, c -> {
            JSONObject o = new JSONObject();
            o.put("collected_item_num", state(c).getJSONArray("collect_items").size());
            o.put("collected_shop_num", state(c).getJSONArray("collect_shops").size());
            return o;
        });
        g("collect.collectItem", true, c -> {
            item(c.need("item_id"));
            toggle(state(c).getJSONArray("collect_items"), c.need("item_id"), true);
            return ok();
        });
        g("collect.cancelItem", true, c -> {
            toggle(state(c).getJSONArray("collect_items"), c.need("item_id"), false);
            return ok();
        });
        g("collect.batchCancelItem", true, c -> {
            for (String id : ids(c.req.get("item_ids") != null ? c.req.get("item_ids") : c.req.get("item_id"))) {
                toggle(state(c).getJSONArray("collect_items"), id, false);
            }
            return ok();
        });
        g("collect.itemList", true, c -> {
            List<JSONObject> goods = new ArrayList<JSONObject>();
            for (Object id : state(c).getJSONArray("collect_items")) {
                JSONObject g = find("goods", "item_id", (String) id);
                if (g != null) {
                    goods.add(g);
                }
            }
            JSONObject o = new JSONObject();
            page(products(goods, c), c, o, "items");
            return o;
        });
        g("collect.collectTopic", true, c -> {
            found("topics", "tag_id", c.need("topic_id"));
            toggle(state(c).getJSONArray("collect_topics"), c.need("topic_id"), true);
            return ok();
        });
        g("collect.cancelTopic", true, c -> {
            toggle(state(c).getJSONArray("collect_topics"), c.need("topic_id"), false);
            return ok();
        });
        g("collect.collectUser", true, c -> {
            String seller = c.need("seller_id", "user_id", "shop_id");
            found("shops", "seller_id", seller);
            toggle(state(c).getJSONArray("collect_shops"), seller, true);
            return ok();
        });
        g("collect.cancelUser", true, c -> {
            toggle(state(c).getJSONArray("collect_shops"), c.need("seller_id", "user_id", "shop_id"), false);
            return ok();
        });
        g("collect.userList", true, c -> {
            List<JSONObject> shops = new ArrayList<JSONObject>();
            for (Object id : state(c).getJSONArray("collect_shops")) {
                shops.add(shopOf((String) id, c));
            }
            JSONObject o = new JSONObject();
            page(shops, c, o, "shop_detail");
            return o;
        });

        // coupons
        g("coupon.listForShop", false, c -> {
            JSONArray list = new JSONArray();
            for (JSONObject k : list("coupons")) {
                if (k.getString("seller_id").equals(c.need("seller_id", "shop_id"))) {
                    list.add(coupon(k, c));
                }
            }
            JSONObject o = new JSONObject();
            o.put("coupon_list", list);
            return o;
        });
        g("coupon.fetch", true, c -> {
            JSONObject k = found("coupons", "coupon_id", c.need("coupon_id"));
            int mine = fetched(c, k.getString("coupon_id"));
            if (k.getIntValue("stock") <= 0) {
                throw new Fail(BAD_REQUEST, "coupon sold out");
            }
            if (mine >= k.getIntValue("user_limit")) {
                throw new Fail(BAD_REQUEST, "limit reached");
            }
            k.put("stock", k.getIntValue("stock") - 1);
            state(c).getJSONArray("coupons").add(k.getString("coupon_id"));
            // the shop's coupon screen reads user_limit as how many more this buyer can take now; at 0
            // it shows 已领取 when buyer_left (the buyer's own limit) is used up, else 已领完 (no stock)
            int left = k.getIntValue("user_limit") - mine - 1;
            JSONObject o = new JSONObject();
            o.put("user_limit", Math.min(left, k.getIntValue("stock")));
            o.put("buyer_left", left);
            o.put("coupon_stock", k.getIntValue("stock"));
            return o;
        });
        g("coupon.listForBuyer", true, c -> {
            // coupon_status 0: usable, 4: expired (used coupons would be 2: nothing is paid here)
            int wanted = c.i("coupon_status", 0);
            long now = System.currentTimeMillis();
            List<JSONObject> mine = new ArrayList<JSONObject>();
            for (Object id : state(c).getJSONArray("coupons")) {
                JSONObject k = found("coupons", "coupon_id", (String) id);
                int status = k.getLongValue("end_time") < now ? 4 : 0;
                if (status == wanted) {
                    mine.add(coupon(k, c));
                }
            }
            JSONObject o = new JSONObject();
            page(mine, c, o, "coupon_list");
            return o;
        });
        g("coupon.unusedNum", true, c -> {
            JSONObject o = new JSONObject();
            int n = 0;
            for (Object id : state(c).getJSONArray("coupons")) {
                if (found("coupons", "coupon_id", (String) id).getLongValue("end_time") > System.currentTimeMillis()) {
                    n++;
                }
            }
            o.put("unused_num", n);
            return o;
        });

        // dynamics (posts)
        g("dynamic.add", true, c -> {
            JSONObject p = new JSONObject();
            p.put("dynamic_id", id());
            p.put("seller_id", sellerOf(c));
            p.put("content", c.need("dynamic_content", "content", "desc"));
            p.put("topic_tag_id", c.s("topic_tag_id"));
            p.put("item_id", c.s("item_id"));
            p.put("meipai_web_url", c.s("meipai_web_url"));
            p.put("imgs", new JSONArray(new ArrayList<Object>(ids(c.req.get("imgs") != null ? c.req.get("imgs") : c.req.get("dynamic_imgs")))));
            p.put("time", now());
            p.put("likes", new JSONArray());
            p.put("comments", new JSONArray());
            db.getJSONArray("posts").add(p);
            JSONObject o = new JSONObject();
            o.put("dynamic_id", p.getString("dynamic_id"));
            return o;
        });
        g("dynamic.addComment", true, c -> {
            JSONObject p = found("posts", "dynamic_id", c.need("dynamic_id", "id"));
            JSONObject m = new JSONObject();
            m.put("id", id());
            m.put("user_id", c.user.getString("user_id"));
            m.put("comment", c.need("comment"));
            m.put("reply_user", c.s("reply_user"));
            m.put("time", now());
            p.getJSONArray("comments").add(m);
            return comment(m, p.getString("dynamic_id"));
        });
        g("dynamic.commentList", false, c -> {
            JSONObject p = found("posts", "dynamic_id", c.need("dynamic_id", "id"));
            List<JSONObject> list = new ArrayList<JSONObject>();
            for (JSONObject m : objects(p.getJSONArray("comments"))) {
                list.add(comment(m, p.getString("dynamic_id")));
            }
            JSONObject o = new JSONObject();
            page(list, c, o, "item_list");
            return o;
        });
        g("dynamic.deleteComment", true, c -> {
            JSONObject p = found("posts", "dynamic_id", c.need("dynamic_id", "id"));
            String commentId = c.need("comment_id");
            String uid = c.user.getString("user_id");
            boolean owner = p.getString("seller_id").equals(c.user.getString("seller_id"));
            boolean removed = p.getJSONArray("comments").removeIf(m -> commentId.equals(((JSONObject) m).getString("id"))
                    && (owner || uid.equals(((JSONObject) m).getString("user_id"))));
            if (!removed) {
                throw new Fail(BAD_REQUEST, "no such comment of yours");
            }
            return ok();
        });
        g("dynamic.delete", true, c -> {
            String seller = sellerOf(c);
            String id = c.need("dynamic_id", "id");
            return db.getJSONArray("posts").removeIf(p -> id.equals(((JSONObject) p).getString("dynamic_id"))
                    && seller.equals(((JSONObject) p).getString("seller_id")));
        });
        g("dynamic.detail", false, c -> dynamic(found("posts", "dynamic_id", c.need("dynamic_id", "id")), c));
        g("dynamic.like", true, c -> {
            toggle(found("posts", "dynamic_id", c.need("dynamic_id", "id")).getJSONArray("likes"), c.user.getString("user_id"), true);
            return ok();
        });
        g("dynamic.unlike", true, c -> {
            toggle(found("posts", "dynamic_id", c.need("dynamic_id", "id")).getJSONArray("likes"), c.user.getString("user_id"), false);
            return ok();
        });
        g("dynamic.newNum", false, c -> {
            long sinceUser = time(c.s("last_req_time_user"));
            long sincePublic = time(c.s("last_req_time_public"));
            JSONArray followed = c.user == null ? new JSONArray() : state(c).getJSONArray("collect_shops");
            int follow = 0, pub = 0;
            for (JSONObject p : list("posts")) {
                long t = p.getLongValue("time");
                if (t > sincePublic) {
                    pub++;
                }
                if (t > sinceUser && followed.contains(p.getString("seller_id"))) {
                    follow++;
                }
            }
            JSONObject o = new JSONObject();
            o.put("follow_num", follow);
            o.put("public_num", pub);
            o.put("total_num", follow + pub);
            o.put("last_req_time_user", now());
            o.put("last_req_time_public", now());
            return o;
        });
        g("dynamic.follow", true, c -> {
            JSONArray followed = state(c).getJSONArray("collect_shops");
            String own = c.user.getString("seller_id");
            JSONObject o = new JSONObject();
            // the shops the user follows and the user's own posts (the app opens this tab after a post)
            page(dynamics(c, p -> followed.contains(p.getString("seller_id")) || p.getString("seller_id").equals(own)), c, o, "item_list");
            o.put("recommend_topic_tag", topicTags(c));
            o.put("is_user_blocked", false);
            return o;
        });
        g("dynamic.selection", false, c -> {
            JSONObject o = new JSONObject();
            page(dynamics(c, p -> true), c, o, "item_list");
            o.put("recommend_topic_tag", topicTags(c));
            o.put("is_user_blocked", false);
            return o;
        });
        g("dynamic.listForTopic", false, c -> {
            JSONObject tag = found("topics", "tag_id", c.need("topic_tag_id"));
            JSONObject o = new JSONObject();
            page(dynamics(c, p -> tag.getString("tag_id").equals(p.getString("topic_tag_id"))), c, o, "item_list");
            o.put("topic_tag", topicTag(tag, c));
            o.put("topic_name", tag.getString("tag_name"));
            o.put("is_user_blocked", false);
            return o;
        });
        g("dynamic.listForUser", false, c -> {
            String seller = c.need("seller_id", "user_id");
            JSONObject o = new JSONObject();
            JSONObject shop = shopOf(seller, c);
            JSONObject owner = find("users", "seller_id", seller);
            JSONObject ownerState = owner == null ? null : userState.get(owner.getString("user_id"));
            shop.put("follow_num", ownerState == null ? 0 : ownerState.getJSONArray("collect_shops").size());
            o.put("shop_detail", shop);
            page(dynamics(c, p -> seller.equals(p.getString("seller_id"))), c, o, "item_list");
            o.put("is_user_blocked", false);
            return o;
        });

        // home, items, sale, search, categories
        on("globalbuy", "index", "3.0", false, c -> {
            JSONObject o = new JSONObject();
            page(products(list("goods"), c), c, o, "items");
            o.put("last_req_time", now());
            List<JSONObject> sale = new ArrayList<JSONObject>();
            for (JSONObject g : list("goods")) {
                if (g.getJSONObject("sale") != null) {
                    sale.add(product(g, c));
                }
            }
            o.put("sale_items", sale);
            o.put("is_sale_show", !sale.isEmpty());
            o.put("sale_items_name", "Flash sale");
            o.put("operate_entrance", new JSONArray());
            List<JSONObject> shops = new ArrayList<JSONObject>();
            for (JSONObject s : list("shops")) {
                shops.add(shop(s, c));
            }
            o.put("recommend_seller", shops);
            o.put("recommend_seller_name", "Sellers");
            return o;
        });
        g("item.detail", false, c -> {
            JSONObject g = item(c.need("item_id"));
            JSONObject o = new JSONObject();
            o.put("item_detail", product(g, c));
            o.put("order_record", orderRecord(g.getString("item_id")));
            o.put("item_comments", itemComments(g.getString("item_id")));
            o.put("shop_detail", shopOf(g.getString("seller_id"), c));
            List<JSONObject> others = new ArrayList<JSONObject>();
            for (JSONObject other : goodsOf(g.getString("seller_id"))) {
                if (!other.getString("item_id").equals(g.getString("item_id"))) {
                    others.add(product(other, c));
                }
            }
            o.put("recommon_items", others);
            return o;
        });
        g("item.comments", false, c -> itemComments(item(c.need("item_id", "itemId")).getString("item_id")));
        g("sale.items", false, c -> {
            List<JSONObject> sale = new ArrayList<JSONObject>();
            for (JSONObject g : list("goods")) {
                if (g.getJSONObject("sale") != null) {
                    sale.add(product(g, c));
                }
            }
            JSONObject o = new JSONObject();
            page(sale, c, o, "sale_items");
            return o;
        });
        g("category.list", false, c -> {
            JSONArray classes = new JSONArray();
            for (JSONObject cat : list("categories")) {
                JSONObject o = new JSONObject();
                o.put("id", cat.getString("id"));
                o.put("class_name", cat.getString("name"));
                JSONArray children = new JSONArray();
                for (JSONObject ch : objects(cat.getJSONArray("children"))) {
                    JSONObject k = new JSONObject();
                    k.put("id", ch.getString("id"));
                    k.put("class_name", ch.getString("name"));
                    k.put("logo_url", ch.getString("logo"));
                    k.put("parent_id", Integer.parseInt(cat.getString("id")));
                    children.add(k);
                }
                o.put("class", children);
                // the brands of the category's goods
                JSONArray brands = new JSONArray();
                for (JSONObject b : list("brands")) {
                    boolean sold = false;
                    for (JSONObject g : list("goods")) {
                        sold |= b.getString("brand_id").equals(g.getString("brand_id")) && g.getString("cate_id").startsWith(cat.getString("id"));
                    }
                    if (sold) {
                        JSONObject k = new JSONObject();
                        k.put("id", b.getString("brand_id"));
                        k.put("class_name", b.getString("name"));
                        k.put("logo_url", b.getString("logo"));
                        brands.add(k);
                    }
                }
                o.put("brand", brands);
                classes.add(o);
            }
            JSONObject o = new JSONObject();
            o.put("class", classes);
            return o;
        });
        g("search.item", false, c -> {
            String keyword = c.s("keyword", "key_word", "name", "keyWord");
            String cate = c.s("cate", "cate_id");
            String brand = c.s("brand");
            if (keyword != null && c.user != null) {
                JSONArray history = state(c).getJSONArray("history");
                history.remove(keyword);
                history.add(0, keyword);
            }
            List<JSONObject> hits = new ArrayList<JSONObject>();
            for (JSONObject g : list("goods")) {
                if (matches(g.getString("item_name"), keyword) && (cate == null || cate.equals(g.getString("cate_id"))
                        || g.getString("cate_id").startsWith(cate)) && (brand == null || brand.equals(g.getString("brand_id")))) {
                    hits.add(product(g, c));
                }
            }
            JSONObject o = new JSONObject();
            page(hits, c, o, "items");
            o.put("name", keyword);
            if (brand != null) {
                // a brand's goods come with the brand's head: name, logo, description
                JSONObject b = found("brands", "brand_id", brand);
                o.put("name", b.getString("name"));
                o.put("img", b.getString("logo"));
                o.put("description", b.getString("description"));
            }
            return o;
        });
        g("search.history", false, c -> {
            JSONArray out = new JSONArray();
            String keyword = c.s("keyWord");
            if (keyword != null) {
                int limit = c.i("limit", 20);
                boolean shops = "shop".equals(c.s("dict"));
                for (JSONObject o : list(shops ? "shops" : "goods")) {
                    String name = o.getString(shops ? "shop_name" : "item_name");
                    if (matches(name, keyword) && out.size() < limit) {
                        JSONObject k = new JSONObject();
                        k.put("name", name);
                        k.put("type", shops ? "shop" : "goods");
                        out.add(k);
                    }
                }
            } else if (c.user != null) {
                for (Object w : state(c).getJSONArray("history")) {
                    JSONObject o = new JSONObject();
                    o.put("name", w);
                    o.put("type", "history");
                    out.add(o);
                }
            }
            return out;
        });
        g("search.clearHistory", true, c -> {
            String word = c.s("keyWord");
            JSONArray history = state(c).getJSONArray("history");
            if (word == null) {
                history.clear();
            } else {
                history.remove(word);
            }
            JSONObject o = new JSONObject();
            o.put("status", "ok");
            o.put("code", "0");
            return o;
        });
        g("search.shop", false, c -> {
            String keyword = c.s("keyword", "key_word", "name", "keyWord");
            List<JSONObject> hits = new ArrayList<JSONObject>();
            for (JSONObject s : list("shops")) {
                if (matches(s.getString("shop_name"), keyword) || matches(s.getString("shop_location"), keyword)) {
                    hits.add(shop(s, c));
                }
            }
            JSONObject o = new JSONObject();
            page(hits, c, o, "shopList");
            return o;
        });
        g("search.shopItems", false, c -> {
            String keyword = c.s("keyword", "key_word", "name", "keyWord");
            List<JSONObject> hits = new ArrayList<JSONObject>();
            for (JSONObject g : goodsOf(c.need("seller_id", "shop_id"))) {
                if (matches(g.getString("item_name"), keyword)) {
                    hits.add(product(g, c));
                }
            }
            JSONObject o = new JSONObject();
            page(hits, c, o, "items");
            o.put("name", keyword);
            return o;
        });
        g("search.theme", false, c -> {
            String keyword = c.s("keyword", "key_word", "name", "keyWord");
            List<JSONObject> hits = new ArrayList<JSONObject>();
            for (JSONObject t : list("themes")) {
                if (matches(t.getString("name"), keyword) || matches(t.getString("description"), keyword)) {
                    hits.add(theme(t, c));
                }
            }
            JSONObject o = new JSONObject();
            page(hits, c, o, "topic_list");
            o.put("total_num", hits.size());
            return o;
        });

        // shops
        g("shop.detail", false, c -> {
            JSONObject d = shopOf(c.need("seller_id", "shop_id"), c);
            // the shop page reads its first page of goods as shopItems {items, is_end}
            JSONObject items = new JSONObject();
            page(shopGoods(d.getString("seller_id"), c), c, items, "items");
            d.put("shopItems", items);
            return d;
        });
        g("shop.itemList", false, c -> {
            JSONObject o = new JSONObject();
            page(shopGoods(c.need("seller_id", "shop_id"), c), c, o, "items");
            return o;
        });
        g("shop.normalItems", false, c -> {
            JSONObject o = new JSONObject();
            page(products(goodsOf(c.need("seller_id", "shop_id")), c), c, o, "item_list");
            return o;
        });
        g("shop.cateItems", false, c -> {
            String cate = c.need("cate_id");
            List<JSONObject> goods = new ArrayList<JSONObject>();
            for (JSONObject g : goodsOf(c.need("seller_id", "shop_id"))) {
                if (g.getString("cate_id").startsWith(cate)) {
                    goods.add(g);
                }
            }
            JSONObject o = new JSONObject();
            page(products(goods, c), c, o, "items");
            return o;
        });
        g("shop.template", false, c -> {
            JSONObject shop = found("shops", "seller_id", c.need("shop_id", "seller_id"));
            JSONArray content = new JSONArray();
            for (JSONObject g : goodsOf(shop.getString("seller_id"))) {
                JSONObject k = new JSONObject();
                k.put("id", g.getString("item_id"));
                k.put("title", g.getString("item_name"));
                k.put("imgpath", g.getJSONArray("imgs").getString(0));
                k.put("linktype", 1);
                k.put("shop_id", shop.getString("seller_id"));
                content.add(k);
            }
            // the shop header's two-column entry (type 4, section 10): its goods, each opening the product
            JSONObject t = new JSONObject();
            t.put("type", 4);
            t.put("section_id", 10);
            t.put("aspect_ratio", 1.0);
            t.put("content", content);
            JSONObject o = new JSONObject();
            o.put("template_infos", new JSONArray(new ArrayList<Object>(List.of(t))));
            return o;
        });
        g("shop.deliveryTime", true, c -> {
            JSONObject shop = ownShop(c);
            shop.put("delivery_type", Integer.parseInt(c.need("delivery_type")));
            // an empty choice leaves no ids (the app cannot read an empty id list)
            shop.put("delivery_time_id", c.s("delivery_time_id"));
            return new JSONObject();
        });
        g("shop.receiveTime", true, c -> {
            JSONObject t = ownShop(c).getJSONObject("receive_time");
            int min = Integer.parseInt(c.need("min_receive_days"));
            int max = Integer.parseInt(c.need("max_receive_days"));
            if (min > max) {
                throw new Fail(BAD_REQUEST, "min days above max days");
            }
            t.put("min_days", min);
            t.put("max_days", max);
            t.put("name", min + "-" + max + "天收货");
            return new JSONObject();
        });
        g("shop.postage", true, c -> {
            JSONObject t = ownShop(c).getJSONObject("postage");
            t.put("type", Integer.parseInt(c.need("postage_type")));
            t.put("postage_amount", (int) Double.parseDouble(c.s("postage_amount") == null ? "0" : c.s("postage_amount")));
            t.put("free_postage_amount", (int) Double.parseDouble(c.s("free_postage_amount") == null ? "0" : c.s("free_postage_amount")));
            t.put("weightThreshold", Double.parseDouble(c.s("weight_threshold") == null ? "0" : c.s("weight_threshold")));
            // named as the postage screen names it
            String free = c.s("free_postage_amount"), weight = c.s("weight_threshold"), amount = c.s("postage_amount");
            t.put("name", t.getIntValue("type") == 1 ? (free == null ? null : "满" + free + "包直邮")
                    : weight == null && amount == null ? null : weight + "KG内邮费" + amount);
            return new JSONObject();
        });
        shopSetting("shop.taxGrossUp", "tax_gross_up");
        shopSetting("shop.shoppingVideo", "provide_video");
        shopSetting("shop.receipt", "provide_receipt");

        // purchase requests
        g("purchase.addPurchase", true, c -> {
            JSONObject p = new JSONObject();
            p.put("purchase_id", id());
            p.put("user_id", c.user.getString("user_id"));
            p.put("description", c.need("description", "content"));
            p.put("title", c.s("title"));
            p.put("imgs", new JSONArray(new ArrayList<Object>(ids(c.req.get("imgs")))));
            p.put("status", 0);
            p.put("time", now());
            p.put("quotes", new JSONArray());
            db.getJSONArray("purchases").add(p);
            JSONObject o = new JSONObject();
            o.put("id", p.getString("purchase_id"));
            return o;
        });
        g("purchase.addQuote", true, c -> {
            JSONObject p = found("purchases", "purchase_id", c.need("purchase_id"));
            JSONObject q = new JSONObject();
            q.put("quote_id", id());
            q.put("seller_id", sellerOf(c));
            q.put("price", c.need("price_quote", "price"));
            q.put("note", c.s("description", "note"));
            q.put("item_id", c.s("item_id"));
            q.put("time", now());
            p.getJSONArray("quotes").add(q);
            JSONObject o = new JSONObject();
            o.put("id", q.getString("quote_id"));
            return o;
        });
        g("purchase.deletePurchase", true, c -> {
            String id = c.need("purchase_id");
            String uid = c.user.getString("user_id");
            if (!db.getJSONArray("purchases").removeIf(p -> id.equals(((JSONObject) p).getString("purchase_id"))
                    && uid.equals(((JSONObject) p).getString("user_id")))) {
                throw new Fail(BAD_REQUEST, "no such purchase of yours");
            }
            return ok();
        });
        g("purchase.deleteQuote", true, c -> {
            String id = c.need("quote_id");
            String seller = sellerOf(c);
            for (JSONObject p : list("purchases")) {
                if (p.getJSONArray("quotes").removeIf(q -> id.equals(((JSONObject) q).getString("quote_id"))
                        && seller.equals(((JSONObject) q).getString("seller_id")))) {
                    return ok();
                }
            }
            throw new Fail(BAD_REQUEST, "no such quote of yours");
        });
        g("purchase.updateBuyStatus", true, c -> {
            JSONObject p = found("purchases", "purchase_id", c.need("purchase_id"));
            if (!p.getString("user_id").equals(c.user.getString("user_id"))) {
                throw new Fail(NOT_ALLOWED, "not your purchase");
            }
            p.put("status", 1);
            return ok();
        });
        g("purchase.list", false, c -> {
            List<JSONObject> all = new ArrayList<JSONObject>();
            List<JSONObject> purchases = list("purchases");
            for (int i = purchases.size() - 1; i >= 0; i--) {
                if (purchases.get(i).getIntValue("status") == 0) {
                    all.add(purchase(purchases.get(i), c));
                }
            }
            JSONObject o = new JSONObject();
            page(all, c, o, "list");
            o.put("last_req_time", now());
            return o;
        });
        g("purchase.myList", true, c -> {
            String uid = c.user.getString("user_id");
            String seller = c.user.getString("seller_id");
            List<JSONObject> mine = new ArrayList<JSONObject>();
            for (JSONObject p : list("purchases")) {
                boolean quoted = false;
                for (JSONObject q : objects(p.getJSONArray("quotes"))) {
                    quoted |= q.getString("seller_id").equals(seller);
                }
                if (uid.equals(p.getString("user_id")) || quoted) {
                    mine.add(purchase(p, c));
                }
            }
            JSONObject o = new JSONObject();
            page(mine, c, o, "list");
            o.put("last_req_time", now());
            o.put("last_read_time", state(c).getString("purchase_read"));
            state(c).put("purchase_read", now());
            return o;
        });
        g("purchase.detail", false, c -> {
            JSONObject p = found("purchases", "purchase_id", c.need("purchase_id"));
            JSONObject o = new JSONObject();
            o.put("purchase_detail", purchase(p, c));
            List<JSONObject> quotes = new ArrayList<JSONObject>();
            for (JSONObject q : objects(p.getJSONArray("quotes"))) {
                quotes.add(quote(q, p.getString("purchase_id")));
            }
            page(quotes, c, o, "quote_list");
            o.put("last_req_time", now());
            return o;
        });
        g("purchase.unreadNum", true, c -> {
            long since = time(c.s("last_read_time"));
            String uid = c.user.getString("user_id");
            int n = 0;
            for (JSONObject p : list("purchases")) {
                if (uid.equals(p.getString("user_id"))) {
                    for (JSONObject q : objects(p.getJSONArray("quotes"))) {
                        n += q.getLongValue("time") > since ? 1 : 0;
                    }
                }
            }
            JSONObject o = new JSONObject();
            o.put("unread_status", n > 0 ? 1 : 0);
            return o;
        });

        // news (likes and comments on posts)
        g("news.list", true, c -> {
            JSONObject o = new JSONObject();
            page(shownNews(news(c)), c, o, "item_list");
            state(c).put("news_read", now());
            return o;
        });
        g("news.unreadList", true, c -> {
            long since = time(state(c).getString("news_read"));
            List<JSONObject> unread = new ArrayList<JSONObject>();
            for (JSONObject n : news(c)) {
                if (n.getLongValue("_t") > since) {
                    unread.add(n);
                }
            }
            JSONObject o = new JSONObject();
            page(shownNews(unread), c, o, "item_list");
            state(c).put("news_read", now());
            return o;
        });
        g("news.unreadNum", true, c -> {
            long since = Math.max(time(c.s("last_req_time")), time(state(c).getString("news_read")));
            int n = 0;
            for (JSONObject item : news(c)) {
                n += item.getLongValue("_t") > since ? 1 : 0;
            }
            JSONObject o = new JSONObject();
            o.put("unread_num", n);
            o.put("num", n);
            return o;
        });
        g("news.delete", true, c -> {
            JSONArray deleted = state(c).getJSONArray("deleted_news");
            if (deleted == null) {
                deleted = new JSONArray();
                state(c).put("deleted_news", deleted);
            }
            deleted.add(c.need("news_id"));
            return ok();
        });
        g("im.unreadCount", true, c -> {
            long since = time(state(c).getString("purchase_read"));
            int n = 0;
            for (JSONObject p : list("purchases")) {
                if (c.user.getString("user_id").equals(p.getString("user_id"))) {
                    for (JSONObject q : objects(p.getJSONArray("quotes"))) {
                        n += q.getLongValue("time") > since ? 1 : 0;
                    }
                }
            }
            return n;
        });

        // orders
        g("order.buyerOrderNum", true, c -> {
            Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
            counts.put("unpaid", 0);
            counts.put("paid", 0);
            for (JSONObject o : objects(orders)) {
                if (c.user.getString("user_id").equals(o.getString("user_id"))) {
                    counts.merge(o.getString("status"), 1, Integer::sum);
                }
            }
            JSONArray num = new JSONArray();
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                JSONObject k = new JSONObject();
                k.put("type", e.getKey());
                k.put("num", String.valueOf(e.getValue()));
                num.add(k);
            }
            JSONObject o = new JSONObject();
            o.put("num", num);
            return o;
        });
        g("order.itemOrderList", false, c -> {
            JSONObject o = new JSONObject();
            o.put("order_record", orderRecord(item(c.need("item_id")).getString("item_id")));
            o.put("is_end", true);
            return o;
        });

        // lives
        g("live.list", false, c -> {
            List<JSONObject> lines = new ArrayList<JSONObject>();
            int begun = 0;
            for (JSONObject l : list("lives")) {
                lines.add(live(l));
                begun += l.getIntValue("status") == 1 ? 1 : 0;
            }
            JSONObject o = new JSONObject();
            page(lines, c, o, "lines");
            o.put("begin_num", begun);
            return o;
        });
        g("live.myList", true, c -> {
            String seller = sellerOf(c);
            List<JSONObject> lines = new ArrayList<JSONObject>();
            for (JSONObject l : list("lives")) {
                if (seller.equals(l.getString("seller_id"))) {
                    lines.add(live(l));
                }
            }
            JSONObject o = new JSONObject();
            page(lines, c, o, "lines");
            // a seller with a live not yet ended adds no other
            boolean open = false;
            for (JSONObject line : lines) {
                open |= !line.getBooleanValue("is_end");
            }
            o.put("add_status", !open);
            return o;
        });
        g("live.detail", false, c -> {
            JSONObject l = liveOf(c);
            JSONObject o = new JSONObject();
            o.put("line_detail", live(l));
            List<JSONObject> goods = new ArrayList<JSONObject>();
            for (Object id : l.getJSONArray("items")) {
                JSONObject g = find("goods", "item_id", (String) id);
                if (g != null) {
                    JSONObject p = product(g, c);
                    // the original price the seller gave when publishing it from the live
                    p.put("price_reference", g.getString("price_reference"));
                    goods.add(p);
                }
            }
            page(goods, c, o, "items");
            return o;
        });
        g("live.add", true, c -> {
            String lineId = c.s("line_id");
            JSONObject l = lineId == null || "0".equals(lineId) ? null : ownLive(c);
            if (l == null) {
                l = new JSONObject();
                l.put("id", id());
                l.put("seller_id", sellerOf(c));
                l.put("items", new JSONArray());
                l.put("status", 0);
                db.getJSONArray("lives").add(l);
            }
            // the form's one text (desc) is the live's headline
            l.put("title", c.s("desc"));
            l.put("tags", c.req.get("tags"));
            l.put("meipai_web_url", c.s("meipai_web_url"));
            l.put("img_head", c.s("img_head"));
            // the live form sends its times as "yyyy-MM-dd HH:mm"
            l.put("start_time", formTime(c.s("start_time")));
            l.put("end_time", formTime(c.s("end_time")));
            JSONObject o = new JSONObject();
            o.put("id", l.getString("id"));
            return o;
        });
        g("live.addItem", true, c -> {
            String lineId = c.s("line_id");
            JSONObject l = lineId == null || "0".equals(lineId) ? null : ownLive(c);
            JSONObject g = new JSONObject();
            g.put("item_id", id());
            g.put("seller_id", sellerOf(c));
            g.put("item_name", c.need("item_name"));
            g.put("cate_id", "0");
            g.put("price", c.need("price"));
            g.put("price_reference", c.s("price_reference"));
            g.put("sold", 0);
            g.put("imgs", new JSONArray(new ArrayList<Object>(ids(c.req.get("img")))));
            JSONObject sku = new JSONObject();
            sku.put("id", g.getString("item_id") + "1");
            sku.put("title", "default");
            sku.put("price", g.getString("price"));
            sku.put("stock", Integer.parseInt(c.need("stock")));
            g.put("skus", new JSONArray(new ArrayList<Object>(List.of(sku))));
            db.getJSONArray("goods").add(g);
            String itemId = g.getString("item_id");
            if (l != null) {
                l.getJSONArray("items").add(itemId);
            }
            JSONObject o = new JSONObject();
            o.put("item_id", itemId);
            return o;
        });
        g("live.deleteItem", true, c -> {
            ownLive(c).getJSONArray("items").remove(c.need("item_id"));
            return new JSONObject();
        });
        g("live.topItem", true, c -> {
            JSONArray items = ownLive(c).getJSONArray("items");
            String itemId = c.need("item_id");
            if (items.remove(itemId)) {
                items.add(0, itemId);
            }
            return new JSONObject();
        });
        g("live.delete", true, c -> {
            JSONObject l = ownLive(c);
            db.getJSONArray("lives").remove(l);
            return new JSONObject();
        });

        // system, themes, topics
        g("system.servTime", false, c -> {
            JSONObject o = new JSONObject();
            // the live form's date range parses it as "yyyy-MM-dd HH:mm"
            o.put("serv_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.CHINA).format(new java.util.Date()));
            return o;
        });
        g("theme.detail", false, c -> {
            JSONObject t = found("themes", "topic_id", c.need("topic_id"));
            JSONObject o = theme(t, c);
            List<JSONObject> goods = new ArrayList<JSONObject>();
            for (Object id : t.getJSONArray("items")) {
                goods.add(product(item((String) id), c));
            }
            page(goods, c, o, "items");
            o.put("topic_list", themes(c, null));
            return o;
        });
        g("theme.street", false, c -> {
            JSONArray types = new JSONArray();
            for (JSONObject t : list("theme_types")) {
                types.add(t);
            }
            JSONObject o = new JSONObject();
            o.put("type_list", types);
            page(themes(c, c.s("type_id")), c, o, "topic_list");
            return o;
        });
        g("theme.list", false, c -> {
            JSONObject o = new JSONObject();
            page(themes(c, c.s("type_id")), c, o, "topic_list");
            return o;
        });
        g("topic.list", false, c -> {
            JSONArray out = new JSONArray();
            for (JSONObject t : list("topics")) {
                // status 0 (or none) lists every topic, 1 the published ones, 2 the others
                if (c.i("status", 0) == 0 || c.i("status", 0) == t.getIntValue("status")) {
                    JSONObject o = new JSONObject();
                    o.put("id", t.getString("tag_id"));
                    o.put("name", t.getString("tag_name"));
                    o.put("description", t.getString("tag_description"));
                    o.put("img", t.getString("tag_img"));
                    o.put("status", t.getIntValue("status"));
                    o.put("gmt_create", t.getString("time"));
                    out.add(o);
                }
            }
            return out;
        });
        on("globalbuy", "topic.list", "1.1", false, c -> {
            JSONObject o = new JSONObject();
            page(new ArrayList<Object>(topicTags(c)), c, o, "topics");
            return o;
        });

        // users
        g("user.getInfo", false, c -> {
            String id = c.need("seller_id", "user_id");
            JSONObject shop = find("shops", "seller_id", id);
            if (shop != null) {
                return shop(shop, c);
            }
            JSONObject u = found("users", "user_id", id);
            JSONObject o = new JSONObject();
            o.put("shop_name", u.getString("name"));
            o.put("shop_logo", u.getString("head"));
            o.put("signature", u.getString("signature"));
            return o;
        });
        g("user.accountInfo", true, c -> {
            JSONObject u = c.user;
            JSONObject o = new JSONObject();
            o.put("userID", u.getString("user_id"));
            o.put("name", u.getString("name"));
            o.put("headUrl", u.getString("head"));
            o.put("signature", u.getString("signature"));
            o.put("kduss", u.getString("kduss"));
            String seller = u.getString("seller_id");
            if (seller != null) {
                JSONObject shop = found("shops", "seller_id", seller);
                o.put("shopId", seller);
                o.put("shopName", shop.getString("shop_name"));
                o.put("shopLogoUrl", shop.getString("shop_logo"));
                o.put("shopIsInDaigou", shop.getBooleanValue("is_daigou_seller"));
            }
            return o;
        });
        g("user.setSignature", true, c -> {
            c.user.put("signature", c.s("signature") == null ? "" : c.s("signature"));
            return ok();
        });
        g("user.updateBasicInfo", true, c -> {
            JSONObject data = c.req.getJSONObject("data");
            if (data == null) {
                throw new Fail(BAD_REQUEST, "missing data");
            }
            if (data.getString("name") != null) {
                c.user.put("name", data.getString("name"));
            }
            if (data.getString("head_url") != null) {
                c.user.put("head", data.getString("head_url"));
            }
            return ok();
        });
        g("user.updateShopInfo", true, c -> {
            JSONObject shop = found("shops", "seller_id", sellerOf(c));
            if (c.s("recommend_info") != null) {
                shop.put("recommend_note", c.s("recommend_info"));
            }
            if (c.s("meipai_web_url") != null) {
                shop.put("meipai_web_url", c.s("meipai_web_url"));
            }
            return ok();
        });
        g("user.sendRegCode", false, c -> {
            String phone = c.need("phone", "telephone", "mobile");
            String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
            regCodes.put(phone, code);
            JSONObject o = new JSONObject();
            o.put("code", code);
            return o;
        });
        g("user.newVisitId", false, c -> {
            JSONObject u = newVisitor();
            JSONObject o = new JSONObject();
            o.put("kduss", u.getString("kduss"));
            o.put("userID", u.getString("user_id"));
            return o;
        });

        // commonserver: the cart
        on("commonserver", "cart.addCart", "1.0", true, c -> {
            JSONObject g = item(c.need("itemId", "item_id"));
            JSONObject sku = sku(g, c.s("skuId", "sku_id"));
            int num = Integer.parseInt(c.need("num"));
            if (sku == null || num <= 0 || num > sku.getIntValue("stock")) {
                throw new Fail(BAD_REQUEST, "out of stock");
            }
            JSONArray cart = state(c).getJSONArray("cart");
            JSONObject entry = null;
            for (JSONObject e : objects(cart)) {
                if (e.getString("sku_id").equals(sku.getString("id"))) {
                    entry = e;
                }
            }
            if (entry == null) {
                entry = new JSONObject();
                entry.put("item_id", g.getString("item_id"));
                entry.put("sku_id", sku.getString("id"));
                entry.put("num", 0);
                cart.add(entry);
            }
            entry.put("num", entry.getIntValue("num") + num);
            return String.valueOf(cartTotal(c));
        });
        on("commonserver", "cart.cartNum", "1.0", true, c -> {
            JSONObject o = new JSONObject();
            o.put("total", cartTotal(c));
            return o;
        });

        // vgate: banners and splash screens
        on("vgate", "getSimpleThemeData", "1.0", false, c -> {
            String code = c.need("themeCode");
            String table = "globalbuy_banner".equals(code) ? "banners" : "globalbuy_screen".equals(code) ? "screens" : null;
            if (table == null) {
                throw new Fail(BAD_REQUEST, "unknown theme code " + code);
            }
            long now = System.currentTimeMillis();
            JSONArray data = new JSONArray();
            for (JSONObject b : list(table)) {
                if (b.getLongValue("startTime") <= now && now <= b.getLongValue("endTime")) {
                    JSONObject o = (JSONObject) b.clone();
                    o.put("currentTime", now);
                    data.add(o);
                }
            }
            JSONObject o = new JSONObject();
            o.put("success", true);
            o.put("data", data);
            return o;
        });

        // vlive: the seller's live streaming
        on("vlive", "isPermitted", "1.0", true, c -> data(c.user.getString("seller_id") != null));
        on("vlive", "getMyItems", "1.0", true, c -> {
            JSONArray out = new JSONArray();
            String keyword = c.s("keyword", "name");
            for (JSONObject g : goodsOf(sellerOf(c))) {
                if (matches(g.getString("item_name"), keyword)) {
                    out.add(goodsData(g));
                }
            }
            return data(out);
        });
        on("vlive", "createLive", "1.0", true, c -> {
            JSONObject l = new JSONObject();
            l.put("id", id());
            l.put("seller_id", sellerOf(c));
            l.put("title", c.need("title"));
            l.put("description", c.s("description"));
            l.put("img_head", c.s("coverUrl"));
            l.put("start_time", time(c.s("beginTime")));
            l.put("end_time", 0L);
            JSONArray items = new JSONArray();
            for (String id : ids(c.req.get("itemIds"))) {
                items.add(item(id).getString("item_id"));
            }
            l.put("items", items);
            l.put("status", 0);
            db.getJSONArray("lives").add(l);
            JSONObject d = new JSONObject();
            d.put("id", Integer.parseInt(l.getString("id")));
            return data(d);
        });
        on("vlive", "getInfoById", "1.0", true, c -> data(liveInfo(liveOf(c))));
        on("vlive", "getSharedLink", "1.0", true, c -> {
            JSONObject l = liveOf(c);
            JSONObject d = new JSONObject();
            d.put("title", l.getString("title"));
            d.put("description", l.getString("description"));
            d.put("coverUrl", l.getString("img_head"));
            d.put("url", "dgxc://dg/live_detail?id=" + l.getString("id"));
            return data(d);
        });
        on("vlive", "getMyLiveList", "1.0", true, c -> {
            String seller = sellerOf(c);
            JSONArray out = new JSONArray();
            for (JSONObject l : list("lives")) {
                if (seller.equals(l.getString("seller_id"))) {
                    JSONObject d = new JSONObject();
                    d.put("id", Integer.parseInt(l.getString("id")));
                    d.put("title", l.getString("title"));
                    d.put("description", l.getString("description"));
                    d.put("coverUrl", l.getString("img_head"));
                    d.put("beginTime", l.getLongValue("start_time"));
                    d.put("endTime", l.getLongValue("end_time"));
                    d.put("status", l.getIntValue("status"));
                    d.put("url", streamUrl(l));
                    out.add(d);
                }
            }
            return data(out);
        });
        on("vlive", "startLive", "1.0", true, c -> {
            JSONObject l = ownLive(c);
            boolean ok = l.getIntValue("status") != 2;
            if (ok) {
                l.put("status", 1);
            }
            JSONObject d = new JSONObject();
            d.put("isSuccess", ok);
            d.put("endTime", l.getLongValue("end_time"));
            return data(d);
        });
        on("vlive", "endLive", "1.0", true, c -> {
            JSONObject l = ownLive(c);
            boolean ended = l.getIntValue("status") == 1;
            if (ended) {
                l.put("status", 2);
                l.put("end_time", System.currentTimeMillis());
            }
            return data(ended);
        });
    }

    private JSONObject ownShop(Call c) {
        JSONObject shop = found("shops", "seller_id", sellerOf(c));
        String seller = c.s("seller_id");
        if (seller != null && !seller.equals(shop.getString("seller_id"))) {
            throw new Fail(NOT_ALLOWED, "not your shop");
        }
        return shop;
    }

    private void shopSetting(String name, String... keys) {
        g(name, true, c -> {
            JSONObject shop = ownShop(c);
            for (String k : keys) {
                if (c.s(k) != null) {
                    shop.put(k, c.s(k));
                }
            }
            return new JSONObject();
        });
    }

    private int cartTotal(Call c) {
        int total = 0;
        for (JSONObject e : objects(state(c).getJSONArray("cart"))) {
            total += e.getIntValue("num");
        }
        return total;
    }

    private JSONObject orderRecord(String itemId) {
        JSONArray list = new JSONArray();
        for (JSONObject o : objects(orders)) {
            if (itemId.equals(o.getString("item_id"))) {
                JSONObject r = new JSONObject();
                JSONObject u = find("users", "user_id", o.getString("user_id"));
                r.put("telephone", u == null ? "" : "***" + u.getString("user_id"));
                r.put("add_time", shown(time(o.getString("add_time"))));
                r.put("quantity", o.getIntValue("quantity"));
                list.add(r);
            }
        }
        JSONObject rec = new JSONObject();
        rec.put("total", list.size());
        rec.put("order_list", list);
        return rec;
    }

    private JSONObject itemComments(String itemId) {
        JSONArray list = new JSONArray();
        for (JSONObject m : list("comments")) {
            if (itemId.equals(m.getString("item_id"))) {
                JSONObject o = new JSONObject();
                o.put("id", m.getString("id"));
                o.put("buyer_name", userName(m.getString("user_id")));
                o.put("comment", m.getString("content"));
                o.put("add_time", shown(m.getLongValue("time")));
                o.put("score", 5);
                list.add(o);
            }
        }
        JSONObject o = new JSONObject();
        o.put("itemId", itemId);
        o.put("comments", list);
        o.put("comments_count", list.size());
        o.put("is_end", true);
        return o;
    }

    private static JSONObject data(Object value) {
        JSONObject o = new JSONObject();
        // the live beans (BaseLiveBean) read success beside data
        o.put("success", true);
        o.put("data", value);
        return o;
    }

    private static JSONObject goodsData(JSONObject g) {
        JSONObject d = new JSONObject();
        d.put("itemId", g.getString("item_id"));
        d.put("itemName", g.getString("item_name"));
        d.put("itemPrice", g.getString("price"));
        d.put("itemPic", g.getJSONArray("imgs").getString(0));
        return d;
    }

    private static String streamUrl(JSONObject l) {
        return "rtmp://127.0.0.1/live/" + l.getString("id");
    }

    private JSONObject liveInfo(JSONObject l) {
        JSONObject d = new JSONObject();
        JSONObject owner = find("users", "seller_id", l.getString("seller_id"));
        d.put("id", Integer.parseInt(l.getString("id")));
        d.put("title", l.getString("title"));
        d.put("description", l.getString("description"));
        d.put("coverUrl", l.getString("img_head"));
        d.put("anchorId", l.getString("seller_id"));
        d.put("anchorName", owner == null ? null : owner.getString("name"));
        d.put("anchorPic", owner == null ? null : owner.getString("head"));
        d.put("beginTime", String.valueOf(l.getLongValue("start_time")));
        d.put("endTime", String.valueOf(l.getLongValue("end_time")));
        d.put("status", l.getIntValue("status"));
        d.put("accessNum", l.getIntValue("access_num"));
        d.put("favourNum", l.getIntValue("favour_num"));
        d.put("url", streamUrl(l));
        JSONArray items = new JSONArray();
        for (Object id : l.getJSONArray("items")) {
            items.add(goodsData(item((String) id)));
        }
        d.put("items", items);
        d.put("itemIds", String.join(",", ids(l.getJSONArray("items"))));
        return d;
    }
}
