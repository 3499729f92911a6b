/*
 * Records crashes to files. init installs the single CrashHandler as the process-wide default
 * after keeping the handler that was there before. Each uncaught exception becomes a stack-trace
 * string, is written to a timestamped .txt file under haidai/crash through UiUtils.getSdCardFile,
 * and is then passed on to the kept handler.
 */
package com.fenvolin.haidai.utils;

import android.content.Context;

import com.qualator.wdimage.imagelib.ImageConfig;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private static final String CRASH_DIR = "haidai" + File.separator + "crash";
    private volatile static CrashHandler instance;

    private CrashHandler() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    /**
     * Double-checked locking; because instance is volatile, other threads never see a half-built
     * object.
     */
    public static CrashHandler getInstance() {
        if (instance == null)
            synchronized (ImageConfig.class) {
                if (instance == null)
                    instance = new CrashHandler();
            }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // Run init only once: a second call would read this object back as the default, and
        // uncaughtException would then call itself.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // This is a 14-digit stamp. Two crashes in the same second get the same file name, and the
        // later one replaces the earlier, because FileWriter is opened without append.
        String time = UiUtils.formatNow("yyyyMMddHHmmss");

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        ex.printStackTrace(pw);
        String crashReport = sw.toString();

        pw.close();

        saveCrashLog(crashReport, time + ".txt");

        // Delegation comes after the file is saved because the kept handler may end the process.
        defaultHandler.uncaughtException(thread, ex);
    }

    private void saveCrashLog(String crashReport, String filename) {
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(UiUtils.getSdCardFile(
                    CRASH_DIR + File.separator + filename)));
            writer.write(crashReport);
            writer.flush();
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
