package com.airpush;

import org.json.JSONObject;

public interface AdJsonSerializer {

    /**
     * Turns an AdModel into a JSON object.
     */
    JSONObject serialize(AdModel adModel);
}
