package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of a row that holds one description text. variant records which layout built it.
 */
public final class StoreSignupBinding implements ViewBinding {
  public final int variant;

  public final LinearLayout rootView;

  public final View descriptionText;

  public StoreSignupBinding(int variant, LinearLayout rootView, View descriptionText) {
    this.variant = variant;
    this.rootView = rootView;
    this.descriptionText = descriptionText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
