/*
 * Holds a background task's dependency list and end state. Dependencies are added under this
 * object's lock, and getDependencies takes a copy under the same lock, so callers can walk the
 * copy while other threads keep adding. The priority is 0 for every delegate.
 */
package com.airpush;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The priority, dependencies and end state of a {@link PriorityBackgroundTask}.
 */
final class PriorityTaskDelegate implements DependencyContainer<Dependency>, Dependency {
    private final ArrayList<Dependency> dependencies = new ArrayList<>();
    private volatile boolean finished;
    private volatile Throwable exception;

    int getPriority() {
        return 0;
    }

    @Override
    public final synchronized void addDependency(Dependency dependency) {
        dependencies.add(dependency);
    }

    @Override
    public final synchronized Collection<Dependency> getDependencies() {
        // A fresh list per call: changes the caller makes to it never reach the stored
        // dependencies.
        return new ArrayList<>(dependencies);
    }

    @Override
    public final void setException(Throwable throwable) {
        exception = throwable;
    }

    @Override
    public final void setFinished(boolean finished) {
        this.finished = finished;
    }
}
