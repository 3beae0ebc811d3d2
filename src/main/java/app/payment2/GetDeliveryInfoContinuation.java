/*
 * Holds the coroutine state for PaymentRepository.getDeliveryInfo. When resumed, it records the
 * result, flags the label and calls getDeliveryInfo again with null, passing itself as the
 * continuation.
 */
package app.payment2;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetDeliveryInfoContinuation extends ContinuationImpl {

    public Object result;
    public int $label;
    public final PaymentRepository repository;

    public GetDeliveryInfoContinuation(PaymentRepository paymentRepository, Continuation continuation) {
        super(continuation);
        this.repository = paymentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag this call as a resumption
        this.$label |= Integer.MIN_VALUE;
        Object deliveryInfo = this.repository.getDeliveryInfo(null, this);
        // The suspension marker returns unchanged so waiting continues. A finished value is passed
        // through ResultBoxing.box.
        return deliveryInfo == CoroutineSingletons.COROUTINE_SUSPENDED ? deliveryInfo : ResultBoxing.box(deliveryInfo);
    }
}
