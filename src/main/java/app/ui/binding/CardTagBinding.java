/*
 * Binds a tag card layout under a ConstraintLayout root on a SimpleBaseBinding parent. mapBindings
 * fills eleven slots and the constructor casts ten of them to their view types, so a layout whose
 * views have other types fails at construction. No variables or observable fields exist, and the
 * dirty flag only records that a rebind was asked for.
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

public final class CardTagBinding extends SimpleBaseBinding {

    /**
     * Ten view ids mapped to slots 1 to 10; the root takes slot 0.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing under the lock pairs with the locked write in invalidateAll, so a
            // concurrent invalidation is either seen here or sets the flag again afterwards.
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

    public CardTagBinding(View view) {
        // Eleven slots: the root plus the ten ids above. A view that is not found leaves its slot
        // null.
        this(view, mapBindings(null, view, 11, null, viewIdMap));
    }

    private CardTagBinding(View view, Object[] bindings) {
        super(0, view, null);
        this.dirtyFlags = -1L;
        // Each cast checks the view type in its slot. For example, if slot 4 held a view that is
        // not a TagContainerView, this constructor would throw ClassCastException.
        CardView cardView = (CardView) bindings[1];
        TagContainerView tagContainerView = (TagContainerView) bindings[4];
        LinearLayout linearLayout1 = (LinearLayout) bindings[3];
        LinearLayout linearLayout2 = (LinearLayout) bindings[7];
        TextView textView1 = (TextView) bindings[8];
        ImageView imageView1 = (ImageView) bindings[5];
        ImageView imageView2 = (ImageView) bindings[2];
        TextView textView2 = (TextView) bindings[6];
        TextView textView3 = (TextView) bindings[9];
        TextView textView4 = (TextView) bindings[10];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        // Called last, after the tags are set, so that the rebind it schedules finds a fully built
        // binding.
        invalidateAll();
    }

    static {
        viewIdMap.put(2131362371, 1);
        viewIdMap.put(2131362892, 2);
        viewIdMap.put(2131362676, 3);
        viewIdMap.put(2131362372, 4);
        viewIdMap.put(2131362848, 5);
        viewIdMap.put(2131363822, 6);
        viewIdMap.put(2131362778, 7);
        viewIdMap.put(2131362813, 8);
        viewIdMap.put(2131363916, 9);
        viewIdMap.put(2131363934, 10);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
