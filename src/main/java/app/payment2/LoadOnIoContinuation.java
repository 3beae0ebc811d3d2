/*
 * Holds the coroutine state for PaymentRepository.loadOnIo. When resumed, it records the result,
 * flags the label and calls loadOnIo again with null, passing itself as the continuation.
 */
package app.payment2;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadOnIoContinuation extends ContinuationImpl {

    public Object result;
    public int $label;
    public final PaymentRepository repository;

    public LoadOnIoContinuation(PaymentRepository paymentRepository, Continuation continuation) {
        super(continuation);
        this.repository = paymentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag this call as a resumption
        this.$label |= Integer.MIN_VALUE;
        Object loadOnIo = this.repository.loadOnIo(null, this);
        // A COROUTINE_SUSPENDED marker returns unchanged. Any finished value is passed through
        // ResultBoxing.box.
        return loadOnIo == CoroutineSingletons.COROUTINE_SUSPENDED ? loadOnIo : ResultBoxing.box(loadOnIo);
    }
}
