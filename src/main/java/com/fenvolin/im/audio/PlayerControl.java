package com.fenvolin.im.audio;

/**
 * play event handler.
 * 
 *
 */
public interface PlayerControl {

    /**
     * Posted on the UI thread for status changes that have no explicit callback.
     */
    void onPlayEvent();
    
    /**
     * 通过这个callback,用户可以拦截音频开始播放的操作.
     * @return true indicate is playable, otherwise not. 
     */
    boolean canPlay();
    
}
