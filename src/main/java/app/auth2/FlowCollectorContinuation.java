/*
 * Continuation that re-enters collector.emit when resumed. It first saves the resume result and
 * ORs the sign bit into label, then passes null as the value and itself as the frame.
 */
package app.auth2;

import app.flow.IndexedEmitter;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectorContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final IndexedEmitter collector;

    public FlowCollectorContinuation(IndexedEmitter indexedEmitter, Continuation continuation) {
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
