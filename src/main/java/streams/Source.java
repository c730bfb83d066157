/*
 * Contract for a closable byte source that reads into a ByteSink under a Timeout.
 */
package streams;

import java.io.Closeable;

public interface Source extends Closeable {
    long read(ByteSink sink, long byteCount);

    Timeout timeout();

    @Override void close();
}
