/*
 * A concrete LottieActionBinding whose constructor only forwards views that were already found. It
 * does no lookup of its own and does not mark itself dirty, so dirtyFlags starts at 0. With no
 * variables or observable fields, rebinding only resets that flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieActionViewBinding extends LottieActionBinding {

    /**
     * Holds six view ids mapped to slots 1 to 6, in the same key-to-slot form as the other
     * bindings.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * 0 means nothing is pending; invalidateAll is the only method that sets it.
     */
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Schedules executePendingBindings; executeBindings then clears the flag and binds
        // nothing.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    public LottieActionViewBinding(Object obj, View view, LottieAnimationView lottieAnimationView, ConstraintLayout constraintLayout, Button button) {
        // The views arrive in the parent's order: animation, root layout, button.
        super(obj, view, lottieAnimationView, constraintLayout, button);
    }

    static {
        viewIdMap.put(2131362653, 1);
        viewIdMap.put(2131362654, 2);
        viewIdMap.put(2131362696, 3);
        viewIdMap.put(2131362392, 4);
        viewIdMap.put(2131362520, 5);
        viewIdMap.put(2131362675, 6);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
