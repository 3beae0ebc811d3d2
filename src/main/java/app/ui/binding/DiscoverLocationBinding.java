/*
 * A concrete binding for the location layout with no variables, so executeBindings only clears the
 * dirty flags and a rebind changes no views. Pending state lives in dirtyFlags, guarded by this
 * object's lock; invalidateAll sets it and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.customview.DiscoverLocationView;

public final class DiscoverLocationBinding extends DiscoverLocationBaseBinding {

  /**
   * Starts at zero and the constructor doesn't call invalidateAll, so hasPendingBindings stays
   * false until something does.
   */
  public long dirtyFlags;

  @Override
  public final void executeBindings() {
    synchronized(this) { 
      dirtyFlags = 0;
    }

  }

  public DiscoverLocationBinding(Object _ui, View _root, ConstraintLayout rootLayout ,
                                    DiscoverLocationView locationView ) { 
    super( _ui,_root, rootLayout,
                                    locationView);
    
  


  }
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
  static{

      viewIdToIndex.put(2131363014,1);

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
    // Asks ViewDataBinding to schedule executeBindings once the flag is set.
    requestRebind();
  }
  @Override
  public final boolean onFieldChange(int variableId, Object variable, int fieldId) {  
    return false;
  }




    /**
     * There are no variables or observable fields, so every variable and field change is refused
     * with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
