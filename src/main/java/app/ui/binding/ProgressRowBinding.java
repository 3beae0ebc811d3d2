/*
 * Data binding for a progress row with no variables. It maps five ids into slots 1 to 5, passes
 * four of those views to ItemStatusBaseBinding, tags the root with this binding and marks it
 * dirty; a rebind only clears the flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

  public final class ProgressRowBinding extends ItemStatusBaseBinding  {
   public long dirtyFlags = -1L;

 public static final SparseIntArray viewIdMap;

  static {
      viewIdMap = new SparseIntArray();
      viewIdMap.put(2131363334, 1);
      viewIdMap.put(2131363332, 2);
      viewIdMap.put(2131363328, 3);
      viewIdMap.put(2131363464, 4);
      viewIdMap.put(2131362722, 5);
  }

     public ProgressRowBinding(View rootView) {
         // Six slots: the root LinearLayout at 0 and the five mapped ids.
         this(rootView, mapBindings(null, rootView, 6, null, viewIdMap));
  }

     private ProgressRowBinding(View rootView, Object[] mboundView) {
         // Slots are passed in the order 3, 2, 1, 4: two TextViews, then the LinearLayout, then
         // the ImageView, matching the base constructor's parameters.
         super(null, rootView, (TextView) mboundView[3], (TextView) mboundView[2], (LinearLayout) mboundView[1], (ImageView) mboundView[4]);
 // Slot 5 is only type-checked and is not stored.
 final View variableStatusCode = ((View) mboundView[5]);
         ((LinearLayout) mboundView[0]).setTag(null);
      setRootTag(rootView);
      invalidateAll();
  }

 @Override
   public final void executeBindings() {
      synchronized(this){
         this.dirtyFlags = 0L;
      }
  }

   @Override
   public final void invalidateAll(){
      synchronized(this) {
         // Replaces all flags with bit 1 rather than OR-ing, then calls requestRebind.
         dirtyFlags = 1L;

   }
   requestRebind();

   }

   @Override
   public final boolean hasPendingBindings(){
      synchronized(this) {
         if(dirtyFlags != 0L){
            return true;
         }
      }
      return false;
   }

   @Override
   public final boolean onFieldChange(final int mSavedLocalFieldId, Object object, int localFieldId) {
      // No observable fields are registered, so no field change triggers a rebind.
      return false;
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
