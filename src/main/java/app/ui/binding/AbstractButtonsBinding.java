/*
 * Data-binding base for a row with a constraint-layout root, three text views, a linear footer and
 * a button. The static inflate methods build the discover_instagram_row layout and return a
 * ThreeTextBinding, whose constructor finds the views and fills these fields. The getters give the
 * delivery bucket row its own names for them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class AbstractButtonsBinding extends androidx.databinding.ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public AbstractButtonsBinding(final Object _bindingComponent, final View _root,
      final ConstraintLayout root, final TextView bodyText,
      final TextView captionText, final TextView imageView, final LinearLayout footerLayout,
      final Button firstListView) {
    super(_bindingComponent, _root, 0);
    this.root = root;
    this.bodyText = bodyText;
    this.captionText = captionText;
    this.imageView = imageView;
    this.footerLayout = footerLayout;
    this.firstListView = firstListView;
  }

  public final ConstraintLayout root;

  public final TextView bodyText;

  public final TextView captionText;

  public final TextView imageView;

  public final LinearLayout footerLayout;

  public final Button firstListView;

  /** Inflates the discover_instagram_row layout and binds it with ThreeTextBinding. */
  public static AbstractButtonsBinding inflate(android.view.LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  public static AbstractButtonsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater can still take layout
    // params from parent, then adds the view by hand; with attachToParent true a null parent makes
    // addView throw.
    View root = inflater.inflate(com.app.tgtg.R.layout.discover_instagram_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ThreeTextBinding(root);
  }

  // Names the delivery buttons bucket row uses for these views.
  public final TextView getTitleText() {
    // getTitleText returns bodyText, which ThreeTextBinding fills from its titleText argument,
    // slot 2 of its mapped views.
    return bodyText;
  }

  public final TextView getSubtitleText() {
    return captionText;
  }

  public final TextView getBagsWithinTitle() {
    return imageView;
  }

  public final Button getToDeliveryBtn() {
    return firstListView;
  }
}
