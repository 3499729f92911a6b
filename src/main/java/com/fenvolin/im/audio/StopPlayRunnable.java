/*
 * A UI-thread task that calls the player's controller.onPlayEvent; the controller is read when the
 * task runs, not when it is posted.
 */
package com.fenvolin.im.audio;

/**
 * 通知controller播放事件的runnable.
 * 
 *
 */
class StopPlayRunnable implements Runnable{
    
    final AudioMessagePlayer player;
    
    StopPlayRunnable(AudioMessagePlayer player){
        this.player = player;
    }
    
    @Override
    public void run(){
        player.controller.onPlayEvent();
    }
    
}
