/*
 * A binding for an empty-list row with no variables. mapBindings collects the single root view,
 * its tag is cleared and the binding is attached to the root. A first rebind is then requested,
 * which only clears dirtyFlags.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;


public final class ItemEmptyBinding extends SimpleBaseBinding {

  /**
   * Starting at -1 keeps hasPendingBindings true until executeBindings runs.
   */
  public long dirtyFlags=-1;

  @Override
  public final void executeBindings() {
    synchronized(this) { 
      dirtyFlags = 0;
    }

  }

  public ItemEmptyBinding(View _root) { 
    this(_root, mapBindings(null, _root, 1, null, null));
  }

  private ItemEmptyBinding(View _root, Object[] bindings) {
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
