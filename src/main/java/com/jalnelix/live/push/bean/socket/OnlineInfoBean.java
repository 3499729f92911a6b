/*
 * Serializable snapshot of three counters, likes, online viewers and views, the same counters
 * InteractionBean carries alongside its message fields.
 */
package com.jalnelix.live.push.bean.socket;

import java.io.Serializable;

public class OnlineInfoBean implements Serializable {
    /**
     * 点赞
     */
    public int favourNum;
    /**
     * 在线人数
     */
    public int onlineNum;
    /**
     * 浏览量
     */
    public int accessNum;

    @Override
    public String toString() {
        return "OnlineInfoBean{" + "accessNum=" + accessNum + ", favourNum=" + favourNum + ", onlineNum=" + onlineNum + '}';
    }
}
