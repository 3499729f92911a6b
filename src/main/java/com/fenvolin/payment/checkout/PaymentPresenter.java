/*
 * Runs one checkout on behalf of PaymentActivity, from loading the buyer's pay types to returning
 * a WDPayResult to whoever started the activity. Each server call goes through paymentApi with a
 * callback object built with this, and each outcome is routed to an activity dialog, to another
 * activity started for a result, or to finishWithResult. startPayment sends the first request,
 * resetAndReload sets step back to INITIAL and reloads pay types and payment state, and selection,
 * pre-pay and result handling follow through proceedToPay, requestPayment, handleOrderResult and
 * dispatchPayType. payMode, chosen in onNext or dispatchPayType, is the shared state that later
 * result handling and analytics read. saveState and restoreState carry the fields across activity
 * recreation under matching Bundle keys.
 */
package com.fenvolin.payment.checkout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.R;
import com.fenvolin.payment.activity.InputBankcardInfoActivity;
import com.fenvolin.payment.activity.InputBankcardNumberActivity;
import com.fenvolin.payment.activity.PayResultProcessingActivity;
import com.fenvolin.payment.activity.PaymentActivity;
import com.fenvolin.payment.activity.PaymentPasswordSetActivity;
import com.fenvolin.payment.activity.PickBankCardActivity;
import com.fenvolin.payment.api.PayApiProvider;
import com.fenvolin.payment.api.PaymentApi;
import com.fenvolin.payment.api.PaymentConfig;
import com.fenvolin.payment.api.WDPayResult;
import com.fenvolin.payment.dialog.PayDialog;
import com.fenvolin.payment.model.BankCardTypeInfo;
import com.fenvolin.payment.model.CardBinInfoModel;
import com.fenvolin.payment.model.InitPayInfo;
import com.fenvolin.payment.model.PayChanelTypeInfo;
import com.fenvolin.payment.model.PayResultInfo;
import com.fenvolin.payment.model.PayTypeInfo;
import com.fenvolin.payment.model.PayTypeResolver;
import com.fenvolin.payment.model.PrePayInfo;
import com.fenvolin.payment.model.UserInfo;
import com.fenvolin.payment.log.Logger3;
import com.fenvolin.payment.net.HttpRequest;
import com.fenvolin.payment.request.GetPaymentStateRequest;
import com.fenvolin.payment.request.PayByPwdResult;
import com.fenvolin.payment.request.RequestFailure;
import com.fenvolin.payment.util.ActivityIntents;
import com.fenvolin.payment.util.ErrorCodes;
import com.fenvolin.payment.util.ToastUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.ArrayList;

/**
 * Many fields are package-private, so the callback and listener classes in this package that are
 * constructed with this can reach them; all checkout state lives in this one instance.
 */
public class PaymentPresenter {
    /**
     * Request codes for startActivityForResult; handleActivityResult switches on them, so each
     * value must stay distinct.
     */
    private static final int REQUEST_INPUT_BANKCARD_NUMBER = 1001;
    private static final int REQUEST_CONFIRM_ORDER = 1002;
    private static final int REQUEST_PAYMENT = 1003;
    private static final int REQUEST_SMS_CONFIRM = 1004;
    private static final int REQUEST_PICK_BANKCARD = 1005;
    private static final int REQUEST_INPUT_BANKCARD_INFO = 1006;

    /**
     * Values for step; onStepComplete acts only when step equals PAY_PASSWORD, and resetAndReload
     * puts step back to INITIAL.
     */
    private static final int INITIAL = 0;
    private static final int PAY_PASSWORD = 3;

    /**
     * Values for payMode, which onNext and dispatchPayType set. reportPayError and handlePayResult
     * map the mode to an analytics sub-code and type, openBankcardInfoInput derives "is_password"
     * from it and openPayProcessing sends it as "payType". PAY_MODE_NEW_BANKCARD_ONLINE and the
     * initial 0 have no case in those mappings, so no error event is sent for them.
     */
    private static final int PAY_MODE_ALIPAY = 1;
    private static final int PAY_MODE_WECHAT = 2;
    private static final int PAY_MODE_BOUND_BANKCARD = 3;
    private static final int PAY_MODE_NEW_BANKCARD = 4;
    private static final int PAY_MODE_NEW_BANKCARD_ONLINE = 5;
    private static final int PAY_MODE_BOUND_BANKCARD_RETRY = 6;

    /**
     * Serves as the UI host for dialogs and as the Context for intents, toasts and analytics.
     */
    PaymentActivity activity;
    /**
     * Sent as the client type with every request and as the "ct" extra; starts empty until
     * setClientType or restoreState fills it.
     */
    String clientType = "";

    /**
     * Each handle is kept so that a new request of the same kind cancels the one still running,
     * and so that cancelRequests can stop them all.
     */
    private HttpRequest payTypesRequest;
    private HttpRequest bankcardPayRequest;
    private HttpRequest notifyPayRequest;
    private HttpRequest paymentStateRequest;
    HttpRequest confirmPayRequest;
    HttpRequest payRequest;
    HttpRequest payResultRequest;
    HttpRequest initRequest;
    PaymentApi paymentApi;

    /**
     * Set by selectPayType, selectFirstPayType and restoreState; handleActivityResult clears it
     * when a card screen returns result code 10002.
     */
    PayTypeInfo currentPayType;
    InitPayInfo initPayInfo;
    ArrayList<PayTypeInfo> payTypeList;
    PrePayInfo prePayInfo;
    UserInfo userInfo;

    /**
     * postDelayedResult schedules PollTask on this handler; it is created when the presenter is
     * constructed and binds to that thread's Looper.
     */
    Handler handler = new Handler();
    Handler callbackHandler = new AlipayHandler(this);

    String token;
    String uid = "";
    /**
     * Filled from payResult.notifyToken in the BOUND_CARD_SMS branch of dispatchPayType and at
     * risk level 2 in handleOrderResponse; requestNotifyPay sends it, so one of those must run
     * first.
     */
    String cachedNotifyToken;
    /**
     * Taken from riskInfo.phone; shown in the SMS code dialog and passed to the confirm dialog for
     * action 1004.
     */
    private String cachedPhoneNumber;
    int payMode = 0;
    /**
     * Set to true just before the WeChat request leaves; handleWxResponse clears it, and
     * checkPayResult queries the result when the activity resumes with it still set.
     */
    private boolean abnormalBack;
    /**
     * At most one PollTask is pending at a time: postDelayedResult removes the previous one before
     * posting a new one.
     */
    private PollTask pendingResultTask;
    private Thread pollingThread;
    private boolean seller = false;
    String buyerId = "";
    String userSessionId = "";

