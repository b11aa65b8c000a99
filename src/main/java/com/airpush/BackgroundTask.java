package com.airpush;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Allows an object to be executed in the background.
 *
 * @param <Params> Parameters type.
 * @param <Progress> Progress type.
 * @param <Result> Result type.
 */
public abstract class BackgroundTask<Params, Progress, Result> {
    // The core pool has one thread more than the CPU count,
    // the maximum is twice the CPU count plus one.
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Example: with 4 CPUs the pool keeps 5 threads and grows to at most 9.
     */
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    private static final int KEEP_ALIVE = 1;
    private static final ThreadFactory THREAD_FACTORY = new TaskThreadFactory();
    /**
     * Bounded to 128 waiting tasks; once it is full and all threads are busy, the pool rejects new
     * work.
     */
    private static final BlockingQueue<Runnable> POOL_WORK_QUEUE =
            new LinkedBlockingQueue<>(128);
    public static final Executor THREAD_POOL_EXECUTOR
            = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE,
            TimeUnit.SECONDS, POOL_WORK_QUEUE, THREAD_FACTORY);
    private static final MainHandler MAIN_HANDLER =
            new MainHandler();
    public final BaseCallable<Params, Result> worker;
    public final AtomicBoolean cancelled = new AtomicBoolean();
    public final FutureTask<Result> future;
    final AtomicBoolean taskInvoked = new AtomicBoolean();
    public static final Executor SERIAL_EXECUTOR = new SerialExecutor();
    /**
     * Tasks run one after another by default, through the serial executor.
     */
    private static volatile Executor defaultExecutor = SERIAL_EXECUTOR;
    public volatile int status = Status.PENDING;

    public BackgroundTask() {
        worker = new TaskCallable(this);
        future = new TaskFuture(this, worker);
    }

    protected static void onProgressUpdate() {
    }

    /**
     * Hands the result to the main thread as message 1, where the cancelled or finished callback
     * runs.
     */
    final Result postResult(final Result result) {
        MAIN_HANDLER.obtainMessage(1, new TaskResult<>(this, result))
                .sendToTarget();
        return result;
    }

    // Posts the result unless the worker already did.
    final void postResultIfNotInvoked(final Result result) {
        // Set by the worker as its first step, so a result is posted at most once even when the
        // future is cancelled before the worker runs.
        if (!taskInvoked.get()) {
            postResult(result);
        }
    }

    public void onPreExecute() {
    }

    public abstract Result doInBackground();

    /**
     * Runs on the UI thread after {@link #doInBackground}.<br/><br/>
     *
     * This method won't be invoked if the task was cancelled.
     */
    public void onPostExecute() {
    }

    /**
     * Runs on the UI thread instead of {@link #onPostExecute} once
     * {@link #cancel} was invoked and the task has finished.
     */
    public void onCancelled() {
    }

    public final boolean cancel() {
        // The flag goes up before the future is cancelled, so the main-thread handler reports
        // cancellation even if the result was already queued.
        cancelled.set(true);
        return future.cancel(true);
    }
}
