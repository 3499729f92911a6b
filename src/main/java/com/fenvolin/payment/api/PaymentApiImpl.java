/*
 * Each request method builds a fresh string map of parameters and hands it, with the caller's
 * listener and the stored Context, to a request class specific to that call. The method then
 * returns that request's execute() result. putIfPresent drops null or empty values, so absent
 * fields are left out of the map instead of being stored blank. The three prePay methods all use
 * PrePayRequest and differ only in whether pay-type fields, new-card fields or both are added. The
 * WeChat app id and the merchant key live in static fields, so they are shared by every instance.
 */
package com.fenvolin.payment.api;

import android.content.Context;
import android.text.TextUtils;

import com.fenvolin.payment.model.BankCardTypeInfo;
import com.fenvolin.payment.model.BindCardInfo;
import com.fenvolin.payment.model.BindCardResult;
import com.fenvolin.payment.model.InitPayInfo;
import com.fenvolin.payment.model.PayChanelTypeInfo;
import com.fenvolin.payment.model.PayTypeInfo;
import com.fenvolin.payment.model.PrePayInfo;
import com.fenvolin.payment.model.SmsCodeInfo;
import com.fenvolin.payment.net.HttpRequest;
import com.fenvolin.payment.request.BankCardBinResponse;
import com.fenvolin.payment.request.BaseRequest2;
import com.fenvolin.payment.request.ChangePasswordRequest;
import com.fenvolin.payment.request.ChangePasswordResult;
import com.fenvolin.payment.request.GetPaymentStateRequest;
import com.fenvolin.payment.request.InitPaymentRequest;
import com.fenvolin.payment.request.LoadPayTypesRequest;
import com.fenvolin.payment.request.PayByMsgRequest;
import com.fenvolin.payment.request.PayByMsgResult;
import com.fenvolin.payment.request.PayByPwdRequest;
import com.fenvolin.payment.request.PayByPwdResult;
import com.fenvolin.payment.request.PayCardRequest;
import com.fenvolin.payment.request.PayChannelsResult;
import com.fenvolin.payment.request.PayTypesResult;
import com.fenvolin.payment.request.PrePayRequest;
import com.fenvolin.payment.request.QueryAccountInfoRequest;
import com.fenvolin.payment.request.QueryCardPromotionRequest;
import com.fenvolin.payment.request.QueryPayChannelsRequest;
import com.fenvolin.payment.request.ResponseListener;
import com.fenvolin.payment.request.SendMsgRequest;
import com.fenvolin.payment.request.SendMsgResult;
import com.fenvolin.payment.request.SendSmsCodeRequest;
import com.fenvolin.payment.request.SetAutoPayFlagRequest;
import com.fenvolin.payment.request.SetPwdRequest;
import com.fenvolin.payment.request.UnBindRequest;
import com.fenvolin.payment.request.UserCardsInfo;
import com.fenvolin.payment.request.VerifyBankCardRequest;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * PaymentApiImpl类
 *
 */
class PaymentApiImpl implements PaymentApi {
	
	/**
	 * Passed to every request constructor and to WXAPIFactory, and held for this object's
	 * lifetime.
	 */
	private Context context;

	public PaymentApiImpl(Context context) {
		super();
		this.context = context;
	}
	
	/**
	 * Static, so the last non-empty appId given to registerWxApp is shared by all instances. It
	 * starts empty.
	 */
	private static String wxAppId = "";
	/**
	 * Static, and overwritten on each setMerchantKey call even with null or empty input, since no
	 * check is made there.
	 */
	private static String merchantKey = "";


	@Override
	public void registerWxApp(String appId) {
		// A null or empty appId returns at once, keeping the stored id and any earlier
		// registration as they were.
		if(!TextUtils.isEmpty(appId)) {
			wxAppId = appId;
			// A throwaway IWXAPI is made just for registerApp, which receives the stored id, just
			// set equal to appId.
			IWXAPI api = WXAPIFactory.createWXAPI(context, null);
			api.registerApp(wxAppId);
		}
		
	}
	
