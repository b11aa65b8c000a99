/*
 * Handler on the main looper that completes BackgroundTask results. Message 1 carries a
 * TaskResult, runs onCancelled or onPostExecute, then marks the task FINISHED. Message 2 calls the
 * static progress hook.
 */
package com.airpush;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler to run on the UI thread.
 */
final class MainHandler extends Handler {
    public MainHandler() {
        super(Looper.getMainLooper());
    }

    @SuppressWarnings({"unchecked", "RawUseOfParameterizedType"})
    @Override
    public final void handleMessage(final Message msg) {
        TaskResult result = (TaskResult) msg.obj;
        switch (msg.what) {
            case 1:
                // cancelled is read here on the main thread, so a cancel made after doInBackground
                // returned, but before this message is handled, still leads to onCancelled.
                if (result.task.cancelled.get()) {
                    result.task.onCancelled();
                } else {
                    result.task.onPostExecute();
                }
                result.task.status = Status.FINISHED;
                break;
            case 2:
                BackgroundTask.onProgressUpdate();
                break;
            default:
                break;
        }
    }
}
