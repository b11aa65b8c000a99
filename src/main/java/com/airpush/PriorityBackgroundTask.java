/*
 * BackgroundTask that also has a priority, dependencies, an exception and a finished flag, all
 * kept in a PriorityTaskDelegate that these methods forward to. Ordering against another object
 * goes through PriorityComparator. Dependencies can be added only while status is still PENDING.
 */
package com.airpush;

import java.util.Collection;

/**
 * Allows priority tasks to be executed in the background.
 *
 * @param <Params> Parameters type.
 * @param <Progress> Progress type.
 * @param <Result> Result type.
 */
public abstract class PriorityBackgroundTask<Params, Progress, Result> extends BackgroundTask<Params, Progress, Result>
        implements DependencyContainer<Dependency>, Prioritized, Dependency {
    private final PriorityTaskDelegate delegate = new PriorityTaskDelegate();

    @Override
    public int getPriority() {
        return delegate.getPriority();
    }

    @Override
    public final void addDependency(final Dependency dependency) {
        // Any other status, such as FINISHED, means the dependencies are fixed, and adding one
        // throws IllegalStateException.
        if (status != Status.PENDING) {
            throw new IllegalStateException(
                    "Must not add Dependency after task is running");
        }
        delegate.addDependency(dependency);
    }

    @Override
    public final void setException(final Throwable throwable) {
        delegate.setException(throwable);
    }

    @Override
    public final void setFinished(final boolean finished) {
        delegate.setFinished(finished);
    }

    /**
     * Not final, unlike the dependency methods, so subclasses may change the ordering; getPriority
     * is open to override in the same way.
     */
    @Override
    public int compareTo(final Object another) {
        return PriorityComparator.compare(this, another);
    }

    @Override
    public final Collection<Dependency> getDependencies() {
        return delegate.getDependencies();
    }
}
