/*
 * Tries a list of creative parsers in order against one response. It returns the first creative or
 * delay found, or null when no parser yields either.
 */
package com.airpush;

import android.support.annotation.NonNull;

public final class CompositeParser implements ResponseParser {
    @NonNull
    private CreativeParser[] parsers;

    public CompositeParser(@NonNull CreativeParser[] parsers) {
        this.parsers = parsers;
    }

    @Override
    public final ParseResult parse(byte[] data) {
        ParseResult result = null;
        Object creativeData = null;
        for (CreativeParser parser : parsers) {
            // Only the first parser that decodes to non-null sets the decoded data. Later parsers
            // reuse that object, so their canParse and getDelay must accept whatever type it is.
            if (creativeData == null) {
                creativeData = parser.decode(data);
            }
            if (creativeData != null) {
                if (parser.canParse(creativeData)) {
                    result = parser.toCreative(creativeData);
                    if (result != null) {
                        break;
                    }
                }

                // A parser that could not build a creative may still supply a delay, which ends
                // the search.
                AdInfo adInfo = parser.getDelay(creativeData);
                if (adInfo != null) {
                    result = adInfo;
                    break;
                }
            }
        }
        return result;
    }

}
