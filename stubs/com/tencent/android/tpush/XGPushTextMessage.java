// Stand-in for the Tencent XG push SDK (com.tencent.android.tpush, served by no registry): a
// pass-through message as the push broadcast carried it.
package com.tencent.android.tpush;

public class XGPushTextMessage {

    private final String content;

    XGPushTextMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
