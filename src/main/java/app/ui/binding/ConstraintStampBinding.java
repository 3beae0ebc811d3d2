/*
 * Concrete data binding for a ConstraintLayout-rooted layout with no variables. Unlike the other
 * bindings, its views are supplied by the caller rather than mapped here. A pending-rebind bit in
 * mDirtyFlags is set by invalidateAll and cleared by executeBindings, which writes nothing to
 * views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintStampBinding extends ConstraintBinding {

    /**
     * Maps child view ids to their slots in a mapBindings array. Slot 0 is the root, so the
     * indexes start at 1.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131363364, 1);
        sViewsWithIds.put(2131363941, 2);
    }

    /**
     * Starts at 0, so hasPendingBindings returns false until invalidateAll is called.
     */
    public long mDirtyFlags;

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Passes the caller's ConstraintLayout straight to the base class; this constructor clears no
     * tag and requests no rebind.
     */
    public ConstraintStampBinding(Object bindingComponent, View root, ConstraintLayout layoutRoot) {
        super(bindingComponent, root, layoutRoot);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
