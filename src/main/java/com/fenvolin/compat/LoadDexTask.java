package com.fenvolin.compat;

import android.os.AsyncTask;

/**
 * Runs behind LoadResActivity's loading screen and closes it when the loading is over. The app is
 * built as one dex that the platform has already loaded, so the background step has nothing left
 * to load.
 */
class LoadDexTask extends AsyncTask<Void, Void, Void> {

    final LoadResActivity activity;

    LoadDexTask(LoadResActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        activity.finish();
        activity.overridePendingTransition(R.anim.null_anim, R.anim.null_anim);
    }
}
