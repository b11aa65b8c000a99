package com.airpush;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

/**
 * Logs events and exceptions to Crashlytics, if it is present.
 */
public final class CrashReporter {
    /** The names of the report files a reporter writes for its sessions. */
    static final Pattern FILE_PATTERN = Pattern.compile("[0-9a-f-]+(\\.crash|user\\.meta)");

    /** While set, log entries are dropped. */
    final AtomicBoolean disabled = new AtomicBoolean();
    final LogStore logStore = new LogStore();
    volatile boolean foreground;
    /** Where the session's report files go. */
    File reportDir;
    private final String sessionId = UUID.randomUUID().toString();

    String getSessionId() {
        return sessionId;
    }

    /** Appends the crash, its time and thread, to the session's crash report. */
    static void writeCrashEvent(CrashReporter reporter, Date date, Thread thread, Throwable error) throws IOException {
        File report = new File(reporter.reportDir, reporter.getSessionId() + ".crash");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(report, true), ReportFileWriter.CHARSET)) {
            writer.write(date.getTime() + " " + thread.getName() + "\n" + Log.getStackTraceString(error) + "\n");
        }
    }

    /**
     * Logs the custom event using Crashlytics
     *
     * @param eventName name of the event
     */
    public static void logCustomEvent(String eventName) {
        try {
            // Reflection is used so nothing fails when the library is absent.
            Class<?> cls = Class.forName("crash.com.crashlytics.android.answers.Answers");
            Object answers = cls.getMethod("getInstance").invoke(null);
            Class<?> evt_cls = Class.forName("crash.com.crashlytics.android.answers.CustomEvent");
            Object event = evt_cls.getConstructor(String.class).newInstance(eventName);
            answers.getClass().getMethod("logCustom", evt_cls).invoke(answers, event);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Logs the exception.
     *
     * @param ex exception
     */
    public static void logException(Throwable ex) {
        try {
            // Errors are swallowed, and logging never throws.
            Class<?> cls = Class.forName("crash.com.crashlytics.android.Crashlytics");
            cls.getMethod("logException", Throwable.class).invoke(null, ex);
        } catch (Throwable ignored) {
        }
    }
}
