/*
 * A suspend block that hands a captured map position to an optional EventListener, as a LatLngInfo
 * built from the position's latitude and longitude. The CoroutineScope receiver is only cast in
 * invoke and is never kept. The block never suspends; it returns Unit when a listener was given
 * and null when none was.
 */
package app.auth2;

import com.app.tgtg.model.remote.item.LatLngInfo;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import v1.EventListener;
import com.google.android.gms.maps.model.LatLng;

public final class LatLngSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EventListener $callback;
    /**
     * Read only when a callback is present, so it may be null only if the callback is also null;
     * otherwise reading latitude throws.
     */
    public final LatLng $userLocation;

    public LatLngSuspendLambda(EventListener callback, LatLng userLocation, Continuation continuation) {
        super(2, continuation);
        this.$callback = callback;
        this.$userLocation = userLocation;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LatLngSuspendLambda(this.$callback, this.$userLocation, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((LatLngSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        EventListener callback = this.$callback;
        // With no listener the position is never read, and the block completes with null instead
        // of Unit.
        if (callback != null) {
            callback.onEvent(new LatLngInfo(this.$userLocation.latitude, this.$userLocation.longitude));
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        return unit;
    }
}
