/*
 * Abstract data binding base for a product card that holds its buttons, texts, image and divider
 * and registers no observable fields. inflate builds the card layout and returns a
 * ProductCardBinding, and the getters return the same views under other names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ProductCardBaseBinding extends androidx.databinding.ViewDataBinding {

   public ProductCardBaseBinding(Object bindingComponent, View root, Button primaryButton, Button secondaryButton, TextView subtitleText, TextView titleText, ImageView imageView, View dividerView, TextView priceText, TextView footerText) {
      super(bindingComponent, root, 0);
      this.primaryButton = primaryButton;
      this.secondaryButton = secondaryButton;
      this.subtitleText = subtitleText;
      this.titleText = titleText;
      this.imageView = imageView;
      this.dividerView = dividerView;
      this.priceText = priceText;
      this.footerText = footerText;
   }
  public static final int layoutId = 0;

   public final Button primaryButton;
         
   public final ImageView imageView;

   public final View dividerView;

   public final TextView priceText;

   public final TextView footerText;

   public final TextView subtitleText;

   public final Button secondaryButton;

   public final TextView titleText;

  /** Inflates the discover_product_card layout and binds it with ProductCardBinding. */
  public static ProductCardBaseBinding inflate(android.view.LayoutInflater inflater) {
    // With no parent, the card gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  public static ProductCardBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // The card is inflated unattached and added afterwards, so root is the card itself; inflating
    // with attachToRoot true would return parent instead.
    View root = inflater.inflate(com.app.tgtg.R.layout.discover_product_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The subclass maps the views by id and passes them into this base.
    return new ProductCardBinding(root);
  }

   // Names the social media row uses for these views.
   public final Button getBtnFollowOnInsta() {
      return primaryButton;
   }

   public final Button getBtnChangeLocation() {
      return secondaryButton;
   }

   public final View getInstaLine() {
      // dividerView is the plain View passed sixth to the constructor.
      return dividerView;
   }

   public final ImageView getInstaIcon() {
      return imageView;
   }

   public final TextView getInstaTitle() {
      return titleText;
   }

   public final TextView getInstaDescription() {
      return subtitleText;
   }
}
