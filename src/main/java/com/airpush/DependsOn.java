/*
 * Runtime-retained annotation whose value lists the classes the annotated element depends on.
 */
package com.airpush;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Dependencies annotation
 */

@Retention(RetentionPolicy.RUNTIME)
public @interface DependsOn {
    Class<?>[] value();
}
