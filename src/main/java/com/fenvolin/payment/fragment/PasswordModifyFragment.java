/*
 * Changes the wallet password in two rounds on one shared input. A custom keyboard feeds
 * PasswordInputEditText, which calls onComplete once the entry is full. step decides whether the
 * entry goes to changePassword, or to resetPassword together with newPasswordToken. Neither step
 * nor the token is set in this class's methods, so moving to step 1 is left to the request
 * callbacks. They can use showTipRes, showMessage and finishAndReturn to update the prompt, report
 * a message or close.
 */
package com.fenvolin.payment.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.fenvolin.payment.R;
import com.fenvolin.payment.dialog.PayAlertDialog;
import com.fenvolin.payment.net.HttpRequest;
import com.fenvolin.payment.util.BundleUtil;
import com.fenvolin.payment.view.KeyBoardView;
import com.fenvolin.payment.widget.PasswordInputEditText;
import com.fenvolin.payment.widget.PasswordInputListener;

/**
 * Step 0: the old password, which the host checks and answers with a token; step 1: the new
 * password, set with that token.
 */
public class PasswordModifyFragment extends BaseFragment implements PasswordInputListener {
    String uid;
    String buyerId;
    String uss;
    /**
     * 0 while the old password is asked for; any other value sends the entry as the new one.
     */
    int step;
    String newPasswordToken;
    HttpRequest request;
    TextView tipView;
    PasswordInputEditText passwordInput;
    KeyBoardView keyBoardView;
    KeyBoardView passwordToggle;

    public static PasswordModifyFragment newInstance(Bundle args) {
        PasswordModifyFragment fragment = new PasswordModifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        uid = BundleUtil.getString(args, "uid");
        buyerId = BundleUtil.getString(args, "buyerId");
        uss = BundleUtil.getString(args, "uss");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pay_fragment_password_modify, container, false);
        tipView = (TextView) view.findViewById(R.id.pay_password_set_prompt);
        passwordInput = (PasswordInputEditText) view.findViewById(R.id.pay_password_input);
        keyBoardView = (KeyBoardView) view.findViewById(R.id.pay_key_board);
        // Both fields refer to the same keyboard view.
        passwordToggle = keyBoardView;
        // The keyboard writes into the input only once attached; activating the input and setting
        // this as listener let the first full entry reach onComplete.
        keyBoardView.attachTo(passwordInput);
        passwordInput.setActive(true);
        passwordInput.setOnInputCompleteListener(this);
        passwordInput.setOnClickListener(new PasswordModifyToggleListener(this));
        view.findViewById(R.id.pay_password_forget).setOnClickListener(new AuthenticatedPickListener(this));
        Animation slideIn = AnimationUtils.loadAnimation(getActivity(), R.anim.pay_fade_in_anim);
        slideIn.setAnimationListener(new VisibilityAnimationListener(this));
        // The keyboard fades in as the view is built, and VisibilityAnimationListener is told of
        // the animation's progress.
        keyBoardView.startAnimation(slideIn);
        return view;
    }

    @Override
    public void onComplete(String password) {
        keyBoardView.hide();
        showLoading();
        if (step == 0) {
            // The password is read from the input rather than from the argument, and this must
            // happen before clear below empties it.
            request = payApi.changePassword(uid, buyerId, uss, passwordInput.getPassword(), new PasswordModifyCallback(this));
        } else {
            request = payApi.resetPassword(uid, buyerId, uss, newPasswordToken, passwordInput.getPassword(),
                    new PasswordModifyResultCallback(this));
        }
        // Clearing right after sending lets the same input take the next entry.
        passwordInput.clear();
    }

    @Override
    public void onReset() {
    }

    static void showTipRes(PasswordModifyFragment fragment, int textRes) {
        fragment.tipView.setText(textRes);
    }

    void showMessage(String message) {
        // A dialog cannot be shown for a detached or finishing activity, so the message is dropped
        // then.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        PayAlertDialog dialog = PayAlertDialog.create(getActivity());
        dialog.setMessageText(message);
        dialog.setPositiveButton(R.string.pay_ensure, new DialogDismissClickListener(this, dialog));
        dialog.show();
    }

    void finishAndReturn() {
        Activity activity = getActivity();
        if (activity != null) {
            // RESULT_OK goes back to whatever started this activity; a detached fragment closes
            // nothing.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (request != null) {
            request.cancel();
        }
    }
}
