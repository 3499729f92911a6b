/*
 * Type-level and kept at RUNTIME; execute passes value as the app key for every registry lookup,
 * or null when the annotation is absent.
 */
package com.jalnelix.vap.android;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 接口所属的appId，用于回调表的查找
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AppId {
    String value();
}
