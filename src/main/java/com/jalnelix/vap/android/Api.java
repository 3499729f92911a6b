/*
 * Marks a gateway method with three parts that both form its URL path and key its hooks. RUNTIME
 * retention lets VapClient read it by reflection.
 */
package com.jalnelix.vap.android;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记一个网关接口：scope/name/version
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Api {
    String name();

    String version();

    /**
     * Joined with name as scope.name to form the registry key; version is passed separately.
     */
    String scope();
}
