package com.fenvolin.payment.api;

import com.fenvolin.payment.model.BankCardTypeInfo;
import com.fenvolin.payment.model.BindCardInfo;
import com.fenvolin.payment.model.BindCardResult;
import com.fenvolin.payment.model.InitPayInfo;
import com.fenvolin.payment.model.PayTypeInfo;
import com.fenvolin.payment.model.PrePayInfo;
import com.fenvolin.payment.model.SmsCodeInfo;
import com.fenvolin.payment.net.HttpRequest;
import com.fenvolin.payment.request.BankCardBinResponse;
import com.fenvolin.payment.request.ChangePasswordResult;
import com.fenvolin.payment.request.GetPaymentStateRequest;
import com.fenvolin.payment.request.PayByMsgResult;
import com.fenvolin.payment.request.PayByPwdResult;
import com.fenvolin.payment.request.PayChannelsResult;
import com.fenvolin.payment.request.PayTypesResult;
import com.fenvolin.payment.request.ResponseListener;
import com.fenvolin.payment.request.SendMsgResult;
import com.fenvolin.payment.request.UserCardsInfo;
import com.tencent.mm.sdk.openapi.IWXAPI;

/**
 * 
 * PaymentApi接口类
 */
public abstract interface PaymentApi {
    /**
     * set微信appId，并注册APP到微信
     * 
     * @param appId
     */
    public abstract void registerWxApp(String appId);

    /**
     * 设置商户ID
     * 
     * @param merchantKey
     */
    public abstract void setMerchantKey(String merchantKey);

    /**
     * 获取微信api实例
     * 
     * @return IWXAPI
     */
    public abstract IWXAPI getWxApi();

    /**
     * 使用支付方式下单
     * 
     * @param userId 用户id
     * @param buyerId 买家id
     * @param promotionCode 用户的营销码，没有则为null
     * @param payType 支付方式信息
     * @param listener 请求回调
     * @return HttpRequest
     */
    public abstract HttpRequest prePayWithPayType(String userId, String buyerId, String uss, String token, String ct,
            String promotionCode, PayTypeInfo payType, ResponseListener<PrePayInfo> listener);

    /**
     * 根据支付方式使用新卡下单
     * 
     * @param userId 用户id
     * @param buyerId 买家id
     * @param promotionCode 用户的营销码，没有则为null
     * @param payType 支付方式信息
     * @param bindCardInfo 绑卡信息
     * @param listener 请求回调
     * @return HttpRequest
     */
    public abstract HttpRequest prePayWithPayTypeAndCard(String userId, String buyerId, String uss, String token,
            String ct, String promotionCode, PayTypeInfo payType, BindCardInfo bindCardInfo,
            ResponseListener<PrePayInfo> listener);

    /**
     * 根据绑卡信息使用卡下单
     * 
     * @param userId 用户id
     * @param buyerId 买家id
     * @param promotionCode 用户的营销码，没有则为null
     * @param bindCardInfo 绑卡信息
     * @param listener 请求回调
     * @return HttpRequest
     */
    public abstract HttpRequest prePayWithNewCard(String userId, String buyerId, String uss, String token, String ct,
            String promotionCode, BindCardInfo bindCardInfo, ResponseListener<PrePayInfo> listener);

    /**
     * 查询用户的支付通道信息
     * 
     * @param userId 用户id
     * @param buyerId 买家id
     * @param listener 请求回调
     * @return HttpRequest
     */
    public abstract HttpRequest queryPayChannels(String userId, String buyerId, String uss, String token, String ct, ResponseListener<PayChannelsResult> listener);

    /**
     * 使用密码支付
     * 
     * @param userId 用户id
     * @param buyerId 买家id
     * @param password 支付密码
     * @param promotionCode 用户的营销码，没有则为null
     * @param cardTypeInfo 银行卡信息
     * @param listener 请求回调
     * @return HttpRequest
     */
    public abstract HttpRequest setBankCardPassword(String userId, String buyerId, String uss, String token, String ct,
            String password, String promotionCode, BankCardTypeInfo cardTypeInfo, ResponseListener<PayByPwdResult> listener);

    /**
     * 发送支付通知
     * 
     * @param userId 用户id
     * @param buyerId 买家id
     * @param notifyToken 支付动作标识
     * @param message 短信验证码
     * @param promotionCode 用户的营销码，没有则为null
     * @param listener 请求回调
     * @return HttpRequest
     */
    public abstract HttpRequest sendPaymentNotify(String userId, String buyerId, String uss, String token, String ct,
            String notifyToken, String message, String promotionCode, ResponseListener<PayByMsgResult> listener);

    /**
     * 使用已绑定的银行卡发送短信
     * 
     * @param userId 用户id
     * @param buyerId 买家id
     * @param bankCardId 银行卡id
     * @param promotionCode 用户的营销码，没有则为null
     * @param listener 请求回调
     * @return HttpRequest
     */
    public abstract HttpRequest setDefaultPayCard(String userId, String buyerId, String uss, String token, String ct,
            String bankCardId, String promotionCode, ResponseListener<SendMsgResult> listener);

