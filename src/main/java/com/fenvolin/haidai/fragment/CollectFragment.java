/*
 * Favorites page with two tabs, backed by CollectProductFragment and CollectShopFragment, that
 * also shows a login prompt to logged-out users. The tab to open comes from the "collect"
 * argument. It is held in the static pendingTab and applied once in onStart; after that the static
 * currentTab remembers the last tab selected. showLoginEntry is static too, so a dismissed prompt
 * stays hidden for every instance until a logout broadcast turns it back on.
 */
package com.fenvolin.haidai.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.activity.BaseActivity;
import com.fenvolin.haidai.activity.MainAccountLoginActivity;
import com.fenvolin.haidai.util.SessionHelper;
import com.fenvolin.haidai.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CollectFragment extends PagerTabFragment {
    private static boolean showLoginEntry = true;
    /**
     * Filled from arguments in onCreate and emptied in onStart, so a requested tab is applied only
     * once.
     */
    private static String pendingTab = "";
    private static int currentTab = 0;

    private View loginEntryView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        // getArguments() must be non-null here. A missing "collect" key leaves pendingTab null,
        // which selects no particular tab.
        pendingTab = extras.getString("collect");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_collect_pager;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        messageCountView = (TextView) rootView.findViewById(R.id.tv_message_count);

        loginEntryView = rootView.findViewById(R.id.include_login_local);
        rootView.findViewById(R.id.btn_login).setOnClickListener(new LoginClickListener(this));
        rootView.findViewById(R.id.btn_dismiss).setOnClickListener(new DismissClickListener(this));

        View actionButton = rootView.findViewById(R.id.iv_header_action_left);
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setOnClickListener(new ActionClickListener(this));

        BaseActivity.trackPage("favoritetab");
    }

    @Override
    public void onStart() {
        super.onStart();

        // Refreshed on every start so the prompt reflects a login made on another screen.
        updateLoginEntry();

        // "item" selects tab 0 and "shop" tab 1. Anything else reselects currentTab from the
        // previous visit.
        if ("item".equals(pendingTab)) {
            currentTab = 0;
        } else if ("shop".equals(pendingTab)) {
            currentTab = 1;
        }
        pendingTab = "";
        selectTab(currentTab);
    }

    @Override
    protected void onDataLoaded(int action, Object data) {
        super.onDataLoaded(action, data);
    }

    @Override
    protected void onDataError(int action, com.fenvolin.net.request.RequestError error) {
        super.onDataError(action, error);
    }

    @Override
    protected List buildTabs() {
        List data = new ArrayList();

        TabInfo item = new TabInfo();
        item.fragmentClass = CollectProductFragment.class;
        item.title = "商品";
        data.add(item);
        TabInfo user = new TabInfo();
        user.fragmentClass = CollectShopFragment.class;
        user.title = "用户";
        data.add(user);

        return data;
    }

    @Override
    protected void onTabSelected(int position) {
        super.onTabSelected(position);

        // Stored so the next onStart reopens this tab when no tab was requested.
        currentTab = position;

        switch (position) {
        case 0:
            ToastUtil.show(getString(R.string.page_item_product));
            break;
        case 1:
            ToastUtil.show(getString(R.string.page_shop_product));
            break;
        }
    }

    public void onLogin(View v) {
        startActivity(new Intent(getContext(), MainAccountLoginActivity.class));
    }

    public void onDismissLoginEnter(View v) {
        showLoginEntry = false;
        updateLoginEntry();
    }

    /**
     * Logged-in users never see the prompt. Logged-out users see it unless showLoginEntry was
     * cleared by a dismiss.
     */
    public void updateLoginEntry() {
        if (loginEntryView != null) {
            if (SessionHelper.isLoggedIn()) {
                loginEntryView.setVisibility(View.GONE);
            } else {
                if (showLoginEntry) {
                    loginEntryView.setVisibility(View.VISIBLE);
                } else {
                    loginEntryView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected String[] getActions() {
        // These are added to the base filter alongside the new-message action.
        return new String[] { "com.fenvolin.haitao.login_success", "com.fenvolin.haitao.logout_success" };
    }

    /**
     * Login and logout both refresh the prompt. Only logout sets showLoginEntry back to true, so a
     * dismissed prompt returns after the next logout.
     */
    @Override
    protected void onActionReceived(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.fenvolin.haitao.login_success".equals(action) || "com.fenvolin.haitao.logout_success".equals(action)) {
            if ("com.fenvolin.haitao.logout_success".equals(action)) {
                showLoginEntry = true;
            }

            updateLoginEntry();
        }
    }
}