	@Override
	public void setMerchantKey(String key) {
		merchantKey = key;
		// The same key, unchecked, is also forwarded to BaseRequest2.setAppId.
		BaseRequest2.setAppId(key);
	}
	
	@Override
	public IWXAPI getWxApi(){
		// Creates a new IWXAPI on every call instead of reusing the one from registerWxApp,
		// passing null as the second argument.
		return WXAPIFactory.createWXAPI(context, null);
	}

	/**
	 * 用户选择的支付方式下单
	 */
	@Override
	public HttpRequest prePayWithPayType(String userId, String buyerId,
                                         String uss, String token, String ct, String promotionCode,
                                         PayTypeInfo payTypeInfo, ResponseListener<PrePayInfo> listener) {
        Map<String, String> params = new HashMap<String, String>();

        // payTypeInfo为空时不带支付方式参数
        if (payTypeInfo != null) {
            // A BankCardTypeInfo contributes its bankCardId, and a PayChanelTypeInfo contributes
            // instId and instCode instead. Any other PayTypeInfo adds neither and gets only dbcr
            // and platForm.
            if (payTypeInfo instanceof BankCardTypeInfo) {
                String bankCardId = ((BankCardTypeInfo)payTypeInfo).bankCardId;
                params.put("bankCardId", bankCardId);
            }

            else if (payTypeInfo instanceof PayChanelTypeInfo) {
                int merId = ((PayChanelTypeInfo)payTypeInfo).instId;
                // An instId of zero or below counts as absent: for example, 0 adds no key, while
                // 12 adds the text 12.
                if (merId > 0)
                    params.put("instId", String.valueOf(merId));
                String merCode = ((PayChanelTypeInfo)payTypeInfo).instCode;
                // instCode is added only when it is non-empty.
                if (!TextUtils.isEmpty(merCode))
                    params.put("instCode", merCode);
            }

            String dbcr = payTypeInfo.dbcr;
            // dbcr and platForm (spelled with a capital F) skip the empty check, so they go into
            // the map even when null or empty.
            params.put("dbcr", dbcr);
            params.put("platForm", payTypeInfo.platform);

        }
        // promotionCode is added only when non-empty, so a null or empty code leaves the key out.
        if (!TextUtils.isEmpty(promotionCode)) {
            params.put("promotionCode", promotionCode);
        }
        // Identity fields go through putIfPresent, so any null or empty one is left out of the
        // map.
        putIfPresent(params, "buyerId", buyerId);
        putIfPresent(params, "uss", uss);
        putIfPresent(params, "token", token);
        putIfPresent(params, "uid", userId);
        putIfPresent(params, "ct", ct);


        PrePayRequest request = new PrePayRequest(context, params, listener);
        return request.execute();
    }

