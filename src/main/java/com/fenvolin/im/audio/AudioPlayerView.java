/*
 * Chat bubble for one audio message. The constructor inflates a send or receive layout, chosen by
 * the audioPlayerStyleType attribute. bind attaches an IMMessage and sizes the bubble from the
 * clip length. Clicks go to the AudioMessagePlayer singleton with the bound message and callback.
 * updateStatus shows one of three indicators (loading, play icon, playing animation) according to
 * a numeric play status. refresh reapplies the read state and the status from the bound
 * AudioMsgBody, so bind must run before any click or refresh.
 */
package com.fenvolin.im.audio;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.lib.im.IMMessage;
import com.fenvolin.lib.im.R;
import com.fenvolin.lib.im.body.AudioMsgBody;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.utils.ScreenUtils;
import com.fenvolin.lib.log.Logger2;

public class AudioPlayerView extends FrameLayout implements View.OnClickListener {
	
	private static final Logger2 logger = ImHelper.getLogger();
	
	private IMMessage message;
	
	private AudioMsgBody audioBody;
	
	private PlayCompletionCallback listener;

	private View loadingView;
	
	private View playView;
	
	private TextView lengthView;
	
	private ImageView playingView;

	/**
	 * Kept as "send" when the attribute is absent.
	 */
	private String styleType = "send";

	public AudioPlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.im_AudioPlayerView);
		if (a.hasValue(R.styleable.im_AudioPlayerView_audioPlayerStyleType)) {
			styleType = a.getString(R.styleable.im_AudioPlayerView_audioPlayerStyleType);
		} 
		a.recycle();
		int layout = R.layout.lib_im_audio_player_send;
		// Matched case-insensitively; any value other than "receive" uses the send layout.
		if ("receive".equalsIgnoreCase(styleType)) {
			layout = R.layout.lib_im_audio_player_receive;
		} 
		LayoutInflater.from(context).inflate(layout, this);
		loadingView = findViewById(R.id.loading);
		playView = findViewById(R.id.play);
		playingView = (ImageView)findViewById(R.id.playing);
		lengthView = (TextView)findViewById(R.id.im_id_audio_length);
		loadingView.setVisibility(View.GONE);
		playView.setVisibility(View.VISIBLE);
		playingView.setVisibility(View.GONE);
		setOnClickListener(this);
	}
	
	public void updateReadedState(boolean isReaded) {
		// Layouts without the unread marker make this a no-op.
		View unreadView = findViewById(R.id.im_id_audio_readed);
		if (unreadView != null) {
			unreadView.setVisibility(isReaded ? View.GONE : View.VISIBLE);
		}
	}
		
	public void bind(IMMessage message,int length,PlayCompletionCallback listener){
		this.message = message;
        // The cast requires the message body to be an AudioMsgBody.
        audioBody = (AudioMsgBody)message.mMsgBody;
        this.listener = listener;
        lengthView.setVisibility(View.GONE);
        if(length>0){
        	// The length is divided by 1000 and rounded, e.g. 2500 → 2.5 → 3, shown as 3".
        	long l = Math.round(length/1000d);
        	lengthView.setText(l+"\"");
        	lengthView.setVisibility(View.VISIBLE);
        }
        //设置宽度
        View root = findViewById(R.id.im_id_audio_root);
        int width = ScreenUtils.getScreenWidth(getContext());
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) root.getLayoutParams();
        int startW = 2*width/12;
        int maxW = 5*width;
        // Width is two twelfths of the screen plus a length-proportional part in int arithmetic;
        // on a 1080 px screen with length 60000: 180 + 5400×60000/720000 = 180 + 450 = 630 px, and
        // 5400×length overflows int once length passes about 397,000.
        lp.width = startW+ maxW*length/720000;
        root.setLayoutParams(lp);
	}

	@Override
	public void onClick(View v) {
		setClickable(false);
		AudioMessagePlayer.getInstance().onPlayClick(message, listener);
        setClickable(true);
	}

	public void updateStatus(int status) {
		switch(status){
		// Statuses 1, 3 and 5 show the idle play icon.
		case 1:
		case 3:
		case 5:
			loadingView.setVisibility(View.GONE);
			playView.setVisibility(View.VISIBLE);
			playingView.setVisibility(View.GONE);
			break;
		case 2:
		case 6:
			loadingView.setVisibility(View.VISIBLE);
			playView.setVisibility(View.GONE);
			playingView.setVisibility(View.GONE);
			break;
		case 4://播放中
			loadingView.setVisibility(View.GONE);
			playView.setVisibility(View.GONE);
			playingView.setVisibility(View.VISIBLE);
			try{
				// If the playing image's drawable is not an AnimationDrawable the exception is
				// swallowed and a still image shows.
				AnimationDrawable animDrawable = (AnimationDrawable) playingView.getDrawable();  
				animDrawable.start();
			}catch(Exception e){ }
			break;
		// Unknown statuses leave all three views as they were.
		default:break;
		}
	}

	public void refresh() {
		// History messages always count as read, whatever the body's flag says.
		updateReadedState(message.mIsHistoryMsg?true:audioBody.isReaded());
		updateStatus(audioBody.mMsgPlayStatus);
	}
}
