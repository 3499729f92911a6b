/*
 * Debug preference screen for switching the backend environment, toggling logging and showing push
 * tokens. onCreate inflates R.xml.debug_panel, looks each preference up by key and registers this
 * activity as click or change listener, so onPreferenceClick and onPreferenceChange route by
 * preference key. Switching environment updates the summaries, shows a toast and sets the static
 * debugEnabled flag; from then on onPause calls UiUtils.killProcess. Logging state is written to
 * the default shared preferences and to LogConfig together.
 */
package com.fenvolin.haidai.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.fenvolin.env.EnvController;
import com.fenvolin.env.EnvController.Env;
import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.AppUtils;
import com.fenvolin.haidai.utils.EnvUtils;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.lib.log.LogConfig;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.fenvolin.lib.push.PushConstants.PushType;
import com.fenvolin.lib.push.PushManager;
import com.fenvolin.lib.push.PushToken;

import java.util.List;

public class DebugActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    private static final Logger2 log = LoggerFactory2.getLogger("DebugActivity");

    /**
     * Static, so it stays set for the life of the process; once any environment switch has
     * happened, every later pause of this screen calls UiUtils.killProcess.
     */
    private static boolean debugEnabled = false;

    private Preference dataServerPref;
    private CheckBoxPreference logSwitchPref;
    private Preference releaseServerPref;
    private Preference preleaseServerPref;
    private Preference testServerPref;
    private Preference channelPref;
    private Preference publicServerPref;

    private Context appContext;

    private Preference xiaomiTokenPref;

    private Preference xingeTokenPref;

    private Preference getuiTokenPref;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.appContext = this.getApplicationContext();
        addPreferencesFromResource(R.xml.debug_panel);
        dataServerPref = (findPreference("data_server"));
        publicServerPref = (findPreference("public_server"));
        releaseServerPref= (findPreference("switch_release_server"));
        releaseServerPref.setOnPreferenceClickListener(this);
        preleaseServerPref= (findPreference("switch_prelease_server"));
        preleaseServerPref.setOnPreferenceClickListener(this);
        testServerPref = (findPreference("switch_test_server"));
        testServerPref.setOnPreferenceClickListener(this);
        logSwitchPref = (CheckBoxPreference) findPreference("log_switch");
        logSwitchPref.setOnPreferenceChangeListener(this);
        channelPref = findPreference("app_channel");
        channelPref.setSummary(AppUtils.getNetworkInfo(appContext));
        xiaomiTokenPref = findPreference("push_token_xiaomi");
        xiaomiTokenPref.setOnPreferenceClickListener(this);
        xingeTokenPref = findPreference("push_token_xinge");
        xingeTokenPref.setOnPreferenceClickListener(this);
        getuiTokenPref = findPreference("push_token_getui");
        getuiTokenPref.setOnPreferenceClickListener(this);
        // Runs after all preferences are bound, because both methods write summaries through the
        // fields found above.
        updateSummaries();
        showPushTokens();
    }

    private void showPushTokens() {
        PushManager pushManager = PushManager.getInstance(appContext);
        List<PushToken> tokenList = null;
        // Either a missing manager or a null list leaves the token summaries at the values from
        // the XML.
        if(pushManager != null) {
            tokenList = pushManager.getPushTokens();
        }
        if (tokenList != null) {
            for (int i = 0; i < tokenList.size(); i++) {
                // If several tokens share a type, the last one in the list wins; types other than
                // these three are ignored.
                if (tokenList.get(i).type == PushType.XIAOMI) {
                    xiaomiTokenPref.setSummary(tokenList.get(i).token);
                } else if (tokenList.get(i).type == PushType.XINGE) {
                    xingeTokenPref.setSummary(tokenList.get(i).token);
                } else if (tokenList.get(i).type == PushType.GETUI) {
                    getuiTokenPref.setSummary(tokenList.get(i).token);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(debugEnabled) {
            UiUtils.killProcess(this.appContext);
        }
    }
    
    private void updateSummaries() {
        updateServerSummary();
        updateLogSwitch();
    }

    private void updateServerSummary() {
        // Defaults to the online addresses; the daily and pre environments override the data
        // server, while the public server changes only for daily, so pre shows the online value.
        String dataServerSummary = "http://gb.gw.example/";
        if (EnvUtils.isDaily()) {
            dataServerSummary = "http://gb.gw.daily.example/";
        } else if (EnvUtils.isPre()) {
            dataServerSummary =  "http://gb.gw.pre.example/";
        }
        dataServerPref.setSummary(dataServerSummary);
        String publicServerSummary = "http://api2.m.example/";
        if (EnvUtils.isDaily()) {
            publicServerSummary = "http://10.8.96.11:2006/";
        }
        publicServerPref.setSummary(publicServerSummary);
    }

    private void updateLogSwitch() {
        // The checkbox mirrors EnvUtils.isDebugMode() rather than a stored preference value.
        logSwitchPref.setChecked(EnvUtils.isDebugMode());
    }

    private void onServerSwitched() {
        updateServerSummary();
        String message = "已经切换到正式服务器";
        if(EnvUtils.isDaily()) {
            message = "已经切换到测试服务器";
        } else if (EnvUtils.isPre()){
            message = "已经切换到预发服务器";
        }
        UiUtils.showCenterToast(this.appContext, message );
        // Read by onPause; the toast above checks daily, then pre, and otherwise reports the
        // online server.
        debugEnabled = true;
    }


    private void setLogEnabled(boolean toBeEnabled) {
        SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(appContext);
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putBoolean("preference_debug", toBeEnabled);
        // commit writes synchronously, so the value is stored before LogConfig is changed and the
        // toast is chosen.
        editor.commit();
        LogConfig.setDebug(toBeEnabled);
        String message = "日志打开";
        // The message is chosen by EnvUtils.isDebugMode() after the change, not by toBeEnabled, so
        // it reports the state as that method sees it.
        if(!EnvUtils.isDebugMode()) {
            message = "日志关闭";
        }
        UiUtils.showCenterToast(this.appContext, message);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        String key = preference.getKey();
        if("switch_release_server".equals(key)) {
            EnvController.getInstance().switchEnv(Env.OnLine);
            onServerSwitched();
        } else if("switch_prelease_server".equals(key)) {
            EnvController.getInstance().switchEnv(Env.Pre);
            onServerSwitched();
        }else if("switch_test_server".equals(key)) {
            EnvController.getInstance().switchEnv(Env.Daily);
            onServerSwitched();
        } else if("push_token_xiaomi".equals(key)) {
            // Copies whatever summary showPushTokens set, or the XML summary if no token of that
            // type was found.
            UiUtils.copyToClipboardWithToast(this.appContext, xiaomiTokenPref.getSummary().toString(), "已复制小米token值");
        } else if("push_token_xinge".equals(key)) {
            UiUtils.copyToClipboardWithToast(this.appContext, xingeTokenPref.getSummary().toString(), "已复制信鸽token值");
        } else if("push_token_getui".equals(key)) {
            UiUtils.copyToClipboardWithToast(this.appContext, getuiTokenPref.getSummary().toString(), "已复制个推token值");
        }
        // Returning false reports the click as not handled to the preference framework.
        return false;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String key = preference.getKey();
        if("log_switch".equals(key)) {
            // The value is parsed through its string form, so anything other than "true" (ignoring
            // case) gives false.
            boolean enabled = Boolean.parseBoolean(newValue.toString());
            logSwitchPref.setChecked(enabled);
            setLogEnabled(enabled);
            log.debug("log_switch: " + enabled);
        }
        // Returning false tells the framework not to store newValue itself; the checkbox is
        // updated by the setChecked call above instead.
        return false;
    }

}
