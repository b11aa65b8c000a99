/*
 * Declares a public final class with no members of its own.
 */
package com.airpush;

public final class Utils {}
