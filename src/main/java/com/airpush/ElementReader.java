package com.airpush;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads an element from a stream.
 */
public interface ElementReader {

    /**
     * Read the element from the given input stream.
     *
     * @param in The opened input stream.
     * @param length The length of the stream.
     * @throws IOException If reading fails.
     */
    void readFrom(InputStream in, int length) throws IOException;
}
