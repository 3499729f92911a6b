/*
 * Collects the three request ids in mutable public fields, each set by a chained setter that
 * returns this same builder, and turns them into an immutable CCSChangeServiceReq.
 */
package com.fenvolin.lib.im.wire.customservice;

import com.squareup.wire.Message;

public final class CCSChangeServiceReqBuilder extends Message.Builder<CCSChangeServiceReq, CCSChangeServiceReqBuilder> {
    public Long uid;

    public Long serviceUid;

    /**
     * The buyer who moves from seat uid to seat serviceUid.
     */
    public Long changeUid;



    public CCSChangeServiceReqBuilder setUid(Long uid) {
        this.uid = uid;
        return this;
    }

    public CCSChangeServiceReqBuilder setServiceUid(Long serviceUid) {
        this.serviceUid = serviceUid;
        return this;
    }

    public CCSChangeServiceReqBuilder setChangeUid(Long changeUid) {
        this.changeUid = changeUid;
        return this;
    }

    /**
     * Passes the fields as they stand, nulls included, plus any unknown bytes gathered on the
     * builder. Nothing is checked here.
     */
    public CCSChangeServiceReq build() {
        return new CCSChangeServiceReq(uid, serviceUid, changeUid, buildUnknownFields());
    }
}