    /**
     * Only onStepComplete reads step; it is not saved in saveState, so after recreation it is
     * INITIAL again.
     */
    int step = INITIAL;

    public PaymentPresenter(PaymentActivity activity){
        // paymentApi is obtained from the activity before any request method can be called.
        paymentApi = PayApiProvider.getPaymentApi(activity);
        this.activity = activity;
    }

    /**
     * The activity sets this flag; checkPayResult consumes it and handleWxResponse clears it.
     */
    public synchronized void setAbnormalBack(boolean abnormalBack) {
        this.abnormalBack = abnormalBack;
    }

    public void setToken(String token){
        this.token = token;
    }
    public void setClientType(String clientType){
        this.clientType = clientType;
    }
    public void setSeller(boolean seller){
        this.seller = seller;
    }
    public void setBuyerId(String buyerId){
        this.buyerId = buyerId;
    }
    public void setUserSessionId(String userSessionId){
        this.userSessionId = userSessionId;
    }

    /**
     * Starts the chain with the init request; resetAndReload is the entry that reloads pay types
     * and payment state.
     */
    public void startPayment() {
        requestInit(buyerId,seller);
    }

    private void requestInit(String buyerId,boolean seller){
        // The handle is stored so cancelRequests can cancel it, and attachRequest gives the
        // activity a BackPressListener to use while the request runs.
        initRequest = paymentApi.setAutoPayFlag(buyerId,seller,new TokenCallback(this));
        activity.attachRequest(initRequest, new BackPressListener(this));
    }

    /**
     * Sets step back to INITIAL first, then sends both loads together; each cancels its own
     * earlier request, so repeated calls leave one of each running.
     */
    final void resetAndReload() {
        step = INITIAL;
        requestPayTypes();
        requestPaymentState();
    }

    /**
     * Keys mirror saveState. token is read unconditionally and becomes null if absent; every other
     * field keeps its current value unless its key is present. uid, ct, userId, isSeller and uss
     * are always written by saveState, so they are always overwritten on restore.
     */
    public void restoreState(Bundle savedInstanceState) {
        token = savedInstanceState.getString("token");
        if (savedInstanceState.containsKey("currentPayType"))
            currentPayType = savedInstanceState.getParcelable("currentPayType");
        if (savedInstanceState.containsKey("initPayInfo"))
            initPayInfo = savedInstanceState.getParcelable("initPayInfo");
        if(savedInstanceState.containsKey("cachedPhoneNumber"))
            cachedPhoneNumber = savedInstanceState.getString("cachedPhoneNumber");
        if(savedInstanceState.containsKey("cachedNotifyToken"))
            cachedNotifyToken = savedInstanceState.getString("cachedNotifyToken");
        if (savedInstanceState.containsKey("payTypeList"))
            payTypeList = savedInstanceState.getParcelableArrayList("payTypeList");
        if(savedInstanceState.containsKey("userInfo"))
            userInfo = savedInstanceState.getParcelable("userInfo");
        if(savedInstanceState.containsKey("abnormalBack"))
            abnormalBack = savedInstanceState.getBoolean("abnormalBack");
        if(savedInstanceState.containsKey("uid"))
            uid = savedInstanceState.getString("uid");
        if(savedInstanceState.containsKey("prePayInfo"))
            prePayInfo = savedInstanceState.getParcelable("prePayInfo");
        if(savedInstanceState.containsKey("ct"))
            clientType =  savedInstanceState.getString("ct");
        if(savedInstanceState.containsKey("userId")){
            buyerId = savedInstanceState.getString("userId");
        }
        if(savedInstanceState.containsKey("isSeller")){
            seller = savedInstanceState.getBoolean("isSeller");
        }
        if(savedInstanceState.containsKey("uss")){
            userSessionId = savedInstanceState.getString("uss");
        }
    }

    /**
     * Null objects, empty strings and an empty payTypeList are skipped, so after restore those
     * fields keep their constructor defaults; an empty list comes back as null. step, payMode and
     * the request handles are not saved.
     */
    public void saveState(Bundle outState) {
        outState.putString("token", token);
        if (currentPayType != null)
            outState.putParcelable("currentPayType", currentPayType);
        if (initPayInfo != null)
            outState.putParcelable("initPayInfo", initPayInfo);
        if(!TextUtils.isEmpty(cachedNotifyToken))
            outState.putString("cachedNotifyToken", cachedNotifyToken);
        if(!TextUtils.isEmpty(cachedPhoneNumber))
            outState.putString("cachedPhoneNumber", cachedPhoneNumber);
        if (payTypeList != null && payTypeList.size() > 0)
            outState.putParcelableArrayList("payTypeList", payTypeList);
        if(userInfo != null)
            outState.putParcelable("userInfo",userInfo);
        outState.putBoolean("abnormalBack", abnormalBack);
        outState.putString("uid", uid);
        outState.putString("ct", clientType);
        outState.putString("userId",buyerId);
        outState.putBoolean("isSeller",seller);
        outState.putString("uss",userSessionId);
        if(prePayInfo != null)
            outState.putParcelable("prePayInfo",prePayInfo);
    }

    /**
     * Runs on resume and acts only once per set flag, because abnormalBack is cleared before
     * branching. With a pre-pay notify token it queries the payment state; without one it finishes
     * with code 40001.
     */
    public void checkPayResult() {
        Logger3.getInstance().log("PaymentPresenter:onResume()");
        if(abnormalBack){
            Logger3.getInstance().log("PaymentPresenter:check pay result");
            abnormalBack=false;
            if (prePayInfo != null
                    && !TextUtils.isEmpty(prePayInfo.notifyToken)){
                // The notify token is passed in the orderNo position of requestPayResult.
                requestPayResult(prePayInfo.notifyToken);
            } else{
                finishWithResult(new WDPayResult(activity, 40001));
            }
        }
    }

    public void cancelRequests() {
        // Interrupts the polling thread, cancels every stored request and drops the pending
        // PollTask. Handles are not set to null, so a later call cancels them again.
        if(pollingThread != null && pollingThread.isAlive())
            pollingThread.interrupt();
        if (payRequest != null)
            payRequest.cancel();
        if (payResultRequest != null)
            payResultRequest.cancel();
        if (payTypesRequest != null)
            payTypesRequest.cancel();
        if (bankcardPayRequest != null)
            bankcardPayRequest.cancel();
        if (notifyPayRequest != null)
            notifyPayRequest.cancel();
        if (confirmPayRequest != null)
            confirmPayRequest.cancel();
        if (initRequest != null)
            initRequest.cancel();
        if (paymentStateRequest != null)
            paymentStateRequest.cancel();
        if(pendingResultTask != null && handler != null)
            handler.removeCallbacks(pendingResultTask);
    }

