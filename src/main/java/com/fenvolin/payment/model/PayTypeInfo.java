package com.fenvolin.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/** One way to pay that the checkout offers. */
public class PayTypeInfo implements Parcelable, Serializable {
    public String name;
    public String info;
    public String iconUrl;
    /** D debit, C credit. */
    public String dbcr;
    public String platform;
    public String promotionCode;
    /** 2: not usable now. */
    public int status;

    @Override
    public int describeContents() {
        return 0;
    }

    /** Written as one serialized object, so every field (and subclass) travels whole. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<PayTypeInfo> CREATOR = new Parcelable.Creator<PayTypeInfo>() {
        public PayTypeInfo createFromParcel(Parcel source) {
            return (PayTypeInfo) source.readSerializable();
        }

        public PayTypeInfo[] newArray(int size) {
            return new PayTypeInfo[size];
        }
    };
}
