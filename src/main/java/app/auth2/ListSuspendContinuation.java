/*
 * Resume frame for CardContent.load. On resume it saves the result, sets label's sign bit, and
 * calls load again with two null arguments and itself. L$0 and L$1 keep a CardSource and a List
 * for that call.
 */
package app.auth2;

import app.badge.ui.CardContent;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListSuspendContinuation extends ContinuationImpl {
    public CardSource L$0;
    public List L$1;
    public int label;
    public Object result;

    public ListSuspendContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CardContent.load(null, null, this);
    }
}
