/*
 * A base binding for a favourite store card that also exposes a flash-sale row's views. The
 * constructor stores fourteen views handed over by the subclass from its mapped array. The
 * flash-sale fields are found by ID under getRoot() while the instance initializers run, right
 * after the super call returns. inflate is the entry point: it inflates the flash-sale row and
 * builds a FavoriteItemBinding over it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.customview.FavoriteIconView;

import androidx.databinding.ViewDataBinding;

public abstract class FavoriteItemBaseBinding extends ViewDataBinding {

  public final TextView titleText;
  public final CardView card;
  public final TextView priceText;
  public final ConstraintLayout container;
  public final TextView distanceText;
  public final TextView ratingText;
  public final FavoriteIconView favoriteIcon;
  /**
   * A nested binding over the included thumbnail; it is null when the subclass found no view for
   * it.
   */
  public final ThreeImageBinding infoSection;
  public final LinearLayout footerLayout;
  public final TextView subtitleText;
  public final TextView timeText;
  public final View divider;
  public final ImageView imageView;
  public final TextView textView8;

  // The flash-sale row's further views, looked up in the row once the root is set.
  public final View space = getRoot().findViewById(com.app.tgtg.R.id.fsr_space);
  public final ConstraintLayout clContainer = getRoot().findViewById(com.app.tgtg.R.id.fsr_container);
  public final TextView nameText = getRoot().findViewById(com.app.tgtg.R.id.fsr_name);
  public final ImageView storeCoverImage = getRoot().findViewById(com.app.tgtg.R.id.fsr_cover_image);
  /**
   * Wraps the thumbnail view found under the root in its own nested binding.
   */
  public final ThreeImageBinding imageOne = ThreeImageBinding.bind(getRoot().findViewById(com.app.tgtg.R.id.flash_sale_thumbnail));
  public final TextView badgeText = getRoot().findViewById(com.app.tgtg.R.id.fsr_badge);
  public final FavoriteIconView favIcon = getRoot().findViewById(com.app.tgtg.R.id.flash_sale_favorite);
  public final TextView collectWithinTitle = getRoot().findViewById(com.app.tgtg.R.id.fsr_collect_within_title);
  public final TextView collectTimer = getRoot().findViewById(com.app.tgtg.R.id.fsr_collect_timer);
  public final TextView outOfTime = getRoot().findViewById(com.app.tgtg.R.id.fsr_out_of_time);
  public final View inactiveOverlay = getRoot().findViewById(com.app.tgtg.R.id.fsr_inactive_overlay);

  /** Inflates the flash-sale row ([FavoriteItemBinding]). */
  public static FavoriteItemBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, LayoutInflater returns parent rather than the new row, so the
    // binding is then built over parent.
    return new FavoriteItemBinding(inflater.inflate(com.app.tgtg.R.layout.flash_sale_row, parent, attachToParent));
  }


  public static final int DEFAULT_INCLUDE_INDEX = 0;
  public FavoriteItemBaseBinding(
                                    Object _ui,
                                    View _root,
                                    TextView titleText,
                                    CardView card,
                                    TextView priceText,
                                    ConstraintLayout container,
                                    TextView distanceText,
                                    TextView ratingText,
                                    FavoriteIconView favoriteIcon,
                                    ThreeImageBinding infoSection,
                                    LinearLayout footerLayout,
                                     TextView subtitleText,
                                     TextView timeText,
                                  View divider,
                                  ImageView imageView,
                                  TextView textView8
                                  
  ) { 
    // The zero is the count of observable local fields; this binding tracks none.
    super(_ui, _root, DEFAULT_INCLUDE_INDEX);
    this.titleText = titleText;

    this.card = card;

    this.priceText = priceText;

    this.container = container;

    this.distanceText = distanceText;

    this.ratingText = ratingText;

    this.favoriteIcon = favoriteIcon;

    this.infoSection = infoSection;

    this.footerLayout = footerLayout;

    this.subtitleText = subtitleText;
    this.timeText = timeText;

    this.divider=divider;

    this.imageView=imageView;
    this.textView8 = textView8;

  }

}
