/*
 * Handles the visit-id reply requested by AppStatusChecker: a non-null reply has its userID and
 * kduss saved through AuthorityUtils.saveLoginInfo, while null replies and failures leave stored
 * login data unchanged.
 */
package com.fenvolin.haidai.utils;

import android.content.Context;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ContextCallback;
import com.jalnelix.vap.globalbuy.model.user.ResUserNewVisitId;

final class UserVisitCallback extends ContextCallback<ResUserNewVisitId> {

    UserVisitCallback(Context context) {
        super(context);
    }

    @Override
    protected void onSuccess(ResUserNewVisitId userNewVisitVo) {
        saveUserVisit(userNewVisitVo);
    }

    public void saveUserVisit(ResUserNewVisitId userNewVisitVo) {
        if (userNewVisitVo != null) {
            AuthorityUtils.saveLoginInfo(userNewVisitVo.userID,
                    userNewVisitVo.kduss);
        }
    }

    @Override
    protected void onFailure(Status status) {
    }
}
