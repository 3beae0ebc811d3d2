/*
 * Resume frame for LocationManager.fetchLocation. On resume it stores the result, sets the top bit
 * of label, and calls fetchLocation again with the same manager, false and itself. L$0 keeps a
 * LocationManager for that call.
 */
package app.auth2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public LocationManager L$0;
    public int label;
    public Object result;
    public final LocationManager this$0;

    public StateContinuation(LocationManager locationManager, Continuation continuation) {
        super(continuation);
        this.this$0 = locationManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return LocationManager.fetchLocation(this.this$0, false, this);
    }
}
