/*
 * Binds a tag card with a ConstraintLayout root to TagCardBinding. mapBindings fills ten slots,
 * eight views go to the parent's fields, and the LinearLayout at slot 6 is only type-checked.
 * There are no variables or observable fields, so a rebind only clears the flag that invalidateAll
 * sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.customview.TagContainerView;

public final class TagCardViewBinding extends TagCardBinding {

    /**
     * Nine view ids mapped to slots 1 to 9; the root takes slot 0.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Cleared under the lock so that it does not race with invalidateAll.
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
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    public TagCardViewBinding(View view) {
        // Ten slots: the root plus the nine ids above.
        this(view, mapBindings(null, view, 10, null, viewIdMap));
    }

    private TagCardViewBinding(View view, Object[] bindings) {
        // Slot 1 becomes cardView, 3 tagContainer, 7 titleText, 4 iconView, 2 imageView, 5
        // subtitleText, 8 priceText and 9 extraText.
        super(null, view, (CardView) bindings[1], (TagContainerView) bindings[3], (TextView) bindings[7], (ImageView) bindings[4], (ImageView) bindings[2], (TextView) bindings[5], (TextView) bindings[8], (TextView) bindings[9]);
        this.dirtyFlags = -1L;
        // Only a type check: if slot 6 is not a LinearLayout, this constructor throws
        // ClassCastException.
        LinearLayout linearLayout = (LinearLayout) bindings[6];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        // Schedules the first rebind once the root carries this binding.
        invalidateAll();
    }

    static {
        viewIdMap.put(2131362371, 1);
        viewIdMap.put(2131362892, 2);
        viewIdMap.put(2131362372, 3);
        viewIdMap.put(2131362848, 4);
        viewIdMap.put(2131363822, 5);
        viewIdMap.put(2131362778, 6);
        viewIdMap.put(2131362813, 7);
        viewIdMap.put(2131363916, 8);
        viewIdMap.put(2131363934, 9);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
