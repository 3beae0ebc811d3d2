/*
 * Binds the store_info_card layout that RecyclerCardBinding.inflate creates, whose root is a
 * FrameLayout. mapBindings fills six slots, and four of them go to the parent's title, card, icon
 * and recycler fields. With no variables, a rebind only resets dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class CardRecyclerBinding extends RecyclerCardBinding {

    /**
     * Keys are view ids that mapBindings searches for, and values are slots 1 to 5, because slot 0
     * holds the root.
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
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    public CardRecyclerBinding(View view) {
        // Six slots: the root at 0 and five ids. The root must be a FrameLayout, or the cast in
        // the next constructor throws ClassCastException.
        this(view, mapBindings(null, view, 6, null, viewIdMap));
    }

    private CardRecyclerBinding(View view, Object[] bindings) {
        // Slot 4 becomes titleText, 1 becomes cardView, 3 becomes iconView and 5 becomes
        // recyclerView, matching the parent's parameter order.
        super(null, view, (TextView) bindings[4], (CardView) bindings[1], (ImageView) bindings[3], (RecyclerView) bindings[5]);
        this.dirtyFlags = -1L;
        TextView textView = (TextView) bindings[2];
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(view);
        // Sets the flag to 1 and schedules a rebind, so hasPendingBindings reports true until that
        // pass runs.
        invalidateAll();
    }

    static {
        viewIdMap.put(2131362105, 1);
        viewIdMap.put(2131362703, 2);
        viewIdMap.put(2131362773, 3);
        viewIdMap.put(2131362018, 4);
        viewIdMap.put(2131362834, 5);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
