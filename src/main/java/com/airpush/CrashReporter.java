package com.airpush;

/**
 * Logs events and exceptions to Crashlytics, if it is present.
 */
public final class CrashReporter {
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