    /**
     * Finishes with code 20001, the same code handleActivityResult uses when the confirm-order or
     * payment screens return without RESULT_OK.
     */
    public void cancelPay() {
        finishWithResult(new WDPayResult(activity,
                20001));
    }

    /**
     * The change test compares references, so picking the same object again sends no analytics
     * event but still reaches proceedToPay. Bank card types log only when the user has a real
     * name; other types are first resolved with PayTypeResolver, which reads initPayInfo, so
     * initPayInfo must already be loaded.
     */
    public void selectPayType(PayTypeInfo payType) {
        boolean changed = payType != currentPayType;
        currentPayType = payType;
        if(changed){
            if(payType instanceof BankCardTypeInfo){
                if (userInfo != null && !TextUtils.isEmpty(userInfo.realName)){
                    AnalysisAgent.sendEvent(activity, "2101", 1, "a68b3f.d0whytj8.zffsxz.oldyhk");
                }
            }else{
                int payTypeCode = PayTypeResolver.resolve(payType, initPayInfo.hasPayPassword);
                switch (payTypeCode) {
                    case PayTypeResolver.NEW_CARD:
                        if (userInfo != null && !TextUtils.isEmpty(userInfo.realName)){
                            AnalysisAgent.sendEvent(activity, "2101", 1, "a68b3f.d0whytj8.zffsxz.newyhk");
                        }else {
                            AnalysisAgent.sendEvent(activity, "2101", 1, "a68b3f.ge9ja0tr.zffsxz.yhk");
                        }
                        break;
                    case PayTypeResolver.ALIPAY:
                        if (userInfo != null && !TextUtils.isEmpty(userInfo.realName)){
                            AnalysisAgent.sendEvent(activity, "2101", 1, "a68b3f.d0whytj8.zffsxz.zfb");
                        }else {
                            AnalysisAgent.sendEvent(activity, "2101", 1, "a68b3f.ge9ja0tr.zffsxz.zfb");
                        }
                        break;
                    case PayTypeResolver.WECHAT:
                        if (userInfo != null && !TextUtils.isEmpty(userInfo.realName)){
                            AnalysisAgent.sendEvent(activity, "2101", 1, "a68b3f.d0whytj8.zffsxz.wx");
                        }else {
                            AnalysisAgent.sendEvent(activity, "2101", 1, "a68b3f.ge9ja0tr.zffsxz.wx");
                        }
                        break;
                }
            }
        }
        // Runs whether or not the selection changed, so selecting a type always re-shows the
        // matching dialog.
        proceedToPay();
    }

    /**
     * Sets payMode before moving on. A bound card gives PAY_MODE_BOUND_BANKCARD when the user has
     * a pay password, otherwise PAY_MODE_NEW_BANKCARD. A channel type with channelType 0 gives
     * PAY_MODE_NEW_BANKCARD_ONLINE and opens card-number input directly; everything else goes
     * through payNext.
     */
    public void onNext() {
        if(currentPayType != null && currentPayType instanceof BankCardTypeInfo) {
            AnalysisAgent.sendEvent(activity, "2101", 1, "a68b3f.j0betgmx.next.0");
        }
        if(currentPayType instanceof BankCardTypeInfo){
            if(initPayInfo.hasPayPassword) {
                payMode = PAY_MODE_BOUND_BANKCARD;
            } else {
                payMode = PAY_MODE_NEW_BANKCARD;
            }
        }

        if(currentPayType instanceof PayChanelTypeInfo
                && ((PayChanelTypeInfo)currentPayType).channelType == 0) {
            payMode = PAY_MODE_NEW_BANKCARD_ONLINE;
            openBankcardNumberInput(currentPayType);
        } else {
            payNext();
        }
    }

    public InitPayInfo getInitPayInfo() {
        return initPayInfo;
    }

    public PayTypeInfo getCurrentPayType() {
        return currentPayType;
    }

    /**
     * The H5 page returns through handleActivityResult under REQUEST_PAYMENT, where its extras are
     * read.
     */
    public void openPaymentPage(String url) {
        Intent intent = activity.createH5Intent(2, url);
        intent.putExtra("buyerId",buyerId);
        intent.putExtra("uss",userSessionId);
        intent.putExtra("token", token);
        intent.putExtra("uid", uid);
        activity.startActivityForResult(intent, REQUEST_PAYMENT);
    }

    public ArrayList<PayTypeInfo> getPayTypeList() {
        return payTypeList;
    }

    /**
     * Copies the WeChat pay fields one-for-one into a PayReq. abnormalBack is set before sendReq
     * so that, if the app resumes without a WeChat response, checkPayResult still queries the
     * result. When WeChat is not installed a toast is shown and proceedToPay re-opens the payment
     * dialog.
     */
    public void sendWxPayRequest(Context context, PrePayInfo.WXPayInfo result) {
        IWXAPI wxapi = paymentApi.getWxApi();
        if(wxapi.isWXAppInstalled()){
            abnormalBack = true;
            PayReq req = new PayReq();
            req.appId = result.appId;
            req.partnerId = result.partnerId;
            req.prepayId = result.prepayId;
            req.packageValue = result.packageValue;
            req.nonceStr = result.nonceStr;
            req.timeStamp = result.timeStamp;
            req.sign = result.sign;
            PaymentConfig.getInstance().setPayType(2);
            wxapi.sendReq(req);
        }else{
            ToastUtil.showToastRes(activity, R.string.pay_wx_is_not_installed);
            proceedToPay();
        }
    }

    public void startPolling(String orderNo) {
        // dispatchPayType passes prePayInfo.alipayInfo.orderInfo here; the thread is kept so
        // cancelRequests can interrupt it.
        pollingThread = new AlipayThread(this, orderNo);
        pollingThread.start();
    }

    /**
     * The list must be non-empty: get(0) throws on an empty list, and a null list throws before
     * that.
     */
    public void selectFirstPayType() {
        currentPayType = payTypeList.get(0);
    }

    public void requestBankcardPay(String payToken, String paymentId) {
        // Clears dialogs and cancels any earlier card request; currentPayType must be a
        // BankCardTypeInfo, or the cast throws ClassCastException.
        activity.clearDialogs();
        if (bankcardPayRequest != null)
            bankcardPayRequest.cancel();
        bankcardPayRequest = paymentApi.setBankCardPassword(uid,buyerId,userSessionId,token,clientType, payToken, paymentId,
                (BankCardTypeInfo) currentPayType,new ConfirmCallback(this, paymentId,payToken));
    }

