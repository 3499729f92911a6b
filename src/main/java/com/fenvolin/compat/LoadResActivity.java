/*
 * Shows a full-screen, untitled loading layout while LoadDexTask runs in the background, started
 * from onCreate with this activity. The back key is swallowed, so the user cannot leave before the
 * task ends.
 */
package com.fenvolin.compat;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

public class LoadResActivity extends Activity {
    public LocalBroadcastManager broadcastManager;
    @Override
    public void onBackPressed() {
        // 加载期间屏蔽返回键
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before any content is set, so this call comes
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Log.d("loadDex","LoadResActivity onCreate");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.null_anim, R.anim.null_anim);
        
        broadcastManager = LocalBroadcastManager.getInstance(this);
        
        setContentView(R.layout.loading);
        new LoadDexTask(this).execute();
    }
    
    
}
