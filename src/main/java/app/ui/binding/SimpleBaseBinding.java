/*
 * Passes its arguments on to ViewDataBinding in a different order: component, root, then local
 * field count.
 */
package app.ui.binding;

import android.view.View;

public abstract class SimpleBaseBinding extends androidx.databinding.ViewDataBinding {
   public SimpleBaseBinding(int _localFieldCount, View _bindingRoot, Object _bindingComponent) {
      super(_bindingComponent, _bindingRoot, _localFieldCount);

   }
  
}
