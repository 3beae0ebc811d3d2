/*
 * A binding for a loading row that holds no variables. Construction maps the one root view, clears
 * its tag, attaches the binding to the root and requests a rebind, which only resets dirtyFlags.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;


public final class ItemLoadingBinding extends SimpleBaseBinding {

  /**
   * Starting at -1 means hasPendingBindings is true until the first executeBindings.
   */
  public long dirtyFlags=-1;

  @Override
  public final void executeBindings() {
    synchronized(this) { 
      dirtyFlags = 0;
    }

  }

  public ItemLoadingBinding(View _root) { 
    this(_root, mapBindings(null, _root, 1, null, null));
  }

  private ItemLoadingBinding(View _root, Object[] bindings) {
    super(0, _root, null);
    ((ConstraintLayout) bindings[0]).setTag(null);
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
  public final boolean onFieldChange(int variableId, Object variable, int fieldId) {  
    return false;
  }




    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
