/*
 * Callable that writes a user's id, name and email to the file for the reporter's current session
 * under reportDir. The metadata is serialized by ReportFileWriter and written in that class's
 * charset. An exception while serializing or writing is logged rather than thrown, and the writer
 * is closed quietly in finally; call always returns null.
 */
package com.airpush;

import crash.io.fabric.sdk.android.Fabric;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.concurrent.Callable;

final class UserMetadataWriter implements Callable {

    final CrashReporter owner;
    final String userId;
    final String userName;
    final String userEmail;

    UserMetadataWriter(CrashReporter reporter, String id, String name, String email) {
        owner = reporter;
        userId = id;
        userName = name;
        userEmail = email;
    }

    private Void writeMetadata() {
        BufferedWriter writer;

        String sessionId;
        sessionId = owner.getSessionId();
        ReportFileWriter reportFileWriter;

        reportFileWriter = new ReportFileWriter(owner.reportDir);
        UserMetadata metadata = new UserMetadata(userId, userName, userEmail);
        // Declared outside the try so finally can reach it; it is still null if opening the file
        // failed.
        writer = null;

        // fileFor runs outside the try, so an exception it throws escapes call instead of being
        // logged.
        File userDataFile = reportFileWriter.fileFor(sessionId);
        try {
            String fileContent = ReportFileWriter.buildMetadata(metadata);

            writer = new BufferedWriter(
                    new OutputStreamWriter(new FileOutputStream(userDataFile), ReportFileWriter.CHARSET));

            writer.write(fileContent);
            writer.flush();
        } catch (Exception error) {
            Fabric.getLogger().c("CrashlyticsCore", "Error serializing user metadata.", error);
        } finally {
            IoUtils.closeQuietly((Closeable) writer, "Failed to close user metadata file.");
        }

        return null;
    }


    public final Object call() {
        return writeMetadata();
    }

}
