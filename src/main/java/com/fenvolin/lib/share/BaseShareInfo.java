package com.fenvolin.lib.share;

import android.graphics.Bitmap;

/**
 * What every share carries besides its text: the platform it goes to (shareTarget: 100 QQ,
 * 101 Qzone, 102 WeChat chat, 103 WeChat timeline), the WeChat scene, the thumbnail and the name
 * of the sharing app.
 */
public class BaseShareInfo {

	public int shareTarget;

	public int scene;

	public Bitmap thumbnail;

	public String appName;
}
