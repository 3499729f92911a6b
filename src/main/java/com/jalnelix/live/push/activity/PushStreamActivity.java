/*
 * Runs the anchor's push page. It prepares a camera and microphone streaming session for the
 * address in the intent, loads the live's info and goods, and subscribes to comments and online
 * counts over STOMP. Streaming starts only after startLive's server request succeeds, when
 * StartLiveCallback sets liveStarted and starts it off the main thread. The helper classes in this
 * package read and write the package-private fields to update views and flags. onDestroy releases
 * the streaming manager, the network receiver, the countdown notices, the socket and the
 * interaction queue.
 */
package com.jalnelix.live.push.activity;

import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.widget.AspectFrameLayout;
import com.jalnelix.live.base.WDLiveEnv;
import com.jalnelix.live.base.tools.NetworkUtils;
import com.jalnelix.live.push.PushStreamClient;
import com.jalnelix.live.push.R;
import com.jalnelix.live.push.adapter.GoodsListAdapter;
import com.jalnelix.live.push.adapter.InteractionAdapter;
import com.jalnelix.live.push.api.ApiClient;
import com.jalnelix.live.push.bean.req.ReqEndLiveBean;
import com.jalnelix.live.push.bean.req.ReqLiveInfoBean;
import com.jalnelix.live.push.bean.req.ReqStartLiveBean;
import com.jalnelix.live.push.bean.socket.InteractionBean;
import com.jalnelix.live.push.bean.socket.OnlineInfoBean;
import com.jalnelix.live.push.func.EndLiveNotifier;
import com.jalnelix.live.push.func.InteractionQueue;
import com.jalnelix.live.push.func.monitor.NetworkChangeMonitor;
import com.jalnelix.live.push.func.share.DialogUtils;
import com.jalnelix.live.push.func.share.LiveLogger;
import com.jalnelix.live.push.func.stream.StreamConfigBuilder;
import com.jalnelix.stompbridge.internal.StompClient;
import com.jalnelix.stompbridge.internal.StompConfig;
import com.qualator.wdimage.imagelib.view.WdImageView;

/**
 * 推流页面
 */
public class PushStreamActivity extends LiveBaseActivity {

    private ViewGroup rootLayout;
    /**
     * Assigned once in initStreaming, and package-private so StartStreamingTask and
     * StreamingSessionCallback can drive it. The null checks cover calls made before that
     * assignment.
     */
    MediaStreamingManager streamingManager;
    private StreamConfigBuilder streamingConfig;

    private AspectFrameLayout aspectLayout;
    private GLSurfaceView surfaceView;
    private ImageView shareImage;
    private ImageView reverseCameraImage;
    private ImageView closeImage;
    private TextView goodsText;
    ViewGroup liveLayout;
    ImageView startLiveImage;
    WdImageView headerPhoto;
    TextView titleText;
    private ViewGroup interactionLayout;
    private RecyclerView interactionRecycler;
    InteractionAdapter interactionAdapter;
    TextView infoText;
    ViewGroup bottomLayout;
    private ImageView goodsCloseImage;
    TextView allGoodsText;
    private RecyclerView goodsRecycler;
    GoodsListAdapter goodsAdapter;
    ViewGroup goodsLayout;

    private String address;
    int liveId;
    /**
     * Set only by StartLiveCallback after a successful start. It decides whether exiting just
     * finishes or ends the live first, and whether a regained network reruns startLive. volatile
     * makes its writes visible across threads.
     */
    volatile boolean liveStarted = false;
    volatile boolean streamReady = false;
    int liveLayoutHeight;
    /**
     * Filled with end-time notices by StartLiveCallback and emptied in onDestroy.
     */
    EndLiveNotifier exitCountdown = new EndLiveNotifier();
    volatile boolean ioError = false;
    private NetworkChangeMonitor networkMonitor;
    /**
     * True while the goods bottom panel is open. onBackPressed closes the panel before it offers
     * the exit dialog.
     */
    boolean goodsPanelVisible = false;

