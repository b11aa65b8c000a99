package com.airpush;

/**
 * The executor whose tasks {@link SafeRunnable} and {@link SafeCallable} guard.
 */
final class TaskExecutor {
}
