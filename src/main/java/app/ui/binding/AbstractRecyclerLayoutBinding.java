/*
 * Data-binding base for a carousel bucket holding a recycler view and a linear layout. The static
 * inflate methods build the discover_carousel_bucket layout and return a RecyclerBinding, which
 * locates both views by id and stores them here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractRecyclerLayoutBinding extends androidx.databinding.ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public AbstractRecyclerLayoutBinding(final Object _bindingComponent, final View _root,
      final RecyclerView recyclerView, final LinearLayout layout) {
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
    this.layout = layout;
  }

  public final RecyclerView recyclerView;

  public final LinearLayout layout;

  /** Inflates the discover_carousel_bucket layout and binds it with RecyclerBinding. */
  public static AbstractRecyclerLayoutBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AbstractRecyclerLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so layout params can come from parent, then adds the root itself
    // only on request; that path needs a non-null parent.
    View root = inflater.inflate(com.app.tgtg.R.layout.discover_carousel_bucket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new RecyclerBinding(root);
  }
}
