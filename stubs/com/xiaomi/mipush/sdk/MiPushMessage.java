// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk, served by no registry): a received
// message.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {

    private final String content;

    MiPushMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
