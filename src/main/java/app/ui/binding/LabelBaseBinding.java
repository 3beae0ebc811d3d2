/*
 * Abstract data binding base that holds one TextView for subclasses and registers no observable
 * fields with ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

public abstract class LabelBaseBinding extends androidx.databinding.ViewDataBinding {

   public LabelBaseBinding(Object _bindingComponent, View _bindingRoot, TextView textView) {
      super(_bindingComponent, _bindingRoot, 0);
      this.textView = textView;
   }

   public final TextView textView;
  public static final int layoutId = 0;
}
