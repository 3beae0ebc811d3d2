/*
 * Data-binding base for the NPS rating row: a constraint-layout root, a frame layout, a title,
 * left and right images, and three nested bindings. The static inflate builds the nps_rating_row
 * layout and returns an NpsRatingRowBinding for it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class AbstractHeaderBinding extends androidx.databinding.ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public AbstractHeaderBinding(final Object _bindingComponent, final View _root,
      final ConstraintLayout root,
      final FrameLayout frameLayout, final ButtonRowBinding headerView,
      final TextView titleText, final ImageView leftImage, final ImageView rightImage,
      final ItemBinding itemView, final SimpleViewBinding rowView) {
    // Reserves two observable local field slots, where the other ViewDataBinding bases here
    // reserve none.
    super(_bindingComponent, _root, 2);
    this.root = root;
    this.frameLayout = frameLayout;
    this.headerView = headerView;
    this.titleText = titleText;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.itemView = itemView;
    this.rowView = rowView;
  }

  public final ConstraintLayout root;

  public final FrameLayout frameLayout;

  public final ButtonRowBinding headerView;

  public final TextView titleText;

  public final ImageView leftImage;

  public final ImageView rightImage;

  public final ItemBinding itemView;

  public final SimpleViewBinding rowView;

  /** The NPS row's close button, the header's right image. */
  public final ImageView getIvClose() {
    return rightImage;
  }

  public static AbstractHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates detached so layout params can come from parent, then adds the view only when asked;
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    View view = inflater.inflate(com.app.tgtg.R.layout.nps_rating_row, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return new NpsRatingRowBinding(view);
  }
}
