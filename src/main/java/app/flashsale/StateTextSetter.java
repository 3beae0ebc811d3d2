/*
 * Suspend lambda that takes a String and writes it into a Compose MutableState;
 * FlashSaleTimerLoader hands one to pa.i_2.d0 so that it targets countState.
 */
package app.flashsale;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StateTextSetter extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState state;
    public Object value;

    public StateTextSetter(MutableState mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.state = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        StateTextSetter setter = new StateTextSetter(this.state, continuation);
        // The incoming string is kept on the new instance and read back by invokeSuspend, so each
        // invocation carries its own value rather than sharing the template instance's.
        setter.value = obj;
        return setter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StateTextSetter setter = (StateTextSetter) create((String) obj, (kotlin.coroutines.Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        setter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result is a failure, before the state is touched.
        ResultKt.throwOnFailure(obj);
        String it = (String) this.value;
        this.state.setValue(it);
        return Unit.INSTANCE;
    }
}
