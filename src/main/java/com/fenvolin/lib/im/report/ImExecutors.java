package com.fenvolin.lib.im.report;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Threads of the IM library: executor keeps the changes of the in-memory conversations in order,
 * taskExecutor the handling of received messages; execute and asyncExec run independent work.
 */
public class ImExecutors {
    public static final Executor executor = Executors.newSingleThreadExecutor();
    public static final Executor taskExecutor = Executors.newSingleThreadExecutor();
    private static final ExecutorService pool = Executors.newCachedThreadPool();

    public static void execute(Runnable task) {
        pool.execute(task);
    }

    public static void asyncExec(Runnable task) {
        pool.execute(task);
    }

    /** Puts the text on the clipboard; false when there is no clipboard. */
    public static boolean copyToClipboard(android.content.Context context, String text) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return false;
        }
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText(null, text));
        return true;
    }
}
