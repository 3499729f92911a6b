/*
 * Collects a card holder's details for the mode given in the arguments as actionType, validates
 * them field by field, and sends them through checkCardNumber, checkCardInfo, prePay or
 * payByBindCard. Each of those first runs checkAll, builds the request data from the fields, shows
 * loading, and keeps the returned HttpRequest so onDestroyView can cancel it. Bank and card type
 * come from bankInfo and cardType when set, otherwise from the CardBinInfoModel in the arguments.
 * The same choice decides whether the card is credit (dbcr "CC"), which shows the expiry and
 * security code rows and makes them required. When the SMS step with request code 1001 returns
 * anything but cancelled, onActivityResult passes that result to the activity and finishes it.
 */
package com.fenvolin.payment.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvolin.payment.R;
import com.fenvolin.payment.dialog.ConfirmDialog;
import com.fenvolin.payment.dialog.PickerDialog;
import com.fenvolin.payment.model.BankInfo;
import com.fenvolin.payment.model.BindCardInfo;
import com.fenvolin.payment.model.CardBinInfoModel;
import com.fenvolin.payment.model.CardType;
import com.fenvolin.payment.model.PayTypeInfo;
import com.fenvolin.payment.model.PrePayInfo;
import com.fenvolin.payment.net.HttpRequest;
import com.fenvolin.payment.util.BundleUtil;

import java.util.Locale;

/**
 * A card's details. The mode (actionType) says what they are for: 1001/1002 bind a new debit or
 * credit card, 1003 check that a bound card is the user's own, 1004/1005 pay an order with a new
 * debit or credit card, 1006 pay an order with a bound card. A credit card also needs its expiry
 * and security code.
 */
public class InputBankCardInfoFragment extends BaseFragment implements PickerDialog.OnDatePickedListener {
    String uid;
    String buyerId;
    String uss;
    String token;
    String ct;
    String promotionCode;
    String bankCardId;
    /**
     * Holds one of 1001 to 1006, as listed in the class comment.
     */
    int mode;
    /**
     * This is true for every mode except 1006, which pays with a bound card.
     */
    boolean bindNewCard;
    /**
     * Never null after onCreate, because an empty model stands in when the arguments carry none.
     * Later reads of its fields therefore need no null check on the model.
     */
    CardBinInfoModel cardBinInfo;
    PayTypeInfo payTypeInfo;
    BankInfo bankInfo;
    CardType cardType;
    String userName;
    /**
     * Only the last request started is kept, since each new one replaces it, and only that one is
     * cancelled in onDestroyView.
     */
    HttpRequest request;
    /**
     * Zero means no expiry has been picked yet. checkInput and validityDate both test for this.
     */
    int selectedYear;
    int selectedMonth;

    View contentView;
    TextView cardTypeView;
    TextView dateInput;
    EditText ownerInput;
    EditText idInput;
    EditText phoneInput;
    EditText securityCodeInput;

