/*
 * A suspend block with a MutablePreferences receiver that hands RewardKeyDefaults.toggleKey and a
 * captured flag to the receiver's d method, then finishes without suspending. create builds a
 * fresh copy that keeps the same flag and stores the receiver in L$0. invoke runs that copy at
 * once with Unit as its resume value.
 */
package app.auth2;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class BooleanPreferenceSuspendLambda extends SuspendLambda implements Function2 {
    public Object L$0;
    /**
     * Set at construction and copied into every instance that create makes, so each run passes the
     * same value.
     */
    public final boolean $toggleOn;

    public BooleanPreferenceSuspendLambda(boolean toggleOn, Continuation continuation) {
        super(2, continuation);
        this.$toggleOn = toggleOn;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BooleanPreferenceSuspendLambda booleanPreferenceSuspendLambda = new BooleanPreferenceSuspendLambda(this.$toggleOn, continuation);
        booleanPreferenceSuspendLambda.L$0 = obj;
        return booleanPreferenceSuspendLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((BooleanPreferenceSuspendLambda) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows at once if the resume value carries a failure, before any preference is
        // touched.
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        Preferences.Key key = RewardKeyDefaults.toggleKey;
        mutablePreferences.d(RewardKeyDefaults.toggleKey, this.$toggleOn);
        return Unit.INSTANCE;
    }
}
