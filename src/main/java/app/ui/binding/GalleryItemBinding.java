package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;

/**
 * Base of one gallery item (the mnu_gallery_item layout), included twice in a paired row: the
 * item's cover, brand logo, name, price, original value and its tags (a compose view).
 */
public abstract class GalleryItemBinding extends androidx.databinding.ViewDataBinding {
    public final ImageView ivStoreCoverImage;
    public final ImageView ivBrandLogo;
    public final TextView itemName;
    public final TextView itemPrice;
    public final TextView itemValue;
    public final ComposeView composeView;

    public GalleryItemBinding(Object bindingComponent, View root, int localFieldCount) {
        this(bindingComponent, root, null, null, null, null, null, null);
    }

    public GalleryItemBinding(Object bindingComponent, View root, ImageView ivStoreCoverImage, ImageView ivBrandLogo,
                              TextView itemName, TextView itemPrice, TextView itemValue, ComposeView composeView) {
        super(bindingComponent, root, 0);
        this.ivStoreCoverImage = ivStoreCoverImage;
        this.ivBrandLogo = ivBrandLogo;
        this.itemName = itemName;
        this.itemPrice = itemPrice;
        this.itemValue = itemValue;
        this.composeView = composeView;
    }
}
