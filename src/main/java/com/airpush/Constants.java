/*
 * Shared constants; DEFAULT_VALUE is null, so any code that uses it must accept null.
 */
package com.airpush;

public final class Constants {

    public static final String DEFAULT_VALUE = null;
}
