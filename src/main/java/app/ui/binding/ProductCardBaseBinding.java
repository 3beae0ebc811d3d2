package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Base for a product card with two buttons and text fields. It registers zero local fields.
 */
public abstract class ProductCardBaseBinding extends H1.i_2 {

   /**
    * The parameter order differs from the field declaration order. Subclasses must pass views in
    * this exact order.
    */
   public ProductCardBaseBinding(Object bindingComponent, View root, Button primaryButton, Button secondaryButton, TextView subtitleText, TextView titleText, ImageView imageView, View dividerView, TextView priceText, TextView footerText) {
      super(0, root, bindingComponent);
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
}
