/*
 * Base class for payment fragments. It gets the payment API in onCreate and provides a shared
 * loading dialog, confirm dialogs, and handlers that end the host activity with a result. Error
 * codes 1 and 2 go to handlers that send an analysis event and finish the activity with an exit
 * flag and a WDPayResult of 30001 or 30002. Each dialog helper first checks that the activity
 * exists and is not finishing.
 */
package com.fenvolin.payment.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.R;
import com.fenvolin.payment.api.PayApiProvider;
import com.fenvolin.payment.api.PaymentApi;
import com.fenvolin.payment.api.WDPayResult;
import com.fenvolin.payment.dialog.ConfirmDialog;
import com.fenvolin.payment.dialog.LoadingDialog;
import com.fenvolin.payment.log.LoggerFactory;
import com.fenvolin.payment.net.HttpRequest;
import com.fenvolin.payment.util.ErrorCodes;

public class BaseFragment extends Fragment {
    /**
     * Set in onCreate, so a subclass can use it only after calling super.onCreate.
     */
    protected PaymentApi payApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payApi = PayApiProvider.getApi(getActivity());
    }

    /**
     * Created on first show and reused afterwards, so its cancel behaviour is set again on every
     * show.
     */
    protected LoadingDialog loadingDialog;

    public Activity getActivityContext() {
        return getActivity();
    }

    boolean isViewActive() {
        return isAdded() && getView() != null;
    }

    protected void showLoading() {
        showCancelableLoading(null);
    }

    /**
     * A non-null request makes the dialog cancelable, with a listener bound to that request. Null
     * makes it non-cancelable and clears any earlier listener, so the reused dialog does not carry
     * an older request.
     */
    protected void showCancelableLoading(HttpRequest request) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog.create(getActivity());
            }
            if (request != null) {
                loadingDialog.setCancelable(true);
                loadingDialog.setOnCancelListener(new CancelRequestListener(this, request));
            } else {
                loadingDialog.setCancelable(false);
                loadingDialog.setOnCancelListener(null);
            }
            loadingDialog.show();
        }
    }

    protected void hideLoading() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (loadingDialog != null) {
                // Clearing the listener drops the reference to the last request before the dialog
                // is hidden.
                loadingDialog.setOnCancelListener(null);
                loadingDialog.dismiss();
            }
        }
    }

    protected void showErrorDialog(final int titleResId, final int msgResId) {
        showConfirmDialog(titleResId, msgResId, 0);
    }

    protected void showConfirmDialog(final int titleResId, final int msgResId, final int textResId) {
        if (getActivity() != null && !getActivity().isFinishing()) {

            ConfirmDialog dialog = ConfirmDialog.create(getActivity());
            dialog.setTitle(titleResId);
            dialog.setMessage(msgResId);

            // Only a positive resource id adds detail text, so showErrorDialog's 0 shows none.
            if (textResId > 0) {
                dialog.setDetailText(textResId);
            }
            dialog.setPositiveButton(R.string.pay_ensure, new DismissDialogListener(this, dialog));
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    /**
     * Returns false here; subclasses may override it.
     */
    public boolean isBackEnabled() {
        return false;
    }

    /**
     * Returns true when the code was handled. Codes 1 and 2 finish the activity, and any other
     * code returns false so the caller can handle it.
     */
    protected boolean handleErrorCode(int errorCode) {
        boolean result = true;
        switch (errorCode) {
            case 1:
                handleInvalidToken();
                break;
            case 2:
                handleDuplicatePayment();
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    protected void handleInvalidToken() {
        LoggerFactory.getLogger().debug("handleErrorWithInvalidToken");
        AnalysisAgent.sendBasicErrorEvent(getActivity(), 0, ErrorCodes.buildEvent(10017, 4, 0, ""));
        Activity activity = getActivity();
        if (activity != null) {
            Intent data = new Intent();
            data.putExtra("exit", true);
            data.putExtra("payResult", new WDPayResult(activity, 30001));
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }

    protected void handleDuplicatePayment() {
        LoggerFactory.getLogger().debug("handleErrorWithDuplicatePayments");
        AnalysisAgent.sendBasicErrorEvent(getActivity(), 0, ErrorCodes.buildEvent(10018, 5, 0, ""));
        Activity activity = getActivity();
        if (activity != null) {
            Intent data = new Intent();
            data.putExtra("exit", true);
            data.putExtra("payResult", new WDPayResult(activity, 30002));
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }

    /**
     * Only data with an exit extra set to true is passed on as the result, and the activity is
     * finished. Otherwise it returns false and leaves the activity open.
     */
    protected boolean handleExitIntent(Intent data) {
        Activity activity = getActivity();
        if (activity != null && data != null && data.hasExtra("exit") && data.getBooleanExtra("exit", false)) {
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
            return true;
        }
        return false;
    }

}
