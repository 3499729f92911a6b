/*
 * Checks an SMS code to either bind a bank card or confirm a payment with a bound card. The
 * presence of a 'token' argument picks the flow: without it the card details are verified and the
 * code binds the card, and with it token, ct and notifyToken confirm and pay. A 60-second
 * countdown controls the resend button, and the listener and callback classes created here all
 * work on this fragment's fields. handlePayResult turns a server status into finishing, a
 * follow-up screen, a toast or a delayed re-query, and onDestroyView stops every timer, request
 * and queued poll.
 */
package com.fenvolin.payment.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.R;
import com.fenvolin.payment.activity.PayResultProcessingActivity;
import com.fenvolin.payment.activity.PaymentPasswordSetActivity;
import com.fenvolin.payment.api.WDPayResult;
import com.fenvolin.payment.dialog.PayAlertDialog;
import com.fenvolin.payment.model.BindCardInfo;
import com.fenvolin.payment.model.PayResultInfo;
import com.fenvolin.payment.net.HttpRequest;
import com.fenvolin.payment.request.GetPaymentStateRequest;
import com.fenvolin.payment.util.ActivityIntents;
import com.fenvolin.payment.util.BundleUtil;
import com.fenvolin.payment.util.ErrorCodes;
import com.fenvolin.payment.util.ToastUtil;

public class SmsCodeVerifyFragment extends BaseFragment {
    private TextView tipsText;
    EditText smsCodeInput;
    Button sendCodeButton;
    Button nextStepButton;

    /**
     * Each kind of request has its own field so onDestroyView can cancel whichever ones are still
     * pending.
     */
    HttpRequest sendSmsRequest;
    HttpRequest verifyRequest;
    private HttpRequest bindSmsRequest;
    HttpRequest paySmsRequest;
    HttpRequest submitTokenRequest;
    /**
     * Each startCountDown cancels the old timer and replaces it.
     */
    CountDownTimer countDownTimer;

    String uid;
    String buyerId;
    String uss;
    private String bankCardId;
    private String mobile;
    private String idName;
    private String idCard;
    private String cardDate;
    /**
     * A non-empty token selects the payment flow in onNextStep and submitSmsCode. A null or empty
     * token selects the bind flow.
     */
    String token;
    String ct;
    private BindCardInfo bindCardInfo;
    /**
     * appliedPromotionCode starts out equal to promotionCode, and it is the value that
     * confirmBindCard and sendPaymentNotify send.
     */
    String promotionCode;
    String appliedPromotionCode;
    int actionType;
    boolean payByBindCard;
    boolean firstPayByBindCard;
    String notifyToken;

    /**
     * The queued status re-query. A new 10002 status removes the old task before posting, so at
     * most one is waiting.
     */
    private BindCardRequestTask resultPollTask;

    /**
     * smsCountingDown is set when a countdown starts and codeError is set on error 1004; this
     * class never clears either of them.
     */
    boolean smsCountingDown;
    boolean codeError;
    /**
     * The no-argument Handler binds to the constructing thread's looper, so the poll task runs on
     * that thread.
     */
    Handler handler = new Handler();


