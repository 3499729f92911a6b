/*
 * Lazily created singleton around a HandlerThread that runs posted analysis work in order and
 * checks its state every 20 seconds. Each post records the time. While posts keep coming, every
 * check flushes the report helpers; after more than five minutes with no post, the check quits the
 * looper and clears the singleton. Callers see this through isQuit and fetch a new instance.
 */
package com.fenvolin.lib.analysis;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.fenvolin.lib.analysis.log.Logger;
import com.fenvolin.lib.analysis.util.CommonUtil;
import com.fenvolin.lib.common.ContextHolder;

class AnalysisThread
{

    private static final Logger logger = CommonUtil.getDefaultLogger();

    private Looper mLogLooper;

    private static AnalysisThread instance = null;

    private AnalysisHandler mHandler;

    /**
     * Static, so it is shared by every instance; 0 means nothing has been posted since creation or
     * the last destroy.
     */
    private static long lastActiveTime = 0L;

    private static final int CHECK_DELAY_TIME = 20 * 1000;

    private static final int MAX_IDLE_TIME = 5 * 60 * 1000;

    private static final int MESSAGE_CHECK = 100;

    private AnalysisThread(){
        HandlerThread worker = new HandlerThread("analysis");
        worker.start();
        mLogLooper = worker.getLooper();
        mHandler = new AnalysisHandler(this, mLogLooper);
        // Schedules the first check 20 s after creation; each check after that schedules the next
        // until the thread is torn down.
        mHandler.sendEmptyMessageDelayed(MESSAGE_CHECK, CHECK_DELAY_TIME);
    }

    public static AnalysisThread getInstance(){
        if(instance == null){
            instance = new AnalysisThread();
        }
        return instance;
    }

    /**
     * Posts through the current singleton, not necessarily this object, and makes a new one if
     * destroy has cleared it.
     */
    public void post(Runnable runnable){
        synchronized (AnalysisThread.class) {
            if (instance == null) {
                instance = new AnalysisThread();
            }
            instance.mHandler.post(runnable);
            lastActiveTime = System.currentTimeMillis();
        }
    }

    public boolean isQuit(){
        // True only after destroy has cleared the handler.
        return mHandler == null;
    }

    // Periodic check: flushes pending logs while active, quits the thread after staying idle too long
    final void checkActive(){
        // Before the first post, a check only schedules the next one and never flushes or quits.
        if(lastActiveTime == 0){
            mHandler.sendEmptyMessageDelayed(MESSAGE_CHECK, CHECK_DELAY_TIME);
        }else{
            // E.g. last post at 0 ms and a check at 300020 ms: the gap passes 300000, so the
            // thread is destroyed instead of scheduling another check.
            if(System.currentTimeMillis() - lastActiveTime > MAX_IDLE_TIME){
                if(instance != null){
                    instance.destroy();
                }
            }else{
                mHandler.sendEmptyMessageDelayed(MESSAGE_CHECK, CHECK_DELAY_TIME);

                // While active, each check flushes the report helpers' queued logs, the crash
                // handler's only when the crash switch is open.
                Context context = ContextHolder.context;
                if (context != null) {
                    if (StatisticsConfigManager.isCrashSwitchOpen()) {
                        CrashHandler.getInstance(context).reportUserLog();
                    }
                    ReportHelper.getInstance(context).reportUserLog();
                    APMReportHandler.getInstance(context).reportUserLog();
                    BasicLogReportHelper.getInstance(context).reportUserLog();
                }
                logger.d("check analysis thread IDLE");
            }
        }
    }

    private void destroy(){
        synchronized (AnalysisThread.class) {
            if(mHandler != null){
                mHandler.removeMessages(MESSAGE_CHECK);
                // Clearing the handler is what makes isQuit true for callers still holding this
                // object.
                mHandler = null;
            }
            if(mLogLooper != null) {
                mLogLooper.quit();
                mLogLooper = null;
            }
            instance = null;
            lastActiveTime = 0L;
        }
        // Runs outside the lock, after the singleton is cleared.
        ReportHelper.getInstance(ContextHolder.context).onDestroy();
        logger.d("analysis thread quit");
    }

    static class AnalysisHandler extends Handler
    {

        final AnalysisThread thread;

        public AnalysisHandler(AnalysisThread out, Looper looper)
        {
            super(looper);
            thread = out;
        }

        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what) {
                // 100 is MESSAGE_CHECK; other message codes are ignored.
                case 100:
                    thread.checkActive();
                    break;
                default:
                    break;
            }
        }
    }
}
