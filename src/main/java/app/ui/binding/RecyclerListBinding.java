/*
 * Binds a ConstraintLayout holding a text view and a RecyclerView to RecyclerTextBinding.
 * mapBindings fills three slots, the constructor passes slots 1 and 2 to the parent and then marks
 * the binding dirty. There are no variables or observable fields, so each rebind only resets the
 * flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerListBinding extends RecyclerTextBinding {

    /**
     * Two view ids mapped to slots 1 and 2; slot 0 is the root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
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
            // A nonzero value, such as the 1 from invalidateAll, means a rebind is still due.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldIndex, Object obj, int i2) {
        return false;
    }

    public RecyclerListBinding(View view) {
        // Three slots: the root plus the two ids above.
        this(view, mapBindings(null, view, 3, null, viewIdMap));
    }

    private RecyclerListBinding(View view, Object[] bindings) {
        // Slot 1 becomes textView and slot 2 becomes recyclerView; a wrong view type in either
        // slot throws ClassCastException here.
        super(null, view, (TextView) bindings[1], (RecyclerView) bindings[2]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        // Schedules the first rebind after the root is tagged.
        invalidateAll();
    }

    static {
        viewIdMap.put(2131362123, 1);
        viewIdMap.put(2131362836, 2);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
