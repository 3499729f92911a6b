package com.fenvolin.haidai.utils;

public class UrlConfig {

	/**
	 * Hosts are fixed at class load. Daily picks test hosts, pre changes only the gateway, and any
	 * other environment gets production hosts; the request and login hosts are this machine's.
	 */
	public static String gatewayUrl = EnvUtils.isDaily()? "http://gb.gw.daily.storefront.example/" :
			EnvUtils.isPre() ? "http://gb.gw.pre.storefront.example/" : "http://gb.gw.storefront.example/";
	/** The app's older request host and the login host: the replacement host on this machine. */
	public static String mainApiHost = "http://127.0.0.1:18088/";
	public static String loginHost = "http://127.0.0.1:18088/";

	/** 上传 */
	public static String uploadTestUrl = "http://wd70.test.storefront.example/wd/img/upload_split";
	public static String uploadUrl = "http://storefront.example/wd/img/upload_split";
	/**
	 * Upload, pay and cashier switch only on daily; pre uses the production values.
	 */
	public static String uploadImageUrl = EnvUtils.isDaily() ? uploadTestUrl : uploadUrl;

	/** 支付 */
	public static String payTestHost = "idc02-pay-testenv-01.dns.buyhub.example";
	public static String wdHost = "wd.buyhub.example";
	public static String payHost = EnvUtils.isDaily() ? payTestHost : wdHost;
	public static String cashierTestUrl = "https://test-cashier-pay.buyhub.example/cashier/weixinsdk.htm";
	public static String cashierUrl = "https://wd.buyhub.example/cashier/weixinsdk.htm";
	public static String cashierSdkUrl = EnvUtils.isDaily() ? cashierTestUrl : cashierUrl;

	/**
	 * The url parameter is already percent-encoded, so it stays a single query value.
	 */
	public static final String jumpProxyUrl = EnvUtils.isDaily() ? "http://test.m.storefront" +
			".example/pb/jump/p_v3.do?url=" + "http%3A%2F%2Fwd70.test" + ".storefront" +
			".example%2Fcart%2Findex.php%3Fappid%3Dcom.fenvolin.haidai" : "http://api.public.storefront" +
			".example/pb/jump/p_v3.do?url=" + "http%3A%2F%2Fstorefront" +
			".example%2Fcart%2Findex.php%3Fappid%3Dcom.fenvolin.haidai";

}
