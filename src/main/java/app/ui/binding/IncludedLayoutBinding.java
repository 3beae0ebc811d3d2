/*
 * Inflates included_layout, or wraps an existing view, and keeps only the root. No child is looked
 * up by id, so neither bind nor inflate can fail over a missing view. Callers reach the children
 * through rootView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import app.color.ViewFinder;
import com.app.tgtg.R;

/**
 * An included layout whose views are all read through its root.
 */
public final class IncludedLayoutBinding implements ViewBinding {
  public final View rootView;

  private IncludedLayoutBinding(View rootView, boolean all) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static IncludedLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IncludedLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params here. If attachToParent is true, the root is added by
    // hand, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.included_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IncludedLayoutBinding bind(View rootView) {
    // Accepts any view, including one not inflated from included_layout, since nothing in it is
    // checked.
    return new IncludedLayoutBinding(rootView, true);
  }

}
