package com.fenvolin.lib.im.ui;

import android.view.View;

import com.android.internal.util.Predicate;

class ChatShowPanelRunnable implements Runnable {
    final ChatFragment fragment;

    // Never executes; only keeps a reference to Predicate.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    ChatShowPanelRunnable(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Opens the emoticon panel. The checked icon replaces the normal one, and the face
        // container replaces the button container.
        this.fragment.moreContainer.setVisibility(View.VISIBLE);
        this.fragment.emoticonsNormalView.setVisibility(View.GONE);
        this.fragment.emoticonsCheckedView.setVisibility(View.VISIBLE);
        this.fragment.buttonContainer.setVisibility(View.GONE);
        this.fragment.faceContainer.setVisibility(View.VISIBLE);
    }
}
