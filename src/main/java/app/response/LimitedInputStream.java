/*
 * Stream wrapper that forwards reads, skip and close to the wrapped stream and adds only an
 * available() count. That count is a fixed large value until any read returns -1, then 0.
 */
package app.response;

import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends InputStream {
    public final InputStream stream;
    public int remaining;

    public LimitedInputStream(InputStream inputStream) {
        this.stream = inputStream;
        // 1073741824 is 2^30; the count is not reduced per byte read, only reset to 0 at end of
        // stream.
        this.remaining = 1073741824;
    }

    public final int available() {
        return this.remaining;
    }

    public final void close() throws IOException {
        this.stream.close();
    }

    public final int read() throws IOException {
        int read = this.stream.read();
        if (read == -1) {
            this.remaining = 0;
        }
        return read;
    }

    public final long skip(long n) throws IOException {
        // Skipping does not change remaining, so available() is unaffected.
        return this.stream.skip(n);
    }

    public final int read(byte b[]) throws IOException {
        int read = this.stream.read(b);
        if (read == -1) {
            this.remaining = 0;
        }
        return read;
    }

    public final int read(byte b[], int off, int len) throws IOException {
        int read = this.stream.read(b, off, len);
        if (read == -1) {
            this.remaining = 0;
        }
        return read;
    }
}