    /**
     * 用户选择的支付方式及新卡信息下单
     */
    @Override
    public HttpRequest prePayWithPayTypeAndCard(String userId, String buyerId,
                                                String uss, String token, String ct, String promotionCode,
                                                PayTypeInfo payTypeInfo, BindCardInfo bindCardInfo, ResponseListener<PrePayInfo> listener) {
        // Adds the same pay-type, promotion and identity fields as prePayWithPayType, then the new
        // card's fields, all in one map for a single PrePayRequest.
        Map<String, String> params = new HashMap<String, String>();

        // payTypeInfo为空时不带支付方式参数
        if (payTypeInfo != null) {
            if (payTypeInfo instanceof BankCardTypeInfo) {
                String bankCardId = ((BankCardTypeInfo)payTypeInfo).bankCardId;
                params.put("bankCardId", bankCardId);
            }

            else if (payTypeInfo instanceof PayChanelTypeInfo) {
                int merId = ((PayChanelTypeInfo)payTypeInfo).instId;
                if (merId > 0)
                    params.put("instId", String.valueOf(merId));
                String merCode = ((PayChanelTypeInfo)payTypeInfo).instCode;
                if (!TextUtils.isEmpty(merCode))
                    params.put("instCode", merCode);
            }

            String dbcr = payTypeInfo.dbcr;
            params.put("dbcr", dbcr);
            params.put("platForm", payTypeInfo.platform);

        }
        if (!TextUtils.isEmpty(promotionCode)) {
            params.put("promotionCode", promotionCode);
        }
        putIfPresent(params, "buyerId", buyerId);
        putIfPresent(params, "uss", uss);
        putIfPresent(params, "token", token);
        putIfPresent(params, "ct", ct);
        putIfPresent(params, "uid", userId);


        // bindCardInfo is read without a null check, so it must be non-null. Each card field is
        // added only when non-empty.
        putIfPresent(params, "cardNo", bindCardInfo.cardNo);
        putIfPresent(params, "bankName", bindCardInfo.bankName);
        putIfPresent(params, "bankCode", bindCardInfo.bankCode);
        // Writes to the same dbcr key as the pay type above. A non-empty card dbcr replaces the
        // pay type's value; for example, a pay type dbcr X with an empty card dbcr keeps X.
        putIfPresent(params, "dbcr", bindCardInfo.dbcr);
        putIfPresent(params, "userName", bindCardInfo.userName);
        putIfPresent(params, "credentialType", bindCardInfo.credentialType);
        putIfPresent(params, "credentialNum", bindCardInfo.credentialNum);
        putIfPresent(params, "validityDate", bindCardInfo.validityDate);
        putIfPresent(params, "cvvNum", bindCardInfo.cvvNum);
        putIfPresent(params, "phoneNum", bindCardInfo.phoneNum);


        PrePayRequest request = new PrePayRequest(context, params, listener);
        return request.execute();
    }

    /**
     * 用户新增绑卡支付后下新订单
     */
    @Override
    public HttpRequest prePayWithNewCard(String userId, String buyerId,
                                         String uss, String token, String ct, String promotionCode,
                                         BindCardInfo cardInfo, ResponseListener<PrePayInfo> listener) {
		// Carries no pay-type fields, only promotionCode, the identity fields and the new card's
		// details.
		Map<String, String> params = new HashMap<String, String>();
		if(!TextUtils.isEmpty(promotionCode)) {
            // String.valueOf on a non-empty String gives back the same text, so this equals a
            // plain put.
            params.put("promotionCode", String.valueOf(promotionCode));
        }
		putIfPresent(params, "buyerId", buyerId);
		putIfPresent(params, "uss", uss);

		putIfPresent(params, "token", token);
		putIfPresent(params, "ct", ct);
        putIfPresent(params, "uid", userId);

		// cardInfo must be non-null, since its fields are read directly.
		putIfPresent(params, "cardNo", cardInfo.cardNo);
		putIfPresent(params, "bankName", cardInfo.bankName);
		putIfPresent(params, "bankCode", cardInfo.bankCode);
		putIfPresent(params, "dbcr", cardInfo.dbcr);

		putIfPresent(params, "userName", cardInfo.userName);
		putIfPresent(params, "credentialType", cardInfo.credentialType);
		putIfPresent(params, "credentialNum", cardInfo.credentialNum);

		putIfPresent(params, "validityDate", cardInfo.validityDate);
		putIfPresent(params, "cvvNum", cardInfo.cvvNum);
		putIfPresent(params, "phoneNum", cardInfo.phoneNum);

		PrePayRequest request = new PrePayRequest(context, params, listener);
		return request.execute();
	}

