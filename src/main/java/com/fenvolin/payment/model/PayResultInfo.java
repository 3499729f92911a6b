/*
 * Holds a payment's outcome, turns the host's status word into one of three int codes, and carries
 * the result across a Parcel. The creator reads the fields back in the order writeToParcel wrote
 * them.
 */
package com.fenvolin.payment.model;

import android.os.Parcel;
import android.os.Parcelable;


/** Where a payment stands. */
public class PayResultInfo implements Parcelable {
    /**
     * These codes start at 10000, so the 0 that setPayStatusCode gives an unknown word never
     * matches any of them.
     */
    public static final int SUCCESS = 10000;
    public static final int FAILED = 10001;
    public static final int PROCESSING = 10002;

    public int status;
    public String notifyToken;
    public int errorCode;
    public String merchantNotifyUrl;
    public int action;
    /** The host's words for the result (its errorDesc). */
    public String message;
    public String detail;
    public String data;

    /** SUCCESS, FAILED or PROCESSING as the host names them; anything else leaves status 0. */
    public void setPayStatusCode(String code) {
        // Matches are exact and case-sensitive, so "success" or a null code both fall through to
        // 0.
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
    public void writeToParcel(Parcel dest, int flags) {
        // Ints and strings alternate here, and the creator below must read them in this same order
        // or every later field shifts.
        dest.writeInt(this.status);
        dest.writeString(this.notifyToken);
        dest.writeInt(this.errorCode);
        dest.writeString(this.merchantNotifyUrl);
        dest.writeInt(this.action);
        dest.writeString(this.message);
        dest.writeString(this.detail);
        dest.writeString(this.data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns a new object filled from the parcel; status comes back as the raw int, so an unknown
     * status stays 0.
     */
    public static final Parcelable.Creator<PayResultInfo> CREATOR = new Parcelable.Creator<PayResultInfo>() {
        public PayResultInfo createFromParcel(Parcel in) {
            PayResultInfo v = new PayResultInfo();
            v.status = in.readInt();
            v.notifyToken = in.readString();
            v.errorCode = in.readInt();
            v.merchantNotifyUrl = in.readString();
            v.action = in.readInt();
            v.message = in.readString();
            v.detail = in.readString();
            v.data = in.readString();
            return v;
        }

        public PayResultInfo[] newArray(int size) {
            return new PayResultInfo[size];
        }
    };
}
