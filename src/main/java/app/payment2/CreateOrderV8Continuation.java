/*
 * Carries the suspended state of PaymentRepository.createOrderV8. Resuming it stores the result,
 * flags the label and re-enters createOrderV8 with null, 0, null and this object as the
 * continuation.
 */
package app.payment2;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CreateOrderV8Continuation extends ContinuationImpl {

    public Object result;
    public int $label;
    public final PaymentRepository repository;

    public CreateOrderV8Continuation(PaymentRepository paymentRepository, Continuation continuation) {
        super(continuation);
        this.repository = paymentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag this call as a resumption
        this.$label |= Integer.MIN_VALUE;
        Object createOrderV8 = this.repository.createOrderV8(null, 0, null, this);
        // COROUTINE_SUSPENDED passes straight back while the call is still pending. A completed
        // value is wrapped by ResultBoxing.box.
        return createOrderV8 == CoroutineSingletons.COROUTINE_SUSPENDED ? createOrderV8 : ResultBoxing.box(createOrderV8);
    }
}
