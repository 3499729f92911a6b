/*
 * Builds the footer of a topic page: share buttons, a list of related topics sized to show every
 * row, and a more-themes button. It stays hidden until bindTopic stores the topic, builds the
 * ShareInfo and fills the list. onClick then reads that stored state. It either opens the main
 * tabs on the discover tab and closes the current activity, or sends the ShareInfo to one share
 * target or copies its link.
 */
package com.fenvolin.haidai.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.activity.MainTabsActivity;
import com.fenvolin.haidai.adapter.TopicAdapter2;
import com.fenvolin.haidai.share.ShareInfo;
import com.fenvolin.haidai.share.ShareManager;
import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.globalbuy.model.theme.TopicBean;

import java.util.ArrayList;
import java.util.List;

public class TopicFooterView extends LinearLayout implements View.OnClickListener {

    /**
     * Used to start activities and show toasts, and finished after the more-themes jump when it is
     * an Activity.
     */
    Context context;
    TopicAdapter2 adapter;

    private View emptyView;
    private TopicBean topic;
    /**
     * Rebuilt on each bindTopic and reused by every later share click until the next bind.
     */
    ShareInfo shareInfo;
    private String imageUrl;
    private View listContainer;
    /**
     * Its adapter starts empty and is refilled by bindTopic.
     */
    ListView topicList;
    private View moreView;

    public TopicFooterView(Context context) {
        super(context);
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.view_topic_footer, this);

        findViewById(R.id.ll_share_wechat).setOnClickListener(this);
        findViewById(R.id.ll_share_line).setOnClickListener(this);
        findViewById(R.id.ll_share_weibo).setOnClickListener(this);
        findViewById(R.id.ll_share_qq).setOnClickListener(this);

        findViewById(R.id.tv_share_copylink).setOnClickListener(this);

        findViewById(R.id.btn_morethemes).setOnClickListener(this);

        emptyView = findViewById(R.id.ll_share_empty);

        listContainer = findViewById(R.id.rl_list_container);
        topicList = (ListView) findViewById(R.id.topic_list);
        adapter = new TopicAdapter2(context, new ArrayList<TopicBean>());
        moreView = findViewById(R.id.btn_morethemes);

        topicList.setAdapter(adapter);
        topicList.setOnItemClickListener(new TopicItemClickListener(this));
        // Hidden here so that nothing shows until bindTopic runs.
        setVisibility(View.GONE);// 先隐藏，绑定有数据topic才显示
    }

    /**
     * topic must be non-null, because fillShareInfo reads its fields straight away. The list part
     * is shown only when topics has at least one entry. The empty-result view follows
     * buyResultEmpty on its own.
     */
    public void bindTopic(TopicBean topic, List<TopicBean> topics, boolean buyResultEmpty) {
        this.topic = topic;
        fillShareInfo(topic);
        if (topics != null && topics.size() > 0) {
            listContainer.setVisibility(View.VISIBLE);

            adapter.clear();
            adapter.addTopics(topics);
            adapter.notifyDataSetChanged();

            // Inside this branch the list is never empty, so the more button ends up visible.
            if (topics.size() < 1) {
                moreView.setVisibility(View.GONE);
            } else {
                moreView.setVisibility(View.VISIBLE);
            }

            // 按单行高度撑开列表
            View listItem = adapter.getView(0, null, topicList);
            // Sizes the list from one measured row times the row count, for example 3 rows of 120
            // px giving 360 px. The list then shows every row at full height, which assumes all
            // rows are the same height.
            listItem.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            ViewGroup.LayoutParams lp = topicList.getLayoutParams();
            int rowCount = adapter.getCount();
            lp.height = listItem.getMeasuredHeight() * rowCount;
            topicList.setLayoutParams(lp);

        } else {
            // Empty or null topics clear the adapter and hide the whole list area.
            adapter.clear();
            listContainer.setVisibility(View.GONE);
        }

        emptyView.setVisibility(buyResultEmpty ? View.VISIBLE : View.GONE);
        setVisibility(View.VISIBLE);      
    }

    /**
     * Copies name, description, image and share URL into a new ShareInfo tagged with the topic
     * source prefix. The image URL is also kept apart for the click-time image request.
     */
    private void fillShareInfo(TopicBean topic) {
        shareInfo = new ShareInfo();
        shareInfo.title = topic.name;
        shareInfo.summary = topic.description;
        shareInfo.imageUrl = topic.imgUrl;
        shareInfo.targetUrl = topic.shareUrl;
        shareInfo.sourcePrefix = ShareInfo.topicSource;

        imageUrl = topic.imgUrl;
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // Opens the main tabs on the discover tab as a string extra, passing the topic id and
        // request id. It starts a new task and then finishes the current activity.
        if (vid == R.id.btn_morethemes) {
            // more themes: the theme street, the main tabs' discover tab
            Intent intent = new Intent(context, MainTabsActivity.class);
            intent.putExtra("main_tab_position", "" + MainTabsActivity.TAB_DISCOVER);
            intent.putExtra("topic_id", topic.id);
            intent.putExtra("reqID", topic.requestID);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

            // 关闭当前页面
            if(context != null && context instanceof Activity){
                ((Activity)context).finish();
            }

        } else {
            // Every share or copy needs a bound topic with a share URL; otherwise only a toast is
            // shown.
            if (topic == null || TextUtils.isEmpty(topic.shareUrl)) {
                Toast.makeText(context , "暂时无法分享", Toast.LENGTH_SHORT).show();
                return;
            }

            // An image request with a callback tied to this view is submitted before the share
            // call, but only when an image URL exists.
            TopicImageCallback imageCallBack = new TopicImageCallback(this);
            if (!TextUtils.isEmpty(imageUrl)) {
                com.qualator.wdimage.imagelib.request.ImageRequestBuilder.fromUri(Uri.parse(imageUrl)).setListener(imageCallBack)
                    .setOptions(new com.qualator.wdimage.imagelib.request.ImageOptions()).build().submit();
            }

            // Each share target sets its own shareTarget code and its own source number before
            // sharing. The copy-link branch sets no shareTarget and copies targetUrl to the
            // clipboard instead.
            if (vid == R.id.ll_share_wechat) {
                shareInfo.shareTarget = 102;
                ShareManager.appendSourceParam(2, shareInfo);
                ShareManager.share(context, shareInfo);
            } else if (vid == R.id.ll_share_line) {
                shareInfo.shareTarget = 103;
                ShareManager.appendSourceParam(3, shareInfo);
                ShareManager.share(context, shareInfo);
            } else if (vid == R.id.ll_share_qq) {
                shareInfo.shareTarget = 100;
                ShareManager.appendSourceParam(1, shareInfo);
                ShareManager.share(context, shareInfo);
            } else if (vid == R.id.ll_share_weibo) {
                shareInfo.shareTarget = 101;
                ShareManager.appendSourceParam(4, shareInfo);
                ShareManager.share(context, shareInfo);
            } else if (vid == R.id.tv_share_copylink) {
                ShareManager.appendSourceParam(5, shareInfo);
                UiUtils.copyToClipboard(context, shareInfo.targetUrl);
            }
        }
    }
}
