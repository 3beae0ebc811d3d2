/*
 * Concrete binding for the panel layout that ConstraintTextBinding inflates; the layout declares
 * no variables. The view-based constructor has mapBindings collect six slots using the id table,
 * passes four of them on, then tags the root and asks for a rebind. The rebind methods only raise
 * and clear dirtyFlags under this object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintPanelBinding extends ConstraintTextBinding {
    public static final SparseIntArray sparseIntArray;
    public long dirtyFlags;

    static {
        SparseIntArray localSparseIntArray = new SparseIntArray();
        sparseIntArray = localSparseIntArray;
        localSparseIntArray.put(2131362106, 1);
        localSparseIntArray.put(2131362176, 2);
        localSparseIntArray.put(2131362115, 3);
        localSparseIntArray.put(2131362117, 4);
        localSparseIntArray.put(2131362709, 5);
    }

    /**
     * Stores the given views without tagging the root or calling invalidateAll, so dirtyFlags
     * stays 0 and hasPendingBindings reports false until something invalidates.
     */
    public ConstraintPanelBinding(Object component, View root, TextView titleText, ConstraintLayout containerLayout, TextView subtitleText, ImageView imageView) {
        super(component, root, titleText, containerLayout, subtitleText, imageView);
    }

    /** Binds an inflated layout, finding the views by the ids in sparseIntArray. */
    public ConstraintPanelBinding(View root) {
        this(root, mapBindings(null, root, 6, null, sparseIntArray));
    }

    private ConstraintPanelBinding(View root, Object[] views) {
        // Arguments follow the superclass's parameter order, so slot 2 becomes titleText and slot
        // 1 becomes containerLayout.
        this(null, root, (TextView) views[2], (ConstraintLayout) views[1], (TextView) views[3], (ImageView) views[4]);
        setRootTag(root);
        invalidateAll();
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
            return this.dirtyFlags != 0L;
        }
    }
    @Override
    public final void invalidateAll() {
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
