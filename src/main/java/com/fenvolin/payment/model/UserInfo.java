package com.fenvolin.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/** The wallet's owner. */
public class UserInfo implements Parcelable, Serializable {
    public String realName;
    public String ownerName;
    public boolean hasPassword;
    public String publicKey;

    @Override
    public int describeContents() {
        return 0;
    }

    /** Written as one serialized object, so every field (and subclass) travels whole. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        public UserInfo createFromParcel(Parcel source) {
            return (UserInfo) source.readSerializable();
        }

        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
