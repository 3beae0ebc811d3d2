/*
 * A binding for a pickup card built from a 20-slot array that BindingInflater.mapBindings fills,
 * given viewIdToIndex. The private constructor passes every slot except 1 to CardBinding, wrapping
 * slot 2 in a nested thumbnail binding when present. It then clears two tags, attaches itself to
 * the root and requests a first rebind. There are no variables, so executeBindings only clears the
 * flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import bindingbase.BindingInflater;

public final class ItemPickupBinding extends CardBinding {

  /**
   * The ID-to-slot table; each value is an index the private constructor reads, e.g. the ID put
   * with 19 becomes the first ImageView argument.
   */
  public static final SparseIntArray viewIdToIndex = new SparseIntArray();
  /**
   * Starting at -1 makes hasPendingBindings true until executeBindings clears it.
   */
  public long dirtyFlags=-1;

  static{
      viewIdToIndex.put(2131362621, 2);
      viewIdToIndex.put(2131363927, 3);
      viewIdToIndex.put(2131362370, 4);
      viewIdToIndex.put(2131363591, 5);
      viewIdToIndex.put(2131362893, 6);
      viewIdToIndex.put(2131363240, 7);
      viewIdToIndex.put(2131363595, 8);
      viewIdToIndex.put(2131363890, 9);
      viewIdToIndex.put(2131363976, 10);
      viewIdToIndex.put(2131363975, 11);
      viewIdToIndex.put(2131363977, 12);
      viewIdToIndex.put(2131363245, 13);
      viewIdToIndex.put(2131363567, 14);
      viewIdToIndex.put(2131363569, 15);
      viewIdToIndex.put(2131363568, 16);
      viewIdToIndex.put(2131363566, 17);
      viewIdToIndex.put(2131363565, 18);
      viewIdToIndex.put(2131362015, 19);
  }

  @Override
  public final void executeBindings() {
    synchronized(this) { 
      dirtyFlags = 0;
    }

  }

  public ItemPickupBinding(View _root) { 
    this(_root, BindingInflater.mapBindings(_root, 20, null, viewIdToIndex));
  }

  private ItemPickupBinding(View _root, Object[] bindings) {
    // Slot 2 may be empty, so the thumbnail binding is built only when a view landed there.
    super(null, _root, (ImageView) bindings[19], (CardView) bindings[4],
        bindings[2] != null ? ThreeImageBinding.bind((View) bindings[2]) : null,
        (ImageView) bindings[6], (ImageView) bindings[7], (LinearLayout) bindings[13],
        (ConstraintLayout) bindings[0], (ImageView) bindings[18], (ImageView) bindings[17],
        (ImageView) bindings[14], (ImageView) bindings[16], (ImageView) bindings[15],
        (RelativeLayout) bindings[5], (TextView) bindings[8], (TextView) bindings[9],
        (TextView) bindings[3], (TextView) bindings[11], (LinearLayout) bindings[10],
        (TextView) bindings[12]);
    ((RelativeLayout) bindings[1]).setTag(null);
    // itemLayout comes from CardBinding through the super call; its tag and slot 1's are cleared
    // after mapping.
    itemLayout.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
            return dirtyFlags != 0;
    }

  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
            dirtyFlags = 0x1;
    }
    requestRebind();
  }
  @Override
  public final boolean onFieldChange(int variableId, int fieldId, Object variable) {  
    return false;
  }



}
