/*
 * Binds the discover_description_row layout, whose one required child is a description text.
 * inflate creates the layout and hands its root to bind. bind throws a NullPointerException with
 * the resource name of description_text if that view is absent.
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
 * Discover row with one description text.
 */
public final class DescriptionRowBinding implements ViewBinding {
  public final View rootView;

  public final TextView descriptionText;

  /**
   * Keeps the root as a plain View, so bind accepts any root class.
   */
  private DescriptionRowBinding(View rootView, TextView descriptionText, boolean all) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static DescriptionRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DescriptionRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating keeps the returned root equal to the layout's own root. A
    // null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.discover_description_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DescriptionRowBinding bind(View rootView) {
    int id;
    // The first missing view ends the block, so the message names that view.
    missingId: {
      id = R.id.description_text;
      TextView descriptionText = ViewFinder.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }
      // The single lookup succeeded, so the binding holds a non-null text.
      return new DescriptionRowBinding(rootView, descriptionText, true);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
