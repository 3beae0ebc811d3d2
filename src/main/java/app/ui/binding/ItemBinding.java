package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a block of text rows, held in layout order.
 */
public abstract class ItemBinding extends ViewDataBinding {
  public final TextView[] texts;

  public ItemBinding(Object bindingComponent, View root, TextView... texts) {
    super(bindingComponent, root, 0);
    this.texts = texts;
  }
}
