/*
 * Abstract holder for a tag card: a CardView, a tag container, two image views and four text
 * views, with zero observable local fields. Its static inflate hands the work to inflateTagCard,
 * and TagCardViewBinding fills the eight final fields from mapped slots.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.app.tgtg.customview.TagContainerView;

import androidx.databinding.ViewDataBinding;

public abstract class TagCardBinding extends ViewDataBinding {
    /**
     * The binding returned is whatever inflateTagCard in app.info.FeedBindingsKt builds.
     */
    public static TagCardBinding inflate(android.view.LayoutInflater inflater) { return app.info.FeedBindingsKt.inflateTagCard(inflater); }

    public static final int defaultIndex = 0;
    public final CardView cardView;
    public final TextView extraText;
    public final ImageView iconView;
    public final ImageView imageView;
    public final TextView priceText;
    public final TextView subtitleText;
    public final TagContainerView tagContainer;
    public final TextView titleText;

    /**
     * Parameter order is card, tags, title, icon, image, subtitle, price, extra; the fields are
     * assigned in that order, not in the order they are declared.
     */
    public TagCardBinding(Object obj, View view, CardView cardView2, TagContainerView tagContainerView, TextView textView, ImageView imageView2, ImageView imageView3, TextView textView2, TextView textView3, TextView textView4) {
        super(obj, view, defaultIndex);
        this.cardView = cardView2;
        this.tagContainer = tagContainerView;
        this.titleText = textView;
        this.iconView = imageView2;
        this.imageView = imageView3;
        this.subtitleText = textView2;
        this.priceText = textView3;
        this.extraText = textView4;
    }
}