    /**
     * Dismisses the SMS code dialog before sending, and sends cachedNotifyToken from the earlier
     * risk or BOUND_CARD_SMS step together with the new payToken.
     */
    public void requestNotifyPay(PayDialog dialog, String payToken, String paymentId) {
        activity.dismissSmsCodeDialog();
        activity.clearDialogs();
        if (notifyPayRequest != null)
            notifyPayRequest.cancel();
        notifyPayRequest = paymentApi.sendPaymentNotify(uid,buyerId,userSessionId,token,clientType,cachedNotifyToken,
                payToken, paymentId,new ResultCallback(this, dialog,paymentId));
    }

    /**
     * The dialog enters its loading state and learns the paymentId before the request starts, so
     * PayRequestCallback finds it ready; currentPayType must be a bound card for the bindId cast.
     */
    public void requestConfirmPay(PayDialog dialog, String paymentId){
        if(confirmPayRequest != null)
            confirmPayRequest.cancel();
        dialog.startLoading();
        dialog.setPaymentId(paymentId);
        confirmPayRequest = paymentApi.setDefaultPayCard(uid, buyerId,userSessionId,token,clientType,
                ((BankCardTypeInfo)currentPayType).bindId, paymentId,new PayRequestCallback(this,dialog));
    }

    public void requestPayTypes() {
        if (payTypesRequest != null)
            payTypesRequest.cancel();
        payTypesRequest = paymentApi.queryPayChannels(uid,buyerId,userSessionId, token,clientType,
                new PayTypesCallback(this));
    }

    /**
     * Only reacts at PAY_PASSWORD; at any other step it does nothing. With H5 pay enabled the web
     * page replaces every native dialog.
     */
    final void onStepComplete() {
        if (step == PAY_PASSWORD) {
            activity.dismissAllDialogs();
            if(initPayInfo.useH5Pay) {
                openPaymentPage(initPayInfo.h5PayUrl);
            } else{
                int payTypeCode = PayTypeResolver.resolve(currentPayType, initPayInfo.hasPayPassword);
                // Code 4 (bound card with password) uses openPayTypeFlow, which asks for the
                // wallet password; the others get the payment dialog.
                if(payTypeCode == PayTypeResolver.BOUND_CARD_PASSWORD) {
                    openPayTypeFlow();
                } else {
                    goToPayActivity();
                }
            }
        }
    }

    private void goToPayActivity() {
        // Bank card types pass product error 10007 to the dialog and other types pass 0; this
        // method shows the payment dialog and starts no activity.
        int productError = currentPayType instanceof BankCardTypeInfo? 10007 :0;
        activity.dismissAllDialogs();
        activity.showPaymentDialog(currentPayType,initPayInfo.amount,productError);
    }

    public void openPayTypeFlow() {
        // Without loaded init info or a chosen type there is nothing to show, so the checkout ends
        // with code 40001.
        if(initPayInfo == null || currentPayType == null) {
            finishWithResult(new WDPayResult(activity,
                    40001));
        } else {
            activity.dismissAllDialogs();
            activity.showPayTypeDialog(currentPayType, initPayInfo.amount,initPayInfo.productError);
        }
    }

    /**
     * Shows the API error as a toast, cancels the pay, pay-types and payment-state requests, and
     * then always finishes. For example, error code 10001 becomes result 30001, 10003 becomes
     * 30002 and 11 becomes 20002; any other code becomes 40001 carrying the original code as a
     * string and its message.
     */
    void handleRequestError(RequestFailure result) {
        ToastUtil.showApiError(activity, result.error);
        if (payRequest != null)
            payRequest.cancel();
        if (payTypesRequest != null)
            payTypesRequest.cancel();
        if (paymentStateRequest != null)
            paymentStateRequest.cancel();

        switch(result.error.getCode()){
            case 11:
                finishWithResult(new WDPayResult(activity, 20002));
                break;
            case 10001 :
                finishWithResult(new WDPayResult(activity, 30001));
                break;
            case 10003:
                finishWithResult(new WDPayResult(activity, 30002));
                break;
            default:
                finishWithResult(new WDPayResult(activity, 40001, String.valueOf(result.error.getCode()),result.error.getMessage(),null));
                break;
        }
    }

    private void requestPaymentState() {
        if (paymentStateRequest != null)
            paymentStateRequest.cancel();
        // InitPayCallback receives the answer; the call is issued from resetAndReload together
        // with requestPayTypes.
        paymentStateRequest = paymentApi.initPayment(uid,buyerId,userSessionId, token,clientType,
                new InitPayCallback(this));
    }

    /**
     * Clears dialogs before the pre-pay request; PrePayCallback is given the promotion code so it
     * can pass it on.
     */
    public void requestPayment(String promotionCode) {
        activity.clearDialogs();
        if (payRequest != null)
            payRequest.cancel();
        payRequest = paymentApi.prePayWithPayType(uid,buyerId,userSessionId, token,clientType, promotionCode,
                currentPayType,new PrePayCallback(this, promotionCode));
    }

    /**
     * Reached after a selection, when WeChat is missing, and when card-number input returns
     * without success.
     */
    public void proceedToPay() {
        activity.dismissAllDialogs();
        // Needs initPayInfo. A user with a pay password and a bound card is asked for the
        // password; everyone else gets the payment dialog from goToPayActivity.
        if(initPayInfo.hasPayPassword && currentPayType instanceof BankCardTypeInfo)
            openPayTypeFlow();
        else
            goToPayActivity();
    }

    /**
     * Channel types with channelType 0 skip the pre-pay request and go straight to card-number
     * input. Every other type is pre-paid with its own promotion code, so currentPayType must not
     * be null.
     */
    public void payNext() {
        if (currentPayType instanceof PayChanelTypeInfo) {
            PayChanelTypeInfo payChanelTypeInfo = (PayChanelTypeInfo) currentPayType;
            if (payChanelTypeInfo.channelType == 0) {
                openBankcardNumberInput(payChanelTypeInfo);
                return;
            }
        }
        requestPayment(currentPayType.promotionCode);
    }

    /**
     * Replaces any running result query and closes all dialogs first; PaymentStateCallback handles
     * the answer.
     */
    public void requestPayResult(String orderNo) {
        if (payResultRequest != null)
            payResultRequest.cancel();
        activity.dismissAllDialogs();
        activity.clearDialogs();
        payResultRequest = paymentApi.queryPaymentState(uid,buyerId,userSessionId, token,clientType,
                orderNo,null, new PaymentStateCallback(this));
    }

