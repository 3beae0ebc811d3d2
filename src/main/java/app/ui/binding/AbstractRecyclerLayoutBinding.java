package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for a layout holding a RecyclerView and a LinearLayout.
 */
public abstract class AbstractRecyclerLayoutBinding extends H1.i_2 {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public AbstractRecyclerLayoutBinding(final Object _bindingComponent, final View _root,
      final RecyclerView recyclerView, final LinearLayout layout) {
    // Passes 0 to the superclass, as the other bindings here do except AbstractHeaderBinding.
    super(0, _root, _bindingComponent);
    this.recyclerView = recyclerView;
    this.layout = layout;
  }

  public final RecyclerView recyclerView;

  public final LinearLayout layout;
}
