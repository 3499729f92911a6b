/*
 * Shows the wallet's bound cards in a list, with empty, progress, password-hint and error views.
 * Loading takes two requests: reload sends setAutoPayFlag with buyerId and isSeller, and its
 * callback is meant to go on to loadCards, which queries the account with uid, buyerId and uss.
 * Errors can be shown through showRequestError, and the error view's retry listener starts reload
 * again. Taps on a card, the add button and the password row go to listeners that hold this
 * fragment and can read its package-private fields.
 */
package com.fenvolin.payment.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenvolin.payment.R;
import com.fenvolin.payment.adapter.BankCardListAdapter;
import com.fenvolin.payment.model.UserInfo;
import com.fenvolin.payment.net.HttpRequest;
import com.fenvolin.payment.net.response.ApiError;
import com.fenvolin.payment.request.UserCardsInfo;
import com.fenvolin.payment.util.BundleUtil;
import com.fenvolin.payment.util.ToastUtil;
import com.fenvolin.payment.view.ErrorView;

/** The wallet's bound cards: the wallet is looked up for the buyer first, then its cards. */
public class MyBankCardFragment extends BaseFragment {
    String uid;
    String buyerId;
    String uss;
    boolean isSeller;
    HttpRequest request;
    UserCardsInfo userCardsInfo;
    UserInfo userInfo;
    BankCardListAdapter adapter;
    ListView cardListView;
    View emptyView;
    View progressView;
    View passwordHintView;
    ErrorView errorView;

    public static MyBankCardFragment newInstance(Bundle args) {
        MyBankCardFragment fragment = new MyBankCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The buyer id comes from the "userId" argument; uid is not read from the arguments here.
        buyerId = BundleUtil.getString(args, "userId");
        uss = BundleUtil.getString(args, "uss");
        // With no arguments, isSeller is false.
        isSeller = args != null && args.getBoolean("isSeller");
        // The adapter is made once per fragment and set again on each new list view, so its data
        // outlives a recreated view.
        adapter = new BankCardListAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pay_fragment_my_bank_card, container, false);
        cardListView = (ListView) view.findViewById(R.id.pay_card_list);
        cardListView.setAdapter(adapter);
        cardListView.setOnItemClickListener(new MyBankCardItemClickListener(this));
        emptyView = view.findViewById(R.id.pay_card_empty);
        progressView = view.findViewById(R.id.pay_card_progress);
        passwordHintView = view.findViewById(R.id.pay_password_hint);
        errorView = (ErrorView) view.findViewById(R.id.errorView);
        errorView.setOnRetryListener(new MyBankCardReloadListener(this));
        view.findViewById(R.id.pay_add_bank_card).setOnClickListener(new AddBankCardClickListener(this));
        view.findViewById(R.id.pay_password_manage).setOnClickListener(new PasswordManageClickListener(this));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only once the view exists, since reload touches errorView and
        // progressView.
        reload();
    }

    /** Looks the wallet up for the buyer, then loads its cards. */
    void reload() {
        errorView.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        showLoading();
        // The request field is replaced here and again in loadCards, and onDestroyView cancels
        // only the one stored last.
        request = payApi.setAutoPayFlag(buyerId, isSeller, new CardRefreshCallback(this));
    }

    void loadCards() {
        request = payApi.queryAccountInfo(uid, buyerId, uss, new MyBankCardInfoCallback(this));
    }

    static void showRequestError(MyBankCardFragment fragment, ApiError error) {
        ToastUtil.showApiError(fragment.getActivity(), error);
        fragment.progressView.setVisibility(View.GONE);
        fragment.errorView.setVisibility(View.VISIBLE);
        // isServerError picks between the server and network messages, shown under the toast of
        // the same error.
        fragment.errorView.showMessage(error.isServerError() ? R.string.pay_server_error : R.string.pay_network_error);
    }

    /** A card was added, or one was unbound on its page (-1): the list is loaded again. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Because && binds tighter than ||, request code 0x3E9 reloads on any result code, while
        // 0x3EA reloads only on RESULT_OK. Neither reloads while uid is null.
        if ((requestCode == 0x3E9 || requestCode == 0x3EA && resultCode == Activity.RESULT_OK) && uid != null) {
            loadCards();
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
