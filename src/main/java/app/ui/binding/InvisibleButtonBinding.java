package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of a row that is a single text button; the button is the layout's root, so the
 * caller passes the same view twice. variant records which layout built it.
 */
public final class InvisibleButtonBinding implements ViewBinding {
  public final int variant;

  public final TextView rootView;

  public final View invisibleButton;

  public InvisibleButtonBinding(TextView rootView, View invisibleButton, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.invisibleButton = invisibleButton;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }
}
