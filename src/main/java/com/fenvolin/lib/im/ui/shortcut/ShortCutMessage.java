package com.fenvolin.lib.im.ui.shortcut;

import java.io.Serializable;

/**
 * A quick reply of the user: its id on the server, its text, and whether it is one of the
 * defaults.
 * A new quick reply starts with empty text (the editor counts its characters).
 */
public class ShortCutMessage implements Serializable {
    public int msgId;
    public String content = "";
    public int isDefault;
    public long uid;
}
