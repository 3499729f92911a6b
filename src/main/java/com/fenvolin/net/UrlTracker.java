package com.fenvolin.net;

import android.content.Context;

import java.util.LinkedList;

/**
 * The URLs that were answered most recently (at most MAX_SIZE, the newest last).
 */
final class UrlTracker {
    static final int MAX_SIZE = 20;
    private static final LinkedList<String> urls = new LinkedList<String>();

    static synchronized void track(Context context, String url) {
        urls.addLast(url);
        if (urls.size() > MAX_SIZE) {
            urls.removeFirst();
        }
    }
}
