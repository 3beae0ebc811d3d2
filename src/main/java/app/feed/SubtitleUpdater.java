/*
 * Coroutine body that takes one String and shows it in the owner's subtitle view. invoke makes a
 * fresh instance through create, which keeps the String in value, then runs invokeSuspend on it.
 * That step sets the text and returns Unit without ever suspending.
 */
package app.feed;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SubtitleUpdater extends SuspendLambda implements Function2 {
    /**
     * Holds the String for this run and is set only by create.
     */
    public Object value;
    public final FlashSaleViewHolder owner;

    public SubtitleUpdater(FlashSaleViewHolder flashSaleViewHolder, Continuation continuation) {
        super(2, continuation);
        this.owner = flashSaleViewHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SubtitleUpdater subtitleUpdater = new SubtitleUpdater(this.owner, continuation);
        subtitleUpdater.value = obj;
        return subtitleUpdater;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SubtitleUpdater) create((String) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result is a failure, before any text is set.
        ResultKt.throwOnFailure(obj);
        String str = (String) this.value;
        this.owner.binding.subtitleView.setText(str);
        return Unit.INSTANCE;
    }
}