    public static SmsCodeVerifyFragment newInstance(Bundle args) {
        SmsCodeVerifyFragment fragment = new SmsCodeVerifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Without arguments the host is finished and every field is left unset.
        if (args == null) {
            getActivity().finish();
        } else {
            uid = BundleUtil.getString(args, "uid");
            buyerId = BundleUtil.getString(args, "buyerId");
            uss = BundleUtil.getString(args, "uss");
            actionType = BundleUtil.getInt(args, "actionType");
            // If 'token' is present, this branch reads the payment data; otherwise the else branch
            // reads the card details.
            if (args.containsKey("token")) {
                token = BundleUtil.getString(args, "token");
                ct = BundleUtil.getString(args, "ct");
                mobile = BundleUtil.getString(args, "mobile");
                bindCardInfo = args.getParcelable("bindCardInfo");
                notifyToken = BundleUtil.getString(args, "notifyToken");
                payByBindCard = args.getBoolean("payByBindCard");
                firstPayByBindCard = args.getBoolean("firstPayByBindCard");
                promotionCode = args.getString("promotionCode");
                appliedPromotionCode = promotionCode;
            } else {
                // 完整的绑卡信息
                bankCardId = BundleUtil.getString(args, "bankCardId");
                idName = BundleUtil.getString(args, "idName");
                idCard = BundleUtil.getString(args, "idCard");
                cardDate = BundleUtil.getString(args, "cardDate");
                mobile = BundleUtil.getString(args, "mobile");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pay_fragment_sms_code_verify, container, false);
        tipsText = (TextView) view.findViewById(R.id.text_send_sms_code_tips);
        smsCodeInput = (EditText) view.findViewById(R.id.edit_sms_code);
        sendCodeButton = (Button) view.findViewById(R.id.btn_send_sms_code);
        nextStepButton = (Button) view.findViewById(R.id.btn_next_step);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(payByBindCard)
            AnalysisAgent.onResume(getActivity(),"p794lkbggwx1eazb6f");
    }

    @Override
    public void onPause() {
        super.onPause();
        if(payByBindCard)
            if(firstPayByBindCard)
                AnalysisAgent.onPause(getActivity(),"a68b3f.n13pihgc.0.0");
            else
                AnalysisAgent.onPause(getActivity(),"a68b3f.riyuz7l0.0.0");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tip shows the mobile number, which both branches of onCreate read.
        tipsText.setText(getString(R.string.pay_sms_code_send_tips, mobile));
        nextStepButton.setEnabled(false);

        sendCodeButton.setOnClickListener(new SmsRecallClickListener(this));
        nextStepButton.setOnClickListener(new SmsNextClickListener(this));
        smsCodeInput.addTextChangedListener(new SmsCodeTextWatcher(this));

        // The countdown starts at once, so resend is disabled from the first display.
        startCountDown();
    }

    /**
     * Disables resend and cancels any running timer so two timers never tick together. It then
     * starts a 60,000 ms countdown that ticks every 1,000 ms.
     */
    final void startCountDown() {
        sendCodeButton.setEnabled(false);

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        smsCountingDown = true;
        countDownTimer = new SmsCountdownTimer(this, 60 * 1000L, 1000L);
        countDownTimer.start();
    }

    /**
     * Without a token the full card details are sent for verification and SmsSendCallback handles
     * the reply. With a token the bind confirmation is submitted instead.
     */
    final void onNextStep() {
        if (TextUtils.isEmpty(token)) {
            sendSmsRequest =
                    payApi.verifyBankCardInfo(uid, buyerId, uss, bankCardId, idName, idCard, cardDate, mobile,
                            new SmsSendCallback(this));
        } else {
            submitWithToken();
        }
    }

    /**
     * Sends token, ct, the bind card info and the applied promotion code, and
     * SmsCodeVerifyCallback receives the reply.
     */
    final void submitWithToken() {
        submitTokenRequest = payApi.confirmBindCard(uid, buyerId, uss, token, ct, bindCardInfo, appliedPromotionCode, new SmsCodeVerifyCallback(this));
    }

    /**
     * Uses the same token test as onNextStep: no token binds the card with the code, and a token
     * confirms the payment with it.
     */
    void submitSmsCode(String smsCode) {
        if (TextUtils.isEmpty(token)) {
            bindWithSmsCode(smsCode);
        } else {
            payWithSmsCode(smsCode);
        }
    }

    /**
     * Shows loading, then sends the SMS code along with notifyToken and the applied promotion
     * code.
     */
    private void payWithSmsCode(String smsCode) {
        showLoading();
        paySmsRequest =
                payApi.sendPaymentNotify(uid, buyerId, uss, token, ct, notifyToken, smsCode, appliedPromotionCode, new PaymentVerifyCallback
                        (this));
    }

    /**
     * The bind flow sends only the mobile number and the code, and SetPasswordCallback handles the
     * reply.
     */
    private void bindWithSmsCode(String smsCode) {
        showLoading();
        bindSmsRequest =
                payApi.sendSmsCode(uid, buyerId, uss, mobile, smsCode, new SetPasswordCallback(this));
    }

    /**
     * Returns early when detached, because every branch needs the activity. The branches are
     * chosen by resultInfo.status and are described below.
     */
    void handlePayResult(PayResultInfo resultInfo, String authCode, String nextFlow) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        switch (resultInfo.status) {
            case 10000:
                // A non-empty authCode opens the password-set screen with it as 'ticket' plus the
                // user ids. The bind-card flags are added only when they are true.
                if (!TextUtils.isEmpty(authCode)) {
                    Intent intent = ActivityIntents.createIntent(activity, "com.fenvolin.payment.ACTION_SET_PASSWORD", PaymentPasswordSetActivity.class);
                    intent.putExtra("ticket", authCode);
                    intent.putExtra("uid", uid);
                    intent.putExtra("buyerId", buyerId);
                    intent.putExtra("uss", uss);
                    if (payByBindCard) {
                        intent.putExtra("payByBindCard", true);
                        if(firstPayByBindCard)
                            intent.putExtra("firstPayByBindCard", true);
                    }
                    startActivity(intent);
                }

                // Status 10000 always finishes the host with RESULT_OK. In the pay-by-bind-card
                // flow the result also carries action_result 1 and the result info.
                if(payByBindCard){
                    Intent intent = new Intent();
                    intent.putExtra("action_result",1);
                    intent.putExtra("data",resultInfo);
                    activity.setResult(Activity.RESULT_OK, intent);
                }else{
                    activity.setResult(Activity.RESULT_OK);
                }
                activity.finish();
                break;
            case 10001:
                // The pay flow hands off to the processing screen and logs error event 10008,
                // while the bind flow only shows a toast and logs 10019. Both read the URL from
                // paySmsRequest.
                if (payByBindCard) {
                    openPayProcessing(resultInfo.notifyToken, nextFlow);
                    AnalysisAgent.sendBasicErrorEvent(getActivity(),0, ErrorCodes.build(10008,2,8,paySmsRequest.url,resultInfo.notifyToken,nextFlow));
                }else{
                    ToastUtil.showToastRes(activity, R.string.pay_bind_card_error);
                    AnalysisAgent.sendBasicErrorEvent(getActivity(),0,ErrorCodes.build(10019,6,10,paySmsRequest.url,resultInfo.notifyToken,nextFlow));
                }
                break;
            case 10002:
                // Any earlier queued poll is removed first. The new task runs 3,000 ms later with
                // this result's notifyToken and nextFlow.
                if (resultPollTask != null) {
                    handler.removeCallbacks(resultPollTask);
                }

                showLoading();
                resultPollTask = new BindCardRequestTask(this, resultInfo.notifyToken, nextFlow);
                handler.postDelayed(resultPollTask, 3000L);
                break;
            default:
                // Any other status only shows a toast, and the message depends on which flow is
                // running.
                if (payByBindCard) {
                    ToastUtil.showToastRes(activity, R.string.pay_status_unknown);
                }else{
                    ToastUtil.showToastRes(activity, R.string.pay_bind_card_error);
                }
                break;
        }
    }

