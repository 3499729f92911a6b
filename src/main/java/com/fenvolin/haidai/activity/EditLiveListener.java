package com.fenvolin.haidai.activity;

import android.content.Intent;
import android.view.View;

class EditLiveListener implements View.OnClickListener {

    final LiveDetailActivity activity;

    EditLiveListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens MyLivePulishActivity in edit mode, prefilled from liveBean and the activity's
     * videoUrl. These keys must match what that screen reads.
     */
    public void onClick(View view) {
        Intent intent = new Intent(this.activity.context, MyLivePulishActivity.class);
        intent.putExtra("live_id", this.activity.liveBean.id);
        intent.putExtra("isEdit", true);
        intent.putExtra("bigImgBg", this.activity.liveBean.img);
        intent.putExtra("meipai_video", this.activity.videoUrl);
        intent.putExtra("des", this.activity.liveBean.modeTitle);
        intent.putExtra("labels", this.activity.liveBean.label);
        intent.putExtra("start_time", this.activity.liveBean.sTime);
        intent.putExtra("end_time", this.activity.liveBean.eTime);
        intent.putExtra("end_time", this.activity.liveBean.eTime);
        this.activity.context.startActivity(intent);
    }
}
