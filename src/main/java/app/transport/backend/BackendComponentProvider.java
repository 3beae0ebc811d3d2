/*
 * Factory whose switchId chooses which object get builds from its three providers. Each get call
 * queries the providers and constructs a new object; nothing is cached.
 */
package app.transport.backend;

import android.content.Context;

import factories.ProvidingFactory;

import app.orderview.BaseOrderView;

import providers.InstanceProvider;

import runtime.ModuleProvider;

import time.TimeSource;

public final class BackendComponentProvider implements ProvidingFactory {
    public final int switchId;
    public final InstanceProvider contextProvider;
    public final InstanceProvider secondProvider;
    public final InstanceProvider thirdProvider;

    /**
     * With switchId 0, the providers are read as a context and two time sources; with any other
     * value, as a context, a String and an Integer.
     */
    public BackendComponentProvider(InstanceProvider contextProvider, ModuleProvider secondProvider, ModuleProvider thirdProvider, int i) {
        this.switchId = i;
        this.contextProvider = contextProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public final Object get() {
        int i = this.switchId;
        InstanceProvider third = this.thirdProvider;
        InstanceProvider second = this.secondProvider;
        InstanceProvider first = this.contextProvider;
        switch (i) {
            case 0:
                return new BackendContext((Context) first.get(), (TimeSource) second.get(), (TimeSource) third.get());
            default:
                // The third provider's Integer is unboxed, so a null value throws
                // NullPointerException.
                BaseOrderView baseOrderView = new BaseOrderView((Context) first.get(), (String) second.get(), ((Integer) third.get()).intValue());
                return baseOrderView;
        }
    }
}