    /**
     * Finishes the host with the custom result code 10001 instead of RESULT_OK, and does nothing
     * once the fragment is detached.
     */
    final void finishWithPending() {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        activity.setResult(10001);
        activity.finish();
    }

    /**
     * Code 1002 shows a toast in the bind flow and a dialog in the pay flow. Code 1004 sets
     * codeError and falls back to a default message when msg is empty, and any other code shows
     * msg as it is.
     */
    public void handleErrorCode(int code, String msg) {
        switch (code) {
            case 1002:
                if (!payByBindCard) {
                    ToastUtil.showToast(getActivity(), msg);
                } else {
                    showErrorDialog(msg);
                }
                break;
            case 1004:
                codeError = true;
                ToastUtil.showToast(getActivity(), TextUtils.isEmpty(msg) ? getString(R.string.pay_sms_code_verify_error) : msg);
                break;
            default:
                ToastUtil.showToast(getActivity(), msg);
        }
    }

    public void showErrorDialog(String msg) {
        // Does nothing when there is no live activity to show the dialog on.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        PayAlertDialog alertDialog = PayAlertDialog.create(getActivity());
        alertDialog.setMessage(msg);
        alertDialog.setNegativeButton(R.string.pay_cancel, new NoOpClickListener(this));
        // The negative button goes to NoOpClickListener and the positive one to
        // SmsResendClickListener, both holding this fragment.
        alertDialog.setPositiveButton(R.string.pay_change_pay_type, new SmsResendClickListener(this));
        alertDialog.show();
    }

