/*
 * Abstract data-binding holder for a card layout. The constructor receives the root view and each
 * child view that a subclass has already resolved. It passes the root on to ViewDataBinding and
 * keeps each child in a public final field, so callers reach views without further lookups. The
 * included three-image part is kept as a ThreeImageBinding object rather than a View, so its
 * images are reached through that object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

public abstract class CardBinding2 extends ViewDataBinding {
    /**
     * A compile-time constant 0; nothing in this class reads it.
     */
    public static final int sDefaultIndex = 0;
    public final TextView titleView;
    public final TextView priceView;
    public final TextView footerView;
    public final TextView subtitleView;
    public final LinearLayout footerLayout;
    public final CardView cardView;

    /**
     * Arguments are positional, and a subclass must pass each view in exactly this order, which is
     * not the order in which the fields are declared. Several parameters share a type, such as the
     * eight ImageViews, so a swapped pair still compiles but binds the wrong view.
     */
    public CardBinding2(Object bindingComponent, View root, ImageView imageOne
            , CardView cardView
            , ThreeImageBinding thumbnailBinding
            , ImageView imageTwo
            , ImageView imageFour
            , LinearLayout badgeLayout
            , ConstraintLayout rootLayout
            , ImageView imageThree
            , ImageView imageSix
            , ImageView imageFive
            , ImageView imageSeven
            , ImageView imageEight
            , RelativeLayout progressLayout
            , TextView titleView
            , TextView subtitleView
            , TextView priceView
            , LinearLayout footerLayout
            , TextView footerView) {
        // The 0 is the count of observable local fields handed to ViewDataBinding; this layout
        // observes none.
        super(bindingComponent, root, 0);
        this.cardView = cardView;
        this.thumbnailBinding = thumbnailBinding;
        this.imageTwo = imageTwo;
        this.imageFour = imageFour;
        this.badgeLayout = badgeLayout;
        this.rootLayout = rootLayout;
        this.imageThree = imageThree;
        this.imageSix = imageSix;
        this.imageFive = imageFive;
        this.imageSeven = imageSeven;
        this.imageEight = imageEight;
        this.progressLayout = progressLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.footerLayout = footerLayout;
        this.footerView = footerView;
    }

    /**
     * This field is declared after the constructor but still assigned there, because Java checks
     * definite assignment of final fields over the whole constructor, not by source order.
     */
    public final ConstraintLayout rootLayout;

    public final ImageView imageSix;

    public final ImageView imageTwo;

    public final ImageView imageThree;

    public final ImageView imageFour;

    public final ImageView imageSeven;

    public final ImageView imageEight;

    public final ImageView imageFive;

    public final LinearLayout badgeLayout;

    public final RelativeLayout progressLayout;

    /**
     * This is a binding object, not a View; its images are reached through its own fields.
     */
    public final ThreeImageBinding thumbnailBinding;

}
