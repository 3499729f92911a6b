/*
 * Opens AddImagesActivity from the add cell of the publish image grid. It passes how many more
 * images still fit under the nine-image cap, a source tag and the paths already chosen, and it
 * expects the reply under request code 1000.
 */
package com.fenvolin.haidai.activity;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.utils.ClickThrottle;

class AddImageClickListener2 implements View.OnClickListener{

    final ImageGridAdapter2 adapter;

    AddImageClickListener2(ImageGridAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // A throttled second tap does nothing, so one burst of taps cannot open the picker twice.
        if (!ClickThrottle.isDoubleClick()) {
            Intent intent = new Intent();
            intent.setClass(adapter.context, AddImagesActivity.class);
            // With 3 images already chosen, max is 9 - 3 = 6.
            intent.putExtra("max", 9 - adapter.activity.imagePaths.size());
            intent.putExtra("from", "from_publish_activity");
            intent.putStringArrayListExtra("imgs", adapter.activity.imagePaths);
            adapter.activity.startActivityForResult(intent, 1000);
        }
    }
}
