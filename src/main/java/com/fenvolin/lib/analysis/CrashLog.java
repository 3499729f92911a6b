/*
 * Builds a Java crash record for the analysis log, either live from a Throwable or back from a
 * stored Cursor row. initContent turns the stack text, device figures and crash details into
 * mContent. saveCrashInfo2File writes the stack text to a crash file and keeps its path in
 * mCrashFilePath. The Cursor constructor reverses this: a stored path containing ".crash-" is read
 * back as a file, and any other value is taken as the stack text itself, which saveCrashInfo2File
 * keeps when writing fails.
 */
package com.fenvolin.lib.analysis;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.text.TextUtils;

import com.fenvolin.lib.analysis.log.Logger;
import com.fenvolin.lib.analysis.util.CommonUtil;
import com.fenvolin.lib.common.ContextHolder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class CrashLog extends AnalysisLog {
	private final static String CRASH_FOLDER = "/.analysis_crash";
	/**
	 * Prefix of every crash file name, and the marker the Cursor constructor uses to tell a file
	 * path from inline stack text.
	 */
	private final static String CRASH_HEADER = ".crash-";
	private final static String REPORT = "report";
	private final static String TYPE = "type";
	private final static String SYSTEM = "system";
	private final static String TIMESTAMP = "timestamp";

	private final static String CRASH_INFO = "crashinfo";
	private final static String CRASH_TYPE = "crashtype";
	private final static String CRASH_METHOD = "keymethod";

	/**
	 * Keys under which collectDeviceInfo stores device figures and initContent stores the seconds
	 * since launch.
	 */
	public static final String RAM_TOTAL = "memory_space";
	public static final String ROM_TOTAL = "disk_space";
	public static final String RAM_AVAIL = "memory_space_avail";
	public static final String ROM_AVAIL = "disk_space_avail";
	public static final String CPU_RATE = "cpu_used";
	public static final String RUNNING_TIME = "active_time_since_launch";
	public static final String CPU_NAME = "cpuName";

	private static final Logger logger = CommonUtil.getDefaultLogger();

	public JSONObject mContent;
	public long mTimeStamp;
	public String mLogInfo;
	public String mCrashFilePath;

	public CrashLog() {
	}

	/**
	 * Reads the row by column position: 0 is the id, 1 the timestamp, 2 the file path or inline
	 * stack text, 3 the encoded JSON. A failure is logged and leaves mContent null or partly
	 * filled.
	 */
	public CrashLog(Cursor cursor) {
		this.id = cursor.getInt(0);
		this.mCrashFilePath = cursor.getString(2);
		try {
			String encoded = cursor.getString(3);
			String jsonContent = CommonUtil.revealInfo(encoded);
			mContent = new JSONObject(jsonContent);
			mContent.put(TIMESTAMP, String.valueOf(cursor.getLong(1)));

			String content;
			if (mCrashFilePath.contains(CRASH_HEADER)) {
				content = ContextHolder.readFile(mCrashFilePath);
			} else {
				content = mCrashFilePath;
			}

            logger.e("get crashLog crashContent "+content);
			// An empty read result gives a fixed placeholder report instead of an empty one.
			mContent.put(REPORT, TextUtils.isEmpty(content) ? "unknown: read crash file error" : content);
		} catch (Exception e) {
			logger.e("class CrashLog.java - method CrashLog(Cursor) catch error: " + e);
		}
	}
	
	/**
	 * Returns true only when mContent was fully built; mTimeStamp is set even when it returns
	 * false.
	 */
	public boolean initContent(Throwable throwable) {
		String crashContent = getAllStackInformation(throwable);
		// The limit is 950 * 1024 = 972,800 bytes in the default charset. The substring keeps at
		// most the first 972,799 characters.
		if(crashContent.getBytes().length > 950 * 1024){
			crashContent = crashContent.substring(0, Math.min(crashContent.length(), 950*1024 - 1));
		}
		mTimeStamp = System.currentTimeMillis();
		if (TextUtils.isEmpty(crashContent)) {
			return false;
		}
		try {
			JSONObject json = collectDeviceInfo();
			json.put(TYPE, "Java Crash");
			json.put(SYSTEM, String.valueOf(Build.VERSION.SDK_INT));

			String info = throwable.getMessage();
			json.put(CRASH_INFO, TextUtils.isEmpty(info) ? "unknown" : info);

			// For "java.lang.IllegalStateException: boom", the part before the last colon is
			// "java.lang.IllegalStateException". A throwable with no message has no colon and is
			// stored whole.
			String type = throwable.toString();
			int posi = type.lastIndexOf(":");
			if (posi > 0) {
				json.put(CRASH_TYPE, type.substring(0, posi));
			} else {
				json.put(CRASH_TYPE, type);
			}

			String method = readCrashCauseLine(crashContent);
			json.put(CRASH_METHOD,
					TextUtils.isEmpty(method) ? "unknown" : method);

			// Milliseconds since CommonUtil.applicationStartTime cut down to whole seconds, so a
			// gap of 125,400 gives 125.
			json.put(RUNNING_TIME,
					(mTimeStamp - CommonUtil.applicationStartTime) / 1000);

			// mLogInfo is taken here, so it lacks the timestamp and the report that only mContent
			// gets.
			mLogInfo = json.toString();
			mContent = new JSONObject(mLogInfo);
			mContent.put(TIMESTAMP, String.valueOf(mTimeStamp));
			mContent.put(REPORT, crashContent);
            logger.e("crashContent "+ crashContent);
			return true;
		} catch (Throwable e) {
			logger.e("class CrashLog.java - method initContent(Throwable) catch error: " + e);
		}
		return false;
	}

	/**
	 * Writes to <log dir>/.analysis_crash/.crash-<yyyy-MM-dd-HH-mm-ss-SSS>.log and returns that
	 * path. A missing context or an empty log directory returns null at once. A failed or empty
	 * write instead falls through to the fallback below.
	 */
	public String saveCrashInfo2File(Throwable throwable) {
		String crashContent = getAllStackInformation(throwable);
		try {

			Context context = ContextHolder.context;
			if(context == null){
				return null;
			}
			String path = ContextHolder.getLogDirectory(context);
			if (TextUtils.isEmpty(path)) {
				return null;
			}
			StringBuilder sb = new StringBuilder(path);
			sb.append(CRASH_FOLDER);
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd-HH-mm-ss-SSS");
			String date = simpleDateFormat.format(new Date());
			sb.append(File.separator).append(CRASH_HEADER).append(date)
					.append(".log");
			
			// mCrashFilePath is set only once writeFile reports success.
			if(!TextUtils.isEmpty(crashContent) && ContextHolder.writeFile(sb.toString(), crashContent, false)){
				mCrashFilePath = sb.toString();
				return mCrashFilePath;
			}
		} catch (Throwable e) { // write file error if any
			logger.e("class CrashLog.java - method saveCrashInfo2File(Throwable) catch error while writing file: ",e);
		}
		// Only when no path was kept before does the stack text itself become mCrashFilePath, and
		// it is then returned.
		if (mCrashFilePath == null) {
			mCrashFilePath = crashContent;
		}

		return mCrashFilePath;
	}
	
	/** get stack information for throwable */
	private String getAllStackInformation(Throwable throwable) {
		// Placeholder returned when printing the trace throws.
		String info = "unknown: get stack information error";
		try{
			StringWriter stringWriter = new StringWriter();
			PrintWriter printWriter = new PrintWriter(stringWriter);
			throwable.printStackTrace(printWriter);
			// After the full trace, each cause in the chain is printed again on its own, following
			// getCause until it returns null.
			Throwable cause = throwable.getCause();
			while (cause != null) {
				cause.printStackTrace(printWriter);
				cause = cause.getCause();
			}
			printWriter.close();
			info = stringWriter.toString();
		}catch(Throwable t){
			logger.e("class CrashLog.java - method getAllStackInformation(Throwable) catch error "+t);
		}
		return info;
	}

	/**
	 * An exception stops the filling, but the keys already put stay and the object is still
	 * returned.
	 */
	public JSONObject collectDeviceInfo() {
		JSONObject deviceInfo = new JSONObject();
		try {
			deviceInfo.put(RAM_TOTAL, ReadDeviceParameter.getRamTotalMemory());
			deviceInfo.put(RAM_AVAIL, ReadDeviceParameter.getRamAvailMemory());
			deviceInfo.put(ROM_TOTAL, ReadDeviceParameter.getRomTotalSize());
			deviceInfo.put(ROM_AVAIL, ReadDeviceParameter.getRomAvailableSize());
			deviceInfo.put(CPU_NAME, String.valueOf(ReadDeviceParameter.getCpuName()));
			deviceInfo.put(CPU_RATE, String.valueOf(ReadDeviceParameter.getCpuRate()));
		} catch (Exception e) {
			logger.e("class CrashLog.java - method collectionDeviceInfo(Context) catch error: " + e);
		}
		return deviceInfo;
	}

	/**
	 * Returns the second line of the text, usually the top "at" frame. It returns null for empty
	 * or one-line text. The first pass reads line one and sets nowPosition to 1. The second pass
	 * reads line two, and the check then ends the loop with that line in temp.
	 */
	public String readCrashCauseLine(String crashContent) {
		String result = null;
		if (!TextUtils.isEmpty(crashContent)) {
			InputStreamReader inputStreamReader = null;
			BufferedReader bufferedReader = null;
			try {
				inputStreamReader = new InputStreamReader(
						new ByteArrayInputStream(crashContent.getBytes()));
				bufferedReader = new BufferedReader(inputStreamReader);
				String temp = null;
				int nowPosition = 0;
				while (((temp = bufferedReader.readLine()) != null)
						&& nowPosition != 1) {
					nowPosition++;
				}
				result = temp;
			} catch (Exception e) {
				logger.e("class CrashLog.java - method readCrashCauseLine(String) catch error while read file: " + e);
			} finally {
				if (bufferedReader != null) {
					try {
						bufferedReader.close();
					} catch (Exception e) {
						logger.e("class CrashLog.java - method readCrashCauseLine(String) catch error while closing file: " + e);
					}
				}
			}
		}
		return result;
	}

}
