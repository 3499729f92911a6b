/*
 * Lists the current anchor's lives and leads on to creating a live or pushing one. onCreate wires
 * the list, pull-to-refresh, the create button and an exit monitor, then calls refreshData. The
 * loading view's listener leads to loadData, and its permission callback leads to loadMyLives, so
 * the list request only follows a permission answer. The helper listeners and callbacks are built
 * with this activity, and its fields and methods are package-private, so helpers in this package
 * can reach them. Starting a push goes through a camera and microphone request first.
 */
package com.jalnelix.live.push.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvolin.compat.permission.PermissionRequest;
import com.jalnelix.live.base.tools.WDLoadingLayout;
import com.jalnelix.live.push.PushStreamClient;
import com.jalnelix.live.push.R;
import com.jalnelix.live.push.adapter.MyLiveAdapter;
import com.jalnelix.live.push.api.ApiClient;
import com.jalnelix.live.push.bean.req.ReqCheckPermissionBean;
import com.jalnelix.live.push.bean.req.ReqMyLiveBean;
import com.jalnelix.live.push.func.monitor.ExitLiveMonitor;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 我的直播: the anchor's lives. The permission check runs first; only a permitted anchor gets the
 * list, pull-to-refresh and the push page.
 */
public class MyLiveListActivity extends LiveBaseActivity {

    /**
     * Pull-to-refresh container; contentView below points at this same view.
     */
    PtrFrameLayout refreshLayout;
    WDLoadingLayout stateView;
    /**
     * Same object as refreshLayout, held under a second name.
     */
    View contentView;
    View loadMoreView;
    LinearLayoutManager layoutManager;
    MyLiveAdapter adapter;
    boolean hasPermission = false;
    /**
     * Kept so that onDestroy unregisters the very instance that onCreate registered.
     */
    private ExitLiveMonitor exitLiveMonitor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_push_activity_my_live_list);
        refreshLayout = (PtrFrameLayout) findView(R.id.ptr_layout);
        stateView = (WDLoadingLayout) findView(R.id.loading_layout);
        contentView = refreshLayout;
        loadMoreView = findView(R.id.tv_is_end);
        RecyclerView recyclerView = (RecyclerView) findView(R.id.recycler_view);
        // Vertical and not reversed, so the first item sits at the top.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MyLiveAdapter();
        // The adapter ignores row taps while it has no listener, so this is set before the adapter
        // is attached to the list.
        adapter.setListener(new MyLiveItemCallback(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new MyLiveListScrollListener(this));
        refreshLayout.setPtrHandler(new MyLiveListRefreshHandler(this));
        findView(R.id.img_create_live).setOnClickListener(new CreateLiveClickListener(this));
        // A live ended on the push page refreshes this list.
        exitLiveMonitor = ExitLiveMonitor.create(new MyLiveReceiver(this));
        // Paired with the unregister in onDestroy, which uses the same monitor instance.
        ExitLiveMonitor.register(this, exitLiveMonitor);
        // The first load runs on every creation, because nothing here restores state from
        // savedInstanceState.
        refreshData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, matching the single register call in onCreate.
        ExitLiveMonitor.unregister(this, exitLiveMonitor);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100: a live was created
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // Only an OK result for request code 100 reloads; a cancelled create leaves the list
            // as it is.
            refreshData();
        }
    }

    /**
     * Shows the loading state, which then runs loadData.
     */
    void refreshData() {
        stateView.showLoading(new MyLiveRefreshListener(this));
    }

    /**
     * Checks the anchor's permission; MyLivePermissionCallback then loads the list.
     */
    void loadData() {
        ReqCheckPermissionBean req = new ReqCheckPermissionBean();
        req.setAnchorId(PushStreamClient.getInstance().getCallbackUrl());
        ApiClient.getLiveApi().checkPermission(req, new MyLivePermissionCallback(this, this));
    }

    void loadMyLives() {
        ReqMyLiveBean req = new ReqMyLiveBean();
        req.setAnchorId(PushStreamClient.getInstance().getCallbackUrl());
        // Uses the same anchor id as the permission check in loadData, so both requests concern
        // the same anchor.
        ApiClient.getLiveApi().getMyLiveList(req, new MyLiveListCallback(this, this));
    }

    /**
     * Opens the push page once the camera and the microphone are granted.
     */
    void startPushStream(String pushAddress, int liveId) {
        // Both permissions go in one request; the callback carries the push address and the live
        // id, so they are still at hand when the answer comes back.
        PermissionRequest.of(this)
                .addPermission(Manifest.permission.CAMERA)
                .addPermission(Manifest.permission.RECORD_AUDIO)
                .setCallback(new PushStreamPermissionCallback(this, pushAddress, liveId))
                .request();
    }
}
