/*
 * View-binding holder shared by two layouts, which rootKind tells apart. inflate inflates one
 * layout detached, checks each required child by id and builds a rootKind 0 instance.
 * inflateAttached inflates the other layout, adds it to the parent at once and builds a rootKind 1
 * instance. Both throw NullPointerException naming the first id they fail to find. The same fields
 * hold views of different types in each mode, so a getter whose cast does not fit the current mode
 * throws ClassCastException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.activities.tabprofile.loyaltycard.LoyaltyStampView;
import com.app.tgtg.customview.FavoriteIconView;

import androidx.viewbinding.ViewBinding;
import app.color.ViewFinder;

// Serves two layouts; rootKind 0 is the full width item card, rootKind 1 the loyalty stamp card.
public final class StampCardBinding implements ViewBinding {
    /**
     * Set only by the constructors: 0 by the one inflate uses, 1 by the one inflateAttached uses.
     * getRoot switches on it.
     */
    public final int rootKind;

    /**
     * In mode 0 this is a CardView that is also the layout root; in mode 1 it is a child
     * ConstraintLayout found by id.
     */
    public final ViewGroup cardRoot;

    public final TextView titleView;

    /**
     * Mode 0 receives cardRoot here again; mode 1 receives the inflated root ConstraintLayout.
     */
    public final ViewGroup containerLayout;

    public final TextView subtitleView;

    public final LinearLayout badgeLayout;

    public final TextView priceView;

    public final View headerView;

    public final LinearLayout iconLayout;

    /**
     * Typed Object because mode 0 stores a ThreeImageBinding here and mode 1 stores a
     * LoyaltyStampView; getInfoBinding casts it.
     */
    public final Object thumbnail;

    public final LinearLayout contentLayout;

    /**
     * In mode 0 this is a child ConstraintLayout; in mode 1 it is the inflated root itself, which
     * getRoot returns.
     */
    public final ConstraintLayout rootLayout;

    public final View countView;

    public final View footerView;

    /**
     * A plain View in mode 0 and a GridLayout in mode 1.
     */
    public final View stampGrid;

    public final View modifiedDotVw;

    public final View labelView;

    /**
     * Used only by inflate. Several parameters are narrower than their fields, for example a
     * FavoriteIconView going into the LinearLayout field iconLayout.
     */
    public StampCardBinding(CardView cardRoot, TextView titleView, CardView containerLayout,
                            TextView subtitleView, LinearLayout badgeLayout, TextView priceView, TextView headerView,
                            FavoriteIconView iconLayout, ThreeImageBinding thumbnail, LinearLayout contentLayout, ConstraintLayout rootLayout,
                            TextView countView, TextView footerView, View stampGrid, ImageView modifiedDotVw, TextView labelView) {
        rootKind = 0;
        this.cardRoot = cardRoot;
        this.titleView = titleView;
        this.containerLayout = containerLayout;
        this.subtitleView = subtitleView;
        this.badgeLayout = badgeLayout;
        this.priceView = priceView;
        this.headerView = headerView;
        this.iconLayout = iconLayout;
        this.thumbnail = thumbnail;
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
        this.countView = countView;
        this.footerView = footerView;
        this.stampGrid = stampGrid;
        this.modifiedDotVw = modifiedDotVw;
        this.labelView = labelView;
    }

    public static StampCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the caller decides when to add the view; the parent still
        // supplies layout params for it.
        View rootView = inflater.inflate(2131558584, parent, false);
        int id;
        // Each step below sets id before its lookup, so after a break, id names the view that
        // could not be found. The first failure stops the search.
        missingId:
        {
            id = 2131361955;
            TextView titleView = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            // The inflated root itself is cast to CardView, so this layout's root must be a
            // CardView or a ClassCastException is thrown.
            CardView cardRoot = (CardView) rootView;

            id = 2131362189;
            TextView subtitleView = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = 2131362190;
            LinearLayout badgeLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (badgeLayout == null) {
                break missingId;
            }

            id = 2131362191;
            TextView priceView = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (priceView == null) {
                break missingId;
            }

            id = 2131362439;
            TextView headerView = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            id = 2131362580;
            FavoriteIconView iconLayout = (FavoriteIconView) ViewFinder.findChildViewById(rootView, id);
            if (iconLayout == null) {
                break missingId;
            }

            id = 2131362623;
            View thumbnailRoot = ViewFinder.findChildViewById(rootView, id);
            if (thumbnailRoot == null) {
                break missingId;
            }
            // The included layout is bound on its own. ThreeImageBinding.bind throws if one of its
            // images is absent, before the remaining ids here are checked.
            ThreeImageBinding thumbnail = ThreeImageBinding.bind(thumbnailRoot);

            id = 2131362676;
            // Required to exist, though not kept in a field.
            if ((LinearLayout) ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = 2131362738;
            // Required here; getStoreCoverImage looks up this id again when it is called.
            if ((ImageView) ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = 2131362769;
            LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131362781;
            ConstraintLayout rootLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = 2131363242;
            TextView countView = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (countView == null) {
                break missingId;
            }

            id = 2131363311;
            TextView footerView = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            id = 2131363542;
            View stampGrid = ViewFinder.findChildViewById(rootView, id);
            if (stampGrid == null) {
                break missingId;
            }

            id = 2131363603;
            ImageView modifiedDotVw = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (modifiedDotVw == null) {
                break missingId;
            }

            id = 2131363595;
            TextView labelView = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            // cardRoot is passed twice, so it fills both cardRoot and containerLayout.
            return new StampCardBinding(cardRoot, titleView, cardRoot, subtitleView, badgeLayout, priceView, headerView, iconLayout, thumbnail, contentLayout, rootLayout, countView, footerView, stampGrid, modifiedDotVw, labelView);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static StampCardBinding inflateAttached(LayoutInflater inflater, ViewGroup parent) {
        // Unlike inflate, this adds the view to parent at once, so parent must be non-null. If a
        // lookup below fails, the exception is thrown with the view already added.
        View rootView = inflater.inflate(2131558700, parent, false);
        parent.addView(rootView);
        int id;
        missingId:
        {
            id = 2131362697;
            ConstraintLayout cardRoot = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (cardRoot == null) {
                break missingId;
            }

            id = 2131362870;
            if ((ImageView) ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // The inflated root is cast to ConstraintLayout and becomes both rootLayout and
            // containerLayout.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = 2131363337;
            LoyaltyStampView stampView1 = (LoyaltyStampView) ViewFinder.findChildViewById(rootView, id);
            if (stampView1 == null) {
                break missingId;
            }

            id = 2131363338;
            LoyaltyStampView stampView2 = (LoyaltyStampView) ViewFinder.findChildViewById(rootView, id);
            if (stampView2 == null) {
                break missingId;
            }

            id = 2131363339;
            LoyaltyStampView stampView3 = (LoyaltyStampView) ViewFinder.findChildViewById(rootView, id);
            if (stampView3 == null) {
                break missingId;
            }

            id = 2131363340;
            LoyaltyStampView stampView4 = (LoyaltyStampView) ViewFinder.findChildViewById(rootView, id);
            if (stampView4 == null) {
                break missingId;
            }

            id = 2131363341;
            LoyaltyStampView stampView5 = (LoyaltyStampView) ViewFinder.findChildViewById(rootView, id);
            if (stampView5 == null) {
                break missingId;
            }

            id = 2131363342;
            // Required to exist; the stamp kept as stampView6 comes from the next id.
            if ((LoyaltyStampView) ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = 2131363343;
            LoyaltyStampView stampView6 = (LoyaltyStampView) ViewFinder.findChildViewById(rootView, id);
            if (stampView6 == null) {
                break missingId;
            }

            id = 2131363344;
            LoyaltyStampView stampView7 = (LoyaltyStampView) ViewFinder.findChildViewById(rootView, id);
            if (stampView7 == null) {
                break missingId;
            }

            id = 2131363345;
            LoyaltyStampView stampView8 = (LoyaltyStampView) ViewFinder.findChildViewById(rootView, id);
            if (stampView8 == null) {
                break missingId;
            }

            id = 2131363346;
            LoyaltyStampView stampView9 = (LoyaltyStampView) ViewFinder.findChildViewById(rootView, id);
            if (stampView9 == null) {
                break missingId;
            }

            id = 2131363562;
            // Cast to GridLayout, which getSpace and getStampsBox later return as View and
            // ViewGroup.
            GridLayout stampGrid = (GridLayout) ViewFinder.findChildViewById(rootView, id);
            if (stampGrid == null) {
                break missingId;
            }

            id = 2131363849;
            TextView titleView = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = 2131363868;
            TextView subtitleView = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = 2131363978;
            TextView priceView = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (priceView == null) {
                break missingId;
            }

            // The nine stamps fill headerView, countView, footerView, labelView, badgeLayout,
            // contentLayout, iconLayout, thumbnail and modifiedDotVw in that order, so in this
            // mode those fields hold LoyaltyStampViews.
            return new StampCardBinding(rootLayout, cardRoot, rootLayout, stampView1, stampView2, stampView3, stampView4, stampView5, stampView6, stampView7, stampView8, stampView9, stampGrid, titleView, subtitleView, priceView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        // Mode 0 returns the CardView root. Every other value, including 1, returns rootLayout,
        // which in mode 1 is the inflated root.
        switch (rootKind) {
            case 0:
                return (CardView) cardRoot;

            default:
                return rootLayout;
        }
    }

    /**
     * Used only by inflateAttached. LoyaltyStampView is assigned to LinearLayout fields such as
     * badgeLayout, so it is a LinearLayout subtype.
     */
    public StampCardBinding(ConstraintLayout rootLayout, ConstraintLayout cardRoot,
                            ConstraintLayout containerLayout, LoyaltyStampView headerView, LoyaltyStampView countView, LoyaltyStampView footerView,
                            LoyaltyStampView labelView, LoyaltyStampView badgeLayout, LoyaltyStampView contentLayout, LoyaltyStampView iconLayout,
                            LoyaltyStampView thumbnail, LoyaltyStampView modifiedDotVw, GridLayout stampGrid, TextView titleView, TextView subtitleView, TextView priceView) {
        rootKind = 1;
        this.rootLayout = rootLayout;
        this.cardRoot = cardRoot;
        this.containerLayout = containerLayout;
        this.headerView = headerView;
        this.countView = countView;
        this.footerView = footerView;
        this.labelView = labelView;
        this.badgeLayout = badgeLayout;
        this.contentLayout = contentLayout;
        this.iconLayout = iconLayout;
        this.thumbnail = thumbnail;
        this.modifiedDotVw = modifiedDotVw;
        this.stampGrid = stampGrid;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
    }


    // Names the flash sale card holders use for the card's views.
    public final View getSpace() {
        // Returns the plain View in mode 0 and the GridLayout in mode 1.
        return stampGrid;
    }

    /**
     * In mode 0 this is the content LinearLayout; in mode 1 it is the sixth stamp view.
     */
    public final LinearLayout getRowLayout() {
        return contentLayout;
    }

    /**
     * Valid only in mode 0. In mode 1, labelView holds a LoyaltyStampView, which as a LinearLayout
     * subtype cannot be cast to TextView.
     */
    public final TextView getStampView2() {
        return (TextView) labelView;
    }

    /**
     * priceView is a TextView in both modes, each taken from its own layout.
     */
    public final TextView getCollectWithinTitle() {
        return priceView;
    }

    /**
     * subtitleView is a TextView in both modes, so this works for either layout.
     */
    public final TextView getCollectTimer() {
        return subtitleView;
    }

    public final TextView getOutOfTime() {
        // Valid only in mode 0; in mode 1, footerView holds a stamp view and this cast throws
        // ClassCastException.
        return (TextView) footerView;
    }

    /**
     * An ImageView in mode 0 and the ninth stamp in mode 1.
     */
    public final View getInactiveOverlay() {
        return modifiedDotVw;
    }

    public final ThreeImageBinding getInfoBinding() {
        // Valid only in mode 0; in mode 1, thumbnail holds a LoyaltyStampView and this cast
        // throws.
        return (ThreeImageBinding) thumbnail;
    }

    /**
     * The CardView root in mode 0 and a child ConstraintLayout in mode 1.
     */
    public final ViewGroup getCardView() {
        return cardRoot;
    }

    /** The card's heart; only the card layout has one. */
    public final FavoriteIconView getFavIcon() {
        return (FavoriteIconView) iconLayout;
    }

    /** The card's cover picture, checked by inflate but kept in no field. */
    public final ImageView getStoreCoverImage() {
        // Searches under cardRoot on every call rather than caching. In mode 0, cardRoot is the
        // CardView root that inflate checked for this id.
        return (ImageView) ViewFinder.findChildViewById(cardRoot, 2131362738);
    }

    /** The small loyalty card's stamp row. */
    public final ViewGroup getStampsBox() {
        // The cast succeeds in mode 1, where stampGrid is a GridLayout. In mode 0 it is whatever
        // view inflate found for that id, and a view that is not a ViewGroup throws here.
        return (ViewGroup) stampGrid;
    }
}
