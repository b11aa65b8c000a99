/*
 * Builds one string from prefix, count and suffix, each joined by a hyphen.
 */
package com.jalvilix;

class DashJoiner {
    public static String joinDashed(String prefix, int count, String suffix) {
        // Example: prefix "a", count 3, suffix "b" gives "a-3-b".
        return prefix + "-" + count + "-" + suffix;
    }
}
