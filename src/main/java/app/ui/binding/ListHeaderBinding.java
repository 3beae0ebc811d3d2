/*
 * Binds a list header under a ConstraintLayout root on a SimpleBaseBinding parent. mapBindings
 * fills seven slots, and the constructor casts six of them to text, layout and recycler view types
 * before it registers the binding on the root. Because nothing is bound to variables,
 * executeBindings only clears the pending flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListHeaderBinding extends SimpleBaseBinding {

    /**
     * Six view ids mapped to slots 1 to 6; slot 0 is taken by the root.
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
            // Read under the same lock as the writes, so a flag set on another thread is seen
            // here.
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

    public ListHeaderBinding(View view) {
        // Seven slots: the root and the six ids above.
        this(view, mapBindings(null, view, 7, null, viewIdMap));
    }

    private ListHeaderBinding(View view, Object[] bindings) {
        super(0, view, null);
        this.dirtyFlags = -1L;
        // The casts check types in slot order. For example, slot 6 must be a RecyclerView and
        // slots 1 and 3 must be LinearLayouts, or construction throws ClassCastException.
        TextView textView1 = (TextView) bindings[5];
        RecyclerView recyclerView = (RecyclerView) bindings[6];
        LinearLayout linearLayout1 = (LinearLayout) bindings[3];
        TextView textView2 = (TextView) bindings[2];
        LinearLayout linearLayout2 = (LinearLayout) bindings[1];
        TextView textView3 = (TextView) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    static {
        viewIdMap.put(2131363749, 1);
        viewIdMap.put(2131363745, 2);
        viewIdMap.put(2131363583, 3);
        viewIdMap.put(2131363963, 4);
        viewIdMap.put(2131362018, 5);
        viewIdMap.put(2131362811, 6);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
