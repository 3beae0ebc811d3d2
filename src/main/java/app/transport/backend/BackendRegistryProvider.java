/*
 * Factory that builds a new BackendRegistry on every get call, so each registry starts with an
 * empty backend cache.
 */
package app.transport.backend;

import android.content.Context;

import factories.FixedFactory;
import factories.ProvidingFactory;

import providers.InstanceProvider;

public final class BackendRegistryProvider implements ProvidingFactory {
    public final InstanceProvider contextProvider;
    public final InstanceProvider backendContextProvider;

    public BackendRegistryProvider(final FixedFactory contextProvider, final BackendComponentProvider backendContextProvider) {
        this.contextProvider = contextProvider;
        this.backendContextProvider = backendContextProvider;
    }

    @Override
    public final Object get() {
        Context context = (Context) this.contextProvider.get();
        // This provider must yield a BackendContext. A BackendComponentProvider with a switchId
        // other than 0 yields a BaseOrderView, and the cast then throws ClassCastException.
        Object backendContext = this.backendContextProvider.get();
        return new BackendRegistry(context, (BackendContext) backendContext);
    }
}
