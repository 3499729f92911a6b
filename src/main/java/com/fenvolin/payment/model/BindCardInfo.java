/*
 * Carries a card being bound between Android components as a Parcelable: eleven string fields
 * written in a fixed order and read back by CREATOR.
 */
package com.fenvolin.payment.model;

import android.os.Parcel;
import android.os.Parcelable;


/** A card being bound, as the user typed it. */
public class BindCardInfo implements Parcelable {
    public String cardNo;
    public String bankName;
    public String bankCode;
    public String dbcr;
    public String userName;
    public String credentialType;
    public String credentialNum;
    public String validityDate;
    public String cvvNum;
    public String phoneNum;
    public String source;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in createFromParcel field for field, or
        // values land in the wrong fields. A new field must be added to both.
        dest.writeString(this.cardNo);
        dest.writeString(this.bankName);
        dest.writeString(this.bankCode);
        dest.writeString(this.dbcr);
        dest.writeString(this.userName);
        dest.writeString(this.credentialType);
        dest.writeString(this.credentialNum);
        dest.writeString(this.validityDate);
        dest.writeString(this.cvvNum);
        dest.writeString(this.phoneNum);
        dest.writeString(this.source);
    }

    @Override
    public int describeContents() {
        // 0, as none of the fields is a file descriptor.
        return 0;
    }

    public static final Parcelable.Creator<BindCardInfo> CREATOR = new Parcelable.Creator<BindCardInfo>() {
        public BindCardInfo createFromParcel(Parcel in) {
            // The fields are filled one by one after the no-argument constructor; null strings
            // survive the round trip, since writeString and readString both handle null.
            BindCardInfo v = new BindCardInfo();
            v.cardNo = in.readString();
            v.bankName = in.readString();
            v.bankCode = in.readString();
            v.dbcr = in.readString();
            v.userName = in.readString();
            v.credentialType = in.readString();
            v.credentialNum = in.readString();
            v.validityDate = in.readString();
            v.cvvNum = in.readString();
            v.phoneNum = in.readString();
            v.source = in.readString();
            return v;
        }

        // Lets Android build typed arrays when it reads several of these.
        public BindCardInfo[] newArray(int size) {
            return new BindCardInfo[size];
        }
    };
}
