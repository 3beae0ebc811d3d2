/*
 * Suspension state for FlowImpl.collect that holds its saved values and label. Resuming stores the
 * result, sets the top bit of label and calls collect again with this same object.
 */
package app.response;

import Oc.g_2;

import mc.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState extends ContinuationImpl {
    public Object flow;
    public g_2 value;
    public Object result;
    public int label;
    public final FlowImpl owner;

    public ContinuationState(FlowImpl flowImpl, Continuation continuation) {
        super(continuation);
        this.owner = flowImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(this);
    }
}
