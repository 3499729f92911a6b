/*
 * Base fragment that tracks whether the page is shown to the user and calls onVisible or onHidden
 * only when that state changes. It also listens for broadcasts: the new-message action plus any
 * actions a subclass returns from getActions. The receiver and filter go to the broadcast manager
 * in a(Bundle), and the receiver goes to it again in w(). messageCount is static, so the last
 * badge count is shared by all instances.
 */
package com.fenvolin.haidai.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.fenvolin.haidai.util.CommonUtil;
import com.fenvolin.haidai.util.UIUtil;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.net.request.RequestError;

public class BaseFragment extends Fragment implements PageVisibilityListener {

    protected final static Logger log = LoggerFactory.getLogger();

    protected static int messageCount;

    protected android.support.v4.content.o getBroadcastManager() {
        return CommonUtil.getBroadcastManager();
    }

    protected TextView messageCountView;
    private boolean visibleToUser = false;

    protected Handler handler = new FragmentHandler(this);

    @Override
    public void onBecomeVisible() {
        // The visibleToUser guard makes repeated calls fire onVisible once. While j() returns
        // null, the state still flips to visible but onVisible is skipped.
        if (!visibleToUser) {
            setVisibleState(true);
            if (j() != null) {
                onVisible();
            }
        }
    }

    @Override
    public void onBecomeHidden() {
        if (visibleToUser) {
            setVisibleState(false);
            onHidden();
        }
    }

    @Override
    public void u() {
        super.u();
    }

    public void onVisible() {
    }

    public void onHidden() {
    }

    @Override
    public void d(Bundle outState) {
        super.d(outState);

        // Fires onVisible again when the fragment is already marked visible.
        if (visibleToUser) {
            onVisible();
        }
    }

    public void setVisibleState(boolean visibleState) {
        this.visibleToUser = visibleState;
    }

    protected void onDataLoaded(int action, Object data) {
    }

    protected void onDataError(int action, RequestError error) {
    }

    @Override
    public void a(Bundle arg0) {
        super.a(arg0);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.fenvolin.haitao.new_message");

        String[] actions = getActions();
        // Subclass actions are added alongside the new-message action. A null or empty array adds
        // nothing.
        if (actions != null && actions.length > 0) {
            for (int i = 0; i < actions.length; i++) {
                filter.addAction(actions[i]);
            }
        }

        filter.addCategory(Intent.CATEGORY_DEFAULT);
        UIUtil.getBroadcastManager(j()).a(messageReceiver,
                filter);
    }

    @Override
    public void onReselected() {
    }

    protected void updateMessageBadge(int count) {

        messageCount = count;

        if (messageCountView == null) {
        }

        if (messageCountView != null) {
            String countText = CommonUtil.formatCount(count);
            messageCountView.setText(countText);

            // A count of 0 hides the badge; any other count shows CommonUtil.formatCount's text.
            messageCountView.setVisibility((count == 0) ? View.GONE
                    : View.VISIBLE);
        }
        log.debug("BaseFragment update message status, message count:"
                + count);
    }

    /**
     * Subclasses override this to add broadcast actions. The array is read when the filter is
     * built in a(Bundle).
     */
    protected String[] getActions() {
        return null;
    }

    protected void onActionReceived(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.fenvolin.haitao.login_success".equals(action)) {
        } else if ("com.fenvolin.haitao.logout_success".equals(action)) {
        }
    }

    private BroadcastReceiver messageReceiver = new MessageReceiver(this);

    @Override
    public void w() {
        super.w();

        if (messageReceiver != null) {
            UIUtil.getBroadcastManager(j()).a(messageReceiver);
        }
    }
}
