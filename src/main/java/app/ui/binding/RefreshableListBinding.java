/*
 * Concrete refreshable list binding with no variables and no observed fields. Its constructor
 * forwards the views to RefreshableBaseBinding and immediately calls invalidateAll, so a new
 * binding starts with a rebind pending. executeBindings only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.tgtg.customview.GenericErrorView;

public final class RefreshableListBinding extends RefreshableBaseBinding {
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * Starts at 0. The constructor's invalidateAll sets it to 1 right away.
     */
    public long dirtyFlags;

    static {
        // Nine ids mapped to slots 1 through 9.
        viewIdToIndex.put(2131363040, 1);
        viewIdToIndex.put(2131363978, 2);
        viewIdToIndex.put(2131363444, 3);
        viewIdToIndex.put(2131363438, 4);
        viewIdToIndex.put(2131363944, 5);
        viewIdToIndex.put(2131363627, 6);
        viewIdToIndex.put(2131363803, 7);
        viewIdToIndex.put(2131363041, 8);
        viewIdToIndex.put(2131362538, 9);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reports pending work until executeBindings resets the flag.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // Sets the single rebind bit before calling requestRebind.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so every change report is declined.
        return false;
    }

    public RefreshableListBinding(Object _bindingComponent, View root, GenericErrorView errorView, LinearLayout headerLayout, RecyclerView recyclerView, ConstraintLayout contentLayout,
    		ImageView emptyImage, LinearLayout footerLayout, SwipeRefreshLayout refreshLayout, TextView titleText,
    		TextView subtitleText) {
        // This class's headerLayout fills the base's contentLayout parameter, which the base
        // stores as headerLayout, so the names match again through the subclass. For example, the
        // LinearLayout passed here as headerLayout ends up in the headerLayout field.
        super(_bindingComponent, root, errorView, headerLayout, recyclerView, contentLayout,
        		emptyImage, footerLayout, refreshLayout, titleText, subtitleText);
        // This constructor never sets a root tag, so invalidateAll is the only setup done after
        // the fields are assigned.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every id is refused.
        return false;
    }
}
