/*
 * Wraps a collapse call on the held AdChoicesView in a Runnable so the collapse can be posted or
 * run later.
 */
package com.airpush;

final class AdChoicesCollapseTask implements Runnable {
    final AdChoicesView target;

    AdChoicesCollapseTask(final AdChoicesView target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.collapse();
    }
}
