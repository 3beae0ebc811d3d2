/*
 * Concrete data binding for a header layout rooted at a ConstraintLayout. mapBindings fills a
 * nine-slot array from the root, using sViewsWithIds to place eight child views. The private
 * constructor casts each slot to the type RecyclerItemBinding expects and passes it on. It then
 * clears the root's tag, stores the binding on the root and requests a first rebind;
 * executeBindings only resets the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;


public final class ItemDetailHeaderBinding extends RecyclerItemBinding {

    /**
     * Slots do not follow the base constructor's order. Slot 3 becomes titleView, 6 subtitleView,
     * 7 actionButton, 4 captionView, 5 headerGuideline, 1 iconView, 8 itemList and 2 footerView.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131362739, 1);
        sViewsWithIds.put(2131363745, 2);
        sViewsWithIds.put(2131362018, 3);
        sViewsWithIds.put(2131362064, 4);
        sViewsWithIds.put(2131362709, 5);
        sViewsWithIds.put(2131362060, 6);
        sViewsWithIds.put(2131362061, 7);
        sViewsWithIds.put(2131362811, 8);
    }

    /**
     * Starts at -1 and becomes 1 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public ItemDetailHeaderBinding(View root) {
        // Nine slots: slot 0 for the root and slots 1 to 8 for the ids above.
        this(root, mapBindings(null, root, 9, null, sViewsWithIds));
    }

    private ItemDetailHeaderBinding(View root, Object[] bindings) {
        // If a view's type does not match its cast, for example a non-Button in slot 7, this
        // throws ClassCastException during construction.
        super(null, root, (TextView) bindings[3], (TextView) bindings[6], (Button) bindings[7], (TextView) bindings[4], (Guideline) bindings[5], (ImageView) bindings[1], (RecyclerView) bindings[8], (TextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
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
