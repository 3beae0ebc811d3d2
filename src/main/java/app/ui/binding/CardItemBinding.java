/*
 * Binds a card item layout that declares no binding variables. A static table gives nine view ids
 * their slots, the public constructor has mapBindings gather the views into a ten-slot array, and
 * the private constructor passes typed slots to CardBaseBinding. The rebind methods share
 * dirtyFlags under this object's lock: invalidateAll raises it and asks for a rebind,
 * executeBindings lowers it, and hasPendingBindings reads it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.customview.TagContainerView;


public final class CardItemBinding extends CardBaseBinding {
    public long dirtyFlags;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is left for the
     * root view.
     */
    public static final SparseIntArray sparseIntArray;

    static {
        SparseIntArray localSparseIntArray = new SparseIntArray();
        sparseIntArray = localSparseIntArray;
        localSparseIntArray.put(2131362371, 1);
        SparseIntArray sparseIntArray1 = CardItemBinding.sparseIntArray;
        sparseIntArray1.put(2131362892, 2);
        sparseIntArray1.put(2131362372, 3);
        sparseIntArray1.put(2131362848, 4);
        sparseIntArray1.put(2131363822, 5);
        sparseIntArray1.put(2131362778, 6);
        sparseIntArray1.put(2131362813, 7);
        sparseIntArray1.put(2131363916, 8);
        sparseIntArray1.put(2131363934, 9);
    }

    public CardItemBinding(View root) {
        // Size 10 covers slots 0 to 9, and 9 is the highest slot in the table, so adding an id
        // means raising this size.
        this(root, mapBindings(null, root, 10, null, CardItemBinding.sparseIntArray));
    }

    private CardItemBinding(View root, Object[] bindings) {
        // Slots are handed over out of table order, for example slot 1 as the CardView and slot 3
        // as the tag container, so a change to the table needs matching changes to these casts.
        super(null, root, (CardView)bindings[1], (TagContainerView)bindings[3], (TextView)bindings[7], (ImageView)bindings[4], (ImageView)bindings[2], (TextView)bindings[5], (TextView)bindings[8], (TextView)bindings[9]);
        this.dirtyFlags = -1;
        ((ConstraintLayout)bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With no variables there is nothing to write into the views, so running the bindings
            // only clears the flag.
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
