/*
 * Maps each AppID constant to its short app-id string, exposed through the public appId field.
 */
package com.jalnelix.live.push.func;

public class LiveConstant {
    public enum AppID {
        IDEA_LIFE("kd"), WD_BUYER("wdbuyer"), BAN_JIA("banjia"), GLOBAL_BUY("globalbuy");

        AppID(String appId) {
            this.appId = appId;
        }

        public String appId;
    }
}