    private StompClient stompClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is set before super.onCreate and keeps the display awake while this window is
        // visible, so the preview does not stop on screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_push_activity_push_stream);
        // This same monitor instance is passed to unregister in onDestroy.
        networkMonitor = NetworkChangeMonitor.create(new NetworkChangeReceiver(this));
        NetworkChangeMonitor.register(this, networkMonitor);
        // Extras must be read before initStreaming and connectStomp, which use address and liveId.
        readIntentExtras();
        bindViews();
        // initStreaming needs the aspect layout and surface view bound just above.
        initStreaming();
        bindClickListeners();
        setupInteractionList();
        setupGoodsList();
        // loadData comes after setupGoodsList because LiveInfoCallback writes into goodsAdapter.
        loadData();
        connectStomp();
    }

    private void bindViews() {
        rootLayout = (ViewGroup) findView(R.id.live_activity_push_stream);
        aspectLayout = (AspectFrameLayout) findView(R.id.layout_aspect);
        surfaceView = (GLSurfaceView) findView(R.id.surface_view);
        shareImage = (ImageView) findView(R.id.img_share);
        reverseCameraImage = (ImageView) findView(R.id.img_reverse_camera);
        closeImage = (ImageView) findView(R.id.img_close);
        goodsText = (TextView) findView(R.id.tv_goods);
        liveLayout = (ViewGroup) findView(R.id.live_layout);
        startLiveImage = (ImageView) findView(R.id.img_start_live);
        headerPhoto = (WdImageView) findView(R.id.img_header_photo);
        titleText = (TextView) findView(R.id.tv_live_title);
        interactionLayout = (ViewGroup) findView(R.id.layout_interaction);
        infoText = (TextView) findView(R.id.tv_live_info);
        bottomLayout = (ViewGroup) findView(R.id.layout_bottom);
        goodsCloseImage = (ImageView) findView(R.id.img_goods_close);
        allGoodsText = (TextView) findView(R.id.tv_all_goods);
        goodsRecycler = (RecyclerView) findView(R.id.recycler_view_goods);
        interactionRecycler = (RecyclerView) findView(R.id.recycler_view_interaction);
        goodsLayout = (ViewGroup) findView(R.id.layout_goods);
    }

    private void bindClickListeners() {
        // post runs PushStreamHeightUpdater on the UI thread after the current layout work rather
        // than during onCreate.
        liveLayout.post(new PushStreamHeightUpdater(this));
        // A clickable panel consumes taps, so they do not reach the views under it.
        bottomLayout.setClickable(true);
        shareImage.setOnClickListener(new PushStreamActionClickListener(this));
        reverseCameraImage.setOnClickListener(new CameraSwitchClickListener(this));
        closeImage.setOnClickListener(new PushStreamBackClickListener(this));
        goodsText.setOnClickListener(new ShowPanelClickListener(this));
        goodsCloseImage.setOnClickListener(new HidePanelClickListener(this));
        startLiveImage.setOnClickListener(new StartPushClickListener(this));
    }

    private void readIntentExtras() {
        address = getIntent().getStringExtra("live_push_stream_address");
        // Without the extra, liveId is -1.
        liveId = getIntent().getIntExtra("live_id", -1);
        LiveLogger.log("PushStream-> address: " + address + ", LiveId: " + liveId);
    }

    private void initStreaming() {
        aspectLayout.setShowMode(AspectFrameLayout.SHOW_MODE.FULL);
        // String.valueOf turns a missing address into the text "null" instead of passing null.
        streamingConfig = StreamConfigBuilder.create(this, String.valueOf(address));
        streamingManager = new MediaStreamingManager(this, aspectLayout, surfaceView, streamingConfig.getCodecType());
        // Camera, microphone, watermark and profile settings all come from the one
        // StreamConfigBuilder created above.
        streamingManager.prepare(streamingConfig.buildCameraSetting(), streamingConfig.buildMicrophoneSetting(),
                streamingConfig.buildWatermarkSetting(), streamingConfig.buildStreamingProfile());
        streamingManager.setStreamingStateListener(new PushStreamStateListener(this));
        streamingManager.setStreamingSessionListener(new StreamingSessionCallback(this));
    }

    final void startLive() {
        ReqStartLiveBean req = new ReqStartLiveBean();
        req.setId(liveId);
        // Only the server request is made here. StartLiveCallback sets liveStarted, starts
        // streaming and schedules end notices when the reply reports success.
        // NetworkChangeReceiver also calls this after a reconnect.
        ApiClient.getLiveApi().startLive(req, new StartLiveCallback(this, this));
    }

    final void endLive() {
        ReqEndLiveBean req = new ReqEndLiveBean();
        req.setId(liveId);
        // EndLiveCallback finishes the page on both success and error, so a failed end request
        // still closes it.
        ApiClient.getLiveApi().endLive(req, new EndLiveCallback(this, this));
    }

    private void showNonWifiDialog() {
        // The dialog is shown only on a mobile connection, meaning no WiFi but a network
        // available. With no network at all, nothing is shown.
        if (!NetworkUtils.isWifiConnected(PushStreamClient.getApplication())
                && NetworkUtils.isNetworkAvailable(PushStreamClient.getApplication())) {
            getWindow().getDecorView().post(new NonWifiDialogTask(this));
        }
    }

    private void setupGoodsList() {
        goodsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        goodsAdapter = new GoodsListAdapter();
        goodsRecycler.setAdapter(goodsAdapter);
    }

    private void setupInteractionList() {
        interactionRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        interactionAdapter = new InteractionAdapter();
        interactionRecycler.setAdapter(interactionAdapter);
    }

    private void loadData() {
        requestLiveInfo();
    }

    private void requestLiveInfo() {
        ReqLiveInfoBean req = new ReqLiveInfoBean();
        req.setId(liveId);
        ApiClient.getLiveApi().getInfoById(req, new LiveInfoCallback(this, this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (streamingManager != null) {
            // The streaming manager follows the activity lifecycle: it is resumed here, paused in
            // onPause and destroyed in onDestroy.
            streamingManager.resume();
        }
        // This runs on every resume, so returning to the page on mobile data asks again.
        showNonWifiDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (streamingManager != null) {
            streamingManager.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (streamingManager != null) {
            streamingManager.destroy();
        }
        NetworkChangeMonitor.unregister(this, networkMonitor);
        if (exitCountdown != null) {
            // Drops end-time notices scheduled by StartLiveCallback so they are not left pending
            // after the page is destroyed.
            exitCountdown.cancelNotices();
        }
        if (stompClient != null) {
            stompClient.disconnect();
        }
        // InteractionQueue is reached through static calls, so it outlives this page and is reset
        // here.
        InteractionQueue.reset();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open goods panel before anything else.
        if (goodsPanelVisible) {
            goodsPanelVisible = false;
            bottomLayout.setVisibility(View.GONE);
        } else {
            // With the panel closed, back asks for confirmation; ExitDialogCallback then finishes
            // the page or ends the live.
            showExitDialog();
        }
    }

    private void showExitDialog() {
        DialogUtils.showNormalDialog(this, "是否结束直播?", new ExitDialogCallback(this));
    }

    private void connectStomp() {
        String address;
        WDLiveEnv env = PushStreamClient.getInstance().getEnv();
        // Online and Pre each pick their own websocket address. Any other value, including null,
        // falls through to the daily address.
        if (env == WDLiveEnv.Online) {
            address = getResources().getString(R.string.live_push_websocket_online_connect_address);
        } else if (env == WDLiveEnv.Pre) {
            address = getResources().getString(R.string.live_push_websocket_pre_connect_address);
        } else {
            address = getResources().getString(R.string.live_push_websocket_daily_connect_address);
        }
        stompClient = StompConfig.getInstance().createClient(address);
        // The subscriptions wait in the client until CONNECTED; after a reconnect the connected
        // callback subscribes again.
        stompClient.setConnectedCallback(new PushStreamSocketCallback(this));
        stompClient.connect(new StompConnectCallback(this));
        subscribeTopics(liveId);
    }

    void subscribeTopics(int liveId) {
        InteractionQueue.startDispatching(new InteractionBeanListener(this));
        // The resource strings are format patterns that take liveId, so each live has its own
        // comment and online-info topics.
        String commentAddress = String.format(getResources().getString(R.string.live_push_comment_subscribe_address), liveId);
        stompClient.subscribe(commentAddress, "1024", new InteractionMessageHandler(this, InteractionBean.class));
        String onlineAddress = String.format(getResources().getString(R.string.live_push_online_info_subscribe_address), liveId);
        stompClient.subscribe(onlineAddress, new OnlineInfoMessageHandler(this, OnlineInfoBean.class));
    }

}
