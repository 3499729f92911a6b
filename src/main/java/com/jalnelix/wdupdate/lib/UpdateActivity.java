/*
 * Update prompt driven by an UpdateResponse passed in the launching Intent under "data"; without
 * one, the activity closes at once. onCreate fills in the title, an optional image and the
 * description. It also switches the update button to install wording when UpdateUtils reports the
 * APK is already present. onUpdate starts the update and closes the screen, and onClose just
 * closes it. updateType 2 hides the close button, and onKeyDown swallows every key, so Back cannot
 * dismiss the prompt.
 */
package com.jalnelix.wdupdate.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualator.wdimage.imagelib.view.WdImageView;

public class UpdateActivity extends Activity {
    private UpdateResponse updateResponse;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        updateResponse = (UpdateResponse) getIntent().getSerializableExtra("data");

        if (updateResponse == null) {
            finish();
            return;
        }

        // A caller may supply its own layout under "layout". A value of 0, which is also what an
        // absent extra yields, falls back to lib_update_activity. A custom layout must still
        // contain every view id looked up below.
        int layoutId = getIntent().getIntExtra("layout", 0);
        if (layoutId == 0) {
            layoutId = R.layout.lib_update_activity;
        }
        setContentView(layoutId);


        TextView title = (TextView) findViewById(R.id.lib_update_id_title);
        // Uses the server title, or the bundled new-version string when that title is empty, with
        // versionName appended directly and no separator. For example, an empty title and version
        // 2.1 yield the resource text immediately followed by 2.1.
        title.setText(
                (TextUtils.isEmpty(updateResponse.getTitle()) ? getResources().getString(R.string.lib_update_find_new_version) : updateResponse.getTitle())
                        + updateResponse.getVersionName());

        WdImageView imgView = (WdImageView) findViewById(R.id.lib_update_img);
        if (!TextUtils.isEmpty(updateResponse.getImgUrl())) {
            imgView.load(updateResponse.getImgUrl());
            imgView.setVisibility(View.VISIBLE);
        } else {
            imgView.setVisibility(View.GONE);
        }
        final TextView contentView = (TextView) findViewById(R.id.lib_update_content);
        contentView.setText(buildDescription());

        if (UpdateUtils.isApkReady(this, updateResponse.apkUrl)) {
            final TextView updateBtn = (TextView) findViewById(R.id.lib_update_id_ok);
            updateBtn.setText(getString(R.string.LibInstallNow));
        }

        // Update type 2 hides the close button
        if (updateResponse.updateType == 2) {
            final ImageView closeView = (ImageView) findViewById(R.id.lib_update_id_close);
            closeView.setVisibility(View.GONE);
        }
    }

    public void onUpdate(View v) {
        // getParcelableExtra yields null when no "handler" was supplied; the Messenger is passed
        // to startUpdate as is, and the activity finishes either way.
        Messenger messenger = getIntent().getParcelableExtra("handler");
        UpdateUtils.startUpdate(this, updateResponse, messenger);
        finish();
    }

    private String buildDescription() {
        StringBuffer sb = new StringBuffer();
        // This is the same readiness check onCreate uses for the button text, so the install
        // notice and the install label appear together, with the notice separated from the server
        // description by a blank line.
        if (UpdateUtils.isApkReady(this, updateResponse.apkUrl)) {
            sb.append(getResources().getString(R.string.LibUpdateDialog_InstallAPK));
            sb.append("\n\n");
        }
        sb.append(updateResponse.description);
        return sb.toString();
    }

    public void onClose(View v) {
        finish();
    }

    // Consumes every key, Back included
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }
}
