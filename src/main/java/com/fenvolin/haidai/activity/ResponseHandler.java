/*
 * Base Handler that routes each message by arg1. Value 1 passes obj to onResult, and value 2
 * passes obj, cast to NetError, to onNetResponse; both receive what as the request code. Messages
 * with a null obj or any other arg1 are dropped.
 */
package com.fenvolin.haidai.activity;

import android.os.Handler;
import android.os.Message;

import com.fenvolin.net.error.NetError;

public abstract class ResponseHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.obj == null)
            return;
        int type = msg.arg1;
        switch (type) {
            case 1: // result
                onResult(msg.what, msg.obj);
                break;
            case 2: // network error
                // When arg1 is 2, obj must be a NetError, or this cast throws ClassCastException.
                onNetResponse(msg.what, (NetError) msg.obj);
                break;
            default:
                break;
        }
    }

    protected abstract void onResult(int requestCode, Object responseObject);

    protected abstract void onNetResponse(int requestCode, NetError error);

}
