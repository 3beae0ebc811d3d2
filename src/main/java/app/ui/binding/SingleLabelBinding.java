/*
 * Binds the order_description_row layout that SingleTextBinding.inflate creates: a
 * ConstraintLayout root with one text view. mapBindings fills two slots, slot 1 goes to the
 * parent's textView, and the constructor marks the binding dirty. There are no variables, so a
 * rebind only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SingleLabelBinding extends SingleTextBinding {

    /**
     * A single view id mapped to slot 1.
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
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Schedules executePendingBindings, which runs executeBindings and clears the flag.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    public SingleLabelBinding(View view) {
        // Two slots: the root at 0 and the text view at 1.
        this(view, mapBindings(null, view, 2, null, viewIdMap));
    }

    private SingleLabelBinding(View view, Object[] bindings) {
        // If the id is not found, slot 1 is null and textView becomes null.
        super(null, view, (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static {
        viewIdMap.put(2131363818, 1);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
