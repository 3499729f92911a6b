// Stand-in for the Tencent XG push SDK (com.tencent.android.tpush, served by no registry): the
// result of a registration, as XGPushBaseReceiver reads it from the feedback broadcast.
package com.tencent.android.tpush;

public class XGPushRegisterResult {

    private final String token;

    XGPushRegisterResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "XGPushRegisterResult [token=" + token + "]";
    }
}
