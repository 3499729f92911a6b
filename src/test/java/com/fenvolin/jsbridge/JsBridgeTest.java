/*
 * Drives the JavaScript bridge under Robolectric. A JsModule class is registered with
 * JsBridgeManager by name, and a call comes in through a WDWebView's Bridge or through the manager
 * itself. The answer is read back as the last script the view evaluated: a WDJSBridge.onCallback
 * call whose second argument is a JSON object with success, msg and data.
 */
package com.fenvolin.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.fenvolin.jsbridge.view.WDWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {

    /** A module as the app registers them (LoginSync, PayModule). */
    public static class Echo implements JsModule {
        /**
         * The page invokes this by name. It answers twice, and the test requires that the second
         * invoke on the same callback throws JsCallbackException.
         */
        public static void echo(WebView webView, JSONObject data, JsCallback callback) throws Exception {
            callback.invoke(true, null, data);
            try {
                callback.invoke(true, null, data);
            } catch (JsCallbackException e) {
                lastSecondAnswerRefused = true;
            }
        }
    }

    static boolean lastSecondAnswerRefused;

    private static String lastScript(WDWebView view) {
        // Idles the main looper first, so that a script posted to the main thread has been
        // evaluated before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(view).getLastEvaluatedJavascript();
    }

    @Test
    public void aPageCallsAModuleAndGetsItsAnswerOnce() throws Exception {
        JsBridgeManager.getInstance().registerModule("Echo", Echo.class);
        WDWebView view = new WDWebView(RuntimeEnvironment.getApplication());
        view.new Bridge().call("Echo", "echo", "{\"order\":42}", "cb7");
        String script = lastScript(view);
        assertTrue(script, script.startsWith("WDJSBridge.onCallback(\"cb7\","));
        // Cuts the JSON out of the script. For WDJSBridge.onCallback("cb7",{...}) it starts after
        // the first comma, which follows the quoted id, and drops the closing parenthesis.
        JSONObject answer = new JSONObject(script.substring(script.indexOf(',') + 1, script.length() - 1));
        assertTrue(answer.getBoolean("success"));
        assertEquals(42, answer.getJSONObject("data").getInt("order"));
        assertTrue(lastSecondAnswerRefused);
    }

    @Test
    public void unknownModulesAndMethodsAnswerAFailure() throws Exception {
        JsBridgeManager.getInstance().registerModule("Echo", Echo.class);
        WDWebView view = new WDWebView(RuntimeEnvironment.getApplication());
        // An unknown module makes call return false, yet the page still gets a failure answer on
        // its callback id.
        assertFalse(JsBridgeManager.getInstance().call(view, "Nope", "echo", "{}", "a"));
        String script = lastScript(view);
        JSONObject answer = new JSONObject(script.substring(script.indexOf(',') + 1, script.length() - 1));
        assertFalse(answer.getBoolean("success"));
        assertEquals("no module Nope", answer.getString("msg"));

        assertFalse(JsBridgeManager.getInstance().call(view, "Echo", "missing", "{}", "b"));
        script = lastScript(view);
        assertTrue(script, script.contains("no method Echo.missing"));

        // parameters that are not JSON reach no module
        assertFalse(JsBridgeManager.getInstance().call(view, "Echo", "echo", "not json", "c"));
        assertTrue(lastScript(view).contains("\"success\":false"));
    }
}
