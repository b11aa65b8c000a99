package com.airpush;

/**
 * Where one element of a {@link QueueFile} starts, and its length without its 4-byte header.
 */
final class Element {
    final int position;
    /**
     * Excludes the 4-byte header, so the element takes length plus 4 bytes.
     */
    final int length;

    Element(int position, int length) {
        this.position = position;
        this.length = length;
    }
}
