/*
 * A suspend block that writes a token pair and its expiry time into the MutablePreferences it
 * receives, under the three keys held by AuthSession, then returns Unit without suspending. create
 * copies the captured access token, refresh token and expiry into a new instance and stores the
 * receiver in L$0. invoke runs that copy straight away.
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

public final class PreferenceWriteSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final String $accessToken;
    /**
     * Kept as a primitive long and boxed into a Long only when it is written.
     */
    public final long $expiresAt;
    public final String $refreshToken;

    public PreferenceWriteSuspendLambda(String accessToken, String refreshToken, long expiresAt, Continuation continuation) {
        super(2, continuation);
        this.$accessToken = accessToken;
        this.$refreshToken = refreshToken;
        this.$expiresAt = expiresAt;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PreferenceWriteSuspendLambda preferenceWriteSuspendLambda = new PreferenceWriteSuspendLambda(this.$accessToken, this.$refreshToken, this.$expiresAt, continuation);
        preferenceWriteSuspendLambda.L$0 = obj;
        return preferenceWriteSuspendLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((PreferenceWriteSuspendLambda) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        Preferences.Key key = AuthSession.accessTokenKey;
        // The three writes go to the same receiver one after another; if a set throws, the later
        // keys are not written by this block.
        mutablePreferences.set(AuthSession.accessTokenKey, this.$accessToken);
        mutablePreferences.set(AuthSession.refreshTokenKey, this.$refreshToken);
        mutablePreferences.set(AuthSession.accessTokenExpiresAtKey, new Long(this.$expiresAt));
        return Unit.INSTANCE;
    }
}
