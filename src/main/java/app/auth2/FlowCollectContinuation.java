/*
 * Resume frame for a suspended IndexedEmitter.emit call. On resume it stores the result, sets the
 * sign bit of label while keeping its low bits, and calls emit again with null and itself.
 */
package app.auth2;

import app.flow.IndexedEmitter;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final IndexedEmitter collector;

    public FlowCollectContinuation(IndexedEmitter indexedEmitter, Continuation continuation) {
        super(continuation);
        this.collector = indexedEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