	/**
	 * 查询支付通道信息
	 */
	@Override
	public HttpRequest queryPayChannels(String userId, String buyerId,
			String uss, String token, String ct, ResponseListener<PayChannelsResult> listener) {
		
		HashMap<String, String> params = new HashMap<String, String>();
		putIfPresent(params, "buyerId", buyerId);
		putIfPresent(params, "uss", uss);
		putIfPresent(params, "token", token);
		putIfPresent(params, "ct",ct);
        putIfPresent(params, "uid", userId);

        // apiVersion is a fixed non-empty constant, so putIfPresent always adds it, unlike the
        // caller-supplied fields.
        putIfPresent(params, "apiVersion", "2");

		QueryPayChannelsRequest request = new QueryPayChannelsRequest(context, params, listener);
		return request.execute();
	}

	/**
	 * 使用密码支付
	 */
	@Override
	public HttpRequest setBankCardPassword(String userId, String buyerId,
			String uss, String token, String ct, String password,
			String promotionCode, BankCardTypeInfo cardTypeInfo, ResponseListener<PayByPwdResult> listener) {
		Map<String, String> params = new HashMap<String, String>();

        putIfPresent(params, "uid", userId);
		putIfPresent(params, "buyerId", buyerId);
		putIfPresent(params, "uss", uss);
		putIfPresent(params, "ct",ct);
		if(!TextUtils.isEmpty(promotionCode)) {
            params.put("promotionCode", promotionCode);
        }

		putIfPresent(params, "token", token);
		// cardTypeInfo must be non-null, because bankCardId is read from it directly.
		putIfPresent(params, "bankCardId", cardTypeInfo.bankCardId);
		// The password is sent under the key pwd. A null or empty password just leaves pwd out of
		// the map rather than failing here.
		putIfPresent(params, "pwd", password);

		PayByPwdRequest request = new PayByPwdRequest(context, params, listener);

		return request.execute();

	}

	/**
	 * 支付通知
	 */
	@Override
	public HttpRequest sendPaymentNotify(String userId, String buyerId,
			String uss, String token, String ct, String notifyToken,
			String message, String promotionCode, ResponseListener<PayByMsgResult> listener) {
		Map<String, String> params = new HashMap<String, String>();
		putIfPresent(params, "uid", userId);
		putIfPresent(params, "buyerId", buyerId);
		putIfPresent(params, "uss", uss);
		putIfPresent(params, "ct", ct);
		putIfPresent(params, "token", token);

		// message and notifyToken keep their own names as keys and are dropped when null or empty,
		// like the identity fields.
		putIfPresent(params, "message", message);
		putIfPresent(params, "notifyToken", notifyToken);


		if(!TextUtils.isEmpty(promotionCode)) {
            params.put("promotionCode", promotionCode);
        }

		PayByMsgRequest request = new PayByMsgRequest(context, params, listener);
		return request.execute();

	}

	/**
	 * Sends only a bankCardId as card data, while confirmBindCard sends full new-card details.
	 * Both build a SendMsgRequest.
	 */
	@Override
	public HttpRequest setDefaultPayCard(String userId,
			String buyerId, String uss, String token, String ct, String bankCardId,
			String promotionCode, ResponseListener<SendMsgResult> listener) {
		
		Map<String, String> params = new HashMap<String, String>();
		putIfPresent(params, "uid", userId);
		putIfPresent(params, "buyerId", buyerId);
		putIfPresent(params, "uss", uss);
		putIfPresent(params, "ct",ct);
		putIfPresent(params, "token", token);
		putIfPresent(params, "bankCardId", bankCardId);

		if(!TextUtils.isEmpty(promotionCode)) {
            params.put("promotionCode", String.valueOf(promotionCode));
        }
		
		SendMsgRequest request = new SendMsgRequest(context, params, listener);
		return request.execute();
	}

