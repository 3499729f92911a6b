/*
 * Shows one bank card taken from the fragment arguments and offers to unbind it. onCreate reads
 * the user credentials and the card, and onCreateView fills the layout from that card.
 * showUnbindDialog builds a confirm dialog once and reuses it. requestUnbind shows loading and
 * calls the payment API, and keeps the request so onDestroyView can cancel it.
 */
package com.fenvolin.payment.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolin.payment.R;
import com.fenvolin.payment.dialog.PayAlertDialog;
import com.fenvolin.payment.model.BankCardTypeInfo;
import com.fenvolin.payment.net.HttpRequest;
import com.fenvolin.payment.util.BundleUtil;
import com.qualator.wdimage.imagelib.request.ImageLoader;

public class BankCardDetailFragment extends BaseFragment {

    /**
     * Holds the latest unbind request. It is null until requestUnbind runs and is cancelled in
     * onDestroyView.
     */
    HttpRequest request;
    private String uid;
    private String buyerId;
    private String uss;

    private BankCardTypeInfo bankCard;

    /**
     * The extras must carry uid, buyerId, uss and a serializable bankCardInfo, which onCreate
     * reads back.
     */
    public static BankCardDetailFragment newInstance(Bundle extras) {
        BankCardDetailFragment fragment = new BankCardDetailFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        uid = BundleUtil.getString(args, "uid");
        buyerId = BundleUtil.getString(args, "buyerId");
        uss = BundleUtil.getString(args, "uss");
        // bankCard must be present, because onCreateView reads its fields with no null check.
        bankCard = (BankCardTypeInfo) BundleUtil.getSerializable(args, "bankCardInfo");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pay_fragment_bank_detail, container, false);

        View messageLayout = rootView.findViewById(R.id.detail_message);
        // A card type of DC, in any letter case, gets the blue background, and every other type
        // gets red.
        if (bankCard.cardType.equalsIgnoreCase("DC")) {
            messageLayout.setBackgroundResource(R.drawable.pay_bank_detail_rectangle_blue);
        } else {
            messageLayout.setBackgroundResource(R.drawable.pay_bank_detail_rectangle_red);
        }

        ImageView iconImage = (ImageView) rootView.findViewById(R.id.bank_icon);
        ImageLoader.with(getActivity()).load(bankCard.iconUrl).into(iconImage);

        TextView bankName = (TextView) rootView.findViewById(R.id.bank_name);
        bankName.setText(bankCard.bankName);

        TextView bankType = (TextView) rootView.findViewById(R.id.bank_type);
        bankType.setText(bankCard.cardTypeDesc);

        TextView bankNumber = (TextView) rootView.findViewById(R.id.bank_number);
        // The card number is inserted into the pay_bank_num_prefix format string.
        bankNumber.setText(getActivity().getString(R.string.pay_bank_num_prefix, bankCard.cardNumber));

        rootView.findViewById(R.id.button_contact_binding).setOnClickListener(new BankCardDetailClickListener(this));

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Created lazily by showUnbindDialog and reused on later calls, keeping the same title and
     * listeners.
     */
    PayAlertDialog dialog;

    final void showUnbindDialog() {
        // No dialog is shown when the fragment has no activity or the activity is finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (null == dialog) {
                dialog = PayAlertDialog.create(getActivity());
                dialog.setTitle(R.string.pay_unbind_card);
                dialog.setPositiveButton(R.string.pay_ensure, new BankCardDetailBackListener(this));
                dialog.setNegativeButton(R.string.pay_cancel, new CancelClickListener(this));
            }
            dialog.show();
        }
    }

    final void requestUnbind() {
        showLoading();
        // payApi is set in BaseFragment.onCreate. The unbind outcome arrives in
        // UnbindCardCallback, which is given this fragment.
        request = payApi.removeBankCard(uid, buyerId, uss, bankCard.cardId, new UnbindCardCallback(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any unbind request still held when the view goes away.
        if (null != request) {
            request.cancel();
        }
    }

}
