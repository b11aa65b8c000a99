package com.airpush;

/**
 * Something a task depends on, told how it ended.
 */
interface Dependency {
    /**
     * Takes the throwable that ended it; PriorityTaskDelegate only stores it.
     */
    void setException(Throwable throwable);

    void setFinished(boolean finished);
}
