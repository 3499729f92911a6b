// Stand-in for the Tencent XG push SDK (com.tencent.android.tpush, served by no registry): what the
// user did with a notification (0 opened, 2 cleared).
package com.tencent.android.tpush;

public class XGPushClickedResult {

    private final long actionType;

    XGPushClickedResult(long actionType) {
        this.actionType = actionType;
    }

    public long getActionType() {
        return actionType;
    }
}
