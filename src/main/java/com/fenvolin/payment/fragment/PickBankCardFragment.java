/*
 * Lists the user's bank cards so one can be picked. onCreate reads uid, buyerId and uss and
 * creates the adapter, onCreateView binds the list, content and error views, and onViewCreated
 * hides content and error, attaches listeners and starts the account query. The query callback,
 * the item clicks and the error view's retry all act through this fragment; a retry hides the
 * error and queries again. A RESULT_OK reply to request code 1001 is passed up as the host
 * activity's result, and the host then finishes.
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
import com.fenvolin.payment.net.HttpRequest;
import com.fenvolin.payment.util.BundleUtil;
import com.fenvolin.payment.view.ErrorView;

public class PickBankCardFragment extends BaseFragment {

    private ListView bankCardList;
    View contentContainer;
    ErrorView errorView;
    HttpRequest request;

    String uid;
    String buyerId;
    String uss;
    BankCardListAdapter adapter;

    public static PickBankCardFragment newInstance(Bundle args) {
        PickBankCardFragment f = new PickBankCardFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        uid = BundleUtil.getString(args, "uid");
        buyerId = BundleUtil.getString(args, "buyerId");
        uss = BundleUtil.getString(args, "uss");
        // The adapter is created before the view exists so onViewCreated can attach it to the
        // list.
        adapter = new BankCardListAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pay_fragment_pick_bankcard, container, false);
        bankCardList = (ListView) view.findViewById(R.id.list_pick_bankcard);
        contentContainer = view.findViewById(R.id.container_content);
        errorView = (ErrorView) view.findViewById(R.id.errorView);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both the content and the error area start invisible, and loadBankCards then shows the
        // loading state.
        contentContainer.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.INVISIBLE);
        errorView.setOnRetryListener(new PickBankCardRefreshListener(this));

        bankCardList.setAdapter(adapter);
        bankCardList.setOnItemClickListener(new BankCardItemClickListener(this));

        loadBankCards();
    }

    /**
     * Called from the error view's retry listener; it hides the error before issuing a new query.
     */
    final void retry() {
        errorView.setVisibility(View.INVISIBLE);
        loadBankCards();
    }

    private void loadBankCards() {
        showLoading();
        // The request is kept so onDestroyView can cancel it. A retry overwrites it with the newer
        // request.
        request = payApi.queryAccountInfo(uid, buyerId, uss, new BankCardListCallback(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result that carries data goes to handleExitIntent first. When that returns true
        // nothing else runs, and the super call is skipped too.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (handleExitIntent(data)) {
                return;
            }
        }

        Activity activity = getActivity();
        // Request code 1001 with OK forwards the same data as the host's result and closes the
        // host. Other codes only reach the base class.
        if(activity != null && requestCode == 1001 && resultCode == Activity.RESULT_OK){
            activity.setResult(Activity.RESULT_OK,data);
            activity.finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
