/*
 * Concrete binding for the row with a divider, an icon, a title and a subtitle. mapBindings
 * gathers five slots by view id, four of them are handed to ImageTextBinding2, and the empty
 * rebind cycle only toggles dirtyFlags under this object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


public final class ImageTextRowBinding extends ImageTextBinding2 {
    public long dirtyFlags;
    /**
     * Four view ids map to slots 1 to 4; slot 0 is the ConstraintLayout root.
     */
    public static final SparseIntArray sparseIntArray;

    static {
        SparseIntArray localSparseIntArray = new SparseIntArray();
        sparseIntArray = localSparseIntArray;
        localSparseIntArray.put(2131362849, 1);
        SparseIntArray sparseIntArray1 = ImageTextRowBinding.sparseIntArray;
        sparseIntArray1.put(2131362850, 2);
        sparseIntArray1.put(2131363827, 3);
        sparseIntArray1.put(2131363826, 4);
    }

    public ImageTextRowBinding(View root) {
        this(root, mapBindings(null, root, 5, null, ImageTextRowBinding.sparseIntArray));
    }

    private ImageTextRowBinding(View root, Object[] bindings) {
        // Slot 4 becomes the title and slot 3 the subtitle, which is the reverse of their table
        // order.
        super(null, root, ((View)bindings[1]), ((ImageView)bindings[2]), ((TextView)bindings[4]), ((TextView)bindings[3]));
        this.dirtyFlags = -1;
        ((ConstraintLayout)bindings[0]).setTag(null);
        this.setRootTag(root);
        // Ends with invalidateAll so a rebind is requested at once, even though executeBindings
        // has nothing to set.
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
