package app.transport.backend;

import android.content.Context;

import time.TimeSource;

/**
 * Bundles the application context with an uptime clock and a wall clock. BackendRegistry passes
 * these to each backend it creates.
 */
public final class BackendContext {
    public final Context applicationContext;
    public final TimeSource uptimeClock;
    public final TimeSource wallClock;

    public BackendContext(final Context applicationContext, final TimeSource uptimeClock, final TimeSource wallClock) {
        this.applicationContext = applicationContext;
        this.uptimeClock = uptimeClock;
        this.wallClock = wallClock;
    }
}
