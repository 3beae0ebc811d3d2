/*
 * Runs one setup pass for a flash-sale countdown inside a coroutine. It uses the item's stock and
 * the time left to decide whether the sale is available. If it is, it hands the positive span to
 * pa.i_2.d0 with a reset handler and a text setter; if not, it writes the zero-time text straight
 * into countState. Either way it then launches FavoriteSync in the same scope with flow, stateA
 * and stateB, and finally sets loadingState to true. create copies every captured value into a
 * fresh instance, and invoke runs that copy's invokeSuspend.
 */
package app.flashsale;

import Fc.C_2;

import Ic.w0_2;

import app.util.DateFormatter;

import T.f0_2;
import T.h0_2;

import com.app.tgtg.model.remote.item.response.SeltaRiaItem;

import ic.o_2;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FlashSaleTimerLoader extends oc.i_2 implements Function2 {
    public final f0_2 stateA;
    public final f0_2 stateB;
    public final long startMillis;
    public final w0_2 flow;
    public final h0_2 loadingState;
    public final SeltaRiaItem saleItem;
    public final h0_2 availableState;
    public final C_2 scope;
    /**
     * Nullable: null takes the unavailable branch, just as zero stock does.
     */
    public final Long remainingMillis;
    public final h0_2 countState;

    public FlashSaleTimerLoader(SeltaRiaItem seltaRiaItem, Long l, long j, h0_2 mutableState, C_2 coroutineScope, h0_2 mutableState2, h0_2 mutableState3, w0_2 flow, f0_2 intState, f0_2 intState2, mc.a_2 continuation) {
        super(2, continuation);
        this.saleItem = seltaRiaItem;
        this.remainingMillis = l;
        this.startMillis = j;
        this.availableState = mutableState;
        this.scope = coroutineScope;
        this.countState = mutableState2;
        this.loadingState = mutableState3;
        this.flow = flow;
        this.stateA = intState;
        this.stateB = intState2;
    }

    @Override
    public final mc.a_2 create(Object obj, mc.a_2 continuation) {
        f0_2 intState = this.stateA;
        f0_2 intState2 = this.stateB;
        return new FlashSaleTimerLoader(this.saleItem, this.remainingMillis, this.startMillis, this.availableState, this.scope, this.countState, this.loadingState, this.flow, intState, intState2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FlashSaleTimerLoader flashSaleTimerHandlers = (FlashSaleTimerLoader) create((C_2) obj, (mc.a_2) obj2);
        Unit unit = Unit.INSTANCE;
        flashSaleTimerHandlers.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        nc.a_2 coroutineSingletons = nc.a_2.COROUTINE_SUSPENDED;
        o_2.b(obj);
        // A null remainingMillis makes this condition true whenever stock is above zero, so the
        // unboxing in the else branch never meets null.
        if (this.saleItem.getItemsAvailable() <= 0 || this.remainingMillis == null) {
            this.availableState.setValue(Boolean.FALSE);
            this.countState.setValue(DateFormatter.h(0L));
        } else {
            // Example: remainingMillis 90000 and startMillis 30000 give 60000, so the timer branch
            // runs; equal values give 0 and fall to the unavailable branch.
            long longValue = this.remainingMillis - this.startMillis;
            if (longValue > 0) {
                this.availableState.setValue(Boolean.TRUE);
                StateReset flashSaleTimerHandlers = new StateReset(0, this.availableState, this.countState);
                StateTextSetter flashSaleTimerHandlers2 = new StateTextSetter(this.countState, null);
                pa.i_2.d0(this.scope, longValue, flashSaleTimerHandlers, flashSaleTimerHandlers2, 2);
            } else {
                this.availableState.setValue(Boolean.FALSE);
                this.countState.setValue(DateFormatter.h(0L));
            }
        }
        // Runs after either branch. launch returns without waiting for FavoriteSync, so
        // loadingState may be set to true before that coroutine has run.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FavoriteSync(this.flow, this.stateA, this.stateB, null));
        this.loadingState.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
