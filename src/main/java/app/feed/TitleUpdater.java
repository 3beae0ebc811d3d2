/*
 * Coroutine body that takes one String and writes it as the title of the owner's item group view.
 * invoke builds a fresh instance with create, which stores the String in value, and runs
 * invokeSuspend. That step sets the text on the binding's titleText view and returns Unit without
 * suspending.
 */
package app.feed;

import android.widget.TextView;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class TitleUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final ItemGroupViewHolder owner;

    public TitleUpdater(ItemGroupViewHolder itemGroupViewHolder, Continuation continuation) {
        super(2, continuation);
        this.owner = itemGroupViewHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TitleUpdater titleUpdater = new TitleUpdater(this.owner, continuation);
        titleUpdater.value = obj;
        return titleUpdater;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a String fails here with ClassCastException.
        return ((TitleUpdater) create((String) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed incoming result before the view is touched.
        ResultKt.throwOnFailure(obj);
        String title = (String) this.value;
        ((TextView) this.owner.getBinding().titleText).setText(title);
        return Unit.INSTANCE;
    }
}
