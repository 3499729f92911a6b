/*
 * Screen that lists customer-service agents so the signed-in agent can hand the conversation with
 * the "connect_user" uid to another agent. onCreate checks the intent, binds the shared items list
 * to the adapter, shows the loading view and requests the list. ServiceListCallback fills items
 * and signals SwitchHandler, which refreshes the list or shows an error. Tapping a row either
 * transfers at once or asks first. TransferCallback then returns a result and closes the screen,
 * or shows a retry toast, and ConnectStateListener also closes it when an event arrives for
 * connectUid.
 */
package com.fenvolin.lib.im.ui.customerservice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.fenvolin.lib.im.ImClient;
import com.fenvolin.lib.im.ImManager;
import com.fenvolin.lib.im.ImSessionManager;
import com.fenvolin.lib.im.LongEventListener;
import com.fenvolin.lib.im.R;
import com.fenvolin.lib.im.packet.Packet;
import com.fenvolin.lib.im.packet.RequestFactory;
import com.fenvolin.lib.im.report.util.ImContextHelper;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.im.ui.IMActivity;
import com.fenvolin.lib.im.ui.shortcut.ConfirmDialog;
import com.fenvolin.lib.im.ui.shortcut.IMCustomLoadView;
import com.fenvolin.lib.log.Logger2;

import java.util.ArrayList;
import java.util.List;

public class IMServerSwitchActivity extends IMActivity {

    private Logger2 logger = ImHelper.getLogger();

    private ListView listView;
    /**
     * The adapter reads this list and ServiceListCallback replaces its contents, so it must stay
     * the same object for the adapter's lifetime.
     */
    List<ServiceInfo> items = new ArrayList<>();
    private IMCustomLoadView loadingView;

    private ServiceListAdapter adapter;
    /** 需要转接的uid */
    long connectUid;

    private long selfUid;

    /**
     * Key for the image-view tag in which ServiceListAdapter records the avatar URL last
     * requested, so rebinding a row does not load the image again.
     */
    static final int IMAGE_TAG_KEY = R.string.image_view_key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this call comes before
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Without a valid uid pair, the screen closes before any view is inflated or the listener
        // is registered.
        if (!checkLaunchIntent(getIntent())) {
            finish();
            return;
        }
        setContentView(R.layout.lib_im_custom_service_layout);
        listView = (ListView) findViewById(R.id.im_id_custom_service_list);
        loadingView = (IMCustomLoadView)findViewById(R.id.im_id_loading_view);
        adapter = new ServiceListAdapter(items, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ServiceItemClickListener(this));
        // The loading view stays visible until SwitchHandler calls refreshList or showLoadError.
        loadingView.setVisibility(View.VISIBLE);

        loadServiceList();
        // Registered here and removed in onDestroy.
        ImManager.getInstance().addMessageListener(connectListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImManager.getInstance().removeMessageListener(connectListener);
    }

    private boolean checkLaunchIntent(Intent intent){

        // A missing extra reads as 0, which fails the check below, and so does a session uid of 0
        // or less.
        connectUid = intent.getLongExtra("connect_user", 0);
        selfUid = ImSessionManager.getInstance().getUid();

        if (connectUid <= 0 || selfUid <= 0) {
            logger.error("customservice:can not get connect uid");
            return false;
        }
        return true;
    }

    /**
     * Field initializers run before onCreate, so this listener and the handler both exist when
     * onCreate and the callbacks use them.
     */
    private LongEventListener connectListener = new ConnectStateListener(this);
    /**
     * A Handler built with no looper argument binds to the constructing thread's looper. That is
     * the main thread here, so list results are handled on the UI thread.
     */
    Handler handler = new SwitchHandler(this);

    final void refreshList(){
        // Called through SwitchHandler once items has been replaced, so the adapter redraws from
        // the new contents.
        loadingView.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    final void showLoadError(){
        loadingView.setVisibility(View.GONE);
        ImContextHelper.showToast(this, "获取客服失败");
    }

    public void onBack(View view) {
        finish();
    }

    private void loadServiceList(){
        Packet packet = RequestFactory.buildCustomServiceList();
        ImClient.getInstance().sendRequestWithCallback(packet,
                new ServiceListCallback(this));
    }

    void transferService(final ServiceInfo session){
        // The uid of the agent chosen in the list, taken from the tapped or confirmed row.
        long uid = session.uid;
        // The request carries the conversation's uid (the buyer), this agent and the chosen one, in
        // the order of buildChangeService(buyer, oldService, newService).
        Packet packet = RequestFactory.buildChangeService(connectUid, selfUid, uid);
        ImClient.getInstance().sendRequestWithCallback(packet,
                new TransferCallback(this));
    }

    final void showTransferConfirm(final ServiceInfo session){
        // The prompt below embeds ServiceStatusFormatter's label for this status pair, so it names
        // the agent's current state.
        int status = session.status;
        int subStatus = session.subStatus;
        StringBuilder builder = new StringBuilder();
        builder.append("该客服处于")
                .append(ServiceStatusFormatter.getStatusText(status, subStatus))
                .append("状态，不能及时回复消息，是否继续转接？");
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setContent(builder.toString());
        // Confirming sends the transfer for this same session; cancelling only dismisses the
        // dialog.
        dialog.setPositiveButton("继续转接", new TransferConfirmListener(this, session));
        dialog.setNegativeButton("取消", new TransferCancelListener(this));
        dialog.show();
    }

    final void onConvertSuccess(){
        // Marks the transferred conversation as read, returns RESULT_OK with convert_success set
        // to true, and closes the screen.
        ImManager.getInstance().setConversationRead(connectUid);
        Intent intent = new Intent();
        intent.putExtra("convert_success", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    final void showTransferFailure(){
        // Posting through the loading view runs the toast on that view's thread, whichever thread
        // calls this.
        loadingView.post(new ShowTransferFailRunnable(this));
    }
}
