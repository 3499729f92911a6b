/*
 * Hosts the native checkout flow: it checks the launch extras, builds a PaymentPresenter, and
 * either starts a fresh payment or resumes from saved state. The presenter drives the flow and
 * calls back into the show and dismiss methods here, which keep reusable instances of the pay
 * type, SMS code, payment and loading dialogs, while alert dialogs are built anew on each call
 * with this package's listeners as button handlers. WeChat results arrive as a local broadcast
 * handled by PaymentResultReceiver, which is registered in onCreate and unregistered in onDestroy.
 * Most dialog methods return early once the activity is finishing.
 */
package com.fenvolin.payment.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.R;
import com.fenvolin.payment.api.WDPayResult;
import com.fenvolin.payment.checkout.PaymentPresenter;
import com.fenvolin.payment.dialog.LoadingDialog2;
import com.fenvolin.payment.dialog.PayAlertDialog;
import com.fenvolin.payment.dialog.PayDialog;
import com.fenvolin.payment.dialog.PayTypeDialog;
import com.fenvolin.payment.dialog.PaymentDialog;
import com.fenvolin.payment.dialog.SmsCodeListener;
import com.fenvolin.payment.log.Logger3;
import com.fenvolin.payment.model.PayTypeInfo;
import com.fenvolin.payment.model.PaymentInfo;
import com.fenvolin.payment.util.ActivityIntents;
import com.fenvolin.payment.util.ErrorCodes;

public class PaymentActivity extends BaseActivity
{
    /**
     * Package-visible so the listeners and receiver in this package can drive the flow; it is
     * created in onCreate before the extras are checked.
     */
    PaymentPresenter presenter;

    private PayTypeDialog payTypeDialog;
    private PayDialog smsCodeDialog;
    private PaymentDialog paymentDialog;
    private LoadingDialog2 loadingDialog;

