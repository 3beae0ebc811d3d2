/*
 * Value object pairing an int-coded status with a wait time in milliseconds; equality, hash and
 * text form all use both fields.
 */
package app.transport.backend;

import app.ui.dispatch.StringFormatter;
import app.ui.wrapper.IntEnums;

import modifier.ModifierChain;

public final class BackendResponse {
    public final long nextRequestWaitMillis;
    // status is an enum stored as an int; 0 stands for no status
    public final int status;

    /**
     * Status 0 is rejected with NullPointerException; nextRequestWaitMillis is not checked.
     */
    public BackendResponse(final int status, final long nextRequestWaitMillis) {
        if (status == 0) {
            throw new NullPointerException("Null status");
        }
        this.status = status;
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public final boolean equals(final Object o) {
        return o == this || (o instanceof BackendResponse && IntEnums.areEqual(this.status, ((BackendResponse)o).status) && this.nextRequestWaitMillis == ((BackendResponse)o).nextRequestWaitMillis);
    }

    @Override
    public final int hashCode() {
        // Folds the long's high half into its low half before mixing it with the status hash; for
        // 1000 ms the long part is 1000 ^ 0 = 1000.
        final int hashCode = (IntEnums.hash(this.status) ^ 1000003) * 1000003;
        final long nextRequestWaitMillis = this.nextRequestWaitMillis;
        return hashCode ^ (int) (nextRequestWaitMillis ^ nextRequestWaitMillis >>> 32);
    }

    @Override
    public final String toString() {
        // The status is printed through ModifierChain.statusName rather than as the raw int.
        return StringFormatter.appendAndBuild(new StringBuilder("BackendResponse{status=").append(ModifierChain.statusName(this.status)).append(", nextRequestWaitMillis="), this.nextRequestWaitMillis, "}");
    }
}
