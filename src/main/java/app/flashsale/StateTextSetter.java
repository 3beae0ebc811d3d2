package app.flashsale;

import T.h0_2;

import ic.o_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that writes each received string into the given mutable state; the block is
 * created fresh per value through create, so the stored value belongs to one invocation.
 */
public final class StateTextSetter extends oc.i_2 implements Function2 {
    public final h0_2 state;
    public Object value;

    public StateTextSetter(h0_2 mutableState, mc.a_2 continuation) {
        super(2, continuation);
        this.state = mutableState;
    }

    @Override
    public final mc.a_2 create(Object obj, mc.a_2 continuation) {
        StateTextSetter flashSaleTimerLoader = new StateTextSetter(this.state, continuation);
        flashSaleTimerLoader.value = obj;
        return flashSaleTimerLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StateTextSetter flashSaleTimerLoader = (StateTextSetter) create((String) obj, (mc.a_2) obj2);
        Unit unit = Unit.INSTANCE;
        flashSaleTimerLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        nc.a_2 coroutineSingletons = nc.a_2.COROUTINE_SUSPENDED;
        // Rethrows a failure carried in the resume value before any state is touched.
        o_2.b(obj);
        String it = (String) this.value;
        // Overwrites the state unconditionally, so a repeated or empty string is written as is.
        this.state.setValue(it);
        return Unit.INSTANCE;
    }
}
