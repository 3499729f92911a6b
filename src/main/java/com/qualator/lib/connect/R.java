package com.qualator.lib.connect;

public final class R
{
  public static final class string
  {
    public static final int app_name = 2131230762;
    
    public string() {}
  }
}
