package com.airpush;

/**
 * Orders prioritized things: the higher priority first.
 */
final class PriorityComparator {
    static int compare(Prioritized self, Object other) {
        // Other 2 minus self 5 gives -3, so self sorts first.
        return ((Prioritized) other).getPriority() - self.getPriority();
    }
}
