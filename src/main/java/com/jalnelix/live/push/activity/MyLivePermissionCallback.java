/*
 * Decides from the server's permission reply whether the list page may load lives. A true result
 * sets hasPermission and calls loadMyLives. A false result hides the list and shows a
 * no-permission view in the state view, with a NoPermissionClickListener on its open button.
 * Errors show the retry view.
 */
package com.jalnelix.live.push.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalnelix.live.push.R;
import com.jalnelix.live.push.api.BaseApiCallback;
import com.jalnelix.live.push.bean.result.PermissionBean;
import com.jalnelix.live.push.func.share.LiveLogger;
import com.jalnelix.vap.android.Status;

class MyLivePermissionCallback extends BaseApiCallback<PermissionBean> {

    final MyLiveListActivity outerActivity;

    MyLivePermissionCallback(MyLiveListActivity outerActivity, Activity activity) {
        super(activity);
        this.outerActivity = outerActivity;
    }

    @Override
    protected void onSuccess(PermissionBean result) {
        handlePermission(result);
    }

    @Override
    protected void onError(Status errorStatus) {
        LiveLogger.log("isPermitted error : " + errorStatus.toString());
        outerActivity.stateView.showRetry();
    }

    /**
     * Returns true so BaseApiCallback treats the error as handled here, after the retry view is
     * shown.
     */
    @Override
    protected boolean handleErrorInternally(Status errorStatus) {
        outerActivity.stateView.showRetry();
        return true;
    }

    protected void handlePermission(PermissionBean bean) {
        if (!bean.data) {
            // Clearing hasPermission makes MyLiveListRefreshHandler refuse pull-to-refresh while
            // the no-permission view is shown.
            outerActivity.hasPermission = false;
            outerActivity.contentView.setVisibility(View.GONE);
            // With a null parent, the inflated root's layout params are not applied until
            // showCustomView attaches the view.
            View view = LayoutInflater.from(outerActivity).inflate(R.layout.live_push_layout_my_live_no_permission, null);
            TextView noPermissionCreateLiveButton = (TextView) outerActivity.findView(view, R.id.tv_open_live);
            noPermissionCreateLiveButton.setOnClickListener(new NoPermissionClickListener(this));
            outerActivity.stateView.showCustomView(view);
            // The early return keeps the live list from loading without permission.
            return;
        }
        // The flag is set before loadMyLives, so pull-to-refresh works again once the load is
        // under way.
        outerActivity.hasPermission = true;
        outerActivity.loadMyLives();
    }
}
