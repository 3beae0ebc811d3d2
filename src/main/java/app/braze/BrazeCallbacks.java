/*
 * Accepts an IValueCallback and ignores it, doing nothing.
 */
package app.braze;

import com.braze.events.IValueCallback;

public abstract class BrazeCallbacks {
    public static void noOp(IValueCallback callback) {
    }
}
