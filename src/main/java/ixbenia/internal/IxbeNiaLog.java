package ixbenia.internal;

import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class IxbeNiaLog {
    /**
     * Starts disabled. Flipping this at runtime affects all later log calls on every thread.
     */
    public static final AtomicBoolean enabled = new AtomicBoolean(false);

    public static void log(String msg) {
        if (!enabled.get()) {
            return;
        }
        // Every message goes out at debug level under the single tag "IxbeNia".
        Log.d("IxbeNia", msg);
    }
}
