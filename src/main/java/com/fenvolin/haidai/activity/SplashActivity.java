/*
 * Shows a full-screen launch screen with the app's version name and posts SplashDelayRunnable to
 * run after a delay. The delay is 2500 ms unless SplashHelper returns a positive duration. It also
 * asks AppStatusChecker to fetch the user visit id. Every key press is swallowed, and finish
 * cancels whatever the handler still has pending.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.splash.SplashHelper;
import com.fenvolin.haidai.splash.WDSplashImageView;
import com.fenvolin.haidai.utils.AppStatusChecker;
import com.fenvolin.haidai.utils.AppUtils;

/**
 * 启动界面
 */
public class SplashActivity extends Activity {

	Runnable navigateRunnable = new SplashNavigateRunnable(this);
	WDSplashImageView splashImage;

	/**
	 * Static, so a positive duration taken from SplashHelper stays in effect for later instances
	 * in the same process, even if SplashHelper later returns zero or less.
	 */
	static int splashDelay = 2500;
	Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);
        
        TextView versionText = (TextView)findViewById(R.id.version_text);
	    versionText.setText(AppUtils.getVersionName(this));

    	splashImage = (WDSplashImageView) findViewById(R.id.splash_image);
    	
    	// Only a positive duration replaces the delay; zero or a negative value keeps the current
    	// one.
    	if (SplashHelper.getDurationMillis(this) > 0) {
    		splashDelay = SplashHelper.getDurationMillis(this);
    	}
    	
    	handler = new Handler();    	
    	handler.postDelayed(new SplashDelayRunnable(this), splashDelay);
    	
    	prepareVisitId();
    }
    
    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event) {
    	// Returning true consumes every key, back included, so keys cannot leave the splash
    	// screen.
    	return true;
    }
    
    private void prepareVisitId() {
        AppStatusChecker.fetchUserVisitId(this);
    }

    @Override
    protected void onStop() {
         super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
		// Passing null removes every pending callback and message, so the delayed runnable cannot
		// fire after the activity finishes.
		handler.removeCallbacksAndMessages(null);
        super.finish();
    }
}
