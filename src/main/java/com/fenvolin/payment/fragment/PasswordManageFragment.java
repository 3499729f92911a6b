/*
 * Offers two rows: one leads to changing the password, the other to picking a bound card when it
 * is forgotten. The uid, buyerId, uss and publicKey arguments are read in onCreate and kept in
 * package-private fields. Each click listener is given this fragment, so it can reach them there.
 */
package com.fenvolin.payment.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvolin.payment.R;
import com.fenvolin.payment.util.BundleUtil;

/** Change the wallet password, or pick a bound card to set a new one when it is forgotten. */
public class PasswordManageFragment extends BaseFragment {
    String uid;
    String buyerId;
    String uss;
    /**
     * Read from the arguments, but not used by this class's own methods.
     */
    String publicKey;

    public static PasswordManageFragment newInstance(Bundle args) {
        PasswordManageFragment fragment = new PasswordManageFragment();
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
        publicKey = BundleUtil.getString(args, "publicKey");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pay_fragment_password_manage, container, false);
        view.findViewById(R.id.pay_password_modify).setOnClickListener(new ModifyPasswordClickListener(this));
        view.findViewById(R.id.pay_password_forget).setOnClickListener(new PickBankCardClickListener(this));
        return view;
    }
}
