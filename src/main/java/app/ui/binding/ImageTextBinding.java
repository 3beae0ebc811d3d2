/*
 * Binds a layout rooted at a ConstraintLayout that has no variables and no observed fields.
 * mapBindings finds the views through viewIdToIndex, and the ConstraintLayout in slot 1 becomes
 * rootLayout. The only state is a dirty flag that invalidateAll sets to 1 and executeBindings
 * clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageTextBinding extends ConstraintBaseBinding {
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // Five view ids mapped to slots 1 through 5. Slot 0 is the root.
        viewIdToIndex.put(2131361821, 1);
        viewIdToIndex.put(2131362837, 2);
        viewIdToIndex.put(2131362838, 3);
        viewIdToIndex.put(2131361824, 4);
        viewIdToIndex.put(2131361823, 5);
    }

    public ImageTextBinding(View view) {
        // Six slots are requested: the root plus the five mapped ids.
        this(view, mapBindings(null, view, 6, null, viewIdToIndex));
    }

    private ImageTextBinding(View view, Object[] bindings) {
        // Slot 1 must be a ConstraintLayout, and so must the root in slot 0, or the casts throw.
        super(null, view, (ConstraintLayout) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        // The tags are cleared and the root tag is set before the first rebind is requested.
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
            // Invalidation sets the single bit and then asks the framework to schedule a rebind.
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
