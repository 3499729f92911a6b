/*
 * Shows the recent-contacts list in a RecentContactFragment and keeps the title in step with the
 * unread count. onCreate adds the fragment, posts a ListTitleUpdater to the base handler, and
 * registers chatListener with the ImManager singleton. onDestroy unregisters it so the singleton
 * stops calling this activity.
 */
package com.fenvolin.haidai.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.fenvolin.haidai.R;
import com.fenvolin.lib.im.ImManager;
import com.fenvolin.lib.im.IntListener;
import com.fenvolin.lib.im.ui.RecentContactFragment;

public class ImListActivity extends BaseActivity{


    private Context context;

    /**
     * One instance for the life of the activity, because removal in onDestroy must pass the same
     * object that was added.
     */
    IntListener chatListener = new ListUnreadListener(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_immain);

        context = this;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        RecentContactFragment fragment = new RecentContactFragment();
        ft.add(R.id.ht_recent_contact_container, fragment, "recent");
        ft.commit();
        // Runs on the next handler turn, after onCreate returns.
        handler.post(new ListTitleUpdater(this));
        ImManager.getInstance().addUnreadListener(chatListener);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        ImManager.getInstance().removeUnreadListener(chatListener);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected boolean isRightViewVisible() {
        return false;
    }
}
