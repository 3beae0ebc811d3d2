/*
 * Data-binding base for a row holding a button, a constraint layout and a text view, each a final
 * field set once by the constructor; getContainer returns the same layout as root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class AbstractButtonTextBinding extends androidx.databinding.ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public AbstractButtonTextBinding(final Object _bindingComponent, final View _root,
      final Button button, final ConstraintLayout root,
      final TextView textView) {
    // Passes 0 as the count of observable local fields, so no field changes are tracked.
    super(_bindingComponent, _root, 0);
    this.button = button;
    this.root = root;
    this.textView = textView;
  }

  public final Button button;

  public final ConstraintLayout root;

  public final TextView textView;

  /** The row's container, as the bucket title row calls it. */
  public final ConstraintLayout getContainer() {
    return root;
  }
}
