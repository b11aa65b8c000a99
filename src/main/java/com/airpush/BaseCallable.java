package com.airpush;

import java.util.concurrent.Callable;

/**
 * The work of a {@link BackgroundTask}, run by its future.
 */
abstract class BaseCallable<Params, Result> implements Callable<Result> {
}