	/**
	 * 使用新卡信息发送短信
	 */
	@Override
	public HttpRequest confirmBindCard(String userId, String buyerId,
			String uss, String token, String ct, BindCardInfo bindCard,
			String promotionCode, ResponseListener<SendMsgResult> listener) {
		Map<String, String> params = new HashMap<String, String>();
		putIfPresent(params, "uid", userId);
		putIfPresent(params, "buyerId", buyerId);
		putIfPresent(params, "uss", uss);
		putIfPresent(params, "ct",ct);
		putIfPresent(params, "token", token);

		// bindCard must be non-null. Each of its nine fields read here is added only when
		// non-empty.
		putIfPresent(params, "cardNo", bindCard.cardNo);
		putIfPresent(params, "bankCode", bindCard.bankCode);
		putIfPresent(params, "dbcr", bindCard.dbcr);
		putIfPresent(params, "userName", bindCard.userName);
		putIfPresent(params, "credentialNum", bindCard.credentialNum);
		putIfPresent(params, "credentialType", bindCard.credentialType);
		putIfPresent(params, "validityDate", bindCard.validityDate);
		putIfPresent(params, "cvvNum", bindCard.cvvNum);
		putIfPresent(params, "phoneNum", bindCard.phoneNum);

		if(!TextUtils.isEmpty(promotionCode)) {
            params.put("promotionCode", promotionCode);
        }

        SendMsgRequest request = new SendMsgRequest(context, params, listener);
		return request.execute();

	}

	/**
	 * 查询支付状态
	 */
	@Override
	public HttpRequest queryPaymentState(String userId, String buyerId,
			String uss, String token, String ct, String notifyToken, String nextFlow,
			ResponseListener<GetPaymentStateRequest.GetPaymentStateBean> listener) {
		HashMap<String, String> params = new HashMap<String, String>();
		putIfPresent(params, "uid", userId);
		putIfPresent(params, "buyerId", buyerId);
		putIfPresent(params, "uss", uss);

		putIfPresent(params, "ct", ct);
		putIfPresent(params, "token", token);

		// notifyToken and nextFlow are passed on unchanged and skipped when null or empty.
		putIfPresent(params, "notifyToken", notifyToken);
		putIfPresent(params, "nextFlow", nextFlow);

		GetPaymentStateRequest request = new GetPaymentStateRequest(context,
				params, listener);
		return request.execute();
	}

	/**
	 * 初始化
	 */
	@Override
	public HttpRequest initPayment(String userId, String buyerId, String uss,
			String token, String ct,
			ResponseListener<InitPayInfo> listener) {
		// Only the five identity fields are sent, each skipped when null or empty.
		HashMap<String, String> params = new HashMap<String, String>();
		putIfPresent(params, "uid", userId);
		putIfPresent(params, "buyerId", buyerId);
		putIfPresent(params, "uss", uss);
		putIfPresent(params, "token", token);
		putIfPresent(params, "ct", ct);

		InitPaymentRequest request = new InitPaymentRequest(context, params,
				listener);
		return request.execute();
	}

	/**
	 * 获取用户绑卡信息
	 */
	@Override
	public HttpRequest queryAccountInfo(String userId, String buyerId,
			String uss, ResponseListener<UserCardsInfo> listener) {
		// Takes no token or ct, only uid, buyerId and uss.
		HashMap<String, String> params = new HashMap<String, String>();

		putIfPresent(params, "uid", userId);
		putIfPresent(params, "buyerId", buyerId);
		putIfPresent(params, "uss", uss);
        QueryAccountInfoRequest request = new QueryAccountInfoRequest(context,
				params, listener);
		return request.execute();

	}

	/**
	 * 解绑卡
	 */
	@Override
	public HttpRequest removeBankCard(String userId, String buyerId,
			String uss, String bankcardId, ResponseListener<Boolean> listener) {
		HashMap<String, String> params = new HashMap<String, String>();
		putIfPresent(params, "uid", userId);
		putIfPresent(params, "buyerId", buyerId);
		putIfPresent(params, "uss", uss);
		// A null or empty bankcardId is left out of the map entirely.
		putIfPresent(params, "bankCardId", bankcardId);

		UnBindRequest request = new UnBindRequest(context, params, listener);
		return request.execute();
	}

