package com.fenvolin.haidai.activity;

import android.content.Intent;
import android.view.View;

class PublishProductListener implements View.OnClickListener {

    final LiveDetailActivity activity;

    PublishProductListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens ProductPublishActivity for this live. The live id goes in as "live_id", the same key
     * EditLiveListener uses.
     */
    public void onClick(View view) {
        Intent intent = new Intent(this.activity.context, ProductPublishActivity.class);
        intent.putExtra("live_id", this.activity.liveBean.id);
        this.activity.context.startActivity(intent);
    }
}
