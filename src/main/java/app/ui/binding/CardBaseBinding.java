/*
 * Base for data-binding classes of item cards. The subclass constructor passes in the card, tag
 * container, title, item image, logo and three texts it has already located. This class keeps them
 * as public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.app.tgtg.customview.TagContainerView;

/**
 * Base of an item card binding: the card, its tags, image, logo and texts.
 */
public abstract class CardBaseBinding extends androidx.databinding.ViewDataBinding {
    public final CardView cardView;
    public final TagContainerView tagContainer;
    public final TextView titleText;
    public final ImageView itemImage;
    public final ImageView logoImage;
    public final TextView subtitleText;
    public final TextView priceText;
    public final TextView infoText;

    public CardBaseBinding(Object bindingComponent, View root, CardView cardView, TagContainerView tagContainer,
                           TextView titleText, ImageView itemImage, ImageView logoImage, TextView subtitleText,
                           TextView priceText, TextView infoText) {
        // Passes zero as the local field count, so this base registers no observable data fields
        // of its own.
        super(bindingComponent, root, 0);
        this.cardView = cardView;
        this.tagContainer = tagContainer;
        this.titleText = titleText;
        this.itemImage = itemImage;
        this.logoImage = logoImage;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.infoText = infoText;
    }
}
