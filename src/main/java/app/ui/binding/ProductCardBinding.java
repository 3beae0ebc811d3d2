/*
 * Data binding for a product card with no variables. It maps nine ids into slots 1 to 9, hands
 * eight of those views to ProductCardBaseBinding, tags the root with this binding and marks it
 * dirty; a rebind only clears the flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProductCardBinding extends ProductCardBaseBinding  {

      public long dirtyFlags = -1L;
      public static final SparseIntArray viewIdMap;

      static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362332, 1);
        viewIdMap.put(2131363745, 2);
        viewIdMap.put(2131362392, 3);
        viewIdMap.put(2131362024, 4);
        viewIdMap.put(2131362797, 5);
        viewIdMap.put(2131362796, 6);
        viewIdMap.put(2131362798, 7);
        viewIdMap.put(2131362795, 8);
        viewIdMap.put(2131362036, 9);
      }

      public ProductCardBinding(View root) {
        // Ten slots: the root at 0 plus the nine mapped ids.
        this(root, mapBindings(null, root, 10, null, viewIdMap));
      }

      private ProductCardBinding(View root, Object[] mboundView) {
        // The slot order differs from the parameter order. Example: slot 4 becomes primaryButton,
        // 9 secondaryButton, 3 subtitleText, 8 titleText, 6 imageView, 5 dividerView, 7 priceText
        // and 2 footerText.
        super(null, root, (Button) mboundView[4], (Button) mboundView[9], (TextView) mboundView[3], (TextView) mboundView[8],
                (ImageView) mboundView[6], (View) mboundView[5], (TextView) mboundView[7], (TextView) mboundView[2]);
        // This cast only type-checks slot 1; the view is not kept.
        final ConstraintLayout cardLayout = (ConstraintLayout) mboundView[1];

        final ConstraintLayout rootView = (ConstraintLayout) mboundView[0];
        rootView.setTag(null);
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
          this.dirtyFlags = 0x1L;
        }
        requestRebind();
      }

      @Override
      public final boolean hasPendingBindings() {
        synchronized(this) {
          if (this.dirtyFlags != 0L) {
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
        return false;
    }
}