    /**
     * Built together with the activity but registered only when the launch extras pass the check
     * in onCreate.
     */
    private BroadcastReceiver resultReceiver = new PaymentResultReceiver(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The presenter handles the result before the superclass implementation runs.
        presenter.handleActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Logger3.getInstance().log("PaymentActivity onCreate()");

        presenter = new PaymentPresenter(this);

        Intent intent = getIntent();
        String token = intent.getStringExtra("token");
        String clientType = intent.getStringExtra("ct");
        String buyerId = intent.getStringExtra("userId");
        boolean isSeller = intent.getBooleanExtra("isSeller", false);
        String uss = intent.getStringExtra("uss");
        // All four string extras must be non-empty, while isSeller defaults to false; if any is
        // missing an analytics error is sent and the presenter finishes with result 20004, so the
        // receiver is never registered.
        if (TextUtils.isEmpty(token)
                || TextUtils.isEmpty(clientType)
                || TextUtils.isEmpty(uss)
                || TextUtils.isEmpty(buyerId))
        {
            // 记录丢失数据信息
            AnalysisAgent.sendBasicErrorEvent(this, 0,
                    ErrorCodes.buildErrorInfo(10001, 1, 1, ""));
            presenter.finishWithResult(new WDPayResult(this, 20004));
        }
        else
        {

            // A fresh launch seeds the presenter from the extras and starts payment.
            if (savedInstanceState == null)
            {
                presenter.setToken(token);
                presenter.setClientType(clientType);
                presenter.setBuyerId(buyerId);
                presenter.setSeller(isSeller);
                presenter.setUserSessionId(uss);

                presenter.startPayment();
            }
            else
            {
                // After recreation the saved presenter state is restored; if the pay type, uid or
                // initial pay info did not survive, payment restarts from the extras as on a fresh
                // launch.
                presenter.restoreState(savedInstanceState);
                if (presenter.getCurrentPayType() == null
                        || TextUtils.isEmpty(presenter.getUid())
                        || presenter.getInitPayInfo() == null)
                {
                    presenter.setToken(token);
                    presenter.setClientType(clientType);
                    presenter.setBuyerId(buyerId);
                    presenter.setSeller(isSeller);
                    presenter.setUserSessionId(uss);
                    presenter.startPayment();
                }
                else
                {
                    // Otherwise the saved flow resumes by selecting the first pay type and going
                    // straight to the payment step.
                    presenter.selectFirstPayType();
                    presenter.proceedToPay();
                }

            }
            // Only the SDK-bound action is listened for; WxPayEntryActivity sends the H5 action
            // instead when the pay source is 1.
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.fenvolin.payment.ACTION_WX_PAY_RESULT_TO_SDK");
            LocalBroadcastManager.getInstance(this).registerReceiver(resultReceiver, filter);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        AnalysisAgent.onResume(this, "p794lkbggwx1eazb6f");
        // Runs on every resume, so coming back from another activity also triggers a pay result
        // check.
        if (presenter != null)
        {
            presenter.checkPayResult();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (presenter != null)
        {
            // Outstanding presenter requests are cancelled before the receiver is unregistered.
            presenter.cancelRequests();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(resultReceiver);
    }

    public void showPayTypeDialog(PayTypeInfo current, PaymentInfo bean, String title)
    {
        // Created on demand and reused until hidePayTypeDialog drops it; a new
        // PaymentFlowCallback, the current pay info, the title and dialog id 10006 are bound on
        // every show.
        if (payTypeDialog == null)
        {
            payTypeDialog = PayTypeDialog.create(this);
        }
        payTypeDialog.setCallback(new PaymentFlowCallback(this))
                .setPayInfo(bean, current).setTitleText(title)
                .setDialogId(10006).show();
    }


    public void showPaymentDialog(PayTypeInfo current, PaymentInfo bean, int dialogId)
    {
        // This dialog is never set to null here, so one instance serves every call; callback, pay
        // info and the caller's dialog id are applied again each time.
        if (paymentDialog == null)
        {
            paymentDialog = PaymentDialog.create(this);
        }
        paymentDialog.setCallback(new PaymentStepCallback(this));

        paymentDialog.setPayInfo(bean, current);
        paymentDialog.setDialogId(dialogId);
        paymentDialog.show();
    }

    public void dismissPaymentDialog()
    {
        // Skips when finishing or when the dialog was never created; the instance is kept for
        // reuse.
        if (isFinishing() || paymentDialog == null)
        {
            return;
        }
        paymentDialog.dismiss();
    }

    public void showLoading()
    {
        if (isFinishing())
        {
            return;
        }

        // The callback and pay type list are bound only when the dialog is created, so the list is
        // the presenter's list at that moment; dismissLoading drops the instance, so the next show
        // reads the list afresh.
        if (loadingDialog == null)
        {
            loadingDialog = LoadingDialog2.create(this);
            loadingDialog.setCallback(new PayTypeSelectCallback(this));
            loadingDialog.setPayTypeList(presenter.getPayTypeList());
        }
        // The dialog id depends on whether the presenter has a bank card pay type: 10008 if it
        // does, 10009 otherwise.
        if (presenter.hasBankCardType())
        {
            loadingDialog.setDialogId(10008);
        }
        else
        {
            loadingDialog.setDialogId(10009);
        }
        loadingDialog.show();
    }


    public void dismissLoading()
    {
        if (isFinishing())
        {
            return;
        }

        if (loadingDialog != null && loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }
        // Dropped even when it was not showing, which forces a new dialog on the next showLoading;
        // this is skipped while finishing.
        loadingDialog = null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        if (presenter != null)
        {
            // Presenter state goes into the same bundle that onCreate later passes to
            // restoreState.
            presenter.saveState(outState);
        }
    }

    /**
     * Dismisses the dialog, then drops the reference so the next show creates a new dialog.
     */
    public void hidePayTypeDialog()
    {
        if (isFinishing())
        {
            return;
        }

        if (payTypeDialog != null && payTypeDialog.isShowing())
        {
            payTypeDialog.dismiss();
        }
        payTypeDialog = null;
    }


    public void showSmsCodeDialog(String title, boolean needDestroy, int type, String verify,
            SmsCodeListener listener)
    {
        if (isFinishing())
        {
            return;
        }

        // With needDestroy the old dialog is released and replaced by a new one; otherwise the
        // existing instance is reused.
        if (needDestroy)
        {
            if (smsCodeDialog != null)
            {
                smsCodeDialog.release();
                smsCodeDialog = null;
            }
        }

        if (smsCodeDialog == null)
        {
            smsCodeDialog = PayDialog.create(this);
        }

        // Listener, verify token, type as dialog id, and title are applied again on each call, and
        // resetState is called right before show.
        smsCodeDialog.setListener(listener);
        smsCodeDialog.setVerifyToken(verify);
        smsCodeDialog.setDialogId(type);
        smsCodeDialog.setTitleText(title);

        smsCodeDialog.resetState();
        smsCodeDialog.show();
    }

    public void dismissSmsCodeDialog()
    {
        if (isFinishing())
        {
            return;
        }

        // Unlike hidePayTypeDialog, the instance is kept so later calls can reuse it.
        if (smsCodeDialog != null && smsCodeDialog.isShowing())
        {
            smsCodeDialog.dismiss();
        }
    }

    public void showConfirmDialog(String verify, String title, String mobile)
    {
        if (isFinishing())
        {
            return;
        }

        // A new alert per call: the positive button leads to the SMS code dialog through
        // PaySmsClickListener and the negative one only dismisses.
        PayAlertDialog dialog = PayAlertDialog.create(this);
        dialog.setMessageText(title);
        dialog.setPositiveButton(R.string.pay_ensure, new PaySmsClickListener(this, dialog, verify, mobile))
                .setNegativeButton(R.string.pay_cancel, new DismissClickListener(this, dialog)).show();

    }

    public void showRetryDialog(String title, String token)
    {
        if (isFinishing())
        {
            return;
        }

        // Id 10005: the negative button reopens the pay type flow through RecallClickListener and
        // the neutral one passes the token to ForgetPasswordClickListener.
        PayAlertDialog dialog = PayAlertDialog.create(this);
        dialog.setMessageText(title);
        dialog.setNegativeButton(R.string.pay_try_again, new RecallClickListener(this));
        dialog.setNeutralButton(R.string.pay_password_forget,
                new ForgetPasswordClickListener(this, token));

        dialog.setDialogId(10005);
        dialog.show();

    }

    public void showErrorDialog(String title)
    {
        if (isFinishing())
        {
            return;
        }

        // Id 10004, with a retry button and a button to change the pay type.
        PayAlertDialog dialog = PayAlertDialog.create(this);
        dialog.setMessageText(title);
        dialog.setNegativeButton(R.string.pay_try_again, new RecallClickListener2(this));

        dialog.setPositiveButton(R.string.pay_change_pay_type, new ChangeClickListener(this));

        dialog.setDialogId(10004);
        dialog.show();
    }

    public void showMessageDialog(String title, String token)
    {
        if (isFinishing())
        {
            return;
        }

        // Id 10003, with a retry button and a neutral button that receives the token.
        PayAlertDialog dialog = PayAlertDialog.create(this);
        dialog.setMessageText(title);
        dialog.setNegativeButton(R.string.pay_try_again, new RecallOtherClickListener(this));

        dialog.setNeutralButton(R.string.pay_change_message, new ChangeOtherClickListener(this, token));

        dialog.setDialogId(10003);
        dialog.show();
    }

    public Intent createH5Intent(int serviceType, String url)
    {
        // Builds, but does not start, an intent for H5PaymentActivity; isGetRequesst is always
        // true here.
        Intent intent = ActivityIntents.createIntent(this,
                "com.fenvolin.payment.ACTION_H5", H5PaymentActivity.class);
        intent.putExtra("service_type", serviceType);
        intent.putExtra("url", url);
        intent.putExtra("isGetRequesst", true);

        return intent;
    }

    public void showH5ErrorDialog(int serviceType, String title)
    {
        if (isFinishing())
        {
            return;
        }

        PayAlertDialog dialog = PayAlertDialog.create(this);
        dialog.setMessageText(title);
        // Cancelable; the confirm button ends the payment through PayFailClickListener with the
        // service type and this message.
        dialog.setCancelable(true);
        dialog.setPositiveButton(R.string.pay_ensure, new PayFailClickListener(this, dialog, serviceType,
                title)).show();

    }

    /**
     * Back to the payment dialog of the current pay type.
     */
    @Override
    public void resetView()
    {
        super.resetView();
        // The base reset runs first, then the presenter goes back to the payment step.
        presenter.proceedToPay();
    }

    @Override
    public void finish()
    {
        super.finish();
        // Passing 0 for both animations removes the exit transition.
        overridePendingTransition(0, 0);
    }

    public void dismissAllDialogs()
    {
        // The pay type and loading dialogs are dropped for recreation, while the SMS code and
        // payment dialogs stay for reuse.
        hidePayTypeDialog();
        dismissSmsCodeDialog();
        dismissLoading();
        dismissProgress();
        dismissPaymentDialog();

    }
}
