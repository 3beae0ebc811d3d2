/*
 * Binds a layout rooted at a RelativeLayout that has no variables and no observed fields.
 * mapBindings fills two slots using viewIdToIndex. The only state is a dirty flag that
 * invalidateAll sets to 1 and executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

public final class ListViewBinding extends SimpleBaseBinding {
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // The single mapped id goes to slot 1. Slot 0 is the root, which must be a RelativeLayout.
        viewIdToIndex.put(2131362347, 1);
    }

    public ListViewBinding(View view) {
        // Two slots are requested: the root and its one mapped view.
        this(view, mapBindings(null, view, 2, null, viewIdToIndex));
    }

    private ListViewBinding(View view, Object[] bindings) {
        super(0, view, null);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Tags are cleared before setRootTag, and the first bind is requested last.
        setRootTag(view);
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
            // Invalidation sets the single bit before requestRebind, so hasPendingBindings reports
            // true until executeBindings runs.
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
