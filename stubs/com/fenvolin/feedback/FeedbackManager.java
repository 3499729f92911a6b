// Stands in for the feedback SDK (com.fenvolin.feedback): no feedback service here, so the settings
// screen's feedback entry opens a mail composer when the device has one.
package com.fenvolin.feedback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class FeedbackManager {

    private final Activity activity;

    public FeedbackManager(Activity activity) {
        this.activity = activity;
    }

    public void startFeedback() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
