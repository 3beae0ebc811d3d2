/*
 * Collector that keeps a response body, request options and a boolean flag for use during
 * collection. collect passes the caller's continuation, kotlin.coroutines.j_2.a and an i0_2
 * wrapping this collector with code 15 to d_2.P0 and returns its result.
 */
package app.response;

import Fc.i0_2;

import app.listeners.ViewModelFactoryProvider;

import J3.o_2;

import W7.d_2;

import mc.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BodyCollector implements Collector {
    public final ResponseBody body;
    public final o_2 request;
    public final boolean followRedirects;

    public BodyCollector(ResponseBody responseBody, o_2 requestOptions, boolean z) {
        this.body = responseBody;
        this.request = requestOptions;
        this.followRedirects = z;
    }

    @Override // app.response.Collector
    public final Object collect(Continuation continuation) {
        // The continuation is cast to ContinuationImpl, so callers must pass one of that type.
        return d_2.P0((ContinuationImpl) continuation, kotlin.coroutines.j_2.a, new i0_2(new ViewModelFactoryProvider(this, 15), null));
    }
}
