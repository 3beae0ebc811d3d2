/*
 * Coroutine body that sends one ACTION_NEED_TO_KNOW tracking event through the captured view
 * model, recording whether the user accepted and the item's tracking type. invoke builds a fresh
 * instance through create, carrying the same view model, flag and item, then runs invokeSuspend
 * once with Unit. The body has no suspension point and returns Unit directly.
 */
package app.checkout2;

import com.app.tgtg.model.remote.item.response.SeltaRiaItem;

import java.util.Map;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.tracking.EventParam;
import app.tracking.TrackingEvent;

public final class TrackFlashSaleAction extends SuspendLambda implements Function2 {
    public final boolean $accepted;
    public final SeltaRiaItem $item;
    public final CheckoutViewModel this$0;

    public TrackFlashSaleAction(CheckoutViewModel checkoutViewModel, boolean accepted, SeltaRiaItem seltaRiaItem, Continuation continuation) {
        super(2, continuation);
        this.this$0 = checkoutViewModel;
        this.$accepted = accepted;
        this.$item = seltaRiaItem;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        return new TrackFlashSaleAction(this.this$0, this.$accepted, this.$item, $completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TrackFlashSaleAction) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the result it resumes with carries a failure, so nothing is tracked in that
        // case.
        ResultKt.throwOnFailure($result);
        CheckoutViewModel viewModel = this.this$0;
        TrackingEvent event = TrackingEvent.ACTION_NEED_TO_KNOW;
        EventParam eventParam = EventParam.ACTION;
        // An accepted flag of true gives the action value "Got it"; false gives "Go back".
        String str = this.$accepted ? "Got it" : "Go back";
        EventParam eventParam2 = EventParam.ITEM_TYPE;
        String itemType = this.$item.itemTypeForTrackingValue();
        // Two pairs, action text and item type, are passed to jc.W_2.g, whose result is used as
        // the event's parameter map.
        Map params = jc.W_2.g(new Pair[]{new Pair<>(eventParam, str), new Pair<>(eventParam2, itemType)});
        viewModel.trackEvent(event, params);
        return Unit.INSTANCE;
    }
}
