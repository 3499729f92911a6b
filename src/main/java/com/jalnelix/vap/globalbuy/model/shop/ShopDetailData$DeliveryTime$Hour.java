package com.jalnelix.vap.globalbuy.model.shop;

import java.io.Serializable;

/**
 * A plain id and name pair, bound to the JSON keys id and name.
 */
public  final class ShopDetailData$DeliveryTime$Hour implements Serializable{
  public String id;
  public String name;
}
