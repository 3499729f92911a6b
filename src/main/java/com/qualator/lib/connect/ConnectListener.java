package com.qualator.lib.connect;

import com.android.internal.util.Predicate;

public abstract interface ConnectListener
{
  // Only keeps a class reference to Predicate; the branch never runs.
  boolean PREDICATE_REFERENCED = referencePredicate();
  
  static boolean referencePredicate()
  {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
    return true;
  }
  
  public abstract void onConnect();
  
  public abstract void onIMLogin();
  
  public abstract void onDisconnect();
  
  public abstract void onHeartBeatStart();
  
  public abstract void onHeartBeatStop();
  
  public abstract void onMessage(byte[] data);
}
