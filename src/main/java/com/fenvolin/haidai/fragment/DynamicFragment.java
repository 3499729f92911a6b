/*
 * Hosts two swipeable tabs, featured posts at index 0 (DynamicSelectFragment) and followed posts
 * at index 1 (DynamicFocusFragment), and keeps their badges current. On every resume it restores
 * the last selected tab, rebinds the publish button and asks the dynamic service how many new
 * items exist since each tab's own last request time. Three broadcasts then update it: one
 * switches to the follow tab, one shows or hides the featured tip and records whether followed
 * content is new, and one draws the follow tab's count badge. The selected tab and the latest fav
 * count are static fields, so every instance in the process shares them.
 */
package com.fenvolin.haidai.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.net.error.NetError;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.dynamic.ReqDynamicCount;

import java.util.ArrayList;
import java.util.List;

public class DynamicFragment extends PagerTabNewFragment implements com.jalnelix.android.lib.ut.TrackedPage{
    /**
     * Static so the chosen tab outlives fragment recreation; onPageSelected and the add broadcast
     * write it, and onResume reads it back.
     */
    public static int currentPosition = 0;
    /**
     * Set only from the follow count of the new-dynamic broadcast, and read only by the fav-count
     * branch, so it affects the badge only if that broadcast came first.
     */
    private boolean hasFollowNew = false;

    /**
     * Last count from the fav-count broadcast, or 0 when the extra is missing.
     */
    public static int favCount = 0;

    private View publishButton;

    /**
     * Captured in onCreate, so it is null before onCreate runs.
     */
    Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamic_tabs;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        publishButton = view.findViewById(R.id.fragment_dynamic_publish_btn);

