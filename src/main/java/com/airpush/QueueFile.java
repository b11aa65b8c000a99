package com.airpush;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A file that holds elements in a ring after its fixed header: a read past the end of the file
 * goes on just after the header.
 */
final class QueueFile {
    static final int HEADER_LENGTH = 16;
    final RandomAccessFile file;
    final int fileLength;

    QueueFile(RandomAccessFile file) throws IOException {
        this.file = file;
        // Captured once; later growth of the file does not move the wrap point.
        this.fileLength = (int) file.length();
    }

    static <T> T nonNull(T value, String name) {
        if (value == null) throw new NullPointerException(name);
        return value;
    }

    /** A position past the end of the file, moved to where the ring goes on. */
    int wrapPosition(int position) {
        // With a 100-byte file, position 105 becomes 16 + 105 - 100 = 21.
        return position < fileLength ? position : HEADER_LENGTH + position - fileLength;
    }

    /** Reads count bytes from the ring at the position. */
    void ringRead(int position, byte[] buffer, int offset, int count) throws IOException {
        position = wrapPosition(position);
        // Bytes up to the end of the file are read first; the rest continue from just after the
        // header.
        int beforeEnd = Math.min(count, fileLength - position);
        file.seek(position);
        file.readFully(buffer, offset, beforeEnd);
        if (beforeEnd < count) {
            file.seek(HEADER_LENGTH);
            file.readFully(buffer, offset + beforeEnd, count - beforeEnd);
        }
    }
}
