/*
 * FlowFactory that creates a FlowImpl from the source result's field a, the request options, a j_2
 * built from the constructor's int and 0, and the held AdapterItem.
 */
package app.response;

import D3.n_2;

import J3.o_2;

import Oc.j_2;
import Oc.k_2;

public final class ProcessorFactory implements FlowFactory {
    public final j_2 options;
    public final AdapterItem source;

    public ProcessorFactory(int i, AdapterItem adapterItem) {
        this.source = adapterItem;
        // Reads the static field so its class gets initialized
        int initialized = k_2.a;
        this.options = new j_2(i, 0);
    }

    @Override // app.response.FlowFactory
    public final Collector create(n_2 sourceResult, o_2 requestOptions) {
        return new FlowImpl(sourceResult.a, requestOptions, this.options, this.source);
    }

    /**
     * Any two instances are equal and share one hash, whatever int or item they hold.
     */
    public final boolean equals(Object obj) {
        return obj instanceof ProcessorFactory;
    }

    public final int hashCode() {
        return ProcessorFactory.class.hashCode();
    }
}
