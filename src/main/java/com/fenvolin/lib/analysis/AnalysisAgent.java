/*
 * Static entry point the host app calls to record page sessions, custom events, APM data and basic
 * logs. The reporting methods check the context and the report switch, create any missing report
 * helpers and the shared analysis thread, then post the work to that thread, where bodies are
 * built and queued. init is meant to run from the Application: it stores the context, gets the
 * crash handler and registers lifecycle callbacks. onResume waits for remote config before it
 * starts or resumes a session, whose id is kept in a static field and saved in preferences.
 * onPause reports the time spent on a page at once. All state is static and shared across the
 * process.
 */
package com.fenvolin.lib.analysis;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenvolin.lib.analysis.log.Logger;
import com.fenvolin.lib.analysis.log.LoggerConfig;
import com.fenvolin.lib.analysis.reportbody.ApmReportBody;
import com.fenvolin.lib.analysis.reportbody.BasicLogReportBody;
import com.fenvolin.lib.analysis.reportbody.EventReportBody;
import com.fenvolin.lib.analysis.reportbody.SessionReportBody;
import com.fenvolin.lib.analysis.util.CommonUtil;
import com.fenvolin.lib.common.ContextHolder;
import com.fenvolin.lib.common.DeviceIdentity;
import com.fenvolin.lib.common.DeviceIdentityCallback;
import com.fenvolin.lib.common.DeviceIdentityProvider;
import com.fenvolin.lib.common.LocationInfo;
import com.fenvolin.lib.common.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AnalysisAgent
{

    static final Logger logger = CommonUtil.getDefaultLogger();

    /**
     * Set only when init is called with autoAnlysisEvent true; the lifecycle callbacks check it
     * for null before use.
     */
    static EventAutoReportManager mEventAutoReportManager;

    static BasicLogReportHelper mBasicLogReportHelper;

    static APMReportHandler mApmReportHandler;

    /**
     * Created in onActivityCreated only after configuration mode is read from a launching intent.
     */
    static ConfigModeManager configurationModeManager;

    /**
     * Session id that every event and page report reads when its runnable runs on the analysis
     * thread; it stays null until postOnResume first assigns it, so earlier events may carry a
     * null id.
     */
    private static String mSessionID = null;

    private static ReportHelper mReportHelper;

    /**
     * Replaced whenever it is null or has quit after idling, which is why every caller checks
     * isQuit before posting.
     */
    private static AnalysisThread mAnalysisThread;

    /**
     * Lets scheduleStartTask start the device identity task and ReportHelper.onStart only on the
     * first session resume in the process.
     */
    private static boolean isFirstStart = true;

    private static CrashHandler mCrashHandler;

    /**
     * Set to true by the first created activity whose intent has the isConfiguration extra;
     * nothing in this class sets it back to false.
     */
    static boolean isConfigurationMode = false;

    /**
     * 请在Android_Application中调用此接口初始化
     *
     * @param context
     * @param autoAnlysisEvent 是否自动分析自定义事件
     */
    public static void init(Application context, boolean autoAnlysisEvent)
    {
        // Stored first because other code, such as the analysis thread's periodic flush, reads
        // ContextHolder.context.
        ContextHolder.setContext(context);
        CommonUtil.applicationStartTime = System.currentTimeMillis();
        // Tells the configuration tool, by broadcast, which package is running.
        sendBroadCast(context);

        // Created here whatever the crash switch says; checkEnvironment later reuses it instead of
        // making another.
        if (mCrashHandler == null) {
            mCrashHandler = CrashHandler.getInstance(context);
        }
        if (autoAnlysisEvent) {
            mEventAutoReportManager = EventAutoReportManager.getInstance(context);
        }
        // Without this registration, configuration mode and the basic log and auto event
        // foreground tracking never run.
        registerActivityLifecycleCallbacks(context);

    }

    static void initConditionIfNeed(final Context context)
    {
        // A null context makes the whole call a no-op.
        if (context != null) {
            // Must run before post so mAnalysisThread is not null.
            checkEnvironment(context);
            mAnalysisThread.post(new Runnable()
            {
                @Override
                public void run()
                {
                    postOnResume(context.getApplicationContext());
                }
            });
        }
    }

    /**
     * 进入页面时调用
     *
     * @param context
     */
    public static void onResume(final Context context, final String appKey)
    {
        // Fills the holder only if init did not, so a context stored by init is kept.
        if (ContextHolder.context == null) {
            ContextHolder.setContext(context);
        }
        LocationInfo.setAppKey(appKey);
        // Session setup is deferred to the config callback, so it runs only after
        // StatisticsConfigManager has finished its request.
        StatisticsConfigManager.requestConfig(context, new StatisticsConfigManager.ConfigRequestCallBack()
        {
            @Override
            public void callback()
            {
                initConditionIfNeed(context);
            }
        });
        
    }

    /**
     * 退出页面时调用
     *
     * @param context
     * @param pageId 页面ID
     */
    public static void onPause(final Context context, final String pageId)
    {
        // Returns quietly when reporting is off, unlike sendEvent, which logs the reason.
        if (context == null || !StatisticsConfigManager.isReportSwitchOpen()) {
            return;
        }
        checkEnvironment(context);
        // The session record is built on the analysis thread, in order after any resume work
        // already posted.
        mAnalysisThread.post(new Runnable()
        {
            @Override
            public void run()
            {
                postOnPause(context, pageId);
            }
        });
    }

    /**
     * 用来统计自定义事件
     *
     * @param context 设备上下文
     * @param eventId 事件名称
     * @param page 页面
     */
    public static void sendEvent(Context context, final String eventId, final String page)
    {
        // Uses batch policy by default.
        sendEvent(context, eventId, AnalysisLog.POLICY_BATCH, page);
    }

    /**
     * 用来统计自定义事件
     *
     * @param context 设备上下文
     * @param eventId 事件名称
     * @param reportPolicy 上报策略
     * @param page 页面
     */
    public static void sendEvent(Context context, final String eventId, final int reportPolicy,
            final String page)
    {
        final Map<String, String> params = new HashMap<String, String>();
        // The page becomes the single parameter under key id, e.g. page "home" gives {id=home}.
        params.put("id", page);
        sendEvent(context, eventId, reportPolicy, params);
    }

    /**
     * 用来统计自定义事件
     *
     * @param context
     * @param eventId
     * @param params
     */
    public static void sendEvent(Context context, final String eventId,
            final Map<String, String> params)
    {
        // The app key comes from LocationInfo, which onResume and setAppKey fill.
        sendEvent(context, eventId, AnalysisLog.POLICY_BATCH, LocationInfo.getAppKey(), params);
    }
    /**
     * 用来统计自定义事件
     *
     * @param context 
     * @param eventId
     * @param params
     */
    public static void sendEvent(Context context, final String eventId,
    		final int reportPolicy,final Map<String, String> params)
    {
    	sendEvent(context, eventId, reportPolicy, LocationInfo.getAppKey(), params);
    }
    /**
     * 用来统计自定义事件
     * 批量上报
     *
     * @param context
     * @param eventId
     * @param params
     */
    public static void sendEvent(Context context, final String eventId, final String appKey,
            final Map<String, String> params)
    {
        sendEvent(context, eventId, AnalysisLog.POLICY_BATCH, appKey, params);
    }

    /**
     * 用来统计自定义事件
     *
     * @param context 设备上下文
     * @param eventId 事件名称
     */
    public static void sendEvent(Context context, final String eventId, final int reportPolicy,
            final String appKey, final Map<String, String> params)
    {
        // Every sendEvent overload ends here; a null context or a closed report switch drops the
        // event after logging why.
        if (context == null || !StatisticsConfigManager.isReportSwitchOpen()) {
            logger.e("return: context == null " + (context == null)
                    + "StatisticsConfigManager." + "isReportSwitchOpen() = "
                    + StatisticsConfigManager.isReportSwitchOpen());
            return;
        }
        if (mReportHelper == null) {
            // Uses the application context, so the static helper does not hold an activity.
            mReportHelper = ReportHelper.getInstance(context.getApplicationContext());
        }
        if (mAnalysisThread == null || mAnalysisThread.isQuit()) {
            mAnalysisThread = AnalysisThread.getInstance();
        }
        // The body is built inside the runnable, so it takes mSessionID as it is when the thread
        // runs it, not when sendEvent was called.
        mAnalysisThread.post(new Runnable()
        {
            @Override
            public void run()
            {
                postEvent(eventId, reportPolicy, appKey, params);
            }
        });
    }

    static void postEvent(final String eventId, final int reportPolicy, final String appKey,
            final Map<String, String> params)
    {
        EventReportBody body = new EventReportBody(eventId, mSessionID, appKey, params);
        mReportHelper.addAnalysisLog(new UserLog(body, reportPolicy));
    }

    /**
     * 用来统计自定义事件具体详情
     *
     * @param context 设备上下文
     * @param eventId 事件名称
     */
    public static void sendApm(Context context, final String eventId, final int reportPolicy,
            final Map<String, String> params)
    {
        // Drops the APM data when there is no context or the report switch is closed.
        if (context == null || !StatisticsConfigManager.isReportSwitchOpen()) {
            return;
        }
        if (mApmReportHandler == null) {
            mApmReportHandler = APMReportHandler.getInstance(context.getApplicationContext());
        }
        if (mAnalysisThread == null || mAnalysisThread.isQuit()) {
            mAnalysisThread = AnalysisThread.getInstance();
        }
        mAnalysisThread.post(new Runnable()
        {
            @Override
            public void run()
            {
                // APM bodies carry no session id or app key, unlike event bodies.
                ApmReportBody body = new ApmReportBody(eventId, params);
                mApmReportHandler.addAnalysisLog(new UserLog(body, reportPolicy));
            }
        });
    }

    //--------------------------------基础错误日志上报-----------------------------------------

    /**
     * 接口说明:基础错误信息上报接口
     *
     * @param context 上下文
     * @param params 上报信息
     */
    public static void sendBasicErrorEvent(Context context, int reportPolicy, Map<String, String> params)
    {
        // Log type 1 marks error reports; sendBasicEvent passes 2 for ordinary ones.
        sendBasicEvent(context,1,reportPolicy, params);
    }
    //--------------------------------基础日志上报-----------------------------------------

    /**
     * 接口说明:基础信息上报接口
     *
     * @param context 上下文
     * @param params 上报信息
     */
    public static void sendBasicEvent(Context context, int reportPolicy, Map<String, String> params)
    {
        sendBasicEvent(context,2,reportPolicy, params);
    }

    //--------------------------------内部方法-----------------------------------------

    private static void sendBasicEvent(Context context,final int logType ,
                                       final int reportPolicy, final Map<String, String> params)
    {
        // Same gate as the other senders: needs a context and an open report switch.
        if (context == null || !StatisticsConfigManager.isReportSwitchOpen()) {
            return;
        }
        if (mBasicLogReportHelper == null) {
            mBasicLogReportHelper = BasicLogReportHelper.getInstance(context
                    .getApplicationContext());
        }
        if (mAnalysisThread == null || mAnalysisThread.isQuit()) {
            mAnalysisThread = AnalysisThread.getInstance();
        }
        mAnalysisThread.post(new Runnable()
        {
            @Override
            public void run()
            {
                // The body is built on the analysis thread with the log type chosen by the public
                // caller.
                BasicLogReportBody basicLogReportBody = new BasicLogReportBody(logType,params);

                mBasicLogReportHelper.addAnalysisLog(new UserLog(basicLogReportBody,
                        reportPolicy));
            }
        });
    }

    /**
     * Runs on the analysis thread. A new session gets a fresh id that is saved; otherwise the
     * saved id is loaded only when the in-memory one is missing, as after a process restart.
     */
    static void postOnResume(Context context)
    {
        checkAndInitKDEntity(context);
        if (ContextHolder.isNewSession(context)) {
            mSessionID = ContextHolder.generateSessionId(context);
            logger.d("create new session, session id:" + mSessionID);
            PrefsHelper.putString(context, "session_id", mSessionID);
        } else if (mSessionID == null) {
            mSessionID = PrefsHelper.getString(context, "session_id");
        }
        scheduleStartTask(context);
        // Marks when the current page interval started; postOnPause subtracts this value.
        PrefsHelper.putLong(context, "session_save_time", System.currentTimeMillis());
    }

    /**
     * Asks for the device identity. On success it flushes queued user logs and sends event "0"
     * with type "cuid and suid not match" when the returned cuid is non-empty and differs from the
     * local one.
     */
    private static void checkAndInitKDEntity(final Context context)
    {
        DeviceIdentityProvider.requestDeviceIdentity(context, new DeviceIdentityCallback()
        {
            @Override
            public void onSuccess(DeviceIdentity identity, JSONObject object)
            {
                ReportHelper.getInstance(context).reportUserLog();
                logger.d("request suid " + object.optString("suid"));
                String cuid = object.optString("cuid");
                if (!TextUtils.isEmpty(cuid) && !identity.cuid.equals(cuid)) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("type", "cuid and suid not match");
                    // This goes back through sendEvent, so it is dropped too if the report switch
                    // is closed.
                    sendEvent(context, "0", AnalysisLog.POLICY_BATCH, params);
                }
            }

            @Override
            public void onFailure(Map<String, String> params)
            {
                logger.d("get suid onFailure");
            }
        });
    }

    static void postOnPause(Context context, String pageId)
    {
        // Prefs are read and written through the application context.
        Context appContext = context.getApplicationContext();
        SessionReportBody.SessionInfo sessionInfo = new SessionReportBody.SessionInfo();
        sessionInfo.activity = ContextHolder.getActivityName(context);
        sessionInfo.sessionID = mSessionID;
        sessionInfo.startTime = PrefsHelper.getLong(appContext, "session_save_time");
        sessionInfo.endTime = System.currentTimeMillis();
        // Duration is now minus the last saved resume or pause time, e.g. saved 10000 and now
        // 25000 give 15000 ms.
        sessionInfo.duration = sessionInfo.endTime - sessionInfo.startTime;
        sessionInfo.pageId = pageId;

        SessionReportBody body = new SessionReportBody(sessionInfo);
        // Page sessions are reported with the instant policy, not queued for a batch.
        ReportHelper.getInstance(appContext).addAnalysisLog(new UserLog(body, AnalysisLog.POLICY_INSTANT));
        CommonUtil.prePageId = pageId;
        // Resetting the saved time makes the next interval start here, so two pauses with no
        // resume between them measure separate spans.
        PrefsHelper.putLong(appContext, "session_save_time", System.currentTimeMillis());
    }

    private static void scheduleStartTask(Context context)
    {
        if (isFirstStart) {
            DeviceIdentityProvider.startDeviceIdentityTask(context);
            // mReportHelper is set by checkEnvironment, which runs before this task is posted.
            mReportHelper.onStart();
        }
        // Cleared after the first call whether or not the branch ran.
        isFirstStart = false;
    }

    /**
     * Creates each missing helper with the application context and restarts the analysis thread if
     * it quit after idling; the crash handler is made only when the crash switch is open.
     */
    private static void checkEnvironment(Context context)
    {
        context = context.getApplicationContext();
        if (mCrashHandler == null && StatisticsConfigManager.isCrashSwitchOpen()) {
            mCrashHandler = CrashHandler.getInstance(context);
        }
        if (mReportHelper == null) {
            mReportHelper = ReportHelper.getInstance(context);
        }
        if (mApmReportHandler == null) {
            mApmReportHandler = APMReportHandler.getInstance(context);
        }

        if (mBasicLogReportHelper == null){
            mBasicLogReportHelper = BasicLogReportHelper.getInstance(context);
        }

        if (mAnalysisThread == null || mAnalysisThread.isQuit()) {
            mAnalysisThread = AnalysisThread.getInstance();
        }
    }

    //--------------------------------label------------------------------------------

    public static String getKDEntity(Context context)
    {
        DeviceIdentity identity = DeviceIdentityProvider.getDeviceIdentity(context);
        // Gives a fixed placeholder text while no identity has been stored.
        return identity != null ? identity.getKdEntity() : "kd entity not yet assigned";
    }

    public static void setDebug(boolean debug)
    {
        ContextHolder.debug = debug;
        // Turns logging on or off to match the debug flag.
        LoggerConfig.setEnable(debug);
    }
    
    public static void setUrlDebug(boolean isUrlDebug)
    {
    	ContextHolder.debug = isUrlDebug;
    	// Unlike setDebug, logging is turned on whatever the flag is.
    	LoggerConfig.setEnable(true);
    }

    public static void cleanKDEntity(Context context)
    {
        DeviceIdentityProvider.clearDeviceIdentity(context);
    }

    public static void setAppKey(String key)
    {
        LocationInfo.setAppKey(key);
    }

    public static void setUserId(String uid)
    {
        // Written straight into the shared LocationInfo fields.
        LocationInfo.userId = uid;

    }
    
    public static void setGuid(String gid){
    	LocationInfo.guid = gid;
    }
    
    public static void setLocation(String latitude,String longitude){
    	LocationInfo.latitude = latitude;
    	LocationInfo.longitude = longitude;
    }

    public static void sendBroadCast(Context context)
    {
        Intent intent = new Intent();
        intent.setAction("com.fenvolin.app.staticalConfigurationTool");
        intent.putExtra("packageName", context.getPackageName());
        // Sent on every init, with the package name as the only extra.
        context.sendBroadcast(intent);
    }
    
    /**
     * Only the resumed, paused and created callbacks do work; the others are empty.
     */
    private static void registerActivityLifecycleCallbacks(Application application){
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks()
        {

            @Override
            public void onActivityStopped(Activity activity)
            {
                
            }
            
            @Override
            public void onActivityStarted(Activity activity)
            {

            }
            
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState)
            {

            }
            
            @Override
            public void onActivityResumed(Activity activity)
            {
                if(mBasicLogReportHelper == null){
                    mBasicLogReportHelper = BasicLogReportHelper.getInstance(activity.getApplicationContext());
                }
                // Called on every resume, after creating the helper with the application context
                // if it is missing.
                mBasicLogReportHelper.onResume(activity.getApplicationContext());
                if (mEventAutoReportManager != null) {
                    mEventAutoReportManager.setForegroundActivity(activity);
                }
                if (isConfigurationMode) {
                    if (configurationModeManager != null) {
                        // The foreground activity goes to the config manager only in configuration
                        // mode and only once the manager exists.
                        configurationModeManager.setForegroundActivity(activity);
                    }
                }
            }

            @Override
            public void onActivityPaused(Activity activity)
            {
                if (isConfigurationMode) {
                    if (configurationModeManager != null) {
                        // Paired with the resume call so the manager drops an activity as it
                        // leaves the foreground.
                        configurationModeManager.removeForegroundActivity(activity);
                    }
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity)
            {
                
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState)
            {
                // The intent is read only until configuration mode is on, so the user name and
                // password kept are those from the first intent that turned it on.
                if (!isConfigurationMode) {
                    Intent intent = activity.getIntent();
                    if (intent != null) {
                        isConfigurationMode = intent.getBooleanExtra("isConfiguration", false);
                        if (isConfigurationMode) {
                            ConfigModeManager.mConfigUserName = intent.getStringExtra("userName");
                            ConfigModeManager.mConfigPassword = intent.getStringExtra("password");
                        }
                    }
                }
                // One manager per process, built from the first activity created in configuration
                // mode.
                if (isConfigurationMode && configurationModeManager == null) {
                    configurationModeManager = new ConfigModeManager(activity);
                }
            }
        });
    }
    

}
