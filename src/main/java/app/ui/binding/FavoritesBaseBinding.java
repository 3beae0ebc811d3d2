package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.tgtg.activities.main.fragments.favorites.UserReferralCardView;
import com.app.tgtg.customview.GenericErrorView;

/**
 * Base for the favourites screen, which includes the empty-state layout as a nested binding.
 */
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
    	// One local field, so the included emptyStateBinding can be observed as local field 0.
    	super(_bindingComponent, _root, 1);
    	this.userReferralCard = userReferralCard;
    	this.emptyStateBinding = emptyStateBinding;
    	this.errorView = errorView;
    	// The contentLayout argument is stored as listLayout.
    	this.listLayout = contentLayout;
    	this.recyclerView = recyclerView;
    	this.refreshLayout = refreshLayout;
    	this.frameLayout = frameLayout;
    	this.titleText = titleText;
    }
}
