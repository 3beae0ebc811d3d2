/*
 * Abstract data binding base for an item card that holds its images, texts, tag container and
 * favourite icon, and registers no observable fields. inflate builds the favourite card layout
 * through ProductItemCardBinding. Several getters return a stored view under a name that differs
 * from its field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.app.tgtg.customview.FavoriteIconView;
import com.app.tgtg.customview.TagContainerView;

public abstract class ProductItemBaseBinding extends androidx.databinding.ViewDataBinding {

   /**
    * detailsLayout, priceText, descriptionText, subtitleText, ratingText and distanceText have no
    * getter here and are reached only through their fields.
    */
   public final LinearLayout detailsLayout;

   public final FavoriteIconView favoriteIcon;

   public final AppCompatImageView iconView;
       
   public final AppCompatTextView badgeText;

   public final ImageView imageOne;

   public final ImageView imageThree;

   public final View separatorView;

   public final TextView subtitleText;

   public final ImageView imageTwo;

   public final TagContainerView tagContainer;
       
   public final TextView timeText;
       
   public final TextView descriptionText;

   public final TextView ratingText;
       
   public final TextView distanceText;

   public final TextView priceText;

  public static final int layoutId = 0;

   public final TextView titleText;

   public final View dividerView;

   /**
    * Takes seventeen views in a fixed order that subclasses must follow. Two arguments of the same
    * type that are swapped still compile and land in each other's fields.
    */
   public ProductItemBaseBinding(Object bindingComponent, View root, TagContainerView tagContainer, TextView titleText, View dividerView, AppCompatImageView iconView, FavoriteIconView favoriteIcon, LinearLayout detailsLayout, TextView priceText, TextView descriptionText, ImageView imageOne, ImageView imageTwo, ImageView imageThree, View separatorView, TextView subtitleText, AppCompatTextView badgeText, TextView ratingText, TextView distanceText, TextView timeText) {
      // Registers zero local observable fields with ViewDataBinding.
      super(bindingComponent, root, 0);
      this.tagContainer = tagContainer;
      this.titleText = titleText;
      this.dividerView = dividerView;
      this.iconView = iconView;
      this.favoriteIcon = favoriteIcon;
      this.detailsLayout = detailsLayout;
      this.priceText = priceText;
      this.descriptionText = descriptionText;
      this.imageOne = imageOne;
      this.imageTwo = imageTwo;
      this.imageThree = imageThree;
      this.separatorView = separatorView;
      this.subtitleText = subtitleText;
      this.badgeText = badgeText;
      this.ratingText = ratingText;
      this.distanceText = distanceText;
      this.timeText = timeText;
   }
  

  // ---- Inflating a favourite row (favorite_item_card), and its views under the names the row
  // binder reads.

  public static ProductItemBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    return new ProductItemCardBinding(inflater.inflate(com.app.tgtg.R.layout.favorite_item_card, parent, attachToParent));
  }

  public final ImageView getIvStoreCoverImage() {
    // imageOne, imageTwo and imageThree are the ninth, tenth and eleventh constructor arguments,
    // in that order.
    return imageOne;
  }

  public final ImageView getIvStoreLogo() {
    return imageTwo;
  }

  public final ImageView getRatingIcon() {
    return imageThree;
  }

  public final FavoriteIconView getFavIcon() {
    return favoriteIcon;
  }

  public final TagContainerView getCvTags() {
    return tagContainer;
  }

  public final TextView getDistance() {
    // Returns timeText, the last constructor argument, not distanceText.
    return timeText;
  }

  public final TextView getItemRating() {
    // Returns titleText, the second constructor argument, not ratingText.
    return titleText;
  }

  public final View getDistanceSeparator() {
    return separatorView;
  }

  public final View getSpace() {
    // Returns dividerView, the third constructor argument.
    return dividerView;
  }

  public final AppCompatImageView getDynamicPricingImageView() {
    return iconView;
  }

  public final AppCompatTextView getTvDiscountPercentage() {
    // badgeText is the only AppCompatTextView, the fourteenth constructor argument.
    return badgeText;
  }
}
