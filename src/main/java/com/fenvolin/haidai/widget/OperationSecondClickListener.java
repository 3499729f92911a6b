/*
 * Handles a click on the second operation slot of a HomeOperationView. It turns that OperationBean
 * into jump info, starts the jump if one is built, then records a home_operation click and logs
 * the type and request id.
 */
package com.fenvolin.haidai.widget;

import android.view.View;

import com.fenvolin.haidai.model.OperationBean;
import com.fenvolin.haidai.push.AbsJumpEntity;
import com.fenvolin.haidai.push.JumpEntityFactory;
import com.fenvolin.haidai.utils.ClickTracker;
import com.fenvolin.haidai.utils.ParamsBuilder;

class OperationSecondClickListener implements View.OnClickListener {

    final HomeOperationView operationView;

    OperationSecondClickListener(HomeOperationView view) {
        operationView = view;
    }

    @Override
    public void onClick(View v) {
        // The operations list needs at least two entries or get throws; a null second entry makes
        // the click do nothing.
        OperationBean bean = operationView.operations.get(1);
        if (null != bean) {
            AbsJumpEntity.JumpEntityInfo info = new AbsJumpEntity.JumpEntityInfo();
            info.jumpType = bean.type;
            // Type 3 jumps by url; any other type by id.
            if (info.jumpType == 3) {
                info.value = bean.url;
            } else {
                info.value = bean.id;
            }

            info.requestID = bean.requestID;
            info.startArea = "HOMEPAGE_OPERATORS";
            AbsJumpEntity jumpEntity = JumpEntityFactory.createJumpEntity(operationView.getContext(), info);
            // A null entity skips only the jump; tracking and logging still run.
            if (null != jumpEntity) {
                jumpEntity.startJump();
            }

            ClickTracker.trackClickWithParams("home_operation",
                    ParamsBuilder.create()
                            .put("operation_info", bean.type == 3 ? bean.url : bean.id)
                            .getParams());

            operationView.logger.log("onItemClick, type:" + info.jumpType
                    + ", requestID:" + info.requestID);
        }
    }
}
