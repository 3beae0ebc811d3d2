/*
 * Data binding for a row that shows one label. The view mapped to slot 1 becomes the inherited
 * textView, and a second mapped view is only type-checked. There are no variables, so a rebind
 * only clears the dirty flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LabelRowBinding extends LabelBaseBinding {

   public long dirtyFlags = -1L;

   public static final SparseIntArray viewIdMap = new SparseIntArray();
   static {
      viewIdMap.put(2131362700, 1);
      viewIdMap.put(2131362722, 2);
   }


   public LabelRowBinding(View root) {
      // Three slots: the root at 0 and the two ids in viewIdMap at 1 and 2.
      this(root, mapBindings(null, root, 3, null, viewIdMap));
   }

   private LabelRowBinding(View root, Object[] mboundView) {
      super(null, root, (TextView) mboundView[1]);
      // This cast only checks the type of slot 2; the view is not kept.
      final View variableLabel = (View) mboundView[2];

      final ConstraintLayout root2 = (ConstraintLayout) mboundView[0];
      // Clears the root's layout tag, then setRootTag stores this binding on the root.
      root2.setTag(null);
      setRootTag(root);

      invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Bit 1 alone marks the binding dirty. executeBindings then clears it without touching any views.
         dirtyFlags = 0x1L;
      }
      requestRebind();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (dirtyFlags != 0L) {
            return true;
         }
      }
      return false;
   }
   
   @Override
   public final boolean onFieldChange(final int mSavedLocalFieldId, final Object object, final int localFieldId) {
      // No observable fields are registered, so no change ever asks for a rebind.
      return false;
   }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
