/*
 * Renders voice messages. A received or sent layout is inflated according to direction, and its
 * player view is cached in an AudioViewHolder. Each bind hands the view and the shared player the
 * same callback, which refreshes the view when playback is done.
 */
package com.fenvolin.lib.im.ui.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvolin.im.audio.AudioMessagePlayer;
import com.fenvolin.im.audio.AudioPlayerView;
import com.fenvolin.lib.im.IMMessage;
import com.fenvolin.lib.im.R;
import com.fenvolin.lib.im.body.AudioMsgBody;

class AudioMessageItem extends BaseMessageItem {

	public AudioMessageItem(ChatMessageAdapter adapter) {
		super(adapter);
	}

	@Override
	public View createContentView(Context context, IMMessage message, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view;
        // Direction 2 selects the received layout; every other value, including 1 for sent, uses
        // the sent layout.
        if(message.mMsgDirect == 2) {
        	view = inflater.inflate(R.layout.lib_im_row_received_audio, null);
        }
        else {
        	view = inflater.inflate(R.layout.lib_im_row_sent_audio, null);
        }
        
        return view;
	}

	@Override
	protected MessageViewHolder createHolder(View view) {
		AudioViewHolder holder = new AudioViewHolder();
		holder.audioView = (AudioPlayerView) view.findViewById(R.id.im_id_msg_audio);
        return holder;
	}

	@Override
	protected void bindContent(Context context, IMMessage message, MessageViewHolder holder, int position) {
		AudioViewHolder audioHolder = (AudioViewHolder)holder;
		AudioMsgBody body = (AudioMsgBody)message.mMsgBody;
		
		AudioPlayCallback playCallback = new AudioPlayCallback(this, audioHolder);
        audioHolder.audioView.bind(message, body.getAudioTimeLength(), playCallback);
        audioHolder.audioView.refresh();
        
        try {
			// The shared player is asked to play on every bind with the same callback as the view;
			// any exception is swallowed, so a playback failure does not stop the row from
			// rendering.
			AudioMessagePlayer.getInstance().play(message, playCallback);
		} catch (Exception e) {
			//如果播放失败，不用管了。
		}
	}
}
