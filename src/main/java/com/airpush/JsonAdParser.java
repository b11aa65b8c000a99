package com.airpush;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonAdParser {

    /**
     * Builds an ad from the raw response and its JSON body. JSON errors propagate to the
     * caller.
     */
    AdItem parse(HttpResponse rawResponse, JSONObject json) throws JSONException;
}
