package com.airpush;

import java.util.Collection;

/**
 * Holds the dependencies of a task.
 */
interface DependencyContainer<T> {
    void addDependency(T dependency);

    /**
     * PriorityTaskDelegate returns a copy, so callers may iterate while others add.
     */
    Collection<T> getDependencies();
}
