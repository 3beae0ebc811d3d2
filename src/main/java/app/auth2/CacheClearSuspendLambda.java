/*
 * A suspend block that empties the MutablePreferences it is given and returns Unit without
 * suspending. invoke goes through create, which stores the receiver in L$0, and then runs
 * invokeSuspend on that new instance.
 */
package app.auth2;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CacheClearSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Receiver slot that create fills; invokeSuspend casts it back to MutablePreferences.
     */
    public Object L$0;

    public CacheClearSuspendLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Always passes arity 2, whatever arity the current instance was built with.
        CacheClearSuspendLambda cacheClearSuspendLambda = new CacheClearSuspendLambda(2, continuation);
        cacheClearSuspendLambda.L$0 = obj;
        return cacheClearSuspendLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((CacheClearSuspendLambda) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, so clear is skipped.
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        // Every key is removed, not just some of
        // them.
        mutablePreferences.clear();
        return Unit.INSTANCE;
    }
}
