/*
 * Holds the views of an item detail layout as a view binding whose root is a LinearLayout. Two
 * 26-argument constructors fill the same final fields from layouts whose views differ in type,
 * which is why fields such as actionRow or descriptionView are declared as plain View. bind looks
 * views up by id under a given root, passes them by position to the first constructor, and then
 * sets nine mutable fields that neither constructor touches. Any view that bind does not look up,
 * or does not find, stays null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.customview.ExpandableTextView;

import androidx.viewbinding.ViewBinding;

public final class ExpandableDetailBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final ConstraintLayout cardLayout;
    public final TextView priceText;
    /**
     * These View-typed fields hold a different widget depending on the constructor: headerDivider
     * is a FrameLayout in the first and an ImageView in the second, descriptionView is an
     * ExpandableTextView or an ImageView, and footerDivider is a View or a TextView.
     */
    public final View footerDivider;
    public final View headerDivider;
    public final TextView timeText;
    public final TextView dateText;
    public final View actionRow;
    public final ImageView photoView;
    public final LinearLayout sectionOne;
    public final View bottomDivider;
    public final TextView titleText;
    public final TextView nameText;
    public final ImageView starView;
    public final TextView addressText;
    public final View buttonRow;
    public final ImageView badgeView;
    public final LinearLayout sectionThree;
    public final View descriptionView;
    public final ImageView logoView;
    public final LinearLayout sectionTwo;
    public final TextView distanceText;
    public final TextView statusText;
    public final TextView ratingText;
    public final TextView countText;
    public final ImageView arrowView;

    @Override
    public final View getRoot() {
        // Under bind this is the root that was passed in, cast to LinearLayout.
        return this.rootLayout;
    }

    /**
     * Parameters come in layout order, not field order. bind relies on this exact order, so
     * inserting or swapping a parameter shifts every view it passes.
     */
    public ExpandableDetailBinding(LinearLayout rootLayout, TextView titleText, FrameLayout headerDivider, ExpandableTextView descriptionView, LinearLayout sectionOne, LinearLayout sectionTwo, TextView nameText, LinearLayout sectionThree, TextView priceText, View bottomDivider, ImageView logoView, TextView addressText, TextView distanceText, LinearLayout actionRow, ConstraintLayout cardLayout, TextView ratingText, ImageView photoView, View footerDivider, TextView countText, LinearLayout buttonRow, ImageView badgeView, ImageView arrowView, ImageView starView, TextView timeText, TextView dateText, TextView statusText) {
        super();
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.headerDivider = headerDivider;
        this.descriptionView = descriptionView;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.nameText = nameText;
        this.sectionThree = sectionThree;
        this.priceText = priceText;
        this.bottomDivider = bottomDivider;
        this.logoView = logoView;
        this.addressText = addressText;
        this.distanceText = distanceText;
        this.actionRow = actionRow;
        this.cardLayout = cardLayout;
        this.ratingText = ratingText;
        this.photoView = photoView;
        this.footerDivider = footerDivider;
        this.countText = countText;
        this.buttonRow = buttonRow;
        this.badgeView = badgeView;
        this.arrowView = arrowView;
        this.starView = starView;
        this.timeText = timeText;
        this.dateText = dateText;
        this.statusText = statusText;
    }

    /**
     * Has the same arity as the first constructor, so a call that passes null or an untyped
     * findViewById result is ambiguous unless a cast fits only one of them. Here actionRow,
     * buttonRow and headerDivider receive ImageViews, and both dividers receive TextViews.
     */
    public ExpandableDetailBinding(LinearLayout rootLayout, TextView titleText, ImageView logoView, ImageView photoView, ImageView badgeView, ImageView arrowView, ImageView starView, ImageView actionRow, TextView nameText, LinearLayout sectionOne, LinearLayout sectionTwo, ConstraintLayout cardLayout, ImageView buttonRow, ImageView headerDivider, LinearLayout sectionThree, TextView priceText, ImageView descriptionView, TextView addressText, TextView distanceText, TextView ratingText, TextView countText, TextView timeText, TextView dateText, TextView statusText, TextView bottomDivider, TextView footerDivider) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.logoView = logoView;
        this.photoView = photoView;
        this.badgeView = badgeView;
        this.arrowView = arrowView;
        this.starView = starView;
        this.actionRow = actionRow;
        this.nameText = nameText;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.cardLayout = cardLayout;
        this.buttonRow = buttonRow;
        this.headerDivider = headerDivider;
        this.sectionThree = sectionThree;
        this.priceText = priceText;
        this.descriptionView = descriptionView;
        this.addressText = addressText;
        this.distanceText = distanceText;
        this.ratingText = ratingText;
        this.countText = countText;
        this.timeText = timeText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.bottomDivider = bottomDivider;
        this.footerDivider = footerDivider;
    }
    /*
     * Views of the manufacturer item screen's content beyond the shared ones, set by bind: the
     * content shown once the item is loaded, the FAQ header's icon, the item's value, the sold-today
     * badge, the diet tag (container, leaf icon, text), the tag row and the brand name.
     */
    public View mainContentLayout;
    public ImageView imageView;
    public TextView valueText;
    public View soldBadgeContainer;
    public View dietContainerND;
    public TextView dietText;
    public View tagLeaf2ND;
    public View tagLayoutND;
    public TextView tvBrandName;

    /**
     * Binds the manufacturer item screen's content under [root] (detail_root of
     * activity_manufacturer_item_details); views that screen has no use for are null.
     */
    public static ExpandableDetailBinding bind(View root) {
        // The (FrameLayout) cast on the third argument and the ExpandableTextView cast select the
        // first constructor. By position, detail_name goes to nameText, detail_faq_rows to
        // sectionThree, detail_faq_title to priceText, detail_distance to distanceText,
        // detail_rating to ratingText, detail_count to countText, and detail_status, the last
        // argument, to statusText. findViewById returns null for an id that is not under root, and
        // a root that is not a LinearLayout throws ClassCastException.
        ExpandableDetailBinding binding = new ExpandableDetailBinding((LinearLayout) root, null, (FrameLayout) null,
                (ExpandableTextView) root.findViewById(com.app.tgtg.R.id.detail_description), null, null,
                root.findViewById(com.app.tgtg.R.id.detail_name), root.findViewById(com.app.tgtg.R.id.detail_faq_rows),
                root.findViewById(com.app.tgtg.R.id.detail_faq_title), null, null, null,
                root.findViewById(com.app.tgtg.R.id.detail_distance), null, null,
                root.findViewById(com.app.tgtg.R.id.detail_rating), null, null,
                root.findViewById(com.app.tgtg.R.id.detail_count), null, null, null, null, null, null,
                root.findViewById(com.app.tgtg.R.id.detail_status));
        // These fields are not final and appear in neither constructor, so they can only be set
        // once the object exists; each one is null when its id is absent.
        binding.mainContentLayout = root.findViewById(com.app.tgtg.R.id.detail_main_content);
        binding.imageView = root.findViewById(com.app.tgtg.R.id.detail_faq_icon);
        binding.valueText = root.findViewById(com.app.tgtg.R.id.detail_value);
        binding.soldBadgeContainer = root.findViewById(com.app.tgtg.R.id.detail_sold_badge);
        binding.dietContainerND = root.findViewById(com.app.tgtg.R.id.detail_diet_container);
        binding.dietText = root.findViewById(com.app.tgtg.R.id.detail_diet);
        binding.tagLeaf2ND = root.findViewById(com.app.tgtg.R.id.detail_leaf);
        binding.tagLayoutND = root.findViewById(com.app.tgtg.R.id.detail_tag_layout);
        binding.tvBrandName = root.findViewById(com.app.tgtg.R.id.detail_brand_name);
        return binding;
    }
}
