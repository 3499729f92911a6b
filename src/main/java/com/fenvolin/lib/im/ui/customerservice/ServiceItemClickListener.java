/*
 * Handles taps on the agent list by taking the tapped entry from the activity's shared items list
 * and either transferring at once or asking first.
 */
package com.fenvolin.lib.im.ui.customerservice;

import android.view.View;
import android.widget.AdapterView;

class ServiceItemClickListener implements AdapterView.OnItemClickListener {

    final IMServerSwitchActivity activity;

    ServiceItemClickListener(IMServerSwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        ServiceInfo session = activity.items.get(position);
        // Only the pair (1,1) skips the dialog. Pairs such as (1,2) or (2,1) go to the
        // confirmation dialog.
        if (session.status == 1 && session.subStatus == 1) {
            activity.transferService(session);
        } else {
            activity.showTransferConfirm(session);
        }
    }
}
