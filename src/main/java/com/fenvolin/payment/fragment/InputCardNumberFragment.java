/*
 * Takes the number of a new card, asks the host for its CardBinInfoModel through
 * queryCardPromotion, then opens the card-details screen. The mode of that screen is chosen from
 * the card type and from whether a token is present. The uid, buyerId, uss, token, ct and owner
 * arguments are read once in onCreate and copied onto the details intent. queryCardBin starts the
 * lookup, and its callback is meant to hand the model to handleCardBinInfo. onActivityResult then
 * passes the details screen's final result up to the host activity.
 */
package com.fenvolin.payment.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvolin.payment.R;
import com.fenvolin.payment.activity.InputBankcardInfoActivity;
import com.fenvolin.payment.model.CardBinInfoModel;
import com.fenvolin.payment.net.HttpRequest;
import com.fenvolin.payment.util.ActivityIntents;
import com.fenvolin.payment.util.BundleUtil;
import com.fenvolin.payment.widget.CardNumberEditText;

/**
 * Takes a new card's number, asks the host which bank and card type it is, then goes on to the
 * card's details: binding it when there is no order (token), paying with it when there is.
 */
public class InputCardNumberFragment extends BaseFragment {
    String uid;
    String buyerId;
    String uss;
    String token;
    String ct;
    /**
     * Read from the "promotionCode" argument, not from a key named source.
     */
    String source;
    String bankcardOwner;
    String existingCardId;
    /**
     * The bank code of the last card looked up, set in handleCardBinInfo.
     */
    String cardBin;
    /**
     * The pending card lookup, cancelled before a new one starts and when the view is destroyed.
     */
    HttpRequest request;
    CardNumberEditText cardNumberInput;

    public static InputCardNumberFragment newInstance(Bundle args) {
        InputCardNumberFragment fragment = new InputCardNumberFragment();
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
        token = BundleUtil.getString(args, "token");
        ct = BundleUtil.getString(args, "ct");
        source = BundleUtil.getString(args, "promotionCode");
        bankcardOwner = BundleUtil.getString(args, "bankcardOwner");
        existingCardId = BundleUtil.getString(args, "cardId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pay_fragment_input_card_number, container, false);
        TextView owner = (TextView) view.findViewById(R.id.pay_card_owner_text);
        owner.setText(bankcardOwner);
        // The owner row is shown only when a name came in the arguments; both null and "" hide it.
        owner.setVisibility(TextUtils.isEmpty(bankcardOwner) ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.pay_card_owner_notice).setOnClickListener(new InputCardNumberOwnerNoticeListener(this));
        cardNumberInput = (CardNumberEditText) view.findViewById(R.id.pay_card_number_input);
        view.findViewById(R.id.pay_support_banks).setOnClickListener(new SupportBanksClickListener(this));
        view.findViewById(R.id.btn_next_step).setOnClickListener(new InputCardNumberNextListener(this));
        return view;
    }

    void showNotice(int titleRes, int contentRes) {
        showConfirmDialog(titleRes, contentRes, 0);
    }

    /**
     * Any earlier lookup is cancelled first, so at most one is held in request. The callback
     * carries the number and source with it.
     */
    static void queryCardBin(InputCardNumberFragment fragment, String cardNumber, String source) {
        if (fragment.request != null) {
            fragment.request.cancel();
        }
        fragment.showLoading();
        fragment.request = fragment.payApi.queryCardPromotion(fragment.uid, fragment.token, fragment.buyerId,
                fragment.uss, cardNumber, source, new CardBinInfoCallback(fragment, cardNumber, source));
    }

    /**
     * Goes on to the card's details. A debit card (or one whose bank is not known) asks for fewer
     * details than a credit card; without an order the card is bound, with one it pays.
     */
    static void handleCardBinInfo(InputCardNumberFragment fragment, CardBinInfoModel cardBinInfo, String source) {
        Activity activity = fragment.getActivity();
        // The lookup's answer can arrive after the fragment has left its activity; then no screen
        // is opened.
        if (activity == null) {
            return;
        }
        fragment.cardBin = cardBinInfo.bankCode;
        boolean credit = "CC".equals(cardBinInfo.cardType);
        // There are four modes. With no token, a credit card gives 1002 and any other card gives
        // 1001; with a token they are 1005 and 1004. For example, cardType "CC" with an empty
        // token gives 1002, and a null cardType with a token gives 1004.
        int mode = TextUtils.isEmpty(fragment.token) ? (credit ? 1002 : 1001) : (credit ? 1005 : 1004);
        Intent intent = ActivityIntents.createIntent(activity, "com.fenvolin.payment.ACTION_INPUT_BANKCARD_INFO",
                InputBankcardInfoActivity.class);
        intent.putExtra("uid", fragment.uid);
        intent.putExtra("buyerId", fragment.buyerId);
        intent.putExtra("uss", fragment.uss);
        intent.putExtra("token", fragment.token);
        intent.putExtra("ct", fragment.ct);
        intent.putExtra("userName", fragment.bankcardOwner);
        intent.putExtra("bankcardInfo", cardBinInfo);
        intent.putExtra("actionType", mode);
        // The promotion code is added only when present, so the details screen gets no extra at
        // all rather than an empty one.
        if (!TextUtils.isEmpty(source)) {
            intent.putExtra("promotionCode", source);
        }
        // Request code 1001 is the one onActivityResult matches to forward the outcome.
        fragment.startActivityForResult(intent, 1001);
    }

    /** The details screen's outcome is this screen's. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity activity = getActivity();
        // Any result but RESULT_CANCELED, custom codes included, is copied to the host, which then
        // closes. A cancel falls through and leaves the user here to try another number.
        if (activity != null && requestCode == 1001 && resultCode != Activity.RESULT_CANCELED) {
            activity.setResult(resultCode, data);
            activity.finish();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A lookup still pending is cancelled along with the view it would update.
        if (request != null) {
            request.cancel();
        }
    }
}
