/*
 * Callbacks that ConnectHelper's notify methods invoke on each registered listener, one per event;
 * onMessage receives the raw payload bytes.
 */
package com.qualator.lib.connect;

public abstract interface ConnectListener
{
  public abstract void onConnect();
  
  public abstract void onIMLogin();
  
  public abstract void onDisconnect();
  
  public abstract void onHeartBeatStart();
  
  public abstract void onHeartBeatStop();
  
  public abstract void onMessage(byte[] data);
}
