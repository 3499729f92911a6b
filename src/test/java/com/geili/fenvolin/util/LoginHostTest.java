/*
 * Starts a local gateway and app server on free ports and logs in with the form the app posts. The
 * form carries an encrypted empty identity in edata under version 1.7.0 and the login JSON in
 * param. The kduss returned by the login then goes into the context of a JSON envelope, and the
 * gateway's accountInfo call must accept it and name the same user. The test also checks that a
 * wrong password is refused with status_code 2 and no result.
 */
package com.geili.fenvolin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import localserver.app.AppServer;
import localserver.gateway.GatewayServer;

/**
 * The login host as LoginRequest calls it (SecureRequest's form: the identity in "edata" under
 * version 1.7.0, the login in "param"; passwd2 as the app's CodecUtils digests it): a seeded user's
 * login gives a kduss that the gateway accepts, a wrong password is refused with code 2.
 */
public class LoginHostTest {
    private GatewayServer gateway;
    private AppServer host;

    @Before
    public void setUp() throws Exception {
        // Port 0 takes any free port, which is read back through port() and getPort() when URLs
        // are built.
        gateway = GatewayServer.start(0);
        host = AppServer.start(0);
    }

    @After
    public void tearDown() {
        host.stop();
        gateway.stop();
    }

    @Test
    public void loginGivesKdussTheGatewayAcceptsAndWrongPasswordIsRefused() throws Exception {
        // A seeded user, who the test expects to be marked as a seller.
        JSONObject ok = login("86-13800002001", "pass2001");
        assertEquals(0, ok.getJSONObject("status").getIntValue("status_code"));
        JSONObject user = ok.getJSONObject("result").getJSONObject("user");
        assertEquals("2001", user.getString("userID"));
        assertEquals(1, user.getIntValue("is_daigou_seller"));

        // The gateway reads the session from context.kduss; the request object is left empty.
        JSONObject context = new JSONObject();
        context.put("kduss", user.getString("kduss"));
        JSONObject envelope = new JSONObject();
        envelope.put("context", context);
        envelope.put("request", new JSONObject());
        JSONObject info = JSON.parseObject(post("https://127.0.0.1:" + gateway.port() + "/h/globalbuy/user.accountInfo/1.0",
                "application/json", envelope.toJSONString()));
        assertEquals(0, info.getJSONObject("status").getIntValue("code"));
        assertEquals("2001", info.getJSONObject("result").getString("userID"));

        // The right phone with another password is refused with code 2 and no result.
        JSONObject refused = login("86-13800002001", "pass1001");
        assertEquals(2, refused.getJSONObject("status").getIntValue("status_code"));
        assertNull(refused.get("result"));
    }

    private JSONObject login(String phone, String password) throws Exception {
        // Before login there is no user or session, so both identity fields are empty.
        String identity = "user_id=" + "&uss=";
        JSONObject param = new JSONObject();
        param.put("userID", "");
        param.put("phone", phone);
        // passwd is the Base64 of the UTF-8 bytes; for example, "pass2001" becomes "cGFzczIwMDE=".
        param.put("passwd", Base64.getEncoder().encodeToString(password.getBytes(StandardCharsets.UTF_8)));
        param.put("appid", "com.fenvolin.haidai");
        param.put("uversion", "2");
        // passwd2 is the lowercase 32-character MD5 hex of a fixed prefix joined to the password.
        param.put("passwd2", md5Hex("haidai" + password));
        // Both values are URL-encoded because Base64 can hold "+", "/" and "=", and JSON holds
        // characters that are not safe in a form.
        String form = "edata=" + enc(SafeUtil.encryptRequestData(null, identity.getBytes(StandardCharsets.UTF_8), "1.7.0"))
                + "&version=1.7.0&param=" + enc(param.toJSONString());
        return JSON.parseObject(post("http://127.0.0.1:" + host.getPort() + "/oauth2/loginPhone",
                "application/x-www-form-urlencoded; charset=UTF-8", form));
    }

    private static String post(String url, String type, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException when the status is 400 or higher, so even the refused
        // login must come back with a success status.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    private static String md5Hex(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            // Masking with 0xff stops negative bytes from sign-extending, and %02x pads to two
            // digits, so 0x0a gives "0a" and (byte) 0xF0 gives "f0".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
