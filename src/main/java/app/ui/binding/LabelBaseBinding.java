package app.ui.binding;

import android.view.View;
import android.widget.TextView;

/**
 * Base for a layout holding a single TextView. It registers zero local fields with its parent.
 */
public abstract class LabelBaseBinding extends H1.i_2 {

   public LabelBaseBinding(Object _bindingComponent, View _bindingRoot, TextView textView) {
      super(0, _bindingRoot, _bindingComponent);
      this.textView = textView;
   }

   public final TextView textView;
  public static final int layoutId = 0;
}
