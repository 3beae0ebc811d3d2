/*
 * Data binding for an order notice row with one string variable. setText stores the text and sets
 * dirty bit 1, and invalidateAll sets bit 2. Whenever either bit is set, executeBindings writes
 * the text into subtitleView and hides the view when the text is null.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.badge.ui.CardContent;
import app.coroutines.CoroutineLauncher;

public final class OrderRowBindingImpl extends OrderRowBinding  {

   /**
    * Only slots 2 and 3 come from ids; slot 3 is mapped but never kept.
    */
   public static final SparseIntArray viewIdMap;

   static {
      viewIdMap = new SparseIntArray();
      viewIdMap.put(2131363823, 2);
      viewIdMap.put(2131363818, 3);
   }

   public long dirtyFlags;

   public OrderRowBindingImpl(Object _bindingComponent, View root, RelativeLayout container, TextView titleView, TextView subtitleView) {
      super(_bindingComponent, root, container, titleView, subtitleView);
   }

   /**
    * Binds an inflated layout: the root is the container, the subtitle is the view tagged
    * binding_1 and the title is found by its id.
    */
   public OrderRowBindingImpl(View root) {
      this(root, mapBindings(null, root, 4, null, viewIdMap));
   }

   private OrderRowBindingImpl(View root, Object[] views) {
      // Slot 2 becomes titleView and slot 1 becomes subtitleView.
      this(null, root, (RelativeLayout) views[0], (TextView) views[2], (TextView) views[1]);
      ((RelativeLayout) views[0]).setTag(null);
      ((TextView) views[1]).setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   @Override
   public final void setText(String text) {
      this.text = text;
      synchronized (this) {
         dirtyFlags |= 1L;
      }
      // Observers are notified before the rebind is scheduled, so they see the value that was just
      // stored.
      notifyPropertyChanged(6);
      requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         // The flags are copied and cleared under the lock. A setText that arrives during the view
         // update then sets a fresh bit, and the row is bound again.
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      String text = this.text;
      boolean takeNullRead = false;
      // Example: right after construction the flags are 2, so with a null text the subtitle is
      // cleared and hidden. After setText with a non-null value the flags are 1, so the text is
      // set and the view is shown.
      long changed = dirtyFlags & 0x3L;
      if (changed != 0L && text == null) {
         takeNullRead = true;
      }
      if (changed != 0L) {
         CoroutineLauncher.setTextValue(subtitleView, text);
         CardContent.setHidden(subtitleView, takeNullRead);
      }
   }
   @Override
   public final void invalidateAll() {
      synchronized (this) {
         dirtyFlags = 2L;
      }
      requestRebind();
   }
   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (dirtyFlags != 0L) {
            return true;
         }
      }
      return false;
   }
   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
