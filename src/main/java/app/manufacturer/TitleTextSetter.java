/*
 * Coroutine step that writes each emitted string into the title text of a MapSingleStoreItemView.
 * invoke builds a fresh instance through create, which stores the string in value, and then runs
 * invokeSuspend at once with Unit. invokeSuspend rethrows a failed result, sets the text, and
 * returns Unit without ever suspending.
 */
package app.manufacturer;

import android.widget.TextView;

import com.app.tgtg.activities.main.fragments.browse.ui.MapSingleStoreItemView;

import coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

public final class TitleTextSetter extends SuspendLambda implements Function2 {

    /**
     * The string given to create, read back in invokeSuspend.
     */
    public Object value;
    public final MapSingleStoreItemView view;

    public TitleTextSetter(MapSingleStoreItemView mapSingleStoreItemView, Continuation continuation) {
        super(2, continuation);
        this.view = mapSingleStoreItemView;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TitleTextSetter setter = new TitleTextSetter(this.view, continuation);
        setter.value = obj;
        return setter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TitleTextSetter) create((String) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        String str = (String) this.value;
        // TextView.setText must run on the view's UI thread, so this step has to be dispatched
        // there.
        TextView textView = (TextView) this.view.binding.titleText;
        textView.setText(str);
        return Unit.INSTANCE;
    }
}
