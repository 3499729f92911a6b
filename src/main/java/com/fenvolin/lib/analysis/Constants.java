/*
 * Holds the fixed values shared by the analytics library: the SDK version, preference and session
 * keys, the SQLite database name, the table and column names for its four log tables, the report
 * action names and the upload endpoints. The table classes inherit _ID and the date and
 * report-status columns from one base class. Each endpoint is chosen between a debug and a release
 * address by CmpUtils.isDebug, and the release addresses are built from CmpUtils.collectHost, so
 * all of them are fixed once this class is initialized.
 */
package com.fenvolin.lib.analysis;

import android.provider.BaseColumns;

import com.fenvolin.lib.util.CmpUtils;

public class Constants {
    
    public static final String VERSION = "2.4.3";
    
    public static final String COMMON_KID = "3.0.1";
    public static final String ANALYSIS_APP_KEY = "YOUR_ANALYSIS_APP_KEY";
    /**
     * Values for each table's report_status column; CrashHandler inserts the literal 0, which
     * equals REPORT_STATUS_UNREPORT.
     */
    public static final int REPORT_STATUS_UNREPORT = 0x00;
    public static final int REPORT_STATUS_REPORTING = 0x01;

    public static final String CUID = "key_cuid";
    public static final String SUID = "key_suid";
    public static final String BROADCAST_ACTION_SEND= "com.fenvolin.app.staticalConfigurationTool";
    public static final String SESSION_ID = "session_id";
    public static final String SESSION_SAVE_TIME = "session_save_time";
    public static final String DATABASE_NAME = "analysis.db";
    
    /**
     * 30 * 1000 gives 30000 ms, or 30 s; unlike the other values it is not final, so it can be
     * changed at runtime.
     */
    public static long mContinueSessionMillis = 30 * 1000;

    /**
     * Implementing BaseColumns gives every table class below _ID and _COUNT, alongside the shared
     * date and report_status columns.
     */
    public static class DbTable implements BaseColumns {

        public static final String FILED_DATE = "date";
        public static final String FILED_REPORT_STATUS = "report_status";

    }

    /**
     * The APM, analysis and basic tables each declare their own report_policy column, so a change
     * to one does not carry over to the others.
     */
    public static final class APMTable extends DbTable{
        
        public static final String TABLE_NAME = "apm";
        public static final String FILED_EVENTID = "enent_id";
        public static final String FILED_DATATCONTENT = "data_content";
        public static final String FILED_REPORT_POLICY = "report_policy";
        public static final String FILED_PRIORITY = "priority";

    }

    public static final class AnalysisTable extends DbTable{
        
        public static final String TABLE_NAME = "analysis";
        public static final String FILED_EVENTID = "enent_id";
        public static final String FILED_DATATCONTENT = "data_content";
        public static final String FILED_REPORT_POLICY = "report_policy";

    }

    public static final class BasicLogTable extends DbTable{
        
        public static final String TABLE_NAME = "basic";
        public static final String FILED_LOG_TYPE = "log_type";
        public static final String FILED_DATATCONTENT = "content";
        public static final String FILED_REPORT_POLICY = "report_policy";
        public static final String FILED_PRIORITY = "priority";

    }

    /**
     * CrashHandler stores device information in FILED_LOG_INFO and the path of the saved crash
     * file in FIELD_CRASH.
     */
    public static final class CrashTable extends DbTable {
        public static final String TABLE_NAME = "crash";
        public static final String FILED_LOG_INFO = "device_info";
        public static final String FIELD_CRASH = "crash";

    }

    public static final class ReportAction {
        
        public static final String ACTION_LAUNCH = "launch";
        public static final String ACTION_EVENT = "event";
        public static final String ACTION_SESSION = "session";
        public static final String ACTION_APM = "apm";

    }

