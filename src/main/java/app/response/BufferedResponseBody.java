/*
 * Response body that opens its data lazily from a y_2 value through an n_2 object and caches what
 * it opens. close releases that along with an optional extra Closeable. Both methods lock the
 * instance, so closed and cachedSource change together.
 */
package app.response;

import app.tasks.ComposeErrors;

import Ic.l0_2;

import O3.e_2;

import java.io.Closeable;

import od.B_2;
import od.j_2;
import od.n_2;
import od.y_2;

public final class BufferedResponseBody extends ResponseBody {
    public boolean closed;
    public B_2 cachedSource;
    public final y_2 source;
    public final n_2 options;
    public final String url;
    public final Closeable resource;

    public BufferedResponseBody(y_2 path, n_2 fileSystem, String str, Closeable closeable) {
        this.source = path;
        this.options = fileSystem;
        this.url = str;
        this.resource = closeable;
    }

    public final ComposeErrors body() {
        return null;
    }

    public final synchronized j_2 source() {
        // Fails with IllegalStateException once closed; otherwise the first call builds and caches
        // the source and later calls return that same object.
        if (!(!this.closed)) {
            throw new IllegalStateException("closed".toString());
        } else {
            B_2 bufferedSource = this.cachedSource;
            return bufferedSource != null ? bufferedSource : (this.cachedSource = l0_2.k(this.options.n(this.source)));
        }
    }

    public final synchronized void close() {
        // Set first so that source() refuses to open anything afterwards; each release below runs
        // only for a non-null value.
        this.closed = true;
        B_2 bufferedSource = this.cachedSource;
        if (bufferedSource != null) {
            e_2.a(bufferedSource);
        }
        Closeable closeable = this.resource;
        if (closeable != null) {
            e_2.a(closeable);
        }
    }
}
