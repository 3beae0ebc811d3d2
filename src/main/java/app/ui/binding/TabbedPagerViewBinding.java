/*
 * Binds a tabbed pager layout with a ConstraintLayout root to TabbedPagerBinding. mapBindings
 * fills eight slots: six views go to the parent, and a Barrier at slot 7 is only type-checked. No
 * variables or observable fields exist, so rebinding does nothing but reset dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabbedPagerViewBinding extends TabbedPagerBinding {

    /**
     * Seven view ids mapped to slots 1 to 7; slot 0 is the root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock as the writes.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    public TabbedPagerViewBinding(View view) {
        // Eight slots: the root plus the seven ids.
        this(view, mapBindings(null, view, 8, null, viewIdMap));
    }

    private TabbedPagerViewBinding(View view, Object[] bindings) {
        // The slots are used out of order: 3 becomes tabLayout, 1 viewPager, 5 firstButton, 6
        // secondButton, 4 thirdButton and 2 imageView.
        super(null, view, (TabLayout) bindings[3], (ViewPager2) bindings[1], (AppCompatButton) bindings[5], (AppCompatButton) bindings[6], (AppCompatButton) bindings[4], (AppCompatImageView) bindings[2]);
        this.dirtyFlags = -1;
        // The cast checks that slot 7 is a Barrier; any other view type throws ClassCastException.
        Barrier barrier = (Barrier) bindings[7];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    static {
        viewIdMap.put(2131361825, 1);
        viewIdMap.put(2131362889, 2);
        viewIdMap.put(2131361822, 3);
        viewIdMap.put(2131362045, 4);
        viewIdMap.put(2131362016, 5);
        viewIdMap.put(2131362040, 6);
        viewIdMap.put(2131361957, 7);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
