package app.viewmodel;

import android.os.Looper;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

import threading.ThreadChecks;

/**
 * A set for use on the main thread.
 */
public final class MainThreadSet {
    public final HashSet items = new HashSet();

    /**
     * Ensures the current thread is the main thread.
     *
     * @throws IllegalStateException if the current thread is not the main thread
     */
    public final void runOnMainThread() {
        // Caches the main thread on the first call; later calls compare against the cached thread.
        if (ThreadChecks.mainThread == null) {
            ThreadChecks.mainThread = Looper.getMainLooper().getThread();
        }

        // Checked before the items are touched, because HashSet is not synchronized.
        if (Thread.currentThread() != ThreadChecks.mainThread) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }

        Iterator iterator = this.items.iterator();
        if (iterator.hasNext()) {
            Object element = iterator.next();
            Objects.requireNonNull(element);
            throw null;
        }
    }
}
