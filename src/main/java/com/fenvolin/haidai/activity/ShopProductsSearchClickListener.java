/*
 * Opens ShopInnerSearchActivity from ShopProductsActivity and always forwards the sellerID extra
 * of the launching intent.
 */
package com.fenvolin.haidai.activity;

import android.content.Intent;
import android.view.View;

import com.jalnelix.vap.globalbuy.GlobalBuy;

class ShopProductsSearchClickListener implements View.OnClickListener {
   final ShopProductsActivity activity;

   ShopProductsSearchClickListener(ShopProductsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      Intent intent = new Intent(activity.context, ShopInnerSearchActivity.class);
      intent.putExtra("sellerID", activity.getIntent().getStringExtra("sellerID"));
      // The topic extras, a from value of 100 and the user-log type are added only when both
      // dynamic_topic_id and dynamic_topic_name are present. If either one is missing, the search
      // opens with the seller ID alone.
      if(activity.getIntent().getStringExtra("dynamic_topic_id") != null && activity.getIntent().getStringExtra("dynamic_topic_name") != null) {
         intent.putExtra("dynamic_topic_id", activity.getIntent().getStringExtra("dynamic_topic_id"));
         intent.putExtra("dynamic_topic_name", activity.getIntent().getStringExtra("dynamic_topic_name"));
         intent.putExtra("from", 100);
         intent.putExtra("userlog_type", ShopProductsActivity.userlogType);
         // The topic id and name are also passed to GlobalBuy.e before the search screen starts.
         StringBuilder topicIdText = (new StringBuilder()).append(activity.getIntent().getStringExtra("dynamic_topic_id"));
         GlobalBuy.e(topicIdText.toString());
         GlobalBuy.e(activity.getIntent().getStringExtra("dynamic_topic_name"));
      }

      activity.startActivity(intent);
   }
}
