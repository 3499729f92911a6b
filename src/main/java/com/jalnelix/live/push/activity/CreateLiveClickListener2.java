/*
 * Validates the create-live form and, if every check passes, builds the create request and hands
 * it to the activity's static createLive. Checks run in a fixed order: cover uploaded, then title,
 * then description, then begin time. The first failure shows a toast and returns, so no loading
 * dialog appears and no request is made.
 */
package com.jalnelix.live.push.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.jalnelix.live.base.tools.TimeUtils;
import com.jalnelix.live.push.PushStreamClient;
import com.jalnelix.live.push.bean.req.ReqCreateLiveBean;
import com.jalnelix.live.push.func.share.LiveLogger;

class CreateLiveClickListener2 implements View.OnClickListener {
    final CreateLiveActivity activity;

    CreateLiveClickListener2(CreateLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each field is trimmed, so input made only of spaces counts as empty.
        String title = activity.titleInput.getText().toString().trim();
        String desc = activity.descriptionInput.getText().toString().trim();
        String time = activity.beginTimeText.getText().toString().trim();

        if (!activity.coverUploaded) {
            Toast.makeText(activity, "封面未上传完成,请重试!", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(title)) {
            Toast.makeText(activity, "请先填写直播标题!", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(desc)) {
            Toast.makeText(activity, "请先填写直播描述!", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(time)) {
            Toast.makeText(activity, "请先填写直播开始时间!", Toast.LENGTH_SHORT).show();
            return;
        }

        activity.loadingDialog.show();
        ReqCreateLiveBean reqCreateLiveBean = new ReqCreateLiveBean();

        // The cover URL is left unset when it is empty. Because coverUploaded must be true to
        // reach this point, it normally holds the URL stored on upload success.
        if (!TextUtils.isEmpty(activity.coverUrl)) {
            reqCreateLiveBean.setCoverUrl(activity.coverUrl);
        }

        reqCreateLiveBean.setAnchorId(PushStreamClient.getInstance().getCallbackUrl());
        reqCreateLiveBean.setTitle(title);
        reqCreateLiveBean.setDescription(desc);
        // The entered time is converted before it is parsed into the begin timestamp
        reqCreateLiveBean.setBeginTime(TimeUtils.parseTime(TimeUtils.getTimeZone(),
                TimeUtils.toShanghaiTime(time, "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm"));

        // Goods ids are joined with commas and no trailing separator: ["a","b","c"] becomes
        // "a,b,c", and a single "a" stays "a". With no selection, the item ids are not set at all.
        if (activity.selectedGoodsIds != null && !activity.selectedGoodsIds.isEmpty()) {
            boolean noneSymbol;
            int size = activity.selectedGoodsIds.size();
            StringBuilder itemIdsBuilder = new StringBuilder();
            for (int i = 0; i < size; ++i) {
                String itemId = activity.selectedGoodsIds.get(i);
                itemIdsBuilder.append(itemId);
                // noneSymbol is true only at the last index, so no comma follows the last id.
                noneSymbol = i == size - 1;
                if (!noneSymbol) {
                    itemIdsBuilder.append(",");
                }
            }
            reqCreateLiveBean.setItemIds(itemIdsBuilder.toString());
            LiveLogger.log("CreateLive: ->goodsIds: " + itemIdsBuilder.toString());
        }
        CreateLiveActivity.createLive(activity, reqCreateLiveBean);
    }
}
