/*
 * Coroutine body that takes one ActivityState pair and passes its first value to W0_2.i on
 * amountState and its second to W0_2.i on countState. create stores the received pair on a fresh
 * instance, so invokeSuspend must run on an instance made by create, which invoke guarantees.
 */
package app.flashsale;

import T.W0_2;
import T.f0_2;

import ic.o_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PairStateUpdater extends oc.i_2 implements Function2 {
    public final f0_2 amountState;
    public final f0_2 countState;
    /**
     * Set only by create; on an instance built by the constructor alone it stays null, and
     * invokeSuspend's read of first would throw NullPointerException.
     */
    public Object pair;

    public PairStateUpdater(f0_2 intState, f0_2 intState2, mc.a_2 continuation) {
        super(2, continuation);
        this.amountState = intState;
        this.countState = intState2;
    }

    @Override
    public final mc.a_2 create(Object obj, mc.a_2 continuation) {
        PairStateUpdater alternativeSalesAdapter = new PairStateUpdater(this.amountState, this.countState, continuation);
        alternativeSalesAdapter.pair = obj;
        return alternativeSalesAdapter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PairStateUpdater alternativeSalesAdapter = (PairStateUpdater) create((app.base.servermessage.ActivityState) obj, (mc.a_2) obj2);
        Unit unit = Unit.INSTANCE;
        alternativeSalesAdapter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        nc.a_2 coroutineSingletons = nc.a_2.COROUTINE_SUSPENDED;
        o_2.b(obj);
        app.base.servermessage.ActivityState amountSent = (app.base.servermessage.ActivityState) this.pair;
        f0_2 intState = this.amountState;
        ((W0_2) intState).i(amountSent.first);
        ((W0_2) this.countState).i(amountSent.second);
        return Unit.INSTANCE;
    }
}
