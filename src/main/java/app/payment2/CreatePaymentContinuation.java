/*
 * Tracks the coroutine state for PaymentRepository.createPayment. Each resumption saves the
 * result, marks the label and calls createPayment again with four nulls and this object as the
 * continuation.
 */
package app.payment2;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CreatePaymentContinuation extends ContinuationImpl {

    public Object result;
    public int $label;
    public final PaymentRepository repository;

    public CreatePaymentContinuation(PaymentRepository paymentRepository, Continuation continuation) {
        super(continuation);
        this.repository = paymentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag this call as a resumption
        this.$label |= Integer.MIN_VALUE;
        Object createPayment = this.repository.createPayment(null, null, null, null, this);
        // The suspension marker returns unchanged so the caller keeps waiting. Other values are
        // boxed with ResultBoxing.box before returning.
        return createPayment == CoroutineSingletons.COROUTINE_SUSPENDED ? createPayment : ResultBoxing.box(createPayment);
    }
}
