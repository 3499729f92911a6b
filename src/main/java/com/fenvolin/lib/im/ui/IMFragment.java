package com.fenvolin.lib.im.ui;

import android.support.v4.app.Fragment;

/**
 * The base of the IM library's fragments (the conversation list and the chat).
 */
public class IMFragment extends Fragment {
}
