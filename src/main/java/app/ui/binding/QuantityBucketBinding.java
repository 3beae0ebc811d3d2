/*
 * Wraps the root of the discover_quantity_bucket layout together with its quantity text. Both
 * inflate overloads end in bind, which requires the quantity_text child and throws, naming it,
 * when the lookup returns null. The two getters instead search the root on every call and return
 * whatever findViewById gives, which is null when the layout lacks the id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.color.ViewFinder;
import com.app.tgtg.R;

/**
 * Discover row that shows how many items are available.
 */
public final class QuantityBucketBinding implements ViewBinding {
  public final View rootView;

  public final TextView quantityText;

  private QuantityBucketBinding(View rootView, TextView quantityText, boolean all) {
    this.rootView = rootView;
    this.quantityText = quantityText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a parent and is never attached.
   */
  public static QuantityBucketBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static QuantityBucketBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.discover_quantity_bucket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static QuantityBucketBinding bind(View rootView) {
    int id;
    // The first missing view ends the block, so the message names that view.
    missingId: {
      id = R.id.quantity_text;
      TextView quantityText = ViewFinder.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }
      return new QuantityBucketBinding(rootView, quantityText, true);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }


  /** The referral card's text and action button, when the layout has them. */
  public final TextView getDescriptionText() {
    // Not cached: each call searches the view tree again.
    return rootView.findViewById(R.id.description_text);
  }

  public final View getActionButton() {
    return rootView.findViewById(R.id.action_button);
  }
}
