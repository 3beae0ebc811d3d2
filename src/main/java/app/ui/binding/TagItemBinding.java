/*
 * One view binding class for several layouts. The constructor stores a root, an icon view, a label
 * slot typed as Object and a variant that getRoot uses to cast the root. One factory inflates a
 * fixed layout with an icon and a text label. The other inflates any layout, finds the given icon
 * id and a toolbar row, and stores a ButtonRowBinding of that row in the label slot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.color.ViewFinder;
import com.app.tgtg.R;

public final class TagItemBinding implements ViewBinding {
   // Selects which of the layouts sharing this binding class is held.
   public final int variant;

   public final ViewGroup rootView;

   public final View iconView;

   /**
    * Holds an AppCompatTextView or a ButtonRowBinding depending on the factory, so getToolbar only
    * fits bindings from the three-argument inflate.
    */
   public final Object labelView;

   public TagItemBinding(ViewGroup rootView, View iconView, Object labelView, int variant) {
      this.variant = variant;
      this.rootView = rootView;
      this.iconView = iconView;
      this.labelView = labelView;
   }

   public static TagItemBinding inflate(LayoutInflater inflater) {
      // With no parent, the root gets no layout params from a container.
      View rootView = inflater.inflate(2131558548, null, false);
      int id;
      missingId: {
            id = 2131362874;
            AppCompatImageView iconView = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
            if (iconView == null) {
               break missingId;
            }

            id = 2131363899;
            AppCompatTextView labelView = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
            if (labelView == null) {
               break missingId;
            }

            // Variant 2 matches getRoot's default ConstraintLayout branch.
            return new TagItemBinding((ConstraintLayout) rootView, iconView, labelView, 2);
      }
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Inflates a screen layout with a toolbar row (top_bar_row) in the labelView slot and the view
    * iconId in the iconView slot. The variant follows the root type, as getRoot casts it.
    */
   public static TagItemBinding inflate(LayoutInflater inflater, int layoutId, int iconId) {
      View rootView = inflater.inflate(layoutId, null, false);
      // id starts as iconId, so if the icon is missing, the message names that id.
      int id = iconId;
      View iconView = ViewFinder.findChildViewById(rootView, id);
      if (iconView != null) {
         id = R.id.top_bar_row;
         View toolbarView = ViewFinder.findChildViewById(rootView, id);
         if (toolbarView != null) {
            // Example: a CoordinatorLayout root gives variant 1, a LinearLayout gives 3, and any
            // other root gives 2, which getRoot then casts to ConstraintLayout.
            int variant = rootView instanceof CoordinatorLayout ? 1
                  : rootView instanceof LinearLayout ? 3 : 2;
            return new TagItemBinding((ViewGroup) rootView, iconView, ButtonRowBinding.bind(toolbarView), variant);
         }
      }
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /** The toolbar row of the screen layouts, held in the labelView slot. */
   public final ButtonRowBinding getToolbar() {
      return (ButtonRowBinding) labelView;
   }

   public final ConstraintLayout getConstraintRoot() {
      return (ConstraintLayout) rootView;
   }

   @Override
   public final View getRoot() {
      // Variant 5 shares the LinearLayout case with 3.
      switch (variant) {
         case 1:
            return (CoordinatorLayout) rootView;
         case 3:
         case 5:
            return (LinearLayout) rootView;
         default:
            return getConstraintRoot();
      }
   }
}