    /**
     * 使用新卡信息发送短信
     * 
     * @param userId 用户id
     * @param buyerId 买家id
     * @param bindCardInfo 绑卡信息
     * @param promotionCode 用户的营销码，没有则为null
     * @param listener 请求回调
     * @return HttpRequest
     */
    public abstract HttpRequest confirmBindCard(String userId, String buyerId, String uss, String token, String ct,
            BindCardInfo bindCardInfo, String promotionCode, ResponseListener<SendMsgResult> listener);

    /**
     * 查询支付状态
     * 
     * @param userId 用户id
     * @param buyerId 买家id
     * @param notifyToken 支付动作标识
     * @param nextFlow 下一个流程
     * @param listener 请求回调
     * @return HttpRequest
     */
    public abstract HttpRequest queryPaymentState(String userId, String buyerId, String uss, String token, String ct,
            String notifyToken, String nextFlow, ResponseListener<GetPaymentStateRequest.GetPaymentStateBean> listener);

    /**
     * 初始化支付
     * @param userId 用户id
     * @param buyerId 买家id
     * @param listener 请求回调
     * @return HttpRequest
     */
    public abstract HttpRequest initPayment(String userId, String buyerId, String uss, String token, String ct,
            ResponseListener<InitPayInfo> listener);

    /**
     * 获取用户账户绑卡信息
     * 
     * @param userId 用户id
     * @param buyerId 买家id
     * @param listener 请求回调
     * @return HttpRequest
     */
    public abstract HttpRequest queryAccountInfo(String userId, String buyerId, String uss, ResponseListener<UserCardsInfo> listener);

    /**
     * 移除银行卡
     * 
     * @param userId 用户id
     * @param buyerId 买家id
     * @param bankCardId 银行卡id
     * @param listener 请求回调
     * @return HttpRequest
     */
    public abstract HttpRequest removeBankCard(String userId, String buyerId, String uss, String bankCardId,
            ResponseListener<Boolean> listener);

    /**
     * 修改密码
     * 
     * @param userId 用户id
     * @param buyerId 买家id
     * @param oldPassword 老密码
     * @param listener 请求回调
     * @return HttpRequest
     */
    public abstract HttpRequest changePassword(String userId, String buyerId, String uss, String oldPassword,
            ResponseListener<ChangePasswordResult> listener);

    /**
     * 重置密码
     * 
     * @param uid 用户id
     * @param buyerId 买家id
     * @param ticket 临时票据
     * @param password 新密码
     * @param listener 请求回调
     * @return HttpRequest
     */
    public abstract HttpRequest resetPassword(String uid, String buyerId, String uss, String ticket, String password,
            ResponseListener<Boolean> listener);

    /**
     * 加载支付方式列表
     * 
     * @param userId 用户id
     * @param buyerId 买家id
     * @param listener 请求回调
     * @return HttpRequest
     */
    public HttpRequest loadPayTypes(String userId, String buyerId, String uss, ResponseListener<PayTypesResult> listener);

    /**
     * 拉银行卡信息
     * 
     * @param uid 用户id
     * @param buyerId 买家id
     * @param bankCardNum 银行卡号
     * @param source 用户的营销码，没有则为null
     * @param listener 请求回调
     * @return HttpRequest
     */
    public HttpRequest queryCardPromotion(String uid, String token, String buyerId, String uss, String bankCardNum,
            String source, ResponseListener<BankCardBinResponse> listener);

    /**
     * 绑定银行卡
     * 
     * @param uid 用户id
     * @param buyerId 买家id
     * @param bindCardInfo 绑卡信息
     * @param listener 请求回调
     * @return HttpRequest
     */
    public HttpRequest submitBindCard(String uid, String buyerId, String uss, BindCardInfo bindCardInfo,
            ResponseListener<BindCardResult> listener);

    /**
     * 短信补卡验证
     * 
     * @param uid 用户id
     * @param buyerId 买家id
     * @param bankCardId 银行卡id
     * @param userName 验证用户名
     * @param credentialNum 证件号
     * @param cardDate 卡有效期
     * @param phoneNum 手机号
     * @param listener 请求回调
     * @return HttpRequest
     */
    public HttpRequest verifyBankCardInfo(String uid, String buyerId, String uss, String bankCardId,
            String userName, String credentialNum, String cardDate, String phoneNum,
            ResponseListener<Boolean> listener);

    /**
     * 记录用户设置的自动支付标识
     * 
     * @param uid 用户id
     * @param autoPayFlag 自动支付
     * @param listener 请求回调
     * @return HttpRequest
     */
    public HttpRequest setAutoPayFlag(String uid, boolean autoPayFlag, ResponseListener<String> listener);

    /**
     * 
     * 发送短信
     * @param userId
     * @param buyerId
     * @param uss
     * @param phoneNum 用来接收验证码的手机号
     * @param source
     * @param listener
     * @return
     */
    public abstract HttpRequest sendSmsCode(String userId, String buyerId, String uss, String phoneNum, String source,
            ResponseListener<SmsCodeInfo> listener);

}
