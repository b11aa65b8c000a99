package com.airpush;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonAdParser {

    /**
     * Builds a ParsedAd from the raw response and its JSON body. JSON errors propagate to the
     * caller.
     */
    ParsedAd parse(RawResponse rawResponse, JSONObject json) throws JSONException;
}
