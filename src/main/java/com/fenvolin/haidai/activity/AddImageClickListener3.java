/*
 * Opens the image picker from the publish form's image grid, ignoring rapid repeat taps, and asks
 * for a result that the form activity receives.
 */
package com.fenvolin.haidai.activity;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.utils.ClickThrottle;

class AddImageClickListener3 implements View.OnClickListener {
    final PublishImagesAdapter adapter;

    AddImageClickListener3(PublishImagesAdapter publishImagesAdapter) {
        adapter = publishImagesAdapter;
    }

    @Override
    public void onClick(View view) {

        // A tap the throttle reports as a double click returns before any Intent is built, so the
        // picker is not started twice.
        if (ClickThrottle.isDoubleClick())
            return;
        Intent i = new Intent();
        i.setClass(adapter.context, AddImagesActivity.class);
        // This is the number of slots left out of three. With one path already chosen, the picker
        // receives max 2.
        i.putExtra("max",
                3 - adapter.activity.imagePaths.size());
        i.putExtra("from", "from_publish_activity");//标志从那个页面启动
        i.putStringArrayListExtra("imgs", adapter.activity.imagePaths);
        adapter.activity.startActivityForResult(i, 1000);
    }
}
