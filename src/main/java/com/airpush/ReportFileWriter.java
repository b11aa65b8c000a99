package com.airpush;

import java.io.File;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Places a session's report files in the report directory.
 */
final class ReportFileWriter {
    static final Charset CHARSET = Charset.forName("UTF-8");
    final File directory;

    ReportFileWriter(File directory) {
        this.directory = directory;
    }

    /** The user metadata file of a session. */
    File fileFor(String sessionId) {
        // Session "abc" gives "abcuser.meta"; no separator is added.
        return new File(directory, sessionId + "user.meta");
    }

    /** The metadata written to it: the user's fields as a JSON object. */
    static String buildMetadata(UserMetadata user) throws JSONException {
        // A null field is left out, since JSONObject.put removes the key for a null value.
        return new JSONObject().put("userId", user.id).put("userName", user.name).put("userEmail", user.email).toString();
    }
}