	/**
	 * 修改密码时使用
	 */
	@Override
	public HttpRequest changePassword(String userId, String buyerId,
			String uss, String oldPwd,
			ResponseListener<ChangePasswordResult> listener) {

		HashMap<String, String> params = new HashMap<String, String>();
		putIfPresent(params, "uid", userId);
		putIfPresent(params, "buyerId", buyerId);
		putIfPresent(params, "uss", uss);
		// Only the old password is put into this map, under oldPwd.
		putIfPresent(params, "oldPwd", oldPwd);

		ChangePasswordRequest request = new ChangePasswordRequest(context,
				params, listener);
		return request.execute();
	}

	/**
	 * 修改页面或忘记密码时使用
	 */
	@Override
	public HttpRequest resetPassword(String userId, String buyerId,
			String uss, String vc, String newPwd,
			ResponseListener<Boolean> listener) {
		HashMap<String, String> params = new HashMap<String, String>();
		putIfPresent(params, "uid", userId);
		putIfPresent(params, "buyerId", buyerId);
		putIfPresent(params, "uss", uss);
		// The vc argument goes under the key ticket, and newPwd under newPwd.
		putIfPresent(params, "ticket", vc);
		putIfPresent(params, "newPwd", newPwd);

		SetPwdRequest request = new SetPwdRequest(context, params, listener);
		return request.execute();
	}

    /**
     * 获取新的支付方式列表。
     */
    @Override
    public HttpRequest loadPayTypes(String userId, String buyerId, String uss,
            ResponseListener<PayTypesResult> listener) {
        // Like queryAccountInfo, sends only uid, buyerId and uss.
        HashMap<String, String> params = new HashMap<String, String>();
        putIfPresent(params, "uid", userId);
        putIfPresent(params, "buyerId", buyerId);
        putIfPresent(params, "uss", uss);

        LoadPayTypesRequest request = new LoadPayTypesRequest(context, params, listener);
        return request.execute();
    }

    @Override
    public HttpRequest queryCardPromotion(String uid, String token, String buyerId, String uss, String bankCardNum, String source, ResponseListener<BankCardBinResponse> listener) {
        HashMap<String,String> reqParams = new HashMap<String,String>();
        QueryCardPromotionRequest request = new QueryCardPromotionRequest(context, reqParams, listener);
        putIfPresent(reqParams, "uid", uid);
        putIfPresent(reqParams, "buyerId", buyerId);
        putIfPresent(reqParams, "uss", uss);
        // The card number goes under cardNo, and source is sent under the key promotionCode.
        putIfPresent(reqParams, "cardNo", bankCardNum);
        // promotionCode and token are added only when non-empty, the same rule putIfPresent
        // applies.
        if (!TextUtils.isEmpty(source))
            putIfPresent(reqParams, "promotionCode", source);
        if (!TextUtils.isEmpty(token))
            putIfPresent(reqParams, "token", token);

        return request.execute();
    }
    
	/**
	 * 绑卡接口
	 * @param uid
	 * @param buyerId
     * @param uss
     * @param bindCardInfo
     * @param listener
     * @return
     */
    @Override
    public HttpRequest submitBindCard(String uid,  String buyerId, String uss, BindCardInfo bindCardInfo,
                                             ResponseListener<BindCardResult> listener) {
        // Sends identity and new-card fields only, with no token, ct or promotionCode, through
        // PayCardRequest.
        HashMap<String,String> reqParams = new HashMap<String,String>();
        putIfPresent(reqParams, "uid", uid);
        putIfPresent(reqParams, "buyerId", buyerId);
        putIfPresent(reqParams, "uss", uss);

        //新增银行卡信息
        putIfPresent(reqParams, "cardNo", bindCardInfo.cardNo);
        // bindCardInfo must be non-null, because its fields, starting with cardNo, are read
        // directly.
        putIfPresent(reqParams, "bankName", bindCardInfo.bankName);
        putIfPresent(reqParams, "bankCode", bindCardInfo.bankCode);
        putIfPresent(reqParams, "dbcr", bindCardInfo.dbcr);
        putIfPresent(reqParams, "userName", bindCardInfo.userName);
        putIfPresent(reqParams, "credentialType", bindCardInfo.credentialType);
        putIfPresent(reqParams, "credentialNum", bindCardInfo.credentialNum);
        putIfPresent(reqParams, "validityDate", bindCardInfo.validityDate);
        putIfPresent(reqParams, "cvvNum", bindCardInfo.cvvNum);
        putIfPresent(reqParams, "phoneNum", bindCardInfo.phoneNum);

        PayCardRequest request = new PayCardRequest(context,reqParams, listener);
        return request.execute();
    }

