/*
 * Suspend lambda that, when resumed, takes a snapshot of the item list and the PriceSpecification
 * held in two State objects and passes them with its fragment to
 * PaymentOptionsFragment.launchGooglePay. It finishes in one pass without suspending and always
 * returns Unit.
 */
package app.checkout.ui;

import androidx.compose.runtime.State;

import com.app.tgtg.model.remote.payment.PriceSpecification;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Identical to LoadPricesContinuation
public final class LoadPricesContinuationAlt extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PaymentOptionsFragment owner;
    public final State itemsFlow;
    public final State priceFlow;

    public LoadPricesContinuationAlt(PaymentOptionsFragment owner, State itemsFlow, State priceFlow, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.itemsFlow = itemsFlow;
        this.priceFlow = priceFlow;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        State itemsFlow = this.itemsFlow;
        State priceFlow = this.priceFlow;
        return new LoadPricesContinuationAlt(owner, itemsFlow, priceFlow, completion);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Invocation is create followed directly by invokeSuspend with Unit as the result.
        return ((LoadPricesContinuationAlt) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws if the incoming result wraps an exception, so launchGooglePay runs only on a
        // successful resume.
        ResultKt.throwOnFailure(result);
        int initialState = PaymentOptionsFragment.INITIAL_STATE;
        List items = (List) itemsFlow.getValue();
        PriceSpecification priceSpecification = (PriceSpecification) priceFlow.getValue();
        PaymentOptionsFragment.launchGooglePay(owner, items, priceSpecification);
        return Unit.INSTANCE;
    }
}
