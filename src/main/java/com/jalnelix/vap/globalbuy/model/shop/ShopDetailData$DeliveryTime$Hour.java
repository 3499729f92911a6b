package com.jalnelix.vap.globalbuy.model.shop;

import com.android.internal.util.Predicate;

import java.io.Serializable;

/**
 * A plain id and name pair, bound to the JSON keys id and name.
 */
public  final class ShopDetailData$DeliveryTime$Hour implements Serializable{
  public String id;
  public String name;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }
}
