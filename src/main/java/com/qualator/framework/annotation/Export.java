package com.qualator.framework.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a class as part of a library's outward interface (kept whole when the build shrinks code).
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Export {
}
