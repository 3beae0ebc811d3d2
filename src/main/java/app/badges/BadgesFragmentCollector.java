/*
 * Runs as a coroutine body that compares an int state with the value this collector was built with
 * and, when they differ, starts a view model update carrying the current value. create() copies
 * the three captured values into a fresh instance, invoke() runs that instance with Unit, and
 * invokeSuspend() finishes without suspending.
 */
package app.badges;

import T.W0_2;
import T.f0_2;

import androidx.lifecycle.ViewModelKt;

import com.app.tgtg.activities.badges.BadgesFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class BadgesFragmentCollector extends SuspendLambda implements Function2 {
    /**
     * The value the state is compared against. When the state equals it, nothing is sent.
     */
    public final int expectedCount;
    public final BadgesFragment fragment;
    public final f0_2 stateHolder;

    public BadgesFragmentCollector(int expectedCount, BadgesFragment badgesFragment, f0_2 intState, Continuation continuation) {
        super(2, continuation);
        this.fragment = badgesFragment;
        this.stateHolder = intState;
        this.expectedCount = expectedCount;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        BadgesFragment badgesFragment = this.fragment;
        f0_2 intState = this.stateHolder;
        return new BadgesFragmentCollector(this.expectedCount, badgesFragment, intState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        return ((BadgesFragmentCollector) create((CoroutineScope) obj, (Continuation) obj1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The holder is cast to W0_2, so the f0_2 passed in must be that type.
        W0_2 intState = (W0_2) this.stateHolder;
        // Hand a changed state value over to the view model.
        if (intState.h() != this.expectedCount) {
            int i = BadgesFragment.defaultFlags;
            BadgesViewModel viewModel = this.fragment.getViewModel();
            // h() is read again here, and that value goes to BadgesStateUpdate. For example,
            // expectedCount 2 with h() at 3 launches an update carrying 3.
            int value = intState.h();
            // launch returns at once, and the update then runs in the view model's scope rather
            // than inside this coroutine.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BadgesStateUpdate(viewModel, value, null));
        }
        return Unit.INSTANCE;
    }
}
