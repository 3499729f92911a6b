/*
 * Overlay shown while the user holds to record a voice message. setState switches among five
 * numbered states: recording, release to cancel, too short, count down and volume too low. It does
 * this by toggling a volume meter, a tip icon, a countdown text, and a normal or red hint.
 * updateVolume maps a volume to one of nine meter images. startTimer posts message 0 to a
 * TipTimerHandler after one second, and stopTimer removes it. The last state is kept in state:
 * state 3 blocks a switch to 0, state 1 blocks a switch to 3, and both block volume updates.
 */
package com.fenvolin.im.audio;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.lib.im.R;
import com.qualator.framework.annotation.Export;

@Export
public class RecordTipView extends LinearLayout {

    /**
     * Meter images ordered by volume; index 0 is the quietest.
     */
    private Drawable[] volumeDrawables;
    private TextView recordingHint;
    private TextView redRecordingHint;
    private ImageView tipImage;
    private ImageView recordingImage;
    private ViewGroup recordingContainer;
    private TextView countDown;

    /**
     * Last state applied by setState; early returns in setState leave it unchanged.
     */
    int state = 0;
    /**
     * elapsedRealtime at startTimer; the countdown measures elapsed seconds from it.
     */
    long startTime = 0;
    RecordEventListener callback;
    TipTimerHandler handler = new TipTimerHandler(this);

    public RecordTipView(Context context) {
        this(context, null);
    }

    public RecordTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        volumeDrawables = new Drawable[] {
                getResources().getDrawable(R.drawable.lib_im_record_animate_01),
                getResources().getDrawable(R.drawable.lib_im_record_animate_02),
                getResources().getDrawable(R.drawable.lib_im_record_animate_03),
                getResources().getDrawable(R.drawable.lib_im_record_animate_04),
                getResources().getDrawable(R.drawable.lib_im_record_animate_05),
                getResources().getDrawable(R.drawable.lib_im_record_animate_06),
                getResources().getDrawable(R.drawable.lib_im_record_animate_07),
                getResources().getDrawable(R.drawable.lib_im_record_animate_08),
                getResources().getDrawable(R.drawable.lib_im_record_animate_09)
        };
        LayoutInflater.from(context).inflate(R.layout.lib_im_record_tip_widget, this);
        recordingHint = (TextView) findViewById(R.id.recording_hint);
        tipImage = (ImageView) findViewById(R.id.tip_image);
        recordingContainer = (ViewGroup) findViewById(R.id.recordingRoot);
        recordingImage = (ImageView) findViewById(R.id.recording);
        countDown = (TextView)findViewById(R.id.countDown);
        redRecordingHint = (TextView) findViewById(R.id.recording_hint_red);
    }

    public void updateVolume(int volume) {
    	// no volume update while cancelling or counting down
    	if(state == 1 || state == 3){
    		return;
    	}
        // Integer division runs before Math.round, so volume 2000 gives 18000/5000 = 3; volumes of
        // 5000 and above give 9, capped at index 8.
        int level = Math.min(volumeDrawables.length-1, Math.round(volume * volumeDrawables.length / 5000));
        recordingImage.setImageDrawable(volumeDrawables[level]);
        // Shows the meter again if a tip state had hidden it.
        if (recordingContainer.getVisibility() != VISIBLE) {
            recordingContainer.setVisibility(VISIBLE);
        }
        recordingHint.setText(R.string.move_up_to_cancel);
        tipImage.setVisibility(View.GONE);
    }

    public void setCallback(RecordEventListener callback) {
        this.callback = callback;
    }

    public void startTimer() {
        startTime = SystemClock.elapsedRealtime();
        // Message 0 after 1000 ms; stopTimer removes exactly this message type.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    public void reset() {
    	// state is set to 0 first, so setState's guard against leaving state 3 cannot block the
    	// reset.
    	state = 0;
    	setState(state);
    }

    public void stopTimer() {
        handler.removeMessages(0);
    }
    
    public void setState(int state){
    	switch(state) {
    	case 0: // recording
    		// While counting down, a switch back to plain recording is ignored and state stays 3.
    		if (this.state == 3){
    			return;
    		} else {
    			recordingContainer.setVisibility(View.VISIBLE);
    			tipImage.setVisibility(View.GONE);
    			updateCancelHint(false);
    			recordingHint.setText(R.string.move_up_to_cancel);
    			countDown.setVisibility(View.GONE);
    		}
    		break;
    	case 1: // release to cancel
    		countDown.setVisibility(View.GONE);
    		recordingContainer.setVisibility(View.GONE);
    		tipImage.setVisibility(View.VISIBLE);
            recordingHint.setText(R.string.release_to_cancel);
            updateCancelHint(true);
            tipImage.setImageResource(R.drawable.lib_im_record_cancel_icon);
    		break;
    	case 2: // recording too short
			recordingContainer.setVisibility(View.GONE);
			tipImage.setVisibility(View.VISIBLE);
			countDown.setVisibility(View.GONE);
            updateCancelHint(false);
            recordingHint.setText("说话时间太短");
            tipImage.setImageResource(R.drawable.lib_im_timeshort_icon);
            // A TipHideWhenIdleRunnable runs 600 ms later.
            postDelayed(new TipHideWhenIdleRunnable(this), 600);
    		break;
    	case 3: // count down of the remaining seconds
    		// While release-to-cancel is shown, countdown updates are ignored and state stays 1.
    		if (this.state == 1) {
    			return;
    		} else {
        		recordingContainer.setVisibility(View.GONE);
        		tipImage.setVisibility(View.GONE);
        		countDown.setVisibility(View.VISIBLE);
                updateCancelHint(false);
                recordingHint.setText(R.string.move_up_to_cancel);
                long now = SystemClock.elapsedRealtime();
                // Long division truncates before the round, so 45,800 ms elapsed gives 45 and the
                // text shows 15.
                int time = Math.round((now-startTime)/1000);
                countDown.setText(""+(60-time));
    		}
    		break;
    	case 4: // volume too low
    		recordingContainer.setVisibility(View.GONE);
			tipImage.setVisibility(View.VISIBLE);
			countDown.setVisibility(View.GONE);
            updateCancelHint(false);
            recordingHint.setText("请调大音量后播放");
            tipImage.setImageResource(R.drawable.lib_im_record_no_volume_icon);
            // A TipHideWhenCancelRunnable runs 600 ms later.
            postDelayed(new TipHideWhenCancelRunnable(this), 600);
    		break;
    	default:break;
    	}
    	// Reached only without an early return; values outside 0 to 4 are stored too, without any
    	// view change.
    	this.state = state;
    }
    
    /**
     * The red hint replaces the normal hint while cancelling; visibility is set only when it
     * differs.
     */
    private void updateCancelHint(boolean cancel){
        if (cancel) {
            if (redRecordingHint.getVisibility() == GONE) {
                redRecordingHint.setVisibility(VISIBLE);
            }
            if (recordingHint.getVisibility() == VISIBLE) {
                recordingHint.setVisibility(GONE);
            }
        } else {
            if (redRecordingHint.getVisibility() == VISIBLE) {
                redRecordingHint.setVisibility(View.GONE);
            }
            if (recordingHint.getVisibility() == GONE) {
                recordingHint.setVisibility(View.VISIBLE);
            }
        }
    }
}
