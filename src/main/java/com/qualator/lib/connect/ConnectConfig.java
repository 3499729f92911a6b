package com.qualator.lib.connect;

import com.android.internal.util.Predicate;

public class ConnectConfig
{
  public static int connectTimeout = 15000;
  
  // Only keeps a class reference to Predicate; the branch never runs.
  static
  {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }
  
  public ConnectConfig() {}
}
