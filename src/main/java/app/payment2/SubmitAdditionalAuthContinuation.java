/*
 * Tracks the coroutine state for PaymentRepository.submitAdditionalAuth. Each resumption saves the
 * result, marks the label and calls submitAdditionalAuth again with three nulls and this object as
 * the continuation.
 */
package app.payment2;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubmitAdditionalAuthContinuation extends ContinuationImpl {

    public Object result;
    public int $label;
    public final PaymentRepository repository;

    public SubmitAdditionalAuthContinuation(PaymentRepository paymentRepository, Continuation continuation) {
        super(continuation);
        this.repository = paymentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag this call as a resumption
        this.$label |= Integer.MIN_VALUE;
        Object submitAdditionalAuth = this.repository.submitAdditionalAuth(null, null, null, this);
        // The suspension marker returns unchanged so the caller keeps waiting. Other values are
        // boxed with ResultBoxing.box before returning.
        return submitAdditionalAuth == CoroutineSingletons.COROUTINE_SUSPENDED ? submitAdditionalAuth : ResultBoxing.box(submitAdditionalAuth);
    }
}
