/*
 * Opens MyBankCardActivity with the phone, seller flag, user id and uss from the user info
 * captured when this listener was built, plus the stored country code.
 */
package com.fenvolin.haidai.activity;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.model.FenvolinUserInfo;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.payment.activity.MyBankCardActivity;

class UserInfoBankCardClickListener implements View.OnClickListener {
    final UserInfoActivity activity;
    final FenvolinUserInfo userInfo;

    UserInfoBankCardClickListener(UserInfoActivity activity, FenvolinUserInfo userInfo2) {
        this.activity = activity;
        this.userInfo = userInfo2;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, MyBankCardActivity.class);
        String phone = userInfo.phone;
        // A phone written with a dash keeps only the piece after the first dash: "86-123456"
        // becomes "123456", and "a-b-c" becomes "b".
        if (phone.contains("-")) {
            phone = phone.split("-")[1];
        }
        intent.putExtra("phone", phone);
        intent.putExtra("countryCode", AuthorityUtils.getCountryCode(activity.context));
        intent.putExtra("isSeller", userInfo.shopIsInDaigou);
        intent.putExtra("userId", userInfo.userID);
        intent.putExtra("uss", userInfo.kduss);
        activity.startActivity(intent);
    }
}
