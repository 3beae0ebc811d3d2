/*
 * One view-binding class shared by four unrelated layouts, told apart by layoutId. Value 0 is the
 * e-mail login screen built by bind, 1 is the store item card built by inflate, and 2 and 3 come
 * from two further constructors. Each constructor fills the same thirteen view fields with
 * different views, so a field name only identifies a slot. Each getter is written for one layout
 * and is correct only on that layout. getRoot uses layoutId to choose which field is the root.
 * Calling a getter meant for another layout returns an unrelated view or throws on its cast.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.customview.TGTGLoadingView;
import com.app.tgtg.customview.TagContainerView;
import com.google.android.material.textfield.TextInputEditText;

public final class ItemRowBinding implements androidx.viewbinding.ViewBinding {
    /**
     * This value is fixed by the constructor that was used and decides what getRoot returns.
     */
    public final int layoutId;
    public final ViewGroup rootGroup;
    public final ImageView imageView;
    public final View itemView;
    /**
     * This field is typed Object because layout 1 stores a ThreeImageBinding here, while the other
     * layouts store a view.
     */
    public final Object tagContainer;
    public final TextView titleText;
    public final TextView subtitleText;
    public final View dividerView;
    public final View bottomDivider;
    public final TextView priceText;
    public final LinearLayout infoLayout;
    public final ConstraintLayout rootLayout;
    public final TextView statusText;
    public final View footerView;

    /**
     * In this layout-2 constructor, the dividerView field takes the ImageView argument named
     * bottomDivider, and the bottomDivider field takes the RelativeLayout argument named
     * dividerView.
     */
    public ItemRowBinding(ConstraintLayout rootLayout, ImageView imageView, View itemView, TagContainerView tagContainer, TextView titleText, TextView subtitleText, TextView priceText, TextView statusText, LinearLayout infoLayout, ImageView bottomDivider, ConstraintLayout rootGroup, RelativeLayout dividerView, ConstraintLayout footerView) {
        this.layoutId = 2;
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.itemView = itemView;
        this.tagContainer = tagContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.statusText = statusText;
        this.infoLayout = infoLayout;
        this.dividerView = bottomDivider;
        this.rootGroup = rootGroup;
        this.bottomDivider = dividerView;
        this.footerView = footerView;
    }

    @Override
    public final View getRoot() {
        // Layouts 0, 2 and 3 return rootLayout. Layout 1 returns rootGroup, where its constructor
        // stores the inflated RelativeLayout, so the cast holds. For example, a binding built by
        // inflate has layoutId 1 and returns the store_item_card root, not item_container.
        int layoutId = this.layoutId;
        ConstraintLayout rootLayout = this.rootLayout;
        switch (layoutId) {
            case 0:
                return rootLayout;
            case 1:
                return (RelativeLayout) this.rootGroup;
            default:
                return rootLayout;
        }
    }

    /**
     * In layout 3, itemView holds the tags view, tagContainer holds an ImageView, and
     * bottomDivider holds a TextView.
     */
    public ItemRowBinding(ConstraintLayout rootLayout, ImageView imageView, ConstraintLayout rootGroup, TagContainerView itemView, TextView titleText, TextView subtitleText, TextView priceText, TextView statusText, LinearLayout infoLayout, ImageView tagContainer, RelativeLayout dividerView, TextView bottomDivider, ConstraintLayout footerView) {
        this.layoutId = 3;
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.rootGroup = rootGroup;
        this.itemView = itemView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.statusText = statusText;
        this.infoLayout = infoLayout;
        this.tagContainer = tagContainer;
        this.dividerView = dividerView;
        this.bottomDivider = bottomDivider;
        this.footerView = footerView;
    }

    /**
     * In layout 1, the RelativeLayout root goes into rootGroup and the ConstraintLayout card goes
     * into rootLayout, the reverse of what the other layouts do.
     */
    public ItemRowBinding(RelativeLayout rootLayout, ImageView imageView, TagContainerView tagContainer, ThreeImageBinding threeImage, TextView titleText, TextView subtitleText, ImageView dividerView, RelativeLayout bottomDivider, TextView priceText, LinearLayout infoLayout, ConstraintLayout rootGroup, TextView statusText, TextView footerView) {
        this.layoutId = 1;
        this.rootGroup = rootLayout;
        this.imageView = imageView;
        this.itemView = tagContainer;
        this.tagContainer = threeImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dividerView = dividerView;
        this.bottomDivider = bottomDivider;
        this.priceText = priceText;
        this.infoLayout = infoLayout;
        this.rootLayout = rootGroup;
        this.statusText = statusText;
        this.footerView = footerView;
    }

    /**
     * In layout 0, the root goes into rootLayout, while rootGroup holds the header, bottomDivider
     * the text input and footerView the loading view.
     */
    public ItemRowBinding(ConstraintLayout root, ImageButton imageView, Button itemView, AppCompatCheckBox tagContainer, LinearLayout infoLayout, ScrollView dividerView, TextView titleText, TextInputEditText bottomDivider, TextView subtitleText, ConstraintLayout rootLayout, TGTGLoadingView footerView, TextView priceText, TextView statusText) {
        this.layoutId = 0;
        this.rootLayout = root;
        this.imageView = imageView;
        this.itemView = itemView;
        this.tagContainer = tagContainer;
        this.infoLayout = infoLayout;
        this.dividerView = dividerView;
        this.titleText = titleText;
        this.bottomDivider = bottomDivider;
        this.subtitleText = subtitleText;
        this.rootGroup = rootLayout;
        this.footerView = footerView;
        this.priceText = priceText;
        this.statusText = statusText;
    }

    /**
     * Inflates the store item card (store_item_card, layout 1): the RelativeLayout root with its
     * ConstraintLayout card holding the cover picture, the tags and the texts.
     */
    public static ItemRowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and added by hand, so the view is attached once. When
        // attachToParent is true, parent must not be null.
        View view = inflater.inflate(com.app.tgtg.R.layout.store_item_card, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Arguments fill fields by the layout-1 constructor's order: logo to imageView, tags to
        // itemView, logo layout to tagContainer, distance to titleText, store name to
        // subtitleText, divider to dividerView, collect info to bottomDivider, item name to
        // priceText, info to infoLayout, item_container to rootLayout, pickup to statusText and
        // price to footerView.
        return new ItemRowBinding((RelativeLayout) view,
                (ImageView) view.findViewById(com.app.tgtg.R.id.store_item_logo),
                (TagContainerView) view.findViewById(com.app.tgtg.R.id.store_item_tags),
                ThreeImageBinding.bind(view.findViewById(com.app.tgtg.R.id.store_item_logo_layout)),
                (TextView) view.findViewById(com.app.tgtg.R.id.store_item_distance),
                (TextView) view.findViewById(com.app.tgtg.R.id.store_item_store_name),
                (ImageView) view.findViewById(com.app.tgtg.R.id.store_item_divider),
                (RelativeLayout) view.findViewById(com.app.tgtg.R.id.store_item_collect_info),
                (TextView) view.findViewById(com.app.tgtg.R.id.store_item_name),
                (LinearLayout) view.findViewById(com.app.tgtg.R.id.store_item_info),
                (ConstraintLayout) view.findViewById(com.app.tgtg.R.id.item_container),
                (TextView) view.findViewById(com.app.tgtg.R.id.store_item_pickup),
                (TextView) view.findViewById(com.app.tgtg.R.id.store_item_price));
    }

    // Names the store item card (layout 1) uses for its views.
    public final ImageView getLogo() { return imageView; }
    /**
     * This cast holds only for layouts 1 and 3. In layout 0, itemView is a Button and the cast
     * throws.
     */
    public final TagContainerView getCvTags() { return (TagContainerView) itemView; }
    public final ConstraintLayout getClItem() { return rootLayout; }
    public final TextView getInfoText() { return statusText; }
    /**
     * In layout 1, footerView holds store_item_price. In layout 0 it holds the loading view, and
     * the cast throws.
     */
    public final TextView getPriceValueText() { return (TextView) footerView; }

    // Names the item group row uses for the same card's views.
    public final ThreeImageBinding getStoreLogoLayout() { return (ThreeImageBinding) tagContainer; }
    /**
     * Each getter returns whatever view the construction order above put in that field. For
     * example, titleText holds store_item_distance.
     */
    public final TextView getStoreName() { return titleText; }
    public final TextView getItemInfo() { return priceText; }
    /**
     * In layout 1, this is the store_item_collect_info RelativeLayout.
     */
    public final View getTimeToCollectInfo() { return bottomDivider; }

    /** Binds layout 0, the e-mail login screen (activity_email_access). */
    public static ItemRowBinding bind(View view) {
        // Arguments fill fields by the layout-0 constructor's order: back to imageView, signup to
        // itemView, accept to tagContainer, info to infoLayout, content to dividerView, error to
        // titleText, input to bottomDivider, title to subtitleText, header to rootGroup, loading
        // to footerView, terms to priceText and status to statusText. A view of the wrong type
        // throws on its cast.
        return new ItemRowBinding((ConstraintLayout) view,
                (ImageButton) view.findViewById(com.app.tgtg.R.id.email_access_back),
                (Button) view.findViewById(com.app.tgtg.R.id.email_access_signup),
                (AppCompatCheckBox) view.findViewById(com.app.tgtg.R.id.email_access_accept),
                (LinearLayout) view.findViewById(com.app.tgtg.R.id.email_access_info),
                (ScrollView) view.findViewById(com.app.tgtg.R.id.email_access_content),
                (TextView) view.findViewById(com.app.tgtg.R.id.email_access_error),
                (TextInputEditText) view.findViewById(com.app.tgtg.R.id.email_access_input),
                (TextView) view.findViewById(com.app.tgtg.R.id.email_access_title),
                (ConstraintLayout) view.findViewById(com.app.tgtg.R.id.email_access_header),
                (TGTGLoadingView) view.findViewById(com.app.tgtg.R.id.email_access_loading),
                (TextView) view.findViewById(com.app.tgtg.R.id.email_access_terms),
                (TextView) view.findViewById(com.app.tgtg.R.id.email_access_status));
    }

    // Names the e-mail login screen (layout 0) uses for its views.
    public final View getItemUserPicture() { return getRoot(); }
    /**
     * Under layout 0, bottomDivider holds the e-mail TextInputEditText, and the getters below
     * return the views stored by bind.
     */
    public final View getEmailText() { return bottomDivider; }
    public final AppCompatCheckBox getAcceptCheckBox() { return (AppCompatCheckBox) tagContainer; }
    public final View getBtnSignup() { return itemView; }
    public final View getBtnBack() { return imageView; }
    public final View getHeader() { return rootGroup; }
    public final View getContent() { return dividerView; }
}
