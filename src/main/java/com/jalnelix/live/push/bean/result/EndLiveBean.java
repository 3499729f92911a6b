/*
 * Response whose payload is a single boolean, false until a parsed value sets it.
 */
package com.jalnelix.live.push.bean.result;

public class EndLiveBean extends BaseLiveBean {
    public boolean data;
}