    public static InputBankCardInfoFragment newInstance(Bundle args) {
        InputBankCardInfoFragment fragment = new InputBankCardInfoFragment();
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
        promotionCode = BundleUtil.getString(args, "promotionCode");
        bankCardId = BundleUtil.getString(args, "cardId");
        userName = BundleUtil.getString(args, "userName");
        mode = BundleUtil.getInt(args, "actionType");
        bindNewCard = mode != 1006;
        // Arguments may be absent, so getParcelable is called only on a non-null bundle.
        cardBinInfo = args != null ? (CardBinInfoModel) args.getParcelable("bankcardInfo") : null;
        if (cardBinInfo == null) {
            cardBinInfo = new CardBinInfoModel();
        }
        payTypeInfo = args != null ? (PayTypeInfo) args.getParcelable("payTypeInfo") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.pay_fragment_input_card_info, container, false);
        cardTypeView = (TextView) contentView.findViewById(R.id.pay_card_type);
        dateInput = (TextView) contentView.findViewById(R.id.pay_card_validity);
        ownerInput = (EditText) contentView.findViewById(R.id.edit_card_owner);
        idInput = (EditText) contentView.findViewById(R.id.edit_owner_id_number);
        phoneInput = (EditText) contentView.findViewById(R.id.edit_phone_number);
        securityCodeInput = (EditText) contentView.findViewById(R.id.edit_card_security_code);
        FieldFocusListener focusListener = new FieldFocusListener(this);
        ownerInput.setOnFocusChangeListener(focusListener);
        idInput.setOnFocusChangeListener(focusListener);
        phoneInput.setOnFocusChangeListener(focusListener);
        securityCodeInput.setOnFocusChangeListener(focusListener);
        dateInput.setOnClickListener(new InputBankCardInfoPickerListener(this));
        contentView.findViewById(R.id.pay_card_owner_notice).setOnClickListener(new InputBankCardInfoOwnerNoticeListener(this));
        contentView.findViewById(R.id.pay_owner_id_notice).setOnClickListener(new InputBankCardInfoIdNoticeListener(this));
        contentView.findViewById(R.id.pay_phone_notice).setOnClickListener(new InputBankCardInfoPhoneNoticeListener(this));
        contentView.findViewById(R.id.pay_security_code_notice).setOnClickListener(new InputBankCardInfoSecurityCodeListener(this));
        contentView.findViewById(R.id.pay_validity_notice).setOnClickListener(new InputBankCardInfoValidateTimeListener(this));
        contentView.findViewById(R.id.pay_agreement).setOnClickListener(new InputBankCardInfoAgreementListener(this));
        contentView.findViewById(R.id.btn_next_step).setOnClickListener(new StepClickListener(this));
        // A name given in the arguments is shown and locked, so the card owner cannot be edited.
        if (!TextUtils.isEmpty(userName)) {
            ownerInput.setText(userName);
            ownerInput.setEnabled(false);
        }
        // Null names become empty text so the label never shows the word null.
        String bankName = cardBinInfo.bankName != null ? cardBinInfo.bankName : "";
        String typeName = cardBinInfo.cardTypeName != null ? cardBinInfo.cardTypeName : "";
        cardTypeView.setText(bankName + " " + typeName);
        // Credit rows are shown or hidden once here, using the card type known at this point.
        updateViews();
        return contentView;
    }

    private boolean isCredit() {
        // A set cardType wins over the looked-up card info. Any value other than "CC", including
        // null, counts as not credit.
        String type = cardType != null ? cardType.dbcr : cardBinInfo.cardType;
        return "CC".equals(type);
    }

    /** The expiry and security code rows are shown for a credit card only. */
    void updateViews() {
        int credit = isCredit() ? View.VISIBLE : View.GONE;
        contentView.findViewById(R.id.pay_credit_rows).setVisibility(credit);
    }

    /** Marks a field that is empty or malformed; true when it is fine. */
    boolean checkInput(View view) {
        String error = null;
        // The phone number must be "1" followed by exactly ten digits, so "12345" fails.
        if (view == phoneInput && !text(phoneInput).matches("1\\d{10}")) {
            error = getString(R.string.pay_phone_number_notice);
        } else if (view == ownerInput && TextUtils.isEmpty(text(ownerInput))) {
            error = getString(R.string.pay_card_owner_notice);
        } else if (view == idInput && text(idInput).length() < 15) {
            error = getString(R.string.pay_owner_id_notice);
        } else if (view == securityCodeInput && isCredit() && !text(securityCodeInput).matches("\\d{3}")) {
            error = getString(R.string.pay_security_code_notice);
        } else if (view == dateInput && isCredit() && selectedYear == 0) {
            error = getString(R.string.pay_validate_time_notice);
        }
        // Every field checked here is a TextView. Passing a null error clears an earlier mark.
        if (view instanceof TextView) {
            ((TextView) view).setError(error);
        }
        return error == null;
    }

    private boolean checkAll() {
        // A single & is used instead of && so every field is checked and marked in one pass,
        // rather than stopping at the first bad field.
        return checkInput(ownerInput) & checkInput(idInput) & checkInput(phoneInput)
                & checkInput(securityCodeInput) & checkInput(dateInput);
    }

    private static String text(TextView view) {
        return view.getText().toString().trim();
    }

    private String validityDate() {
        // Builds MMYY. For example, month 3 of 2027 gives "0327". It returns null until an expiry
        // is picked.
        return selectedYear == 0 ? null : String.format(Locale.US, "%02d%02d", selectedMonth, selectedYear % 100);
    }

    private BindCardInfo bindCardInfo() {
        BindCardInfo info = new BindCardInfo();
        // cardNumber is preferred, and cardNo is used when cardNumber is null.
        info.cardNo = cardBinInfo.cardNumber != null ? cardBinInfo.cardNumber : cardBinInfo.cardNo;
        info.bankName = bankInfo != null ? bankInfo.bankName : cardBinInfo.bankName;
        info.bankCode = bankInfo != null ? bankInfo.bankCode : cardBinInfo.bankCode;
        info.dbcr = cardType != null ? cardType.dbcr : cardBinInfo.cardType;
        info.userName = text(ownerInput);
        // The credential type is fixed to "ID", and the idInput text is sent as its number.
        info.credentialType = "ID";
        info.credentialNum = text(idInput);
        info.phoneNum = text(phoneInput);
        // Expiry and security code are filled only for a credit card and stay unset otherwise.
        if (isCredit()) {
            info.validityDate = validityDate();
            info.cvvNum = text(securityCodeInput);
        }
        // The promotion code from the arguments is sent as the source.
        info.source = promotionCode;
        return info;
    }

    /** Binds a new card (no order): the host texts a code to the card's phone. */
    void checkCardNumber() {
        if (!checkAll()) {
            return;
        }
        BindCardInfo info = bindCardInfo();
        showLoading();
        // The phone number goes to the callback alongside the card data.
        request = payApi.submitBindCard(uid, buyerId, uss, info, new BindSmsCallback(this, info, info.phoneNum));
    }

    /** Checks that a bound card is the user's own. */
    void checkCardInfo() {
        if (!checkAll()) {
            return;
        }
        String name = text(ownerInput);
        String id = text(idInput);
        String phone = text(phoneInput);
        // This is null for a card that is not credit or when no expiry was picked.
        String date = validityDate();
        showLoading();
        // The card to check is identified by the cardId from the arguments.
        request = payApi.verifyBankCardInfo(uid, buyerId, uss, bankCardId, name, id, date, phone,
                new SmsSendCallback2(this, name, id, date, phone));
    }

    /** Places the order with a new card. */
    void prePay(String code) {
        if (!checkAll()) {
            return;
        }
        BindCardInfo info = bindCardInfo();
        showLoading();
        request = payApi.prePayWithNewCard(uid, buyerId, uss, token, ct, code, info,
                new PrePayCallback(this, info, info.phoneNum, code));
    }

    /** Places the order with the bound card that was picked, its details typed again. */
    void payByBindCard(String code) {
        if (!checkAll()) {
            return;
        }
        BindCardInfo info = bindCardInfo();
        showLoading();
        request = payApi.prePayWithPayTypeAndCard(uid, buyerId, uss, token, ct, code, payTypeInfo, info,
                new PayByBindCardCallback(this, info, info.phoneNum, code));
    }

    /** The order was accepted: on to the SMS code. */
    void continuePay(PrePayInfo info, BindCardInfo bindCardInfo, String mobile, String code) {
        // Builds a fresh callback and runs its success step with the given order, so this path
        // continues the same way as a payByBindCard reply.
        new PayByBindCardCallback(this, bindCardInfo, mobile, code).onSuccess(info);
    }

    void cancelPay() {
        Activity activity = getActivity();
        if (activity != null) {
            // The activity closes with a cancelled result and no data.
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }

    void showNotice(int titleRes, int contentRes) {
        showConfirmDialog(titleRes, contentRes, 0);
    }

    void showNoticeWithImage(int titleRes, int contentRes, int imageRes) {
        // No dialog is built when the fragment has no activity or the activity is finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            ConfirmDialog dialog = ConfirmDialog.create(getActivity());
            dialog.setTitle(titleRes);
            dialog.setMessage(contentRes);
            dialog.setImage(imageRes);
            dialog.setPositiveButton(R.string.pay_ensure, new DismissDialogListener(this, dialog));
            // The dialog can also be closed with back, not only with its button.
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    @Override
    public void onDatePicked(int year, int month) {
        selectedYear = year;
        selectedMonth = month;
        // For example, month 3 of 2027 displays as "03/27", while validityDate sends "0327".
        dateInput.setText(String.format(Locale.US, "%02d/%02d", month, year % 100));
        // Re-checking clears a missing-expiry mark left by an earlier check.
        checkInput(dateInput);
    }

    /** The SMS step's outcome is this screen's. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity activity = getActivity();
        // A cancelled result falls through, so the user stays here and can edit the details.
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
        if (request != null) {
            // The pending request is cancelled once the views are gone.
            request.cancel();
        }
    }
}
