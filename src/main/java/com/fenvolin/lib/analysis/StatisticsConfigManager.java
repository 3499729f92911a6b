/*
 * Holds the process-wide switch configuration in static volatile fields and loads it from a remote
 * request or from a JSON string saved in preferences, with built-in defaults as the last fallback.
 * requestConfig decides whether to fetch, doRequestConfig picks the network or the local copy, and
 * getConfigFromLocal parses the stored copy. Each path runs the caller's callback only when
 * sdkSwitch equals 1.
 */
package com.fenvolin.lib.analysis;

import android.content.Context;
import android.text.TextUtils;

import com.fenvolin.lib.analysis.log.Logger;
import com.fenvolin.lib.analysis.parser.GetSwitchJsonParser;
import com.fenvolin.lib.analysis.request.GetSwitchConfigRequest;
import com.fenvolin.lib.analysis.util.CommonUtil;
import com.fenvolin.lib.common.ContextHolder;
import com.fenvolin.lib.common.PrefsHelper;
import com.fenvolin.lib.common.TaskExecutor;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.fenvolin.lib.analysis.request.BaseAnalysisRequest$ResponseCallback;
import com.fenvolin.lib.analysis.net.request.AbsResponseCallback;

public class StatisticsConfigManager {
    static final Logger logger = CommonUtil.getDefaultLogger();
    public static final String KEY_CONFIG = "key_config";

    /**
     * Set true whenever the model came from preferences or defaults, so that the next
     * requestConfig tries the network again.
     */
    static volatile boolean mIsConfigFromLocal = false;
    /**
     * Null until the first load finishes; a network success writes it from the executor thread.
     */
    static volatile SwitchModelConfig mSwitchModel;

    public interface ConfigRequestCallBack {
        void callback();
    }

    /**
     * With no network the local load runs synchronously on the caller's thread; otherwise a
     * TaskExecutor task sends the request, so the callback may fire on another thread, and a
     * failed request falls back to the local copy.
     */
    private static void doRequestConfig(final Context context, final ConfigRequestCallBack back) {
        if (!ContextHolder.isNetworkAvailable(context)) {
            getConfigFromLocal(context,back);
        } else {
            TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    logger.e("doRequestConfig(): request config message");
                    new GetSwitchConfigRequest(null,
                            new BaseAnalysisRequest$ResponseCallback<SwitchModelConfig>() {
                                @Override
                                public void onSuccess(SwitchModelConfig response) {
                                    mSwitchModel = response;
                                    // Marks the model as fresh, so later requestConfig calls reuse
                                    // it instead of fetching again.
                                    mIsConfigFromLocal = false;
                                    logger.e("mSwitchModel.sdkSwitch " + mSwitchModel.sdkSwitch);
                                    if (isReportSwitchOpen()) {
                                        back.callback();
                                    }
                                }

                                @Override
                                public void onFail(AbsResponseCallback.ErrorEntity entity) {
                                    getConfigFromLocal(context,back);
                                    logger.e("doRequestConfig(): get config onFailure: " +
                                            entity.error.getErrorMessage());
                                }
                            }
                    ).execute();
                }
            });

        }
    }
    /**
     * A parse failure is only printed and leaves mSwitchModel as it was, which may be an earlier
     * model; defaults are used only when it is still null.
     */
    static void getConfigFromLocal(Context context, ConfigRequestCallBack back) {
        logger.d("getConfigFromLocal(): get local config message");
        String content = PrefsHelper.getString(context, KEY_CONFIG);
        if (!TextUtils.isEmpty(content)){
            try {
                mSwitchModel = new GetSwitchJsonParser().parseResponse(new JSONObject(content));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (mSwitchModel == null){
            mSwitchModel = constructDefaultConfig();
        }
        mIsConfigFromLocal = true;
        if (isReportSwitchOpen()){
            back.callback();
        }
    }
    /**
     * Builds a new model with sdkSwitch on, crash and auto-report off, and two open entries keyed
     * "4100" and "4101", each with sampleRate 1 and level 1.
     */
    public static SwitchModelConfig constructDefaultConfig(){
        SwitchModelConfig defaultSwitch = new SwitchModelConfig();
        defaultSwitch.crashSwitch = 0;
        defaultSwitch.autoReportSwitch = 0;
        defaultSwitch.sdkSwitch = 1;
        defaultSwitch.uploadModel = 4;
        defaultSwitch.apmConfigMap = new HashMap<>();
        StatsConfig configApm = new StatsConfig();
        configApm.sampleRate = 1;
        configApm.isOpen = true;
        configApm.level = 1;
        configApm.key = "4100";

        StatsConfig configPage = new StatsConfig();
        configPage.level = 1;
        configPage.isOpen = true;
        configPage.sampleRate = 1;
        configPage.key = "4101";

        defaultSwitch.apmConfigMap.put(configApm.key, configApm);
        defaultSwitch.apmConfigMap.put(configPage.key, configPage);

        return defaultSwitch;
    }

    /**
     * A null context does nothing and never calls back; a model from the network is reused without
     * a request, so after a remote success with sdkSwitch 1 a second call invokes back at once.
     */
    public static void requestConfig(Context context, ConfigRequestCallBack back) {
        logger.e("requestConfig ");
        if (context != null) {
            if (mSwitchModel == null || mIsConfigFromLocal) {
                doRequestConfig(context,back);
            } else {
                if (isReportSwitchOpen()){
                    back.callback();
                }
            }
        }
    }

    public static boolean isReportSwitchOpen(){
        return mSwitchModel != null && mSwitchModel.sdkSwitch == 1;
    }

    public static boolean isAutoReportSwitchOpen(){
        // Because && binds tighter than ||, a missing model counts as open; otherwise both
        // switches must be 1, so sdkSwitch 1 with autoReportSwitch 0 gives false.
        return mSwitchModel == null || mSwitchModel.sdkSwitch == 1 && mSwitchModel.autoReportSwitch == 1 ;
    }

    public static StatsConfig getStatsConfig(String key) {
        // Null both when no model is loaded and when the key is absent.
        return mSwitchModel != null ? mSwitchModel.apmConfigMap.get(key) : null;
    }

    public static Map<String, StatsConfig> getAllStatsConfig() {
        // Returns the model's own map rather than a copy, so callers' changes show in later
        // lookups.
        return mSwitchModel != null ? mSwitchModel.apmConfigMap : null;
    }

    public static boolean isCrashSwitchOpen(){
        return mSwitchModel != null ? mSwitchModel.crashSwitch == 1 : false;
    }

    public static boolean isConfigReady(){
        return mSwitchModel != null;
    }
}
