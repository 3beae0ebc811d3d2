/*
 * Concrete favourites binding that adds dirty-flag bookkeeping and delegation to the included
 * empty-state binding. invalidateAll marks this binding and then invalidates the child.
 * executeBindings clears the flags and then flushes the child. hasPendingBindings reports true
 * while either binding still has work. The binding takes no variables, and its only observed field
 * is the empty state, which sets bit 1 when it reports field 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.tgtg.activities.main.fragments.favorites.UserReferralCardView;
import com.app.tgtg.customview.GenericErrorView;

public final class FavoritesBinding extends FavoritesBaseBinding {
    /**
     * Sized for eight bound views. The static block records favorite_list_empty_state as the one
     * included layout, passing the indices and the layout resource id shown there.
     */
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(8);
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    static {
    	String[] includedNames = {"favorite_list_empty_state"};
    	includedLayouts.setIncludes(1, includedNames, new int[]{2}, new int[]{2131558618});
        viewIdToIndex = new SparseIntArray();
        // Maps each view id to a binding slot, using slots 3 through 7.
        viewIdToIndex.put(2131363978, 3);
        viewIdToIndex.put(2131362373, 4);
        viewIdToIndex.put(2131363627, 5);
        viewIdToIndex.put(2131362590, 6);
        viewIdToIndex.put(2131362538, 7);
    }

	@Override
	public final void executeBindings() {
		// Flags are cleared under the lock so a change that arrives during the child's flush sets
		// them again rather than being lost.
		synchronized (this) {
			dirtyFlags = 0L;
		}
		// The included empty state is flushed in the same pass, so its views never lag behind this
		// binding's.
		emptyStateBinding.executePendingBindings();
	}

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (emptyStateBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is this binding's full-rebind mark, separate from bit 1, which the empty
            // state sets.
            dirtyFlags = 0x2L;
        }
        // The child is invalidated before requestRebind so both bind on the same pass.
        emptyStateBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Only local field 0, the empty-state binding, is observed. Any other id returns false, so
		// it causes no rebind.
		switch (localFieldId) {
		case 0 :
			return onChangeEmptyStateBinding((LottieActionBinding) object, fieldId);
		}
		return false;
    }

    private boolean onChangeEmptyStateBinding(LottieActionBinding emptyStateBinding, int fieldId) {
		// Only fieldId 0 marks the binding dirty, by OR-ing in bit 1 so the 0x2 bit is kept. Any
		// other fieldId returns false.
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 1;
			}
			return true;
		}
    	return false;
	}

    public FavoritesBinding(Object bindingComponent, View root, UserReferralCardView userReferralCard, LottieActionBinding emptyStateBinding,
    		GenericErrorView errorView, LinearLayout contentLayout, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
    		FrameLayout frameLayout, TextView titleText) {
        super(bindingComponent, root, userReferralCard, emptyStateBinding, errorView, contentLayout, recyclerView,
        		refreshLayout, frameLayout, titleText);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every variable id is refused.
        return false;
    }
}
