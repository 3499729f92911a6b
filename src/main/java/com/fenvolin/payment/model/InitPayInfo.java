package com.fenvolin.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/** What the checkout learns when it starts: the order and the wallet's state. */
public class InitPayInfo implements Parcelable, Serializable {
    public PaymentInfo amount;
    public boolean hasPayPassword;
    public boolean useH5Pay;
    public String h5PayUrl;
    /** Title of the password dialog, as the host words it. */
    public String productError;
    public boolean primaryMode;
    public boolean isBindFlow;
    public int passwordSetting;

    @Override
    public int describeContents() {
        return 0;
    }

    /** Written as one serialized object, so every field (and subclass) travels whole. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<InitPayInfo> CREATOR = new Parcelable.Creator<InitPayInfo>() {
        public InitPayInfo createFromParcel(Parcel source) {
            return (InitPayInfo) source.readSerializable();
        }

        public InitPayInfo[] newArray(int size) {
            return new InitPayInfo[size];
        }
    };
}
