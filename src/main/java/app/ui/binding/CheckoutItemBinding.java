/*
 * Data binding for a checkout item layout with no variables. The constructor maps the tagged root
 * and nine id-listed views, checks their types by casting, tags the root with this binding and
 * marks it dirty. A rebind only clears the dirty flags, because no view is ever written.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class CheckoutItemBinding extends SimpleBaseBinding {


   /**
    * Stays nonzero from construction until executeBindings runs. hasPendingBindings reads it under
    * the same lock the writers take.
    */
   public long dirtyFlags = -1L;

   /**
    * View ids mapped to slots 1 to 9 of the array that mapBindings fills; slot 0 holds the root.
    */
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   static {
      viewIdMap.put(2131363749, 1);
      viewIdMap.put(2131363745, 2);
      viewIdMap.put(2131363583, 3);
      viewIdMap.put(2131363963, 4);
      viewIdMap.put(2131362018, 5);
      viewIdMap.put(2131363112, 6);
      viewIdMap.put(2131363110, 7);
      viewIdMap.put(2131363111, 8);
      viewIdMap.put(2131362820, 9);
   }


   public CheckoutItemBinding(View root) {
      // Ten slots: the root plus the nine ids in viewIdMap.
      this(root, mapBindings(null, root, 10, null, viewIdMap));
   }

   private CheckoutItemBinding(View root, Object[] mboundView) {
      super(0, root, null);

      // Each cast checks that the mapped view has the expected type, and a mismatch throws
      // ClassCastException while the binding is built. None of these locals is stored.
      final TextView quantityLabel = (TextView) mboundView[5];
      final RecyclerView paymentRecyclerView = (RecyclerView) mboundView[9];
      final TextView cardInfo = (TextView) mboundView[7];
      final Button addCardBtn = (Button) mboundView[8];
      final TextView addPaymentLabel = (TextView) mboundView[6];

      final LinearLayout plusButton = (LinearLayout) mboundView[3];
      final TextView minusButton = (TextView) mboundView[2];
      final LinearLayout decreaseContainer = (LinearLayout) mboundView[1];
      final TextView quantityText = (TextView) mboundView[4];

      final ConstraintLayout root2 = (ConstraintLayout) mboundView[0];
      // Clears the tag that mapBindings read from the root. setRootTag then stores this binding on
      // the root so it can be looked up from the view.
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
      // No observable fields are registered, so a field change never requests a rebind.
      return false;
   }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every variable id is rejected.
        return false;
    }
}