    /**
     * Maps payMode to a sub-code and type; for example PAY_MODE_WECHAT sends 10044 with type 4.
     * Modes without a case leave both at 0 and nothing is sent. The message includes
     * payResultRequest.requestId, so requestPayResult must have run first.
     */
    void reportPayError(int errorType, String orderNo) {
        int subCode = 0;
        int physicalType = 0;
        switch (payMode){
            case PAY_MODE_ALIPAY:
                subCode = 10043;
                physicalType = 3;
                break;
            case PAY_MODE_WECHAT:
                subCode = 10044;
                physicalType = 4;
                break;
            case PAY_MODE_BOUND_BANKCARD:
                subCode = 10045;
                physicalType = 5;
                break;
            case PAY_MODE_NEW_BANKCARD:
                subCode = 10046;
                physicalType = 6;
                break;
            case PAY_MODE_BOUND_BANKCARD_RETRY:
                subCode = 10047;
                physicalType = 8;
                break;
        }
        if(subCode != 0 && physicalType != 0){
            AnalysisAgent.sendBasicErrorEvent(activity, 0,
                    ErrorCodes.basicMessage(subCode,21, physicalType, payResultRequest.requestId,errorType,orderNo));
        }
    }

    /**
     * The server's pay result is checked before the risk info: any status other than 10000 logs an
     * error event, dispatches its action and returns, and the risk info is never read.
     */
    final void handleOrderResult(String orderNo) {
        if(prePayInfo != null
                && prePayInfo.payResult != null){
            switch (prePayInfo.payResult.status) {
                case 10000:
                    break;
                default:
                    AnalysisAgent.sendBasicErrorEvent(activity, 0,
                            ErrorCodes.basicMessage(
                                    10050,
                                    22,
                                    1,
                                    payRequest.requestId,
                                    prePayInfo.payResult.action,
                                    prePayInfo.payResult.message));
                    dispatchActivityAction(prePayInfo.payResult.action,prePayInfo.payResult.message, "", orderNo);
                    return;
            }
        }
        if (prePayInfo != null
                && prePayInfo.riskInfo != null) {
            // The phone is cached before the risk switch, so later SMS and confirm dialogs have it
            // even when the risk level lets the order go through.
            if(!TextUtils.isEmpty(prePayInfo.riskInfo.phone)) {
                cachedPhoneNumber = prePayInfo.riskInfo.phone;
            }

            switch (prePayInfo.riskInfo.riskLevel) {
                // Risk level 1 asks the user: continuing goes to OpenLinkClickListener with the
                // order number, cancelling goes to ReloadClickListener.
                case 1:
                    activity.showChoiceDialog(prePayInfo.riskInfo.message, R.string.pay_continue_pay, new OpenLinkClickListener(this, orderNo),
                            R.string.pay_cancel, new ReloadClickListener(this));
                    break;
                case 0:
                    dispatchPayType(orderNo);
                    break;
                // Risk level 3 blocks the payment with an action dialog and logs it. Levels 0 and
                // 2, and any unknown level, go on to dispatchPayType.
                case 3:
                    activity.showActionDialog(prePayInfo.riskInfo.message, 10002, new AbortClickListener(this));
                    AnalysisAgent.sendBasicErrorEvent(activity, 0, ErrorCodes.basicMessage(10029, 13, 1, payRequest.requestId, prePayInfo.riskInfo.riskLevel, prePayInfo.riskInfo.message));
                    break;
                case 2:
                    dispatchPayType(orderNo);
                    break;
                default:
                    dispatchPayType(orderNo);
                    break;
            }
        }else{
            dispatchPayType(orderNo);
        }
    }

    /**
     * With H5 pay enabled the web page is opened whatever type is selected. Otherwise the resolved
     * code picks both payMode and the flow; the Alipay and WeChat branches read their sub-objects
     * of prePayInfo, so the pre-pay answer must carry them. An unknown code finishes with 20003.
     */
    public void dispatchPayType(String orderNo){
        if(initPayInfo.useH5Pay) {
            openPaymentPage(initPayInfo.h5PayUrl);
        } else {
            int payTypeCode = PayTypeResolver.resolve(currentPayType, initPayInfo.hasPayPassword);
            switch (payTypeCode) {
                case PayTypeResolver.BOUND_CARD_PASSWORD:
                    payMode = PAY_MODE_BOUND_BANKCARD;
                    openPayTypeFlow();
                    break;
                case PayTypeResolver.ALIPAY:
                    payMode = PAY_MODE_ALIPAY;
                    startPolling(prePayInfo.alipayInfo.orderInfo);
                    break;
                case PayTypeResolver.WECHAT:
                    payMode = PAY_MODE_WECHAT;
                    sendWxPayRequest(activity, prePayInfo.wxPayInfo);
                    break;
                case 1:
                    // Code 1 has no named constant here; it sets PAY_MODE_BOUND_BANKCARD_RETRY, so
                    // openBankcardInfoInput sends "is_password" as false.
                    payMode = PAY_MODE_BOUND_BANKCARD_RETRY;
                    openBankcardInfoInput(currentPayType.promotionCode);
                    break;
                case PayTypeResolver.BOUND_CARD_SMS:
                    payMode = PAY_MODE_NEW_BANKCARD;
                    // Without a pay result the notify token kept from an earlier step stays in
                    // place.
                    if (prePayInfo.payResult != null) {
                        cachedNotifyToken = prePayInfo.payResult.notifyToken;
                    }
                    // The SMS code dialog is opened with product error 0, while
                    // handleOrderResponse opens it with 10001 at risk level 2.
                    showPaymentDialog(cachedPhoneNumber,0,orderNo);
                    break;
                case PayTypeResolver.NEW_CARD:
                    payMode = PAY_MODE_NEW_BANKCARD_ONLINE;
                    openBankcardNumberInput(currentPayType);
                    break;
                default:
                    finishWithResult(new WDPayResult(activity,
                            20003));
                    break;
            }
        }
    }

    /**
     * Sends the session extras and the type's promotion code; the owner name is added only when
     * the user has a real name. The answer comes back under REQUEST_INPUT_BANKCARD_NUMBER.
     */
    private void openBankcardNumberInput(PayTypeInfo payTypeInfo) {
        Intent intent = ActivityIntents.create(activity, "com.fenvolin.payment.ACTION_INPUT_BANKCARD_NUMBER",
                InputBankcardNumberActivity.class);
        intent.putExtra("token", token);
        intent.putExtra("ct",clientType);
        intent.putExtra("uid",uid);
        intent.putExtra("buyerId",buyerId);
        intent.putExtra("uss",userSessionId);
        intent.putExtra("promotionCode", payTypeInfo.promotionCode);
        if(userInfo != null && !TextUtils.isEmpty(userInfo.realName)){
            intent.putExtra("bankcardOwner",userInfo.realName);
        }
        activity.startActivityForResult(intent, REQUEST_INPUT_BANKCARD_NUMBER);
    }