        // Same view id as publishButton, so this is the same view; setupPublishEntry in onResume
        // replaces this listener, since a View keeps one click listener.
        View rightActionView = view.findViewById(R.id.fragment_dynamic_publish_btn);
        rightActionView.setOnClickListener(new PublishDialogClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        setCurrentItem(currentPosition);
        setupPublishEntry();
        // Runs on each resume, so the badges are refreshed whenever the tab comes back into view.
        requestDynamicCount();
    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);
    }

    @Override
    protected void onDataReceived(int taskId, Object data) {
        super.onDataReceived(taskId, data);
    }

    @Override
    protected void onRequestError(int taskId, NetError status) {
        super.onRequestError(taskId, status);
    }

    @Override
    protected List<TabInfo> getTabs() {
        // List order is the page index, and onPageSelected and onReceive both assume featured is 0
        // and follow is 1.
        List<TabInfo> resultList = new ArrayList<TabInfo>();
        TabInfo featureTab = new TabInfo();
        featureTab.fragmentClass = DynamicSelectFragment.class;
        featureTab.tag = "精选";
        resultList.add(featureTab);

        TabInfo followTab = new TabInfo();
        followTab.fragmentClass = DynamicFocusFragment.class;
        followTab.tag = "关注";
        resultList.add(followTab);
        return resultList;
    }

    @Override
    protected void onPageSelected(int position) {
        super.onPageSelected(position);
        currentPosition = position;
        switch (position) {
            case 0:
                // getFragment can return null if that page has not been created yet; the cast
                // relies on the order in getTabs.
                DynamicSelectFragment fea = (DynamicSelectFragment) getFragment(position);
                if (fea != null)
                    fea.loadFirstPageIfNeeded();
                break;
            case 1:
                DynamicFocusFragment fol = (DynamicFocusFragment) getFragment(position);
                if (fol != null) {
                    fol.reloadIfNeeded();
                }
                break;
        }
    }

    private void setupPublishEntry() {
        AuthorityUtils.getUserInfo(context);
        if (publishButton != null) {
            // Replaces the dialog listener that onViewCreated set on this same view.
            publishButton.setOnClickListener(new PublishButtonClickListener(this));
        }
    }

    @Override
    protected String[] getBroadcastActions() {
        // Each action here has its own branch in onReceive, and an action missing from this list
        // never reaches it.
        return new String[]{"com.fenvolin.haitao.new_dunamic",
                "com.fenvolin.haitao.add_new_dunamic",
                "com.fenvolin.haitao.dunamic_fav_count"};
    }

    private void requestDynamicCount() {
        ReqDynamicCount reqDynamicCount = new ReqDynamicCount();
        // Both times are static fields of the child fragments, so the server counts only items
        // newer than each tab's last load.
        reqDynamicCount.setLastReqTimeUser(DynamicFocusFragment.lastReqTime);
        reqDynamicCount.setLastReqTimePublic(DynamicSelectFragment.lastRequestTime);
        GlobalBuy.getDynamicService().getNewDynamicNum(reqDynamicCount, new DynamicCountCallback(this,this));
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A new post was added, so the view jumps to the follow tab and remembers it for the next
        // resume.
        if ("com.fenvolin.haitao.add_new_dunamic".equals(action)) {
            currentPosition = 1;
            setCurrentItem(currentPosition);
        }
        if ("com.fenvolin.haitao.new_dunamic".equals(action)) {
            // -1 marks a missing extra, and that tip or flag is then left as it was.
            int followCount = intent.getIntExtra("message_dynamic_follow", -1);
            int publicCount = intent.getIntExtra("message_dynamic_public", -1);
            Log.e("zxy", "followCount:" + followCount + ",publicCount:" + publicCount);
            // Both tabs must exist before either badge is touched.
            if (tabWidget == null || tabWidget.getChildCount() <= 1) return;
            View tab = tabWidget.getChildAt(0);
            if(tab == null) return;
            TextView publicTip = (TextView) tab.findViewById(R.id.dynamic_tab_tip_image);
            // Above 99 the number view is used instead of the image tip: 150 shows the number
            // view, while 5 shows the image tip.
            if (publicCount > 99) {
                publicTip = (TextView) tab.findViewById(R.id.dynamic_tab_tip_number);
            }
            if (publicCount != -1) {
                if (publicCount > 0) {
                    publicTip.setVisibility(View.VISIBLE);
                } else {
                    publicTip.setVisibility(View.GONE);
                }
            }
            // The follow tab only has to exist here; its badge is drawn by the fav-count branch
            // using hasFollowNew.
            View privateTab = tabWidget.getChildAt(1);
            if(privateTab == null) return;
            if (followCount != -1) {
                if (followCount > 0) {
                    hasFollowNew = true;
                } else {
                    hasFollowNew = false;
                }
            }
        }
        if ("com.fenvolin.haitao.dunamic_fav_count".equals(action)) {
            if (tabWidget == null) return;
            View followTab = tabWidget.getChildAt(1);
            // The count is stored before the tab check, so favCount is kept even when the follow
            // tab is missing.
            favCount = intent.getIntExtra("message_dynamic_fav", 0);
            if (followTab == null) return;
            TextView followTip = (TextView) followTab.findViewById(R.id.dynamic_tab_tip_image);
            TextView followNumberTip = (TextView) followTab.findViewById(R.id.dynamic_tab_tip_number);

            // Picks one of the two views and hides the other: 150 hides the image tip and draws on
            // the number view, while 20 hides the number view.
            if (favCount > 99){
                followTip.setVisibility(View.GONE);
                followTip = followNumberTip;
            } else {
                followNumberTip.setVisibility(View.GONE);
            }
            // A numeric badge needs a positive count and isLoggedIn() true; 5 shows "5" and 150
            // shows "99+". Otherwise hasFollowNew picks a blank visible tip or none.
            if (favCount > 0 && AuthorityUtils.isLoggedIn()) {
                if (favCount <= 99) {
                    followTip.setText(favCount + "");
                } else {
                    followTip.setText("99+");
                }
                GlobalBuy.e(followTip.getText().toString());
                followTip.setVisibility(View.VISIBLE);
            } else {
                if (hasFollowNew) {
                    followTip.setText("");
                    followTip.setVisibility(View.VISIBLE);
                } else {
                    followTip.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
