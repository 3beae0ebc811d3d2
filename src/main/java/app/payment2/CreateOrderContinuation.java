/*
 * Carries the suspended state of PaymentRepository.createOrder. Resuming it stores the result,
 * flags the label and re-enters createOrder with null, 0 and this object as the continuation.
 */
package app.payment2;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CreateOrderContinuation extends ContinuationImpl {

    public Object result;
    public int $label;
    public final PaymentRepository repository;

    public CreateOrderContinuation(PaymentRepository paymentRepository, Continuation continuation) {
        super(continuation);
        this.repository = paymentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag this call as a resumption
        this.$label |= Integer.MIN_VALUE;
        Object createOrder = this.repository.createOrder(null, 0, this);
        // COROUTINE_SUSPENDED is handed back untouched while the call is still pending. A
        // completed value goes through ResultBoxing.box.
        return createOrder == CoroutineSingletons.COROUTINE_SUSPENDED ? createOrder : ResultBoxing.box(createOrder);
    }
}
