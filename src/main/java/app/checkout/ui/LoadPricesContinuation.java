/*
 * Coroutine step that reads the current item list and price specification from two Compose State
 * holders, then hands both to PaymentOptionsFragment.launchGooglePay along with the owning
 * fragment. It never suspends, so a single invokeSuspend call does all the work and returns Unit.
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

public final class LoadPricesContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PaymentOptionsFragment owner;
    public final State itemsFlow;
    public final State priceFlow;

    public LoadPricesContinuation(PaymentOptionsFragment owner, State itemsFlow, State priceFlow, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.itemsFlow = itemsFlow;
        this.priceFlow = priceFlow;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        State itemsFlow = this.itemsFlow;
        State priceFlow = this.priceFlow;
        return new LoadPricesContinuation(owner, itemsFlow, priceFlow, completion);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Creates a fresh instance through create and runs it at once, resuming with Unit.
        return ((LoadPricesContinuation) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before either State is read.
        ResultKt.throwOnFailure(result);
        int initialState = PaymentOptionsFragment.INITIAL_STATE;
        List items = (List) itemsFlow.getValue();
        PriceSpecification priceSpecification = (PriceSpecification) priceFlow.getValue();
        PaymentOptionsFragment.launchGooglePay(owner, items, priceSpecification);
        return Unit.INSTANCE;
    }
}
