package com.airpush;

import org.json.JSONObject;

public interface AdJsonSerializer {

    /**
     * Turns an ad model into a JSON object.
     */
    JSONObject serialize(BaseAd adModel);
}