    /**
     * For a bound card the form is pre-filled from the card and marked bound and read-only;
     * otherwise an empty CardBinInfoModel is sent. "is_password" is true only in
     * PAY_MODE_BOUND_BANKCARD, and the promotion code is added only when non-empty. Answer under
     * REQUEST_INPUT_BANKCARD_INFO.
     */
    public void openBankcardInfoInput(String promotionCode) {
        Intent intent = ActivityIntents.create(activity, "com.fenvolin.payment.ACTION_INPUT_BANKCARD_INFO",
                InputBankcardInfoActivity.class);
        intent.putExtra("uid",uid);
        intent.putExtra("buyerId",buyerId);
        intent.putExtra("uss",userSessionId);
        CardBinInfoModel cardBinInfo = new CardBinInfoModel();
        if(currentPayType instanceof BankCardTypeInfo) {
            BankCardTypeInfo bankCard = (BankCardTypeInfo) currentPayType;
            cardBinInfo.cardNo = bankCard.cardNo;
            cardBinInfo.cardType = bankCard.cardType;
            cardBinInfo.bankCode = bankCard.bankCode;
            cardBinInfo.bankName = bankCard.bankName;
            cardBinInfo.bound = true;
            cardBinInfo.readOnly = true;
        }
        if(userInfo != null && !TextUtils.isEmpty(userInfo.realName)){
            intent.putExtra("userName",userInfo.realName);
        }
        intent.putExtra("bankcardInfo", cardBinInfo);
        intent.putExtra("payTypeInfo", currentPayType);
        intent.putExtra("actionType", REQUEST_INPUT_BANKCARD_INFO);
        intent.putExtra("token", token);
        intent.putExtra("ct",clientType);
        intent.putExtra("is_password", payMode == PAY_MODE_BOUND_BANKCARD);
        if(!TextUtils.isEmpty(promotionCode)) {
            intent.putExtra("promotionCode", promotionCode);
        }
        activity.startActivityForResult(intent, REQUEST_INPUT_BANKCARD_INFO);
    }

    /**
     * A pay result with status 10001 wins over the risk info: its action is dispatched and logged.
     * Otherwise risk level 2 caches the notify token and phone and opens the SMS dialog, level 3
     * blocks with an exit dialog, and level 0, any other level or no risk info goes to
     * handlePayResult with no paymentId.
     */
    void handleOrderResponse(PayByPwdResult result, String orderNo) {
        if (result.payResult != null && result.payResult.status == 10001) {
            dispatchActivityAction(result.payResult.action, result.payResult.message,result.payResult.detail,orderNo);
            AnalysisAgent.sendBasicErrorEvent(activity, 0, ErrorCodes.basicMessage(10005, 2, 5, "", result.payResult.action, result.payResult.message));
        } else if (result.riskInfo != null) {
            switch (result.riskInfo.riskLevel) {
                case 0:
                    handlePayResult(result.payResult,null, orderNo);
                    break;
                case 2:
                    cachedNotifyToken = result.payResult.notifyToken;
                    cachedPhoneNumber = result.riskInfo.phone;
                    showPaymentDialog(cachedPhoneNumber,10001,orderNo);
                    break;
                case 3:
                    activity.showActionDialog(result.riskInfo.message,10002,new ExitClickListener(this));
                    // The blocked-payment event is logged with sub-code 10051 and type 5 in
                    // bound-card mode, and 10052 with type 6 in any other mode.
                    if(payMode == PAY_MODE_BOUND_BANKCARD) {
                        AnalysisAgent.sendBasicErrorEvent(activity, 0, ErrorCodes.basicMessage(10051, 13, 5, "", result.payResult.action, result.payResult.message));
                    } else {
                        AnalysisAgent.sendBasicErrorEvent(activity, 0, ErrorCodes.basicMessage(10052, 13, 6, "", result.payResult.action, result.payResult.message));
                    }
                    break;
                default:
                    handlePayResult(result.payResult,null, orderNo);
                    break;
            }
        } else{
            handlePayResult(result.payResult,null, orderNo);
        }
    }

    /**
     * Shows the SMS code dialog, not the payment dialog; SmsListener receives the user's input.
     */
    private void showPaymentDialog(String phoneNumber, int productError, String orderNo){
        activity.showSmsCodeDialog(phoneNumber, true,productError ,orderNo,new SmsListener(this));
    }

    /**
     * Returns true when it handled the action, so the caller can fall back for anything else: 1
     * finishes as failure with 30001, and 2 finishes as cancel with 30002.
     */
    protected boolean handleDialogAction(int action) {
        switch (action) {
            case 1:
                finishWithFailure();
                AnalysisAgent.sendBasicErrorEvent(activity, 0, ErrorCodes.simpleMessage(10017, 4, 0, ""));
                return true;
            case 2:
                finishWithCancel();
                AnalysisAgent.sendBasicErrorEvent(activity, 0, ErrorCodes.simpleMessage(10018, 5, 0, ""));
                return true;
            default:
                return false;
        }
    }

    private void finishWithFailure() {
        finishWithResult(new WDPayResult(activity, 30001));
    }

    private void finishWithCancel() {
        finishWithResult(new WDPayResult(activity, 30002));
    }

    /**
     * In a Java switch the default branch is taken only when no case matches, wherever it is
     * written. An unknown action finishes with 40001 and carries the action number as a string,
     * the title and the description. Action 1005 finishes with 30002 and the description, and 1004
     * shows the cached phone number.
     */
    public void dispatchActivityAction(int actionType, String title, String desc,String orderNo) {
        switch (actionType) {
            case 1001:
                activity.showRetryDialog(title, orderNo);
                break;
            default:
                finishWithResult(new WDPayResult(activity, 40001, String.valueOf(actionType), title, desc));
                break;
            case 1002:
                activity.showErrorDialog(title);
                break;
            case 1003:
                activity.showMessageDialog(title,orderNo);
                break;
            case 1004:
                activity.showConfirmDialog(cachedPhoneNumber,title, orderNo);
                break;
            case 1005:
                finishWithResult(new WDPayResult(activity, 30002, desc));
                break;
            case 1999:
                activity.showH5ErrorDialog(actionType, title);
                break;
        }
    }

    /**
     * The picker's answer returns under REQUEST_PICK_BANKCARD, where RESULT_OK re-opens the pay
     * type flow.
     */
    public void openPickBankCard(String orderNo){
        Intent intent = ActivityIntents.create(
                activity, "com.fenvolin.payment.ACTION_PICK_BANKCARD", PickBankCardActivity.class);
        intent.putExtra("uid",uid);
        intent.putExtra("buyerId",buyerId);
        intent.putExtra("uss",userSessionId);
        activity.startActivityForResult(intent, REQUEST_PICK_BANKCARD);
    }

