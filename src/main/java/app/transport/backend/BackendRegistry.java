/*
 * Builds backends by name and caches them, so each name is created at most once per registry.
 */
package app.transport.backend;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.gms.internal.measurement.S1_2;

import java.util.HashMap;

public final class BackendRegistry {
    public final HashMap backendCache;
    public final BackendContext backendContext;
    public final S1_2 factoryRegistry;

    public BackendRegistry(Context context, BackendContext backendContext) {
        S1_2 factoryRegistry = new S1_2(context, 6);
        this.backendCache = new HashMap<>();
        this.factoryRegistry = factoryRegistry;
        this.backendContext = backendContext;
    }

    /**
     * Synchronized so concurrent callers share one cache entry per name. A known name returns the
     * cached result, even a null stored by put. If no factory exists for the name, it returns null
     * and stores nothing, so the lookup repeats on the next call. Otherwise the factory receives
     * the context, both clocks and the name.
     */
    public final synchronized EmptyViewHolder getBackend(final String s) {
        if (this.backendCache.containsKey(s)) {
            return (EmptyViewHolder)this.backendCache.get(s);
        }
        final CctBackendFactory factory = this.factoryRegistry.d(s);
        if (factory == null) {
            return null;
        }
        final BackendContext backendContext = this.backendContext;
        final EmptyViewHolder create = factory.create(new ManufacturerViewHolder(backendContext.applicationContext, backendContext.uptimeClock, backendContext.wallClock, s));
        this.backendCache.put(s, create);
        return create;
    }
}
