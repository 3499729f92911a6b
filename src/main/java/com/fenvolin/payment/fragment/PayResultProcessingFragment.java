/*
 * Lets the user ask again, by tapping refresh, for the outcome of a payment still processing. The
 * uid, buyerId, uss, token, ct, notifyToken and nextFlow arguments are read once in onCreate. Each
 * refresh sends them all to queryPaymentState, and the answer goes to PaymentStateCallback. retry
 * runs the same path. The context from onAttach and payType stay in package-private fields that
 * this class's methods do not use.
 */
package com.fenvolin.payment.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvolin.payment.R;
import com.fenvolin.payment.net.HttpRequest;
import com.fenvolin.payment.util.BundleUtil;

/** Asks the host for the state of a payment that was still processing, when the user refreshes. */
public class PayResultProcessingFragment extends BaseFragment {
    Context context;
    HttpRequest request;
    int payType;
    private String uid;
    private String buyerId;
    private String uss;
    private String token;
    private String ct;
    private String notifyToken;
    private String nextFlow;

    public static PayResultProcessingFragment newInstance(Bundle args) {
        PayResultProcessingFragment fragment = new PayResultProcessingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        uid = BundleUtil.getString(args, "uid");
        buyerId = BundleUtil.getString(args, "buyerId");
        uss = BundleUtil.getString(args, "uss");
        token = BundleUtil.getString(args, "token");
        ct = BundleUtil.getString(args, "ct");
        notifyToken = BundleUtil.getString(args, "notifyToken");
        nextFlow = BundleUtil.getString(args, "nextFlow");
        payType = BundleUtil.getInt(args, "payType");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pay_fragment_pay_result, container, false);
        view.findViewById(R.id.pay_result_refresh).setOnClickListener(new PayResultRefreshListener(this));
        return view;
    }

    final void refresh() {
        // Each refresh cancels the one before it, so quick repeated taps leave a single query
        // pending.
        if (request != null) {
            request.cancel();
        }
        showLoading();
        request = payApi.queryPaymentState(uid, buyerId, uss, token, ct, notifyToken, nextFlow,
                new PaymentStateCallback(this));
    }

    /**
     * Public counterpart of the final refresh method.
     */
    public void retry() {
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (request != null) {
            request.cancel();
        }
    }
}
