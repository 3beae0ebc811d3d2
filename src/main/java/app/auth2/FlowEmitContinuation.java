/*
 * When resumed, saves the result in result, marks label by setting its highest bit, and re-invokes
 * emit on the stored IndexedEmitter with a null value and this frame.
 */
package app.auth2;

import app.flow.IndexedEmitter;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final IndexedEmitter collector;

    public FlowEmitContinuation(IndexedEmitter indexedEmitter, Continuation continuation) {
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
