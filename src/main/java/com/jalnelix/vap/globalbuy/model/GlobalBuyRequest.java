package com.jalnelix.vap.globalbuy.model;

import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;

/**
 * 全球购请求消息的基类
 */
public class GlobalBuyRequest extends BaseRequest implements Serializable {
}
