/*
 * Static last-in-first-out store of string arrays. The stack is created on first push, pop()
 * returns null when it is empty or absent, and clear() drops it so the next push starts a fresh
 * one.
 */
package com.fenvolin.lib.im.ui;

import java.util.Stack;

public class StringArrayStack {

    private static Stack<String[]> paramStack;

    public static void push(String[] privateParams) {
        if (paramStack == null) {
            paramStack = new Stack<String[]>();
        }
        paramStack.push(privateParams);
    }

    public static String[] pop() {
        String[] chatParams = null;
        if (paramStack != null && paramStack.size() > 0) {
            chatParams = paramStack.pop();
        }
        return chatParams;
    }

    public static void clear() {
        if (paramStack != null) {
            paramStack.clear();
            paramStack = null;
        }
    }
}
