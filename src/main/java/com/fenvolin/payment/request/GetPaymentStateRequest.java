/*
 * Checks an order's payment state with a GET to checkPayResult.do and turns result.ticket and
 * result.payResult into a GetPaymentStateBean, which can also be written to and read from an
 * Android Parcel.
 */
package com.fenvolin.payment.request;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenvolin.payment.Constant;
import com.fenvolin.payment.model.PayResultInfo;
import com.fenvolin.payment.util.JsonUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 获取订单支付状态
 * 
 */
public class GetPaymentStateRequest extends BaseRequest2<GetPaymentStateRequest.GetPaymentStateBean> {


	public GetPaymentStateRequest(Context context, Map<String, String> params,
			ResponseListener<GetPaymentStateBean> listener) {
		super(context, params, listener);
	}
	
	/**
	 * Overrides the base default of false, so buildRequest takes its GET branch.
	 */
	@Override
	protected boolean isGet() {
		return true;
	}

	@Override
	protected String getUrl() {
		return Constant.baseUrl + "checkPayResult.do";
	}
	
	@Override
	protected GetPaymentStateBean parseResponse(JSONObject response) throws JSONException {
		return parsePaymentState(response);
	}


	protected GetPaymentStateBean parsePaymentState(JSONObject jsonObj) throws JSONException {
		// Parses a fresh object from the response text, so the reads below work on a copy rather
		// than the object passed in.
		jsonObj = new JSONObject(jsonObj.toString());
		jsonObj = JsonUtil.getJSONObject(jsonObj, "result");
		// payResult is nested inside result, while ticket is read from result itself.
		JSONObject payJsonObj = JsonUtil.getJSONObject(jsonObj, "payResult");

		GetPaymentStateBean bean = new GetPaymentStateBean();
		bean.ticket = JsonUtil.getString(jsonObj, "ticket");
		// The status code goes through the setter; the other three fields are assigned directly.
		bean.payResult.setPayStatusCode(JsonUtil.getString(payJsonObj, "payStatusCode"));
		bean.payResult.errorCode = JsonUtil.getInt(payJsonObj, "errorCode");
		bean.payResult.message = JsonUtil.getString(payJsonObj, "errorDesc");
		bean.payResult.merchantNotifyUrl = JsonUtil.getString(payJsonObj,"merchartNotifyUrl");

		return bean;
	}

	public static class GetPaymentStateBean implements Parcelable {
		public String ticket;
		/**
		 * Starts as a new instance, so parsing can fill its fields without a null check.
		 */
		public PayResultInfo payResult = new PayResultInfo();


		public GetPaymentStateBean() {
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.ticket);
			dest.writeParcelable(this.payResult, flags);
		}

		protected GetPaymentStateBean(Parcel in) {
			this.ticket = in.readString();
			// PayResultInfo's class loader is passed so the nested Parcelable can be re-created.
			this.payResult = in.readParcelable(PayResultInfo.class.getClassLoader());
		}

		/**
		 * Android finds this static field by the name CREATOR to rebuild beans and arrays from a
		 * Parcel.
		 */
		public static final Parcelable.Creator<GetPaymentStateBean> CREATOR = new Parcelable.Creator<GetPaymentStateBean>() {
			public GetPaymentStateBean createFromParcel(Parcel source) {
				return new GetPaymentStateBean(source);
			}

			public GetPaymentStateBean[] newArray(int size) {
				return new GetPaymentStateBean[size];
			}
		};
	}

}
