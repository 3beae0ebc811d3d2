/*
 * One view binding class shared by many screens. Every constructor stores its layout's views in
 * the same eight fields and records which layout it came from in layoutIndex, which the root
 * getters switch on. The typed getters cast the shared fields back to the widget or nested binding
 * that a given layout put there, so each getter only holds for the layouts that store that type.
 * The inflate methods inflate a layout, look up the required children one by one and throw an
 * exception naming the first one missing; the refund inflater instead wires a list adapter before
 * building the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import app.color.ViewFinder;
import com.app.tgtg.R;

import com.app.tgtg.activities.main.fragments.browse.ui.MapMultipleStoreItemView;
import com.app.tgtg.activities.main.fragments.browse.ui.MapSingleStoreItemView;
import com.app.tgtg.customview.GenericErrorView;
import com.app.tgtg.customview.LandingContinueButton;
import com.app.tgtg.customview.MapErrorView;
import com.app.tgtg.customview.MessageBarView;
import com.app.tgtg.customview.TGTGLoadingView;
import com.google.android.material.appbar.AppBarLayout;

public final class ScreenLayoutBinding implements ViewBinding {
    /**
     * Records which layout built this binding. The one-argument inflate and the refund inflater
     * produce 0, and the landing, money-saved and order-list inflaters produce 1, 2 and 3. The
     * other fixed-index constructors set 5, 6, 7, 9, 12 and 13. The two constructors ending in an
     * int take the index from the caller, which is the only way to reach 8, 10 or 11.
     */
    public final int layoutIndex;
    public final ViewGroup rootView;
    public final View accessoryView;
    /**
     * containerItem, labelItem and trailingItem are typed as Object because some layouts store
     * nested bindings there, such as TopBarBinding or EmptyStateBinding, rather than views.
     */
    public final Object containerItem;
    public final View primaryView;
    public final View secondaryView;
    public final Object labelItem;
    public final Object trailingItem;

    /**
     * Every branch, the default included, casts rootView to ConstraintLayout. This only holds
     * where a constructor stored a ConstraintLayout root: indices 0, 1, 2, 3, 5, 7 and 12 among
     * the fixed ones. For the CoordinatorLayout, LinearLayout and FrameLayout roots of 6, 9 and 13
     * it throws ClassCastException.
     */
    public final ConstraintLayout getConstraintRoot() {
        switch (this.layoutIndex) {
            case 0: { return (ConstraintLayout)this.rootView;
            }
            case 1: { return (ConstraintLayout)this.rootView;
            }
            case 2: { return (ConstraintLayout)this.rootView;
            }
            case 3: { return (ConstraintLayout)this.rootView;
            }
            case 4: { return (ConstraintLayout)this.rootView;
            }
            case 5: { return (ConstraintLayout)this.rootView;
            }
            case 8: { return (ConstraintLayout)this.rootView;
            }
            case 10: { return (ConstraintLayout)this.rootView;
            }
            default: { return (ConstraintLayout)this.rootView;
            }
        }
    }

    @Override
    public final View getRoot() {
        // Picks the outermost view by index. ConstraintLayout roots go through getConstraintRoot;
        // 6, 9 and 11 cast rootView to their own layout type; and anything not listed, such as 13,
        // is taken as a FrameLayout. Index 7 is the exception: it returns the NestedScrollView
        // kept in containerItem, not rootView.
        switch (this.layoutIndex) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 8:
            case 10:
            case 12: { return this.getConstraintRoot();
            }
            case 6: { return (CoordinatorLayout)this.rootView;
            }
            case 7: { return (NestedScrollView)this.containerItem;
            }
            case 9: { return (LinearLayout)this.rootView;
            }
            case 11: { return (RelativeLayout)this.rootView;
            }
            default: { return (FrameLayout)this.rootView;
            }
        }
    }


    /**
     * Inflates a layout without a parent and requires five children, looked up in order with
     * ViewFinder.findChildViewById. id always holds the view being tried, so when a lookup gives
     * null, the exception below names that view.
     */
    public static ScreenLayoutBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(2131558444, null, false);
        int id = 2131362811;
        RecyclerView recyclerView = (RecyclerView)ViewFinder.findChildViewById(view, id);
        if(recyclerView != null) {
            id = 2131362896;
            ImageButton button = (ImageButton)ViewFinder.findChildViewById(view, id);
            if(button != null) {
                id = 2131362897;
                ImageView imageView = (ImageView)ViewFinder.findChildViewById(view, id);
                if(imageView != null) {
                    id = 2131363005;
                    TGTGLoadingView loadingView = (TGTGLoadingView)ViewFinder.findChildViewById(view, id);
                    if(loadingView != null) {
                        // The root also serves as containerItem, so getSecondView returns the same
                        // view as getRoot.
                        ConstraintLayout layout = (ConstraintLayout)view;
                        id = 2131363979;
                        TextView textView = (TextView)ViewFinder.findChildViewById(view, id);
                        if(textView != null) {
                            // Index 0 placement: the list goes to primaryView, the image button to
                            // secondaryView, the toolbar icon to accessoryView, the loading view
                            // to trailingItem and the text to labelItem.
                            return new ScreenLayoutBinding(layout, recyclerView, button, imageView, loadingView, layout, textView);
                        }
                    }
                }
            }
        }

        // Reached only when a lookup came back null. For example, a missing image button leaves id
        // set to the button's id, so the message carries that resource name and the later views
        // are never looked up.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }


    /**
     * Inflates the refund choice layout: the money-back option is the second view, the list holding
     * the voucher option the third; the title is the fifth.
     */
    public static ScreenLayoutBinding inflateAutoRefund(LayoutInflater inflater) {
        // Unlike the other inflaters, this one checks nothing. findViewById gives null for an
        // absent id, so a missing list fails with NullPointerException at setLayoutManager.
        View view = inflater.inflate(R.layout.activity_auto_refund, null, false);
        ViewGroup originalPayment = view.findViewById(R.id.auto_refund_original_payment);
        RecyclerView voucher = view.findViewById(R.id.auto_refund_voucher);
        // The list gets its layout manager, and an adapter built with the localized voucher label,
        // before the binding exists, so callers receive a list that already has both.
        voucher.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(view.getContext()));
        voucher.setAdapter(new app.autorefund.RefundOptionRowAdapter(view.getContext().getString(R.string.auto_refund_voucher)));
        TextView title = view.findViewById(R.id.message_text);
        // originalPayment is a ViewGroup, not an ImageView, so this call matches the constructor
        // whose second parameter is containerItem. With index 0, getRoot returns the
        // ConstraintLayout, while accessoryView, secondaryView and trailingItem stay null, so
        // getIvToolbarIcon and getFirstView return null here.
        return new ScreenLayoutBinding((ConstraintLayout) view, originalPayment, voucher, null, title, null, null, 0);
    }

    /**
     * Inflates the landing layout (index 1): the three sign-in buttons, the logo and the title.
     */
    public static ScreenLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the call returns the layout's root, which is then added to parent
        // by hand. This happens before the lookups, so if a view is missing, the root is still
        // attached when the exception is thrown.
        View view = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        int id;
        // Each failed lookup breaks out of this block with id still set to the missing view, which
        // skips the return and reaches the throw.
        missingId: {
            id = R.id.btn_email;
            LandingContinueButton btnEmail = (LandingContinueButton)ViewFinder.findChildViewById(view, id);
            if (btnEmail == null) {
                break missingId;
            }
            id = R.id.btn_facebook;
            LandingContinueButton btnFacebook = (LandingContinueButton)ViewFinder.findChildViewById(view, id);
            if (btnFacebook == null) {
                break missingId;
            }
            id = R.id.btn_google;
            LandingContinueButton btnGoogle = (LandingContinueButton)ViewFinder.findChildViewById(view, id);
            if (btnGoogle == null) {
                break missingId;
            }
            id = R.id.landing_buttons;
            ConstraintLayout buttons = (ConstraintLayout)ViewFinder.findChildViewById(view, id);
            if (buttons == null) {
                break missingId;
            }
            id = R.id.iv_logo;
            AppCompatImageView logo = (AppCompatImageView)ViewFinder.findChildViewById(view, id);
            if (logo == null) {
                break missingId;
            }
            id = R.id.tv_title;
            AppCompatTextView tvTitle = (AppCompatTextView)ViewFinder.findChildViewById(view, id);
            if (tvTitle == null) {
                break missingId;
            }
            // The three sign-in buttons, in lookup order, go to primaryView, secondaryView and
            // accessoryView. The button group goes to containerItem, the logo to trailingItem and
            // the title to labelItem, matching the landing getters.
            return new ScreenLayoutBinding((ConstraintLayout)view, btnEmail, btnFacebook, btnGoogle, buttons, logo, tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    /**
     * Inflates the money-saved layout (index 2): toolbar, header, month list, label, more button
     * and error view.
     */
    public static ScreenLayoutBinding inflateMoneySaved(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_money_saved, null, false);
        int id;
        missingId: {
            id = R.id.toolbar;
            View toolbar = ViewFinder.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.btn_view_more_result;
            Button btnViewMore = (Button)ViewFinder.findChildViewById(view, id);
            if (btnViewMore == null) {
                break missingId;
            }
            id = R.id.error_view;
            GenericErrorView errorView = (GenericErrorView)ViewFinder.findChildViewById(view, id);
            if (errorView == null) {
                break missingId;
            }
            id = R.id.money_saved_label;
            TextView label = (TextView)ViewFinder.findChildViewById(view, id);
            if (label == null) {
                break missingId;
            }
            id = R.id.money_saved_months;
            RecyclerView months = (RecyclerView)ViewFinder.findChildViewById(view, id);
            if (months == null) {
                break missingId;
            }
            id = R.id.header_view;
            View header = ViewFinder.findChildViewById(view, id);
            if (header == null) {
                break missingId;
            }
            // The toolbar and header become nested TopBarBinding and BottomSectionBinding objects
            // in containerItem and trailingItem, built only after all six lookups succeed. The
            // month list becomes primaryView and the error view accessoryView.
            return new ScreenLayoutBinding((ConstraintLayout)view, TopBarBinding.bind(toolbar), btnViewMore, errorView, label, months, BottomSectionBinding.bind(header));
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    /**
     * Inflates the order history layout (index 3): pull-to-refresh, header with the saved-bag
     * count, order list, error view, empty state and loading view.
     */
    public static ScreenLayoutBinding inflateOrderList(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_order_list, null, false);
        int id;
        missingId: {
            id = R.id.order_list_refresh;
            SwipeRefreshLayout refresh = (SwipeRefreshLayout)ViewFinder.findChildViewById(view, id);
            if (refresh == null) {
                break missingId;
            }
            id = R.id.order_list_header;
            View header = ViewFinder.findChildViewById(view, id);
            if (header == null) {
                break missingId;
            }
            id = R.id.order_list;
            RecyclerView list = (RecyclerView)ViewFinder.findChildViewById(view, id);
            if (list == null) {
                break missingId;
            }
            id = R.id.error_view;
            GenericErrorView errorView = (GenericErrorView)ViewFinder.findChildViewById(view, id);
            if (errorView == null) {
                break missingId;
            }
            id = R.id.order_list_empty;
            View empty = ViewFinder.findChildViewById(view, id);
            if (empty == null) {
                break missingId;
            }
            id = R.id.loading_view;
            TGTGLoadingView loading = (TGTGLoadingView)ViewFinder.findChildViewById(view, id);
            if (loading == null) {
                break missingId;
            }
            // Placement follows constructor parameters, not lookup order. The header and empty
            // state become nested bindings in containerItem and labelItem, the error view goes to
            // secondaryView, the loading view to trailingItem, the list to primaryView and the
            // refresh layout to accessoryView.
            return new ScreenLayoutBinding((ConstraintLayout)view, ItemHeaderBinding.bind(header), errorView, loading, list, refresh, EmptyStateBinding.bind(empty));
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    /**
     * Returns whatever accessoryView holds: the toolbar icon at index 0, a sign-in button at 1,
     * the error view at 2 and the refresh layout at 3.
     */
    public final View getFirstView() {
        return this.accessoryView;
    }

    /** A view, or for the order list (index 3) its header binding. */
    public final Object getSecondView() {
        return this.containerItem;
    }

    public final RecyclerView getThirdView() {
        // The cast holds only where primaryView is a RecyclerView, which among the fixed-index
        // constructors means 0, 2, 3 and 6; at 1 or 13 it throws ClassCastException.
        return (RecyclerView)this.primaryView;
    }

    public final View getFourthView() {
        return this.secondaryView;
    }

    /** A text view, or for the order list (index 3) its empty-state binding. */
    public final Object getFifthView() {
        return this.labelItem;
    }

    public final View getSixthView() {
        // At indices 0 and 3 this is the loading view; at index 1 it is the logo.
        return (View)this.trailingItem;
    }

    /** The list screen's (index 0) toolbar icon. */
    public final ImageView getIvToolbarIcon() {
        return (ImageView)this.accessoryView;
    }

    /** Landing (index 1) views. */
    public final LandingContinueButton getBtnEmail() {
        // These casts hold only at index 1; at other indices primaryView, secondaryView and
        // accessoryView carry other widget types.
        return (LandingContinueButton)this.primaryView;
    }

    public final LandingContinueButton getBtnFacebook() {
        return (LandingContinueButton)this.secondaryView;
    }

    public final LandingContinueButton getBtnGoogle() {
        return (LandingContinueButton)this.accessoryView;
    }

    public final AppCompatTextView getTvTitle() {
        return (AppCompatTextView)this.labelItem;
    }

    /** Index 2 views. */
    public final GenericErrorView getErrorView() {
        // At index 3 the error view sits in secondaryView instead, so getFourthView reaches it
        // there; this cast would meet the refresh layout and throw.
        return (GenericErrorView)this.accessoryView;
    }

    public final TopBarBinding getToolbar() {
        return (TopBarBinding)this.containerItem;
    }

    public final Button getBtnViewMoreResult() {
        return (Button)this.secondaryView;
    }

    public final BottomSectionBinding getHeaderView() {
        return (BottomSectionBinding)this.trailingItem;
    }

    /**
     * One of the two constructors that take layoutIndex from the caller. The index decides which
     * branch of getRoot and getConstraintRoot runs, so it must match the root's real type.
     */
    public ScreenLayoutBinding(ViewGroup rootView, ImageView accessoryView, View containerItem, ImageView primaryView, View secondaryView, TextView labelItem, View trailingItem, int layoutIndex) {
        super();
        this.layoutIndex = layoutIndex;
        this.rootView = rootView;
        this.accessoryView = accessoryView;
        this.containerItem = containerItem;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.labelItem = labelItem;
        this.trailingItem = trailingItem;
    }

    /**
     * Used by inflateAutoRefund with index 0. It accepts any ViewGroup as containerItem and text
     * views for accessoryView and trailingItem.
     */
    public ScreenLayoutBinding(ConstraintLayout rootView, ViewGroup containerItem, View primaryView, View secondaryView, TextView labelItem, TextView accessoryView, TextView trailingItem, int layoutIndex) {
        this.layoutIndex = layoutIndex;
        this.rootView = rootView;
        this.containerItem = containerItem;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.labelItem = labelItem;
        this.accessoryView = accessoryView;
        this.trailingItem = trailingItem;
    }

    /**
     * Index 9: a LinearLayout root, which getRoot returns directly; getConstraintRoot would throw
     * here.
     */
    public ScreenLayoutBinding(LinearLayout rootView, LinearLayout containerItem, ImageView accessoryView, TextView labelItem, LinearLayout primaryView, ImageView secondaryView, TextView trailingItem) {
        this.layoutIndex = 9;
        this.rootView = rootView;
        this.containerItem = containerItem;
        this.accessoryView = accessoryView;
        this.labelItem = labelItem;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.trailingItem = trailingItem;
    }

    /**
     * Index 12: a ConstraintLayout root with a Guideline in trailingItem, so getSixthView returns
     * a Guideline.
     */
    public ScreenLayoutBinding(ConstraintLayout rootView, View primaryView, ConstraintLayout containerItem, TextView labelItem, ConstraintLayout secondaryView, ConstraintLayout accessoryView, Guideline trailingItem) {
        this.layoutIndex = 12;
        this.rootView = rootView;
        this.primaryView = primaryView;
        this.containerItem = containerItem;
        this.labelItem = labelItem;
        this.secondaryView = secondaryView;
        this.accessoryView = accessoryView;
        this.trailingItem = trailingItem;
    }

    /**
     * Index 13 falls to getRoot's default branch and is returned as a FrameLayout. Its two buttons
     * sit in containerItem and primaryView, so getThirdView would throw.
     */
    public ScreenLayoutBinding(FrameLayout rootView, Button containerItem, Button primaryView, ImageView accessoryView, TextView labelItem, TextView secondaryView, FrameLayout trailingItem) {
        this.layoutIndex = 13;
        this.rootView = rootView;
        this.containerItem = containerItem;
        this.primaryView = primaryView;
        this.accessoryView = accessoryView;
        this.labelItem = labelItem;
        this.secondaryView = secondaryView;
        this.trailingItem = trailingItem;
    }

    /**
     * Index 1, filled by the three-argument inflate.
     */
    public ScreenLayoutBinding(ConstraintLayout rootView, LandingContinueButton primaryView, LandingContinueButton secondaryView, LandingContinueButton accessoryView, ConstraintLayout containerItem, AppCompatImageView trailingItem, AppCompatTextView labelItem) {
        this.layoutIndex = 1;
        this.rootView = rootView;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.accessoryView = accessoryView;
        this.containerItem = containerItem;
        this.trailingItem = trailingItem;
        this.labelItem = labelItem;
    }

    /**
     * Index 2, filled by inflateMoneySaved.
     */
    public ScreenLayoutBinding(ConstraintLayout rootView, TopBarBinding containerItem, Button secondaryView, GenericErrorView accessoryView, TextView labelItem, RecyclerView primaryView, BottomSectionBinding trailingItem) {
        this.layoutIndex = 2;
        this.rootView = rootView;
        this.containerItem = containerItem;
        this.secondaryView = secondaryView;
        this.accessoryView = accessoryView;
        this.labelItem = labelItem;
        this.primaryView = primaryView;
        this.trailingItem = trailingItem;
    }

    /**
     * Index 3, filled by inflateOrderList.
     */
    public ScreenLayoutBinding(ConstraintLayout rootView, ItemHeaderBinding containerItem, GenericErrorView secondaryView, TGTGLoadingView trailingItem, RecyclerView primaryView, SwipeRefreshLayout accessoryView, EmptyStateBinding labelItem) {
        this.layoutIndex = 3;
        this.rootView = rootView;
        this.containerItem = containerItem;
        this.secondaryView = secondaryView;
        this.trailingItem = trailingItem;
        this.primaryView = primaryView;
        this.accessoryView = accessoryView;
        this.labelItem = labelItem;
    }

    /**
     * Index 6: getRoot returns the CoordinatorLayout root. The app bar is containerItem, and a
     * nested BottomSectionBinding sits in labelItem, so getFifthView returns a binding, not a
     * view.
     */
    public ScreenLayoutBinding(CoordinatorLayout rootView, AppBarLayout containerItem, TGTGLoadingView trailingItem, CoordinatorLayout secondaryView, MessageBarView accessoryView, RecyclerView primaryView, BottomSectionBinding labelItem) {
        this.layoutIndex = 6;
        this.rootView = rootView;
        this.containerItem = containerItem;
        this.trailingItem = trailingItem;
        this.secondaryView = secondaryView;
        this.accessoryView = accessoryView;
        this.primaryView = primaryView;
        this.labelItem = labelItem;
    }

    /**
     * Index 7 is the only constructor whose outer view is not rootView: getRoot returns the
     * NestedScrollView passed first, and the ConstraintLayout goes to rootView.
     */
    public ScreenLayoutBinding(NestedScrollView containerItem, ConstraintLayout rootView, TextView labelItem, ImageView accessoryView, TextView primaryView, TextView secondaryView, CardView trailingItem) {
        this.layoutIndex = 7;
        this.containerItem = containerItem;
        this.rootView = rootView;
        this.labelItem = labelItem;
        this.accessoryView = accessoryView;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.trailingItem = trailingItem;
    }

    /**
     * Index 0, filled by the one-argument inflate; the root appears twice, as rootView and as
     * containerItem.
     */
    public ScreenLayoutBinding(ConstraintLayout rootView, RecyclerView primaryView, ImageButton secondaryView, ImageView accessoryView, TGTGLoadingView trailingItem, ConstraintLayout containerItem, TextView labelItem) {
        this.layoutIndex = 0;
        this.rootView = rootView;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.accessoryView = accessoryView;
        this.trailingItem = trailingItem;
        this.containerItem = containerItem;
        this.labelItem = labelItem;
    }

    /**
     * Index 5 stores a FrameLayout in primaryView, a ComposeView in secondaryView, the map error
     * view in accessoryView and the two store item views in trailingItem and labelItem;
     * getThirdView's RecyclerView cast throws here.
     */
    public ScreenLayoutBinding(ConstraintLayout rootView, FrameLayout primaryView, ConstraintLayout containerItem, ComposeView secondaryView, MapErrorView accessoryView, MapMultipleStoreItemView trailingItem, MapSingleStoreItemView labelItem) {
        this.layoutIndex = 5;
        this.rootView = rootView;
        this.primaryView = primaryView;
        this.containerItem = containerItem;
        this.secondaryView = secondaryView;
        this.accessoryView = accessoryView;
        this.trailingItem = trailingItem;
        this.labelItem = labelItem;
    }
}
