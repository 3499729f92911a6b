/*
 * Collects change_uid and unknown fields for a CCSChangeServiceSyncNotify. build delegates to
 * buildNotify, and setChangeUid returns the builder so calls can chain.
 */
package com.fenvolin.lib.im.wire.customservice;

import com.squareup.wire.Message;

public final class CCSChangeServiceSyncNotifyBuilder extends Message.Builder<CCSChangeServiceSyncNotify, CCSChangeServiceSyncNotifyBuilder> {
    /**
     * Stays null unless set, and then the built message encodes no tag 1.
     */
    public Long change_uid;

    public CCSChangeServiceSyncNotifyBuilder() {
    }

    @Override
    public CCSChangeServiceSyncNotify build() {
        return this.buildNotify();
    }

    public CCSChangeServiceSyncNotifyBuilder setChangeUid(Long change_uid) {
        this.change_uid = change_uid;
        return this;
    }

    public CCSChangeServiceSyncNotify buildNotify() {
        return new CCSChangeServiceSyncNotify(this.change_uid, this.buildUnknownFields());
    }
}
