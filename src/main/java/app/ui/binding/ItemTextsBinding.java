/*
 * Concrete data binding for a ConstraintLayout-rooted layout of text views. mapBindings fills 17
 * slots from the root using sViewsWithIds. The private constructor passes twelve of those slots to
 * ItemBinding as TextViews, in a fixed order, then clears the root's tag, stores the binding on
 * the root and requests a first rebind. There are no variables, so executeBindings only resets the
 * dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


public final class ItemTextsBinding extends ItemBinding {

    /**
     * Maps child ids to slots 1 to 16. The ids are not listed in slot order, so match a view to a
     * constructor argument by its slot number, not by its place in this block.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts at -1, with all bits set, and is replaced by 1 when the constructor calls
     * invalidateAll.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131363357, 1);
        sViewsWithIds.put(2131364002, 2);
        sViewsWithIds.put(2131362070, 3);
        sViewsWithIds.put(2131362071, 4);
        sViewsWithIds.put(2131362073, 5);
        sViewsWithIds.put(2131362074, 6);
        sViewsWithIds.put(2131362075, 7);
        sViewsWithIds.put(2131362076, 8);
        sViewsWithIds.put(2131363023, 9);
        sViewsWithIds.put(2131362077, 10);
        sViewsWithIds.put(2131362078, 11);
        sViewsWithIds.put(2131362079, 12);
        sViewsWithIds.put(2131362080, 13);
        sViewsWithIds.put(2131362072, 14);
        sViewsWithIds.put(2131362067, 15);
        sViewsWithIds.put(2131362068, 16);
    }

    public ItemTextsBinding(View root) {
        // 17 is slot 0 for the root plus the 16 mapped ids.
        this(root, mapBindings(null, root, 17, null, sViewsWithIds));
    }

    private ItemTextsBinding(View root, Object[] bindings) {
        // The argument order is fixed by ItemBinding's constructor. Slot 14 goes third, between
        // slots 4 and 5, and slot 1 goes last. Because every argument is a TextView, putting a
        // slot in the wrong place compiles and runs but binds the wrong text.
        super(null, root, (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[14]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Records this binding on the root view, after its layout tag has been cleared.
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
