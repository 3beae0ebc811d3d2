/*
 * A concrete binding for the list screen with no variables. Its constructor only forwards the
 * views to ListBaseBinding. Pending state is dirtyFlags under this object's lock: invalidateAll
 * sets it and requests a rebind, and executeBindings clears it without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListContentBinding extends ListBaseBinding {

  /**
   * Starts at zero and the constructor doesn't call invalidateAll, so no rebind is pending at
   * first.
   */
  public long dirtyFlags;

  @Override
  public final void executeBindings() {
    synchronized(this) { 
      dirtyFlags = 0;
    }

  }

  public ListContentBinding(Object _ui, View _root, ConstraintLayout rootLayout ,
                                    RecyclerView recyclerView,
                                    TextView textView7,
                                  TextView textView9) { 
    // textView7 becomes emptyText and textView9 becomes titleText in the base.
    super( _ui,_root, rootLayout,
                                    recyclerView,
                                    textView7,
                                     textView9
);
    
  


  }
    /**
     * Maps three view IDs to slots 1 to 3.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
  static{

      viewIdToIndex.put(2131363911,1);

      viewIdToIndex.put(2131363895, 2);

      viewIdToIndex.put(2131363407,3);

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




    /**
     * There are no variables, so any variable is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
