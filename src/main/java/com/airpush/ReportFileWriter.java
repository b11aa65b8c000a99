package com.airpush;

import java.io.File;
import java.nio.charset.Charset;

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
        return new File(directory, sessionId + "user.meta");
    }

    /** The metadata written to it: an empty JSON object, as no user fields reach it. */
    static String buildMetadata() {
        return "{}";
    }
}
