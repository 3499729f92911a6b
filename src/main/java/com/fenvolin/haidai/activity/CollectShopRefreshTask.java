/*
 * When run, fades out the activity's avatarView through its fadeOutView helper.
 */
package com.fenvolin.haidai.activity;

/**
 * 店铺收藏的显示刷新
 */
class CollectShopRefreshTask implements Runnable {
    final CollectShopActivity activity;

    CollectShopRefreshTask(CollectShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.fadeOutView(activity.avatarView);
    }
}
