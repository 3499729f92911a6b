/*
 * Closes the image picker and hands the chosen paths on, picking the route by the picker's source
 * tag. From the publish dialog it starts the publish activity anew; from the publish activity it
 * returns the paths to that caller as an OK result. Both routes forward the log type, and forward
 * the topic id and name only when both are present. Any other tag leaves the picker open and does
 * nothing.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class AddImagesDoneListener implements View.OnClickListener {

	final AddImagesActivity activity;

	@Override
	public void onClick(View v) {
		if ("from_publish_dialog".equals(this.activity.sourceFrom)) {
			AddImagesActivity.LOG.debug(" add images onActivityResult, FROM_PUBLISH_DIALOG");

			Intent intent = new Intent();
			intent.setClass(this.activity.context, DynamicPublishActivity.class);
			if (this.activity.getIntent().getStringExtra("dynamic_topic_id") != null
					&& this.activity.getIntent().getStringExtra("dynamic_topic_name") != null) {
				intent.putExtra("dynamic_topic_id",
						this.activity.getIntent().getStringExtra("dynamic_topic_id"));
				intent.putExtra("dynamic_topic_name", this.activity.getIntent().getStringExtra(

				"dynamic_topic_name"));
			}
			intent.putExtra("userlog_type", this.activity.getIntent().getStringExtra("userlog_type"));

			intent.putStringArrayListExtra("imgs", this.activity.selectedImages);
			// The picker finishes right after starting the publish screen, so it does not stay in
			// the back stack under it.
			this.activity.context.startActivity(intent);
			this.activity.finish();

		} else if ("from_publish_activity".equals(this.activity.sourceFrom)) {
			AddImagesActivity.LOG.debug(" add images onActivityResult, FROM_PUBLISH_ACTIVITY");

			Intent intent = new Intent();
			intent.setClass(this.activity.context, DynamicPublishActivity.class);

			intent.putExtra("userlog_type", this.activity.getIntent().getStringExtra("userlog_type"));
			intent.putStringArrayListExtra("imgs", this.activity.selectedImages);

			if (this.activity.getIntent().getStringExtra("dynamic_topic_id") != null
					&& this.activity.getIntent().getStringExtra("dynamic_topic_name") != null) {
				intent.putExtra("dynamic_topic_id",
						this.activity.getIntent().getStringExtra("dynamic_topic_id"));
				intent.putExtra("dynamic_topic_name", this.activity.getIntent().getStringExtra(

				"dynamic_topic_name"));
			}

			// The result is set before finish so that the caller's onActivityResult receives these
			// extras.
			this.activity.setResult(Activity.RESULT_OK, intent);
			this.activity.finish();
		}
	}

	AddImagesDoneListener(AddImagesActivity activity) {
		this.activity = activity;
	}

}
