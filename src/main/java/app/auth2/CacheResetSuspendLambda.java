/*
 * Clears every entry of a MutablePreferences receiver and completes in one step, never returning
 * the suspended marker. Each invoke builds a new instance through create, so no receiver is shared
 * between runs.
 */
package app.auth2;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CacheResetSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the receiver between create and invokeSuspend; it stays null until create sets it.
     */
    public Object L$0;

    public CacheResetSuspendLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The new instance takes arity 2 here, no matter what the constructor argument was.
        CacheResetSuspendLambda cacheResetSuspendLambda = new CacheResetSuspendLambda(2, continuation);
        cacheResetSuspendLambda.L$0 = obj;
        return cacheResetSuspendLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((CacheResetSuspendLambda) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws the carried exception if this block is resumed with a failure.
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        // All keys are removed.
        mutablePreferences.clear();
        return Unit.INSTANCE;
    }
}
