/*
 * Carries a placed order through a Parcel: its number and notify token, the payment result, the
 * host's risk verdict and the data the WeChat or Alipay app needs to pay. The result goes as a
 * nested Parcelable. The risk verdict and app data go as serialized objects, which is why those
 * classes implement Serializable.
 */
package com.fenvolin.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/** An order placed with a pay type, and how to go on paying it. */
public class PrePayInfo implements Parcelable {
    public String orderNo;
    public String notifyToken;
    public PayResultInfo payResult;
    public RiskInfo riskInfo;
    public WXPayInfo wxPayInfo;
    public AlipayInfo alipayInfo;

    /** What the WeChat app needs to pay. */
    public static class WXPayInfo implements Serializable {
        public String appId;
        public String partnerId;
        public String prepayId;
        public String packageValue;
        public String nonceStr;
        public String timeStamp;
        public String sign;
    }

    /** What the Alipay app needs to pay. */
    public static class AlipayInfo implements Serializable {
        public String orderInfo;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderNo);
        dest.writeString(notifyToken);
        // A null result, risk verdict or app payload is written as a null marker and read back as
        // null, so a prepay for one app can leave the other app's field empty.
        dest.writeParcelable(payResult, flags);
        dest.writeSerializable(riskInfo);
        dest.writeSerializable(wxPayInfo);
        dest.writeSerializable(alipayInfo);
    }

    public static final Parcelable.Creator<PrePayInfo> CREATOR = new Parcelable.Creator<PrePayInfo>() {
        public PrePayInfo createFromParcel(Parcel in) {
            PrePayInfo v = new PrePayInfo();
            v.orderNo = in.readString();
            v.notifyToken = in.readString();
            // Passing the class loader of PayResultInfo lets the parcel find that class when it
            // rebuilds the nested result.
            v.payResult = in.readParcelable(PayResultInfo.class.getClassLoader());
            v.riskInfo = (RiskInfo) in.readSerializable();
            v.wxPayInfo = (WXPayInfo) in.readSerializable();
            v.alipayInfo = (AlipayInfo) in.readSerializable();
            return v;
        }

        public PrePayInfo[] newArray(int size) {
            return new PrePayInfo[size];
        }
    };
}
