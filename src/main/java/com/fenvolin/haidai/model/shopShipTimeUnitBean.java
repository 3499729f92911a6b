/*
 * One delivery slot, an id and a name, filled by ShopShipTimeDesBean.parse.
 */
package com.fenvolin.haidai.model;

import java.io.Serializable;

public class shopShipTimeUnitBean implements Serializable{
	
	public int id;
	public String name;
}
