/*
 * Adds the audio player view to the common message holder fields.
 */
package com.fenvolin.lib.im.ui.item;

import com.fenvolin.im.audio.AudioPlayerView;

class AudioViewHolder extends MessageViewHolder {
	public AudioPlayerView audioView;
}
