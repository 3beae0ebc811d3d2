/*
 * Wraps an optional Runnable as a suspend block over a CoroutineScope. invokeSuspend runs the
 * Runnable once and returns Unit, or returns null if none was given. The scope passed to invoke is
 * only cast and is never stored.
 */
package app.auth2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RunnableSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Runnable $thunk;

    public RunnableSuspendLambda(Runnable runnable, Continuation continuation) {
        super(2, continuation);
        this.$thunk = runnable;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy shares the same Runnable, so every invocation runs that one object.
        return new RunnableSuspendLambda(this.$thunk, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((RunnableSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the Runnable runs.
        ResultKt.throwOnFailure(obj);
        Runnable runnable = this.$thunk;
        if (runnable != null) {
            runnable.run();
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        return unit;
    }
}
