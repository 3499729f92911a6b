/*
 * Holds one mutable static default connection timeout, shared by every reader.
 */
package com.qualator.lib.connect;

public class ConnectConfig
{
  public static int connectTimeout = 15000;

  public ConnectConfig() {}
}
