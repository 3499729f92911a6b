package com.fenvolin.lib.share;

/**
 * A sender that shares through the WeChat SDK.
 */
public abstract class BaseShare extends ShareSender {
}
