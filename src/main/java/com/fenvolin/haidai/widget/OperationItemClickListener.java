/*
 * Handles a tap on an operation in a HomeOperationView list. It fetches the tapped OperationBean
 * from the view's adapter, starts the matching jump if the factory builds one, then records a
 * home_operation click and logs the type and request id.
 */
package com.fenvolin.haidai.widget;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolin.haidai.model.OperationBean;
import com.fenvolin.haidai.push.AbsJumpEntity;
import com.fenvolin.haidai.push.JumpEntityFactory;
import com.fenvolin.haidai.utils.ClickTracker;
import com.fenvolin.haidai.utils.ParamsBuilder;

class OperationItemClickListener implements AdapterView.OnItemClickListener {

    final HomeOperationView operationView;

    OperationItemClickListener(HomeOperationView homeOperationView) {
        operationView = homeOperationView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter item must be an OperationBean or the cast throws; a null item makes the tap
        // do nothing.
        OperationBean bean = (OperationBean) operationView.adapter.getItem(position);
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
