/*
 * Binds the discover progress bucket, whose root is a ConstraintLayout, with no variables and no
 * observed fields. mapBindings fills two slots, the root tag is set, and the first rebind is
 * requested. Its only state is a dirty flag that invalidateAll sets to 1 and executeBindings
 * clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProgressOverlayBinding extends ProgressBaseBinding {
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // One mapped id goes to slot 1. Slot 0 is the root.
        viewIdToIndex.put(2131363320, 1);
    }

    public ProgressOverlayBinding(View view) {
        // Two slots are requested: the root and its one mapped view.
        this(view, mapBindings(null, view, 2, null, viewIdToIndex));
    }

    private ProgressOverlayBinding(View view, Object[] bindings) {
        // The field count of 0, the view and a null component are passed to ProgressBaseBinding,
        // which reorders them for the base class.
        super(0, view, null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        // The tag is cleared on the root in slot 0 before the root tag is set and the first rebind
        // is requested.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any earlier value is replaced by the single rebind bit.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
