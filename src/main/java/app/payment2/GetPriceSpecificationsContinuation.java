/*
 * Holds the coroutine state for PaymentRepository.getPriceSpecifications. When resumed, it stores
 * the result, flags the label and re-enters that method with null, false and itself as the
 * continuation.
 */
package app.payment2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetPriceSpecificationsContinuation extends ContinuationImpl {

    public Object result;
    public int $label;
    public final PaymentRepository repository;

    public GetPriceSpecificationsContinuation(PaymentRepository paymentRepository, Continuation continuation) {
        super(continuation);
        this.repository = paymentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag this call as a resumption
        this.$label |= Integer.MIN_VALUE;
        // Whatever the repository returns, including a suspension marker, is passed back without
        // boxing.
        return this.repository.getPriceSpecifications(null, false, this);
    }
}
