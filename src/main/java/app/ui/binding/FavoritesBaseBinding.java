/*
 * Base binding for the favourites screen. It holds the screen's views, including the included
 * empty state as its own LottieActionBinding. The static inflate builds the whole tree by looking
 * up each id in the inflated layout and returns a FavoritesBinding. The getters hand the same
 * fields back under the names the screen reads. The empty state is the one observed field, so
 * changes to it reach FavoritesBinding.onFieldChange as local field 0.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.tgtg.activities.main.fragments.favorites.UserReferralCardView;
import com.app.tgtg.customview.GenericErrorView;

public abstract class FavoritesBaseBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_FIELD_INDEX = 0;
    public final UserReferralCardView userReferralCard;
    public final LottieActionBinding emptyStateBinding;
    public final GenericErrorView errorView;
    public final LinearLayout listLayout;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final FrameLayout frameLayout;
    public final TextView titleText;

    public FavoritesBaseBinding(Object _bindingComponent, View _root, UserReferralCardView userReferralCard, LottieActionBinding emptyStateBinding,
    		GenericErrorView errorView, LinearLayout contentLayout, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
    		FrameLayout frameLayout, TextView titleText) {
    	// The count of 1 reserves one observed local field for the empty-state binding, which
    	// FavoritesBinding.onFieldChange treats as field 0.
    	super(_bindingComponent, _root, 1);
    	this.userReferralCard = userReferralCard;
    	this.emptyStateBinding = emptyStateBinding;
    	this.errorView = errorView;
    	this.listLayout = contentLayout;
    	this.recyclerView = recyclerView;
    	this.refreshLayout = refreshLayout;
    	this.frameLayout = frameLayout;
    	this.titleText = titleText;
    }

    // ---- Inflating the favourites screen, and its views under the names the screen reads.

    /** Inflates the favourites screen (fragment_favorites) with its empty state. */
    public static FavoritesBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached and then added by hand, so the root is attached
        // at most once. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(com.app.tgtg.R.layout.fragment_favorites, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The empty_favorite_content view is the root of the empty-state binding. It is cast to
        // ConstraintLayout and passed both as that binding's root and as its layout, with the
        // heart animation and the discover button found in the same tree.
        View empty = root.findViewById(com.app.tgtg.R.id.empty_favorite_content);
        LottieActionBinding emptyState = new LottieActionViewBinding(null, empty,
                root.findViewById(com.app.tgtg.R.id.favorites_heart_animation),
                (androidx.constraintlayout.widget.ConstraintLayout) empty,
                root.findViewById(com.app.tgtg.R.id.goto_discover_btn));
        // The root must be a FrameLayout or the cast throws. Each id that is missing from the
        // layout leaves its field null, because findViewById returns null, and nothing here checks
        // for that.
        return new FavoritesBinding(null, root, root.findViewById(com.app.tgtg.R.id.favorites_referral_card), emptyState,
                root.findViewById(com.app.tgtg.R.id.favorites_error_view), root.findViewById(com.app.tgtg.R.id.favorites_list_layout),
                root.findViewById(com.app.tgtg.R.id.favorites_rv), root.findViewById(com.app.tgtg.R.id.favorites_swipe_refresh),
                (FrameLayout) root, root.findViewById(com.app.tgtg.R.id.favorites_title));
    }

    /**
     * These getters return the fields stored at construction and do no new lookups.
     */
    public final RecyclerView getFavoritesRv() {
        return recyclerView;
    }

    public final SwipeRefreshLayout getSwipeRefresh() {
        return refreshLayout;
    }

    public final TextView getTvTitle() {
        return titleText;
    }

    public final UserReferralCardView getCvUserReferral() {
        return userReferralCard;
    }

    public final LottieActionBinding getEmptyState() {
        return emptyStateBinding;
    }
}
