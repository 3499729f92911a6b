/*
 * Plays the video given by the video_url extra in a full-screen view locked to portrait, with top
 * and bottom control bars, a play button and a seek bar. Touch, seek, preparation, completion and
 * bar animations are handled by separate helper objects that each hold this activity. The handler
 * and hideControlsTask auto-hide the bars 2.5 seconds after they appear during playback. onDestroy
 * clears everything queued on the handler.
 */
package com.fenvolin.haidai.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.widget.videoview.FullScreenVideoView;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;

import java.util.Locale;

public class VideoPlayActivity extends Activity implements View.OnClickListener {

	protected Logger2 logger = LoggerFactory2.getLogger();

	FullScreenVideoView videoView;
	private Uri videoUri;
	private String videoUrl;
	
	View topBar;
	ImageView playButton;
	View bottomBar;
	SeekBar progressBar;
	TextView currentTimeView;
	TextView durationView;
	
	/**
	 * Shared with the helper classes; onDestroy removes everything queued on it.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new VideoPlayHandler(this);
	
	private View.OnTouchListener touchListener = new VideoPlayTouchListener(this);
	
	private SeekBar.OnSeekBarChangeListener seekListener = new VideoPlaySeekBarListener(this);
	
	/**
	 * Posted by toggleControls with a 2500 ms delay while playing. It is always removed before
	 * being re-posted there, so that path leaves at most one pending.
	 */
	Runnable hideControlsTask = new VideoPlayHideControlsRunnable(this);

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_videoplay);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		videoView = (FullScreenVideoView) findViewById(R.id.video_view);
		topBar = findViewById(R.id.top);

		playButton = (ImageView) findViewById(R.id.play_button);

		bottomBar = findViewById(R.id.bottom);
		currentTimeView = (TextView) findViewById(R.id.current_time);
		durationView = (TextView) findViewById(R.id.total_time);
		progressBar = (SeekBar) findViewById(R.id.progress);
		// The video_url extra is required, because Uri.parse throws on a null string.
		videoUrl = getIntent().getStringExtra("video_url");
		videoUri = Uri.parse(videoUrl);

		View closeBtn = findViewById(R.id.close_button);
		closeBtn.setOnClickListener(this);
		playButton.setOnClickListener(this);
		progressBar.setOnSeekBarChangeListener(seekListener);


		TextView titleText = (TextView) findViewById(R.id.title);
		// A missing or empty title falls back to a fixed default text.
		String title = getIntent().getStringExtra("video_title");
		if (!TextUtils.isEmpty(title)) {
			titleText.setText(title);
		} else {
			titleText.setText("美拍视频");
		}

		initVideoView();
	}

	private void initVideoView() {
		// The path is set before the listeners, and preparation and completion events go to the
		// helper listeners.
		videoView.setVideoPath(videoUrl);
		videoView.requestFocus();
		videoView.setOnPreparedListener(new VideoPlayPreparedListener(this));
		videoView.setOnCompletionListener(new VideoPlayCompletionListener(this));
		videoView.setOnTouchListener(touchListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.handler.removeMessages(0);
		// Passing null removes every pending message and runnable, so hideControlsTask cannot run
		// against destroyed views.
		this.handler.removeCallbacksAndMessages(null);
	}

	/**
	 * Integer division drops the sub-second part, and minutes are never folded into hours. For
	 * example, 125,400 ms gives 125 s and "02:05", while 6,000,000 ms gives 6000 s and "100:00".
	 */
	final String formatTime(long timeMS) {
		long totalSeconds = timeMS / 1000;
		return String.format(Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.close_button:
			this.finish();
			break;
		case R.id.play_button:
			// The play button is shown while paused and hidden while playing, so it also acts as
			// the paused indicator.
			if (videoView.isPlaying()) {
				videoView.pause();
				playButton.setVisibility(View.VISIBLE);
			} else {
				videoView.start();
				playButton.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The top bar's visibility stands for both bars. Both are animated out only when the top bar
	 * is visible and the video is playing; otherwise both are shown with the in animations.
	 */
	final void toggleControls() {
		if (topBar.getVisibility() == View.VISIBLE && videoView.isPlaying()) {
			// Cancels any pending auto-hide so it does not fire during or after this manual hide.
			handler.removeCallbacks(hideControlsTask);
			topBar.clearAnimation();
			Animation outAnim = AnimationUtils.loadAnimation(VideoPlayActivity.this,
					R.anim.videoplay_top_out);
			outAnim.setAnimationListener(new VideoPlayTopBarAnimListener(this));

			topBar.startAnimation(outAnim);

			bottomBar.clearAnimation();
			outAnim = AnimationUtils.loadAnimation(VideoPlayActivity.this,
					R.anim.videoplay_bottom_out);
			outAnim.setAnimationListener(new VideoPlayBottomBarAnimListener(this));
			bottomBar.startAnimation(outAnim);
		} else {
			topBar.setVisibility(View.VISIBLE);
			topBar.clearAnimation();
			Animation inAnim = AnimationUtils.loadAnimation(VideoPlayActivity.this,
					R.anim.videoplay_top_in);
			topBar.startAnimation(inAnim);

			bottomBar.setVisibility(View.VISIBLE);
			bottomBar.clearAnimation();
			inAnim = AnimationUtils.loadAnimation(VideoPlayActivity.this,
					R.anim.videoplay_bottom_in);
			bottomBar.startAnimation(inAnim);

			// Restarts the 2500 ms auto-hide only while playing, so a paused video keeps its
			// controls on screen.
			handler.removeCallbacks(hideControlsTask);
			if (videoView.isPlaying()) {
				handler.postDelayed(hideControlsTask, 2500);
			}
		}
	}
}
