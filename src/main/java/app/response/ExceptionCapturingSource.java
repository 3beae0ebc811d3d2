/*
 * Source wrapper whose w call forwards to the parent and records failures before rethrowing them.
 * Mode 0, from the one-argument constructor, stores any exception in error. Mode 1 keeps the C_2
 * owner in error and copies only an IOException into that owner's field c.
 */
package app.response;

import java.io.IOException;

import od.h_2;
import od.j_2;
import od.p_2;

import sd.C_2;

public final class ExceptionCapturingSource extends p_2 {
    public final int state;
    public Object error;

    public ExceptionCapturingSource(j_2 delegate) {
        super(delegate);
        this.state = 0;
    }

    public ExceptionCapturingSource(C_2 owner, j_2 delegate) {
        super(delegate);
        this.state = 1;
        this.error = owner;
    }

    public final long w(h_2 sink, long j) {
        try {
            switch (this.state) {
                case 0:
                    try {
                        return super.w(sink, j);
                    } catch (Exception e) {
                        this.error = e;
                        throw e;
                    }
                default:
                    try {
                        return super.w(sink, j);
                    } catch (Exception e2) {
                        if (e2 instanceof IOException) {
                            ((C_2) this.error).c = (IOException) e2;
                        }
                        throw e2;
                    }
            }
        } catch (Throwable thrown) {
            // Throws the same throwable again without wrapping, so callers see the exact checked
            // or unchecked exception that was raised.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
