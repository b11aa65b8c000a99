/*
 * Stand-in for the native string loader that DurationUtil calls, which can't be had here. It
 * hands the strings on as they are and decodes nothing, so the strings DurationUtil keeps hidden
 * stay hidden and DurationUtil cannot do its job with this stand-in.
 */
package com.jalvilix;

final class NativeLoader {
    static byte[] toByteArray(int[] values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) bytes[i] = (byte) values[i];
        return bytes;
    }

    static String bytesToString(Object[] parts) {
        StringBuilder text = new StringBuilder();
        for (Object part : parts) text.append(new String((byte[]) part));
        return text.toString();
    }

    static String decode(int mode, String value) {
        return value;
    }
}