    /**
     * A null result finishes with 40001. Status 10000 logs success and finishes with the detail.
     * Status 10001 dispatches the server action and logs an error picked by payMode; for example
     * PAY_MODE_BOUND_BANKCARD sends sub-code 10005 with type 5. Status 10002 polls again after a
     * delay, and any other status changes nothing.
     */
    public void handlePayResult(PayResultInfo payResultInfo, final String paymentId,final String orderNo) {
        if (payResultInfo == null) {
            finishWithResult(new WDPayResult(activity, 40001));
            return;
        } else {
            switch (payResultInfo.status) {
                case 10000:
                    AnalysisAgent.sendEvent(activity,"2101", 1, "a68b3f.skn5y1xc.0.0");
                    finishWithResult(new WDPayResult(activity, 10000, payResultInfo.detail));
                    break;
                case 10001:
                    dispatchActivityAction(payResultInfo.action,payResultInfo.message,payResultInfo.detail,orderNo);
                    int subCode = 0;
                    int physicalType = 0;
                    switch (payMode){
                        case PAY_MODE_ALIPAY:
                            subCode = 10003;
                            physicalType = 3;
                            break;
                        case PAY_MODE_WECHAT:
                            subCode = 10004;
                            physicalType = 4;
                            break;
                        case PAY_MODE_BOUND_BANKCARD:
                            subCode = 10005;
                            physicalType = 5;
                            break;
                        case PAY_MODE_NEW_BANKCARD:
                            subCode = 10006;
                            physicalType = 6;
                            break;
                        case PAY_MODE_BOUND_BANKCARD_RETRY:
                            subCode = 10008;
                            physicalType = 8;
                            break;
                    }
                    if(subCode != 0 && physicalType != 0){
                        AnalysisAgent.sendBasicErrorEvent(activity, 0, ErrorCodes.basicMessage(subCode, 2, physicalType, "", payResultInfo.action, payResultInfo.message));
                    }
                    break;
                case 10002:
                    // Only the 10002 path uses paymentId; it goes to the next PollTask together
                    // with the result's notify token.
                    postDelayedResult(payResultInfo.notifyToken,paymentId, true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The token parameter is a notify token and hides the field of the same name. Any task already
     * waiting is removed first, so only one poll runs, and it starts after 3 * 1000 = 3000 ms.
     */
    void postDelayedResult(String token, String paymentId, boolean processing) {
        activity.clearDialogs();
        if (pendingResultTask != null) {
            handler.removeCallbacks(pendingResultTask);
        }
        pendingResultTask = new PollTask(this, token, paymentId, processing);
        handler.postDelayed(pendingResultTask,  3 * 1000);
    }

    /**
     * Follows the WeChat SDK codes: 0 is success and -2 is a user cancel. abnormalBack is cleared
     * first so checkPayResult does not query a second time on resume. Success polls with the
     * pre-pay notify token, or finishes with 10000 when no pre-pay info is held.
     */
    public void handleWxResponse(int errCode) {
        Logger3.getInstance().log("PaymentPresenter:onWXResponse");
        abnormalBack = false;
        switch (errCode) {
            case -2:
                showWxCancelDialog();
                break;
            case 0:
                if (prePayInfo != null) {
                    postDelayedResult(prePayInfo.notifyToken,null, false);
                } else {
                    finishWithResult(new WDPayResult(activity, 10000));
                }
                break;
            default:
                showPayErrorDialog(activity.getString(R.string.pay_wx_pay_error));
                AnalysisAgent.sendBasicErrorEvent(activity, 0, ErrorCodes.simpleMessage(10004, 2, 4, ""));
                break;
        }
    }

    /**
     * Giving up goes to CloseClickListener; changing the pay type goes to RefreshClickListener.
     */
    private void showWxCancelDialog() {
        CloseClickListener giveUpListener = new CloseClickListener(this);
        RefreshClickListener changeListener = new RefreshClickListener(this);
        activity.showChoiceDialog(activity.getString(R.string.pay_wx_pay_cancel),
                R.string.pay_give_up, giveUpListener, R.string.pay_change_pay_type, changeListener);
    }

    final void showPayErrorDialog(String message) {
        DismissClickListener cancelListener = new DismissClickListener(this);
        RetryPayClickListener changeTypeListener = new RetryPayClickListener(this);
        // The dialog is shown only while the window is active; otherwise nothing is shown and the
        // call has no effect.
        if(activity.getWindow().isActive()) {
            activity.dismissAllDialogs();
            activity.showChoiceDialog(message, R.string.pay_cancel, cancelListener, R.string.pay_change_pay_type, changeTypeListener);
        }

    }

    /**
     * Every exit from the checkout ends here. The activity result is always RESULT_OK, even for
     * cancel and failure, and the outcome travels only in the WDPayResult under "result".
     */
    public void finishWithResult(WDPayResult result) {
        Intent intentResult = new Intent();
        intentResult.putExtra("result", result);
        activity.setResult(Activity.RESULT_OK, intentResult);
        activity.finish();
    }

    /**
     * Handles results coming back from the H5 page. Unlike handlePayResult it has no order number
     * and no payMode mapping, and any status other than 10000 or 10001, including 10002, finishes
     * with 99999 instead of polling.
     */
    public void handleResultInfo(PayResultInfo payResultInfo) {
        if (payResultInfo == null) {
            finishWithResult(new WDPayResult(activity, 40001));
            return;
        } else {
            switch (payResultInfo.status) {
                case 10000:
                    AnalysisAgent.sendEvent(activity,"2101", 1, "a68b3f.skn5y1xc.0.0");
                    finishWithResult(new WDPayResult(activity, 10000, payResultInfo.detail));
                    break;
                case 10001:
                    dispatchActivityAction(payResultInfo.action,payResultInfo.message,payResultInfo.detail,null);
                    AnalysisAgent.sendBasicErrorEvent(activity, 0, ErrorCodes.simpleMessage(10007, 2, 7, ""));
                    break;
                default:
                    finishWithResult(new WDPayResult(activity, 99999));
                    break;
            }
        }
    }

    /**
     * An "exit" flag with RESULT_OK overrides every request code and finishes with the WDPayResult
     * in "payResult". Otherwise the request code decides what happens, and result code 10002 from
     * the card screens restarts the checkout from startPayment with the type list and selection
     * cleared.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null
                && data.getBooleanExtra("exit", false)) {
            finishWithResult((WDPayResult) data.getSerializableExtra("payResult"));
        } else {
            switch (requestCode) {
                case REQUEST_INPUT_BANKCARD_NUMBER:
                    if(resultCode == Activity.RESULT_OK) {
                        // A missing "action_result" defaults to 1 and counts as success; 3
                        // finishes with 99999; any other value re-opens the payment dialog, as a
                        // cancelled input does.
                        int actionResult = data.getIntExtra("action_result",1);
                        if(actionResult == 1) {
                            AnalysisAgent.sendEvent(activity,"2101", 1, "a68b3f.skn5y1xc.0.0");
                            PayResultInfo resultInfo = data.getParcelableExtra("data");
                            finishWithResult(new WDPayResult(activity, 10000,resultInfo != null?resultInfo.detail:""));
                        } else if(actionResult == 3)
                            finishWithResult(new WDPayResult(activity,
                                    99999));
                        else
                            proceedToPay();
                    } else if (resultCode == 10002){
                        activity.dismissAllDialogs();
                        payTypeList = null;
                        currentPayType = null;
                        startPayment();
                    } else {
                        proceedToPay();
                    }
                    break;
                case REQUEST_CONFIRM_ORDER:
                    if(resultCode == Activity.RESULT_OK) {
                        openPayTypeFlow();
                    }
                    else {
                        finishWithResult(new WDPayResult(activity,
                                20001));
                    }
                    break;
                case REQUEST_PAYMENT:
                    if(resultCode == Activity.RESULT_OK) {
                        // The extras are checked in order: a processing flag, then a parcelled pay
                        // result, then a serialized WDPayResult.
                        if(data.hasExtra("isProcessing") && data.getBooleanExtra("isProcessing",false)){
                            finishWithResult(new WDPayResult(activity, 99999));
                        }else if(data.hasExtra("payResult")){
                            PayResultInfo payResultInfo = data.getParcelableExtra("payResult");
                            handleResultInfo(payResultInfo);
                        } else if(data.hasExtra("result")) {
                            finishWithResult((WDPayResult) data.getSerializableExtra("result"));
                        }
                    }
                    else {
                        finishWithResult(new WDPayResult(activity,
                                20001));
                    }
                    break;
                case REQUEST_SMS_CONFIRM:
                    if(resultCode == Activity.RESULT_OK) {
                        // Action 1 with a payment state bean opens password setup when a ticket
                        // came with a successful payment, then hands the result to handlePayResult
                        // and returns. All other results fall through to finishing with 99999.
                        int action = data.getIntExtra("action", 1);
                        if(action == 1) {
                            GetPaymentStateRequest.GetPaymentStateBean getPaymentStateBean = data.getParcelableExtra("paymentState");
                            if(getPaymentStateBean != null) {
                                if(!TextUtils.isEmpty(getPaymentStateBean.ticket)
                                            && getPaymentStateBean.payResult.status == 10000) {
                                        openPasswordSet(getPaymentStateBean.ticket);
                                }
                                handlePayResult(getPaymentStateBean.payResult,null,null);
                                return;
                            }
                        } else if(action == 2) {
                            finishWithResult(new WDPayResult(activity, 99999));
                        }
                    }
                    finishWithResult(new WDPayResult(activity, 99999));
                    break;
                case REQUEST_PICK_BANKCARD:
                    // Only RESULT_OK re-opens the pay type flow; a cancelled pick leaves the
                    // current screen as it is.
                    if(resultCode == Activity.RESULT_OK){
                        activity.dismissAllDialogs();
                        openPayTypeFlow();
                    }
                    break;
                case REQUEST_INPUT_BANKCARD_INFO:
                    if(resultCode == Activity.RESULT_OK) {
                        // Unlike card-number input, action results other than 1 and 3, and a
                        // cancelled form, leave the screen unchanged.
                        int actionResult = data.getIntExtra("action_result",1);
                        if(actionResult == 1) {
                            AnalysisAgent.sendEvent(activity,"2101", 1, "a68b3f.skn5y1xc.0.0");
                            PayResultInfo resultInfo = data.getParcelableExtra("data");
                            finishWithResult(new WDPayResult(activity, 10000,resultInfo != null?resultInfo.detail:""));
                        } else if(actionResult == 3)
                            finishWithResult(new WDPayResult(activity,
                                    99999));
                    } else if (resultCode == 10002){
                        activity.dismissAllDialogs();
                        payTypeList = null;
                        currentPayType = null;
                        startPayment();
                    }
                    break;
                default:
                    // Request codes this class does not know end the checkout with 20001.
                    finishWithResult(new WDPayResult(activity,
                            20001));
                    break;
            }
        }
    }

    /**
     * Started with startActivity, so no result comes back here; handleActivityResult calls it
     * right before handlePayResult, which may finish this activity.
     */
    final void openPasswordSet(String ticket) {
        Intent intent= ActivityIntents.create(activity,"com.fenvolin.payment.ACTION_SET_PASSWORD",PaymentPasswordSetActivity.class);
        intent.putExtra("ticket",ticket);
        intent.putExtra("uid",uid);
        intent.putExtra("buyerId",buyerId);
        intent.putExtra("uss",userSessionId);
        activity.startActivity(intent);
    }

    public String getUid() {
        return uid;
    }

    /**
     * Its answer returns under REQUEST_SMS_CONFIRM, and "payType" carries the current payMode.
     */
    final void openPayProcessing(String notifyToken, String nextFlow) {
        Intent intent = ActivityIntents.create(activity, "com.fenvolin.payment.ACTION_PAY_PROCESSING", PayResultProcessingActivity.class);
        intent.putExtra("notifyToken",notifyToken);
        intent.putExtra("token",token);
        intent.putExtra("ct",clientType);
        intent.putExtra("uid",uid);
        intent.putExtra("buyerId",buyerId);
        intent.putExtra("uss",userSessionId);
        intent.putExtra("nextFlow",nextFlow);
        intent.putExtra("payType",payMode);
        activity.startActivityForResult(intent,REQUEST_SMS_CONFIRM);
    }

    /**
     * A null list counts as having no bank card type.
     */
    public boolean hasBankCardType() {
        if(payTypeList != null) {
            for (PayTypeInfo payTypeInfo : payTypeList) {
                if (payTypeInfo instanceof BankCardTypeInfo)
                    return true;
            }
        }
        return false;
    }

    /**
     * Giving up goes to BackClickListener; changing the pay type goes to DialogCloseClickListener.
     */
    final void showErrorDialog() {
        BackClickListener giveupListener = new BackClickListener(this);
        DialogCloseClickListener continueListener = new DialogCloseClickListener(this);
        activity.showChoiceDialog(activity.getString(R.string.pay_error), R.string.pay_cancel, giveupListener, R.string.pay_change_pay_type, continueListener);
    }

}
