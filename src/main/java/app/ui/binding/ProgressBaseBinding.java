/*
 * Abstract base for the discover progress bucket. Its inflate returns a ProgressOverlayBinding,
 * and its getters find the progress bar and both texts by id on each call instead of keeping
 * fields.
 */
package app.ui.binding;

import android.view.View;

public abstract class ProgressBaseBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_FIELD_INDEX = 0;

    public ProgressBaseBinding(int _localFieldCount, View _root, Object _bindingComponent) {
        // The arguments are reordered to the base's order: component, root, field count.
        super(_bindingComponent, _root, _localFieldCount);
    }

  /** Inflates the discover_progress_bucket layout and binds it with ProgressOverlayBinding. */
  public static ProgressBaseBinding inflate(android.view.LayoutInflater inflater) {
    // This overload inflates without a parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  public static ProgressBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand. When attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(com.app.tgtg.R.layout.discover_progress_bucket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ProgressOverlayBinding(root);
  }

  // The progress bucket's views, found in the inflated layout.
  public final android.widget.ProgressBar getProgressBar() {
    // Each call repeats the lookup and returns null if the id is not in the inflated tree.
    return getRoot().findViewById(com.app.tgtg.R.id.progress_bar);
  }

  public final android.widget.TextView getTitleText() {
    return getRoot().findViewById(com.app.tgtg.R.id.progress_title);
  }

  public final android.widget.TextView getSubtitleText() {
    return getRoot().findViewById(com.app.tgtg.R.id.progress_subtitle);
  }
}