    /**
     * Finishes the host with RESULT_OK and puts the given code in the result intent as
     * 'action_result'.
     */
    void finishWithActionResult(int actionResult) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("action_result", actionResult);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result with data goes to handleExitIntent first. If it consumes the result, the
        // rest is skipped, including the super call.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (handleExitIntent(data)) {
                return;
            }
        }
        final Activity activity = getActivity();
        if (activity != null) {
            // Request code 1001 is the reply from the processing screen that openPayProcessing
            // starts. An 'action' of 1, which is also the default when absent, feeds the returned
            // payment state back into handlePayResult.
            if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
                if (data.getIntExtra("action", 1) == 1){
                    GetPaymentStateRequest.GetPaymentStateBean bean = data.getParcelableExtra("paymentState");
                    // No nextFlow is passed here. A returned status of 10002 enters the delayed
                    // re-query path again.
                    handlePayResult(bean.payResult, bean.ticket, null);
                }else{
                    // Any other action finishes the host with action_result 3 and a WDPayResult
                    // built with 99999.
                    Intent intent = new Intent();
                    intent.putExtra("action_result",3);
                    intent.putExtra("result",new WDPayResult(activity, 99999));
                    activity.setResult(Activity.RESULT_OK,intent);
                    activity.finish();
                }
            } else if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Stops the countdown, cancels every stored request and removes any queued poll, since all
        // of them work on this fragment and its views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (verifyRequest != null) {
            verifyRequest.cancel();
        }

        if (bindSmsRequest != null) {
            bindSmsRequest.cancel();
        }

        if (paySmsRequest != null) {
            paySmsRequest.cancel();
        }

        if (sendSmsRequest != null) {
            sendSmsRequest.cancel();
        }

        if (submitTokenRequest != null) {
            submitTokenRequest.cancel();
        }

        if (resultPollTask != null && handler != null) {
            handler.removeCallbacks(resultPollTask);
        }
    }

    /**
     * Starts the processing screen under request code 1001, and its reply comes back through
     * onActivityResult. The authCode argument is sent as 'notifyToken' together with payType 5 and
     * the stored identifiers, and handlePayResult passes the result's notifyToken in here.
     */
    void openPayProcessing(String authCode, String nextFlow) {
        Intent intent = ActivityIntents.createIntent(getActivity(),
                "com.fenvolin.payment.ACTION_PAY_PROCESSING",
                PayResultProcessingActivity.class);
        intent.putExtra("notifyToken", authCode);
        intent.putExtra("buyerId", buyerId);
        intent.putExtra("uss", uss);
        intent.putExtra("token", token);
        intent.putExtra("ct", ct);
        intent.putExtra("uid", uid);
        intent.putExtra("nextFlow", nextFlow);
        intent.putExtra("payType", 5);
        startActivityForResult(intent, 1001);
    }
}
