/*
 * View binding over two fragment containers: the first is returned as the root, and the second is
 * only held in its field.
 */
package app.ui.binding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class DualFragmentBinding implements ViewBinding {
   public final FragmentContainerView firstContainer;
   public final FragmentContainerView secondContainer;


   public DualFragmentBinding(FragmentContainerView pattern, FragmentContainerView container) {
      this.firstContainer = pattern;
      this.secondContainer = container;

   }

   @Override
   public final View getRoot() {
      return firstContainer;
   }

}