    /**
     * Each endpoint has a release form and a debug form; the public field picks one of them by
     * CmpUtils.isDebug when the class is initialized.
     */
    public static final class RequestUrl {
        private static final String REQUEST_URL_REPORT_RELEASE = "http://" + CmpUtils.collectHost + "/uas/uas_di_trans/upload.do";
        private static final String REQEUST_URL_REPORT_DEBUG = "http://10.1.22.21:9021/tongji_api/uas/uas_di_trans/upload.do";
        /**
         * Code that reads REQUEST_URL_REPORT sees only the chosen address, so switching between
         * debug and release needs isDebug to be set before this class loads.
         */
        public static final String REQUEST_URL_REPORT = CmpUtils.isDebug ? REQEUST_URL_REPORT_DEBUG
                : REQUEST_URL_REPORT_RELEASE;

        private static final String REQUEST_URL_CRASH_REPORT_RELEASE = "http://" + CmpUtils.collectHost + "/uas/uas_rt_crash/upload.do";
        private static final String REQUEST_URL_CRASH_REPORT_DEBUG = "http://10.1.22.21:9021/tongji_api/uas/uas_rt_crash/upload.do";
        public static final String REQUEST_URL_CRASH_REPORT = CmpUtils.isDebug ? REQUEST_URL_CRASH_REPORT_DEBUG
                : REQUEST_URL_CRASH_REPORT_RELEASE;

        private static final String REQUEST_URL_GET_CONF_RELEASE = "http://" + CmpUtils.collectHost + "/system/conf.do";
        private static final String REQUEST_URL_GET_CONF_DEBUG = "http://10.1.22.21:9021/tongji_api/system/conf.do";
        public static final String REQUEST_URL_GET_CONF = CmpUtils.isDebug ? REQUEST_URL_GET_CONF_DEBUG
                : REQUEST_URL_GET_CONF_RELEASE;

        private static final String REQUEST_URL_DEFINE_RELEASE = "http://" + CmpUtils.collectHost + "/bi/bi_defineEvent.do";
        private static final String REQUEST_URL_DEFINE_DEBUG = "http://10.1.22.21:9021/tongji_api/bi/bi_defineEvent.do";
        public static final String REQUEST_URL_DEFINE = CmpUtils.isDebug ? REQUEST_URL_DEFINE_DEBUG
                : REQUEST_URL_DEFINE_RELEASE;

        /**
         * Unlike the pairs above, both forms of this endpoint are public, so callers can bypass
         * the isDebug choice.
         */
        public static final String REQUEST_URL_GET_DESC_RELEASE = "http://" + CmpUtils.collectHost + "/bi/bi_getdesc.do";
        public static final String REQUEST_URL_GET_DESC_DEBUG = "http://10.1.22.21:9021/tongji_api/bi/bi_getdesc.do";
        public static final String REQUEST_URL_GET_DESC = CmpUtils.isDebug ? REQUEST_URL_GET_DESC_DEBUG
                : REQUEST_URL_GET_DESC_RELEASE;

        public static final String REQUEST_URL_APM_REPORT_RELEASE = "http://" + CmpUtils.collectHost + "/uas/uas_rt_net/upload.do";
        public static final String REQUEST_URL_APM_REPORT_DEBUG = "http://10.1.22.21:9021/tongji_api/uas/uas_rt_net/upload.do";
        public static final String REQUEST_URL_APM_REPORT = CmpUtils.isDebug ? REQUEST_URL_APM_REPORT_DEBUG
                : REQUEST_URL_APM_REPORT_RELEASE;

        /**
         * Basic-log upload endpoint; it follows the same debug and release selection as the other
         * endpoints.
         */
        public static final String REQUEST_URL_BASIC_REPORT_RELEASE = "http://" + CmpUtils.collectHost + "/uas/uas_rt_common/upload.do";
        public static final String REQUEST_URL_BASIC_REPORT_DEBUG = "http://10.1.22.21:9021/tongji_api/uas/uas_rt_common/upload.do";
        public static final String REQUEST_URL_BASIC_REPORT = CmpUtils.isDebug ? REQUEST_URL_BASIC_REPORT_DEBUG
                : REQUEST_URL_BASIC_REPORT_RELEASE;

    }
    
}
