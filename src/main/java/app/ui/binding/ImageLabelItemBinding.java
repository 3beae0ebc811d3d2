/*
 * Concrete data binding for a LinearLayout row holding an image and a label. The public
 * constructor maps the root's views into a three-slot array using sViewsWithIds and passes slots 1
 * and 2 to the base class. It then clears the root's tag and requests a first rebind. There are no
 * variables, so executeBindings only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


public final class ImageLabelItemBinding extends ImageLabelBinding {

    /**
     * The first id fills slot 1, which is cast to ImageView; the second id fills slot 2, which is
     * cast to TextView.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131362739, 1);
        sViewsWithIds.put(2131362912, 2);
    }

    public long mDirtyFlags = -1L;

    public ImageLabelItemBinding(View root) {
        // The count 3 covers slot 0 for the root plus the two ids above.
        this(root, mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private ImageLabelItemBinding(View root, Object[] bindings) {
        super(null, root, (ImageView) bindings[1], (TextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1 and asks for a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
