package com.fenvolin.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/** Where a payment stands. */
public class PayResultInfo implements Parcelable, Serializable {
    public static final int SUCCESS = 10000;
    public static final int FAILED = 10001;
    public static final int PROCESSING = 10002;

    public int status;
    public String notifyToken;
    public int errorCode;
    public String errorDesc;
    public String merchantNotifyUrl;
    public int action;
    public String message;
    public String detail;
    public String data;

    /** SUCCESS, FAILED or PROCESSING as the host names them; anything else leaves status 0. */
    public void setPayStatusCode(String code) {
        if ("SUCCESS".equals(code)) {
            status = SUCCESS;
        } else if ("FAILED".equals(code)) {
            status = FAILED;
        } else if ("PROCESSING".equals(code)) {
            status = PROCESSING;
        } else {
            status = 0;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Written as one serialized object, so every field (and subclass) travels whole. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<PayResultInfo> CREATOR = new Parcelable.Creator<PayResultInfo>() {
        public PayResultInfo createFromParcel(Parcel source) {
            return (PayResultInfo) source.readSerializable();
        }

        public PayResultInfo[] newArray(int size) {
            return new PayResultInfo[size];
        }
    };
}
