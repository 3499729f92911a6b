/*
 * Screen for entering a payment password and then confirming it on a custom keyboard. onCreate
 * needs a 'ticket' and a 'uid' argument and finishes the host activity if either is missing; the
 * other arguments pick analytics page events and decide whether an EditableToggle host is made
 * editable. The view wires the first and confirmation inputs to separate completion and click
 * listeners, and each of them holds this fragment and works on its fields. Back presses close the
 * keyboard first, and any stored request is cancelled when the view is destroyed.
 */
package com.fenvolin.payment.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.R;
import com.fenvolin.payment.log.Logger;
import com.fenvolin.payment.log.LoggerFactory;
import com.fenvolin.payment.net.HttpRequest;
import com.fenvolin.payment.util.BundleUtil;
import com.fenvolin.payment.view.KeyBoardView;
import com.fenvolin.payment.widget.PasswordInputEditText;

public class PaymentPasswordSetFragment extends BaseFragment {
    Logger logger = LoggerFactory.getLogger("PaymentPasswordSetFragment");

    PasswordInputEditText passwordInput;
    PasswordInputEditText passwordConfirmInput;
    KeyBoardView keyBoardView;
    /**
     * Holds an outgoing request so onDestroyView can cancel it; this class itself only reads the
     * field.
     */
    HttpRequest request;

    String ticket;
    String uid;
    String buyerId;
    String uss;
    /**
     * When true, onViewCreated asks an EditableToggle host to become editable.
     */
    private boolean isForget;
    /**
     * payByBindCard turns on the analytics calls in onResume and onPause, and firstPayByBindCard
     * picks which pause event is sent.
     */
    boolean payByBindCard;
    boolean firstPayByBindCard;

    /**
     * Stays null unless the activity this fragment attaches to implements EditableToggle.
     */
    private EditableToggle listener;


    public static PaymentPasswordSetFragment newInstance(Bundle args) {
        PaymentPasswordSetFragment fragment = new PaymentPasswordSetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof EditableToggle) {
            this.listener = (EditableToggle) activity;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // A missing 'ticket' or 'uid' finishes the host, and the return skips every read below, so
        // all fields keep their defaults.
        if (args == null || !args.containsKey("ticket")) {
            LoggerFactory.getDefaultLogger().error("需要传递参数Ticket");
            getActivity().finish();
            return;
        }

        if (args == null || !args.containsKey("uid")) {
            LoggerFactory.getDefaultLogger().error("需要传递参数uid");
            getActivity().finish();
            return;
        }

        ticket = BundleUtil.getString(args, "ticket");
        uid = BundleUtil.getString(args, "uid");
        buyerId = BundleUtil.getString(args, "buyerId");
        uss = BundleUtil.getString(args, "uss");
        // getBoolean returns false for an absent key. A bundle holding only ticket and uid
        // therefore gives a non-forget flow with no analytics.
        isForget = args.getBoolean("isForget");
        payByBindCard = args.getBoolean("payByBindCard");
        firstPayByBindCard = args.getBoolean("firstPayByBindCard");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateContent(inflater, container);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Page tracking is sent only in the pay-by-bind-card flow.
        if(payByBindCard)
            AnalysisAgent.onResume(getActivity(),"p794lkbggwx1eazb6f");
    }

    @Override
    public void onPause() {
        super.onPause();
        // The nested ifs send one of two page ids on pause, chosen by firstPayByBindCard; when
        // payByBindCard is false nothing is sent.
        if(payByBindCard)
            if(firstPayByBindCard)
                AnalysisAgent.onPause(getActivity(),"a68b3f.6u70k4gr.0.0");
            else
                AnalysisAgent.onPause(getActivity(),"a68b3f.hbqelvyo.0.0");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both conditions are needed, because listener is null when the host does not implement
        // EditableToggle.
        if (isForget && listener != null) {
            listener.setEditable(true);
        }
    }

    private View inflateContent(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.pay_fragment_password_set, container, false);

        passwordInput = (PasswordInputEditText) view.findViewById(R.id.pay_password_input);
        passwordConfirmInput = (PasswordInputEditText) view.findViewById(R.id.pay_password_input_confirm);
        keyBoardView = (KeyBoardView) view.findViewById(R.id.pay_key_board);

        // The keyboard starts bound to the first field, and only that field starts out active.
        keyBoardView.setEditText(passwordInput);
        passwordInput.setActive(true);
        passwordConfirmInput.setActive(false);

        // Completion and taps on each field go to separate listener objects that all hold this
        // fragment, so they share its inputs, keyboard and request field.
        passwordInput.setOnInputCompleteListener(new PasswordSetCompleteListener(this));
        passwordConfirmInput.setOnInputCompleteListener(new PasswordSetConfirmListener(this));

        passwordConfirmInput.setOnClickListener(new PasswordSetNextClickListener(this));
        passwordInput.setOnClickListener(new PasswordSetRetryClickListener(this));

        Button buttonEnsure = (Button) view.findViewById(R.id.pay_password_set_ensure);
        buttonEnsure.setOnClickListener(new PasswordSetClickListener(this));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    public boolean isBackEnabled() {
        // Returning true consumes the back press. A first back only hides a visible keyboard, and
        // the next one falls through to the base behaviour.
        if (keyBoardView.isShowing()) {
            keyBoardView.hide();
            return true;
        }

        return super.isBackEnabled();
    }
}
