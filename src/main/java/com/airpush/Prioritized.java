package com.airpush;

/**
 * Something ordered by its priority.
 */
@SuppressWarnings("rawtypes")
interface Prioritized extends Comparable {
    /**
     * Higher values sort first under PriorityComparator; equal values compare as 0.
     */
    int getPriority();
}
