/*
 * Coroutine body that launches a FlowCollectingCoroutine, built from the view model and the store,
 * as a child in the scope given at construction. It then completes with Unit at once, without
 * waiting for that child.
 */
package app.commands;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import T.h0_2;

import app.rewards.specialrewards.SpecialRewardsViewModel;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import mc.Continuation;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class StoreCollectingLambda extends SuspendLambda implements Function2 {

    public final CoroutineScope scope;
    public final SpecialRewardsViewModel source;
    public final h0_2 store;

    public StoreCollectingLambda(CoroutineScope scope, SpecialRewardsViewModel source, h0_2 store, Continuation completion) {
        super(2, completion);
        this.scope = scope;
        this.source = source;
        this.store = store;
    }

    /**
     * The value argument is ignored, so each new instance keeps this.scope and invoke's scope
     * argument never replaces it.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        SpecialRewardsViewModel source = this.source;
        h0_2 store = this.store;
        return new StoreCollectingLambda(this.scope, source, store, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invocation runs on a fresh instance from create.
        return ((StoreCollectingLambda) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when resumed with a failure; the body never suspends, so there is no later step
        // to resume into.
        ResultKt.throwOnFailure(result);

        h0_2 store = this.store;
        SpecialRewardsViewModel source = this.source;
        FlowCollectingCoroutine coroutine = new FlowCollectingCoroutine(source, store, null);

        // launch returns at once; EmptyCoroutineContext adds nothing to the scope's context, and
        // DEFAULT schedules the child right away.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);

        return Unit.INSTANCE;
    }
}