	/**
	 * 验证用户的绑卡信息
	 * @param uid
	 * @param buyerId
     * @param uss
     * @param bankCardId
     * @param userName
     * @param credentialNum
     * @param cardDate
     * @param phoneNum
     * @param listener
     * @return
     */
    @Override
    public HttpRequest verifyBankCardInfo(String uid, String buyerId, String uss, String bankCardId, String userName,
            String credentialNum, String cardDate, String phoneNum, ResponseListener<Boolean> listener) {
    	// The card's date goes under the key cardDate, not validityDate as in the card-binding
    	// calls.
    	Map<String, String> params = new HashMap<String, String>();
        putIfPresent(params, "uid", uid);
        putIfPresent(params, "buyerId", buyerId);
        putIfPresent(params, "uss", uss);
        putIfPresent(params, "userName", userName);
        putIfPresent(params, "credentialNum", credentialNum);
        putIfPresent(params, "bankCardId", bankCardId);
        putIfPresent(params, "cardDate", cardDate);
        putIfPresent(params, "phoneNum", phoneNum);

        VerifyBankCardRequest request = new VerifyBankCardRequest(context, params, listener);
        return request.execute();
    }

	/**
	 * 设置用户自动支付标识
	 * @param userId
	 * @param flag
     * @param listener
     * @return
     */
	@Override
	public HttpRequest setAutoPayFlag(String userId, boolean flag,
                                      ResponseListener<String> listener) {
        // Only uid and flag are sent; this call takes no buyerId or uss.
        HashMap<String,String> reqParams = new HashMap<String,String>();

        putIfPresent(reqParams, "uid", userId);
        // The boolean becomes the text 1 or 0, and neither is empty, so flag is always present;
        // for example, true sends 1.
        putIfPresent(reqParams, "flag", flag ? "1" : "0");

        SetAutoPayFlagRequest request = new SetAutoPayFlagRequest(context,reqParams, listener);
        return request.execute();
    }

    @Override
    public HttpRequest sendSmsCode(String userId, String buyerId, String uss, String phoneNum,
            String source, ResponseListener<SmsCodeInfo> listener) {
        Map<String, String> params = new HashMap<String, String>();
        putIfPresent(params, "uid", userId);
        putIfPresent(params, "buyerId", buyerId);
        putIfPresent(params, "uss", uss);
        // phoneNum goes under the key mobile and source under the key message.
        putIfPresent(params, "mobile", phoneNum);
        putIfPresent(params, "message", source);

        SendSmsCodeRequest request = new SendSmsCodeRequest(context, params, listener);
        return request.execute();
    }

    /**
     * Adds field and val only when the map is non-null and both strings are non-empty, since
     * TextUtils.isEmpty treats null as empty. So putIfPresent(params, "uss", null) changes
     * nothing, while a non-empty value overwrites any existing entry for that key.
     */
    private void putIfPresent(Map<String, String> params, String field,
                              String val) {
        if ((params != null) && !TextUtils.isEmpty(field)
                && !TextUtils.isEmpty(val)) {
            params.put(field, val);
        }
    }
 }
