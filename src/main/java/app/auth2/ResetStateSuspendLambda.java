/*
 * A suspend block run on a CoroutineScope for a captured AuthSession. It starts an OrderTracker
 * through CoroutineLauncher, calls the session's refresh callback if one is set, and then passes
 * Boolean.FALSE to loggedInState.i. It finishes without suspending and returns Unit.
 */
package app.auth2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.coroutines.CoroutineLauncher;

public final class ResetStateSuspendLambda extends SuspendLambda implements Function2 {
    public final AuthSession this$0;

    public ResetStateSuspendLambda(AuthSession authSession, Continuation continuation) {
        super(2, continuation);
        this.this$0 = authSession;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetStateSuspendLambda(this.this$0, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetStateSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Calling getClass on the session throws at once if the session is null, before anything
        // is launched.
        this.this$0.getClass();
        CoroutineLauncher.launch(new OrderTracker(this.this$0, null));
        Function0 function0 = this.this$0.refreshCallback;
        // refreshCallback may be null; then this step is skipped, and loggedInState is still
        // updated afterward.
        if (function0 != null) {
            function0.invoke();
        }
        this.this$0.loggedInState.i(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
