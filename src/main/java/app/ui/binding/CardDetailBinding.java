/*
 * Binds a card layout whose root is a ConstraintLayout. The public constructor has mapBindings
 * collect seven views, and the private one hands four of them to TitleCardBinding and then marks
 * the binding dirty. There are no variables or observable fields, so a rebind does nothing but
 * clear the dirty flag that invalidateAll sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CardDetailBinding extends TitleCardBinding {

    /**
     * mapBindings looks up each key as a view id, and the value is that view's slot in the
     * bindings array; slot 0 is the root, so the entries run from 1 to 6.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * A nonzero value means a rebind is pending. Every read and write sits in a synchronized block
     * because a plain long write is not guaranteed to be atomic across threads.
     */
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
        // This runs outside the lock. requestRebind schedules executePendingBindings, which ends
        // in executeBindings setting the flag back to 0.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    public CardDetailBinding(View view) {
        // The 7 is the root plus the six mapped ids. A slot whose view is missing stays null, and
        // the casts below pass that null on.
        this(view, mapBindings(null, view, 7, null, viewIdMap));
    }

    private CardDetailBinding(View view, Object[] bindings) {
        // Slots do not follow the parent's parameter order: slot 6 becomes titleText, 3 becomes
        // imageView, 5 becomes subtitleText and 1 becomes cardView.
        super(null, view, (TextView) bindings[6], (ImageView) bindings[3], (TextView) bindings[5], (CardView) bindings[1]);
        this.dirtyFlags = -1L;
        FrameLayout frameLayout = (FrameLayout) bindings[2];
        LinearLayout linearLayout = (LinearLayout) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static {
        viewIdMap.put(2131362371, 1);
        viewIdMap.put(2131362683, 2);
        viewIdMap.put(2131362122, 3);
        viewIdMap.put(2131362778, 4);
        viewIdMap.put(2131362123, 5);
        viewIdMap.put(2131362121, 6);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
