/*
 * Concrete binding for a layout with a progress bar and two text views, with no variables.
 * mapBindings fills four slots by view id, and the private constructor passes slots 3, 2 and 1 to
 * ProgressBaseBinding2. It then tags the root and requests a rebind, which only clears dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


public final class ProgressItemBinding extends ProgressBaseBinding2 {
    public long dirtyFlags;
    /**
     * Three view ids map to slots 1 to 3. Slot 0 is the ConstraintLayout root, whose tag is
     * cleared before this binding is stored as the root tag.
     */
    public static final SparseIntArray sparseIntArray;

    static {
        SparseIntArray localSparseIntArray = new SparseIntArray();
        sparseIntArray = localSparseIntArray;
        localSparseIntArray.put(2131363978, 1);
        SparseIntArray sparseIntArray1 = ProgressItemBinding.sparseIntArray;
        sparseIntArray1.put(2131363849, 2);
        sparseIntArray1.put(2131363288, 3);
    }

    public ProgressItemBinding(View root) {
        this(root, mapBindings(null, root, 4, null, ProgressItemBinding.sparseIntArray));
    }

    private ProgressItemBinding(
            View root,
            Object[] bindings) {
        super(null, root, (ProgressBar)bindings[3], (TextView)bindings[2], ((TextView)bindings[1]));
        this.dirtyFlags = -1;
        ((ConstraintLayout)bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        // The lock keeps the flag consistent between the thread that invalidates and the one that
        // runs executeBindings.
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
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
