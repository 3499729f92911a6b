/*
 * Serializable holder for app configuration values, which fastjson fills from JSON keys that match
 * the field names; toString prints every field except httpDns and KDHttps.
 */
package com.fenvolin.haidai.utils;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenvolin.haidai.model.AndroidHttpDnsBean;

import java.io.Serializable;
import java.util.Arrays;

public class AppConfigBean implements Serializable {
	public String address_url;
	public boolean webp;
	public boolean resize;
	public String order_url;
	public String enter_notice_url;
	public String order_all;
	public String order_to_pay;
	public String order_to_delivery;
	public String order_to_receive;
	public String my_cart;
	public String my_cart_switch;
	public String help;
	public String jump_url;
	public String list;
	public String page_id;
	public String url;
	public String host;
	@JSONField(name = "switch")
	public String mSwitch;
	public String[] urls;
	public String agreement_url;
	public String enter_dg_url;
	public String notice_id;
	public String onoff;
	/**
	 * A key missing from the JSON leaves these day counts at 0.
	 */
	public int line_duration_days;
	public int warmup_duration_days;
	public String warmup_duration_notice;
	public String line_duration_notice;
	public String img_upload;
	/**
	 * The KDHttpDNS key is read into a nested AndroidHttpDnsBean; HttpDnsInitializer reads the
	 * same key from ConfigCenter to decide whether HTTP DNS is on.
	 */
	@JSONField(name = "KDHttpDNS")
	public AndroidHttpDnsBean httpDns;
	public boolean KDHttps;

	@Override
	public String toString() {
		 // Arrays.toString prints the contents of urls (or "null") rather than the array's
		 // identity hash.
		 return "AppConfigBean{" +
				 "address_url='" + address_url + '\'' +
				 ", webp=" + webp +
				 ", resize=" + resize +
				 ", order_url='" + order_url + '\'' +
				 ", enter_notice_url='" + enter_notice_url + '\'' +
				 ", order_all='" + order_all + '\'' +
				 ", order_to_pay='" + order_to_pay + '\'' +
				 ", order_to_delivery='" + order_to_delivery + '\'' +
				 ", order_to_receive='" + order_to_receive + '\'' +
				 ", my_cart='" + my_cart + '\'' +
				 ", my_cart_switch='" + my_cart_switch + '\'' +
				 ", help='" + help + '\'' +
				 ", jump_url='" + jump_url + '\'' +
				 ", list='" + list + '\'' +
				 ", page_id='" + page_id + '\'' +
				 ", url='" + url + '\'' +
				 ", host='" + host + '\'' +
				 ", mSwitch='" + mSwitch + '\'' +
				 ", urls=" + Arrays.toString(urls) +
				 ", agreement_url='" + agreement_url + '\'' +
				 ", enter_dg_url='" + enter_dg_url + '\'' +
				 ", notice_id='" + notice_id + '\'' +
				 ", onoff='" + onoff + '\'' +
				 ", line_duration_days=" + line_duration_days +
				 ", warmup_duration_days=" + warmup_duration_days +
				 ", warmup_duration_notice='" + warmup_duration_notice + '\'' +
				 ", line_duration_notice='" + line_duration_notice + '\'' +
				 '}';
	}
}
