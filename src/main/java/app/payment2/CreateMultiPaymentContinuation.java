/*
 * Keeps the coroutine state for PaymentRepository.createMultiPayment. On resumption, invokeSuspend
 * saves the result, sets the label flag and calls createMultiPayment again with two nulls, passing
 * this object as the continuation.
 */
package app.payment2;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CreateMultiPaymentContinuation extends ContinuationImpl {

    public Object result;
    public int $label;
    public final PaymentRepository repository;

    public CreateMultiPaymentContinuation(PaymentRepository paymentRepository, Continuation continuation) {
        super(continuation);
        this.repository = paymentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag this call as a resumption
        this.$label |= Integer.MIN_VALUE;
        Object createMultiPayment = this.repository.createMultiPayment(null, null, this);
        // The suspension marker is returned as is, so the caller stays suspended. Any other value
        // is wrapped by ResultBoxing.box.
        return createMultiPayment == CoroutineSingletons.COROUTINE_SUSPENDED ? createMultiPayment : ResultBoxing.box(createMultiPayment);
    }
}
