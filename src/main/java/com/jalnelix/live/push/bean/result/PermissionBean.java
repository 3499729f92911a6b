/*
 * Permission check response; the boolean data stays false unless a parsed payload sets it.
 */
package com.jalnelix.live.push.bean.result;

public class PermissionBean extends BaseLiveBean {
    public boolean data;
}
