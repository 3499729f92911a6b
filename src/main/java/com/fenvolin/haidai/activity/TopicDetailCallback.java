/*
 * Converts a topic detail response into the TopicDetailResult that TopicDetailActivity displays.
 * On success the flat ResThemeDetail fields are copied into a TopicBean. The products become the
 * result's items and the topic list becomes pastTopicBeans. showTopicResult then gets the mode,
 * the result and the end flag. On error the status goes to GlobalBuy.e and the activity's
 * showLoadingIfEmpty runs, while a null response reaches only GlobalBuy.e.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.theme.ResThemeDetail;
import com.jalnelix.vap.globalbuy.model.theme.TopicBean;
import com.jalnelix.vap.globalbuy.model.theme.TopicDetailResult;

class TopicDetailCallback extends ActivityCallback<ResThemeDetail> {
   final int mode;
   final TopicDetailActivity activity;

   TopicDetailCallback(TopicDetailActivity activity, Activity context, int mode) {
      super(context);
      this.activity = activity;
      this.mode = mode;
   }

   @Override
   protected void notifyError(Status status) {
      StringBuilder builder = (new StringBuilder()).append("TopicDetailActivity status");
      String statusText = status.toString();
      String message = builder.append(statusText).toString();
      GlobalBuy.e(message);
      activity.showLoadingIfEmpty();
   }

   @Override
   protected void notifySuccess(ResThemeDetail detail) {
      if(detail == null) {
         GlobalBuy.e("TopicDetailActivity resThemeDetail = null");
      } else {
         StringBuilder builder = (new StringBuilder()).append("TopicDetailActivity resThemeDetail = ");
         String detailText = detail.toString();
         String message = builder.append(detailText).toString();
         GlobalBuy.e(message);
         TopicDetailResult result = new TopicDetailResult();
         TopicBean bean = new TopicBean();
         // The field names differ between the two models: prevName, prevImg, nextName and nextImg
         // fill prevTopicName, prevTopicImg, nextTopicName and nextTopicImg.
         bean.id = detail.topicId;
         bean.name = detail.name;
         bean.shareUrl = detail.shareUrl;
         bean.description = detail.description;
         bean.imgUrl = detail.imgUrl;
         bean.imgRatio = detail.imgRatio;
         bean.showStyle = detail.showStyle;
         // isEnd is stored on both the bean and the result, and showTopicResult reads it from the
         // result.
         bean.isEnd = detail.isEnd;
         bean.prevTopicId = detail.prevTopicId;
         bean.nextTopicId = detail.nextTopicId;
         bean.prevTopicName = detail.prevName;
         bean.prevTopicImg = detail.prevImg;
         bean.nextTopicName = detail.nextName;
         bean.nextTopicImg = detail.nextImg;
         bean.requestID = detail.requestID;
         result.pastTopicBeans = detail.topicList;
         result.items = detail.products;
         result.isEnd = detail.isEnd;
         result.topicBean = bean;
         activity.showTopicResult(mode, result, result.isEnd);
      }
   }
}
