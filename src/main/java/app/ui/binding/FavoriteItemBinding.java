/*
 * A concrete binding for the favourite card. The public constructor lets
 * ViewDataBinding.mapBindings collect the layout's views into an 18-slot array, with viewIdToIndex
 * placing views by ID. The private constructor then casts each slot to the type the base expects.
 * There are no variables, so executeBindings only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.customview.FavoriteIconView;


public final class FavoriteItemBinding extends FavoriteItemBaseBinding {

  /**
   * Starts at -1, so hasPendingBindings reports true until the first executeBindings clears it.
   */
  public long dirtyFlags=-1;

  @Override
  public final void executeBindings() {
    synchronized(this) { 
      dirtyFlags = 0;
    }

  }

  public FavoriteItemBinding(View _root) { 
    this(_root, mapBindings(null, _root, 18, null, viewIdToIndex));
  }

  private FavoriteItemBinding(View _root, Object[] bindings) {
    // Slot 2 may be empty, so the nested thumbnail binding is built only when a view landed there;
    // the other slots are cast directly.
    super(null, _root, (TextView) bindings[16], (CardView) bindings[0], (TextView) bindings[10],
        (ConstraintLayout) bindings[6], (TextView) bindings[8], (TextView) bindings[14],
        (FavoriteIconView) bindings[11],
        bindings[2] != null ? ThreeImageBinding.bind((View) bindings[2]) : null,
        (LinearLayout) bindings[4], (TextView) bindings[7], (TextView) bindings[17],
        (View) bindings[9], (ImageView) bindings[3], (TextView) bindings[12]);

    // Clears the tags that mapBindings read from the card and the slot-1 layout.
    card.setTag(null);
    ((ConstraintLayout) bindings[1]).setTag(null);
    // Stores this binding on the root view so it can be found from that view later.
    setRootTag(_root);
    // Marks the binding dirty and requests the first rebind.
    invalidateAll();
  }

  /**
   * The ID-to-slot table for mapBindings; for example, the ID put with slot 3 ends up as the
   * imageView argument.
   */
  public static final SparseIntArray viewIdToIndex = new SparseIntArray();
  static{
      viewIdToIndex.put(2131363603,3);

      viewIdToIndex.put(2131362769,4);

      viewIdToIndex.put(2131362623,2);

      viewIdToIndex.put(2131362676,5);

      viewIdToIndex.put(2131362190,6);

      viewIdToIndex.put(2131363242,7);

      viewIdToIndex.put(2131362191,8);

      viewIdToIndex.put(2131363542,9);

      viewIdToIndex.put(2131362189,10);

      viewIdToIndex.put(2131362580,11);

      viewIdToIndex.put(2131363595,12);

      viewIdToIndex.put(2131362738,13);

      viewIdToIndex.put(2131362439,14);

      viewIdToIndex.put(2131362781,15);

      viewIdToIndex.put(2131361955,16);

      viewIdToIndex.put(2131363311,17);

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
  public final boolean onFieldChange(int variableId, Object variable, int fieldId) {  
    return false;
  }




    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
