/*
 * Common configuration for ad requests: a POST whose body is a URL-encoded form of test, feature,
 * device and subclass parameters. Response bodies are gunzipped on decode, and the headers are
 * fixed apart from a cached user agent. Subclasses only add their own fields, through fillParams.
 */
package com.airpush;

import android.content.Context;
import android.support.annotation.NonNull;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseAdRequest implements RequestConfig {

    private HashMap<String, String> params = new HashMap<>();
    private Context context;
    private String appId;
    private String apiKey;

    public BaseAdRequest(Context context, String apiKey, String appId) {
        this.context = context;
        this.apiKey = apiKey;
        this.appId = appId;
    }

    protected abstract void fillParams(HashMap<String, String> params);

    /**
     * Request bytes pass through unchanged.
     */
    @Override
    @NonNull
    public final byte[] encode(@NonNull byte[] data) {
        return data;
    }

    @Override
    @NonNull
    public final String getMethod() {
        return "POST";
    }

    /**
     * Every response is treated as gzip data, matching the Accept-Encoding header sent below.
     */
    @Override
    @NonNull
    public final byte[] decode(byte[] data) {
        return GzipUtil.decompress(data);
    }

    @Override
    @NonNull
    public final byte[] getBody() {
        // The params map is a field, so entries persist across calls to getBody; once added,
        // sdk_test stays in later bodies from this request object.
        if (AirPush.isTestModeEnabled()) {
            params.put("sdk_test", "1");
        }

        //add supported featurtes to body
        params.put("supports", ScreenInfo.getSupportedFeatures(context).toString());

        // prepare body
        try {
            // A failure while building the shared parameters is printed and ignored, so the body
            // still goes out with whatever was added before it.
            Map<String, String> requestParams = AdRequestBuilder.buildRequestParams(context, apiKey, appId);
            params.putAll(requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Subclass values are added last, so they overwrite any shared key with the same name.
        fillParams(params);

        String result = encodeParams(params);

        new StringBuilder("Parameters: ").append(params);
        new StringBuilder("RawParameters: ").append(result.toString());

        // getBytes uses the platform default charset, but URL-encoded text is plain ASCII, so the
        // bytes are the same under any common charset.
        return result.toString().getBytes();
    }

    /**
     * The params as a form body.
     */
    static String encodeParams(Map<String, ?> params) {
        StringBuilder result = new StringBuilder();
        // Each key and value is URL-encoded as UTF-8, and the pairs are joined with '&' in HashMap
        // iteration order. For example {a=1, b=x y} gives a=1&b=x+y, in either order. A null value
        // becomes the text null.
        for (Map.Entry<String, ?> param : params.entrySet()) {
            try {
                if (result.length() != 0) {
                    result.append('&');
                }
                result.append(URLEncoder.encode(param.getKey(), "UTF-8"));
                result.append('=');
                result.append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
            } catch (Exception ignored) {}
        }
        return result.toString();
    }

    @NonNull
    @Override
    public final HashMap<String, String> getHeaders() {
        // A new map on each call, so callers may change it freely.
        HashMap<String, String> headers = new HashMap<>();

        //add user agent to headers
        headers.put("User-Agent", UserAgentProvider.getUserAgent(context));

        //add other headers
        headers.put("Charset-Agent", "UTF-8");
        headers.put("connection-Agent", "close");
        headers.put("Accept-Encoding", "gzip");
        return headers;
    }
}
