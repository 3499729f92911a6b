/*
 * Reacts to an update check result by type. Type 0 shows a short toast, types 1 and 2 pass the
 * response to the Updater given at creation so it can present the update, and type 500 shows a
 * failure toast. Any other type is ignored.
 */
package com.fenvolin.haidai.activity;

import android.widget.Toast;

import com.jalnelix.wdupdate.lib.UpdateListener;
import com.jalnelix.wdupdate.lib.UpdateResponse;
import com.jalnelix.wdupdate.lib.Updater;

class UpdateCallback implements UpdateListener {

    final SettingActivity activity;

    final Updater updater;

    UpdateCallback(SettingActivity activity, Updater updater) {
        this.activity = activity;
        this.updater = updater;
    }

    @Override
    public void onUpdateResult(int type, UpdateResponse response) {
        switch (type) {
            case 0:
                // no update
                Toast.makeText(activity, "\u5f53\u524d\u5df2\u662f\u6700\u65b0\u7248\u672c", Toast.LENGTH_SHORT)
                        .show();
                break;

            case 1:
            // Both types take the same path; presenting the response is left to the Updater.
            case 2:
                updater.showUpdate(response);
                break;

            case 500:
                Toast.makeText(activity, "\u68c0\u6d4b\u66f4\u65b0\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01",
                        Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
