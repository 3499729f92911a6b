/*
 * Carries the wallet owner's names, whether a pay password is set, and a public key through a
 * Parcel. The creator reads the fields back in the order writeToParcel writes them.
 */
package com.fenvolin.payment.model;

import android.os.Parcel;
import android.os.Parcelable;


/** The wallet's owner. */
public class UserInfo implements Parcelable {
    public String realName;
    public String ownerName;
    public boolean hasPassword;
    public String publicKey;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.realName);
        dest.writeString(this.ownerName);
        // The password flag goes as 1 or 0, and any nonzero int reads back as true.
        dest.writeInt(this.hasPassword ? 1 : 0);
        dest.writeString(this.publicKey);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        public UserInfo createFromParcel(Parcel in) {
            UserInfo v = new UserInfo();
            v.realName = in.readString();
            v.ownerName = in.readString();
            v.hasPassword = in.readInt() != 0;
            v.publicKey = in.readString();
            return v;
        }

        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
