/*
 * Immutable bundle of an application context and two clocks that BackendRegistry passes to every
 * backend it creates.
 */
package app.transport.backend;

import android.content.Context;

import com.google.android.datatransport.runtime.time.Clock;

public final class BackendContext {
    public final Context applicationContext;
    public final Clock uptimeClock;
    public final Clock wallClock;

    public BackendContext(final Context applicationContext, final Clock uptimeClock, final Clock wallClock) {
        this.applicationContext = applicationContext;
        this.uptimeClock = uptimeClock;
        this.wallClock = wallClock;
    }
}
