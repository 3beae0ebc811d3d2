package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.color.ViewFinder;
import com.app.tgtg.R;

/**
 * One row of a single-choice list (selectable_item and selectable_item_dietary): its label.
 */
public final class SelectableItemBinding implements ViewBinding {
  public final View rootView;

  public final TextView label;

  private SelectableItemBinding(View rootView, TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /** Binds a selectable_item row. */
  public static SelectableItemBinding bind(View rootView) {
    TextView label = ViewFinder.findChildViewById(rootView, R.id.label);
    if (label == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.label));
    }
    return new SelectableItemBinding(rootView, label);
  }

  /** Binds a selectable_item_dietary row, which has the same label. */
  public static SelectableItemBinding bindDietary(View rootView) {
    return bind(rootView);
  }
}
