package com.airpush;

import java.io.IOException;
import java.io.InputStream;

/** Reads the bytes of one element of a {@link QueueFile}. */
final class QueueFileInputStream extends InputStream {

  // The file this element belongs to.
  final QueueFile queue;

  // Where we are reading from.
  private int position;

  // How many we have remaining.
  private int remaining;

  private QueueFileInputStream(final QueueFile queue, final Element element) {
    this.queue = queue;
    // Skip the 4-byte element header.
    this.position = queue.wrapPosition(element.position + 4);
    this.remaining = element.length;
  }

  @Override public final int read() throws IOException {
    // Stays -1 once the element is used up, which marks end of stream.
    int result = -1;

    if (remaining != 0) {
      queue.file.seek(position);
      result = queue.file.read();

      position = queue.wrapPosition(position + 1);
      --remaining;
    }

    return result;
  }

  @Override public final int read(final byte[] buffer, final int offset, final int count) throws IOException {
    int bytesRead = -1;

    QueueFile.nonNull(buffer, "buffer");

    // OR-ing the two keeps the sign bit if either is negative, so one test rejects both.
    if ((offset | count) >= 0 && (count <= buffer.length - offset)) {
      if (remaining > 0) {
        // Clamps the read to what is left of this element, never to the file size.
        if (count > remaining) {
          bytesRead = remaining;
        } else {
          bytesRead = count;
        }

        queue.ringRead(position, buffer, offset, bytesRead);
        position = queue.wrapPosition(position + bytesRead);
        remaining -= bytesRead;
      }
    } else {
      throw new ArrayIndexOutOfBoundsException();
    }

    // Returns -1 only at end of element; a zero count with data left returns 0.
    return bytesRead;
  }
}
