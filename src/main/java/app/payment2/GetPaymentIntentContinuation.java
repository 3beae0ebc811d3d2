/*
 * Holds the coroutine state for PaymentRepository.getPaymentIntent. When resumed, it records the
 * result, flags the label and calls getPaymentIntent again with null, passing itself as the
 * continuation.
 */
package app.payment2;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetPaymentIntentContinuation extends ContinuationImpl {

    public Object result;
    public int $label;
    public final PaymentRepository repository;

    public GetPaymentIntentContinuation(PaymentRepository paymentRepository, Continuation continuation) {
        super(continuation);
        this.repository = paymentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag this call as a resumption
        this.$label |= Integer.MIN_VALUE;
        Object paymentIntent = this.repository.getPaymentIntent(null, this);
        // The suspension marker returns as is so the caller keeps waiting. Other values go through
        // ResultBoxing.box.
        return paymentIntent == CoroutineSingletons.COROUTINE_SUSPENDED ? paymentIntent : ResultBoxing.box(paymentIntent);
    }
}
