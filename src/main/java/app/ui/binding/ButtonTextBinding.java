/*
 * Concrete binding for the button-and-text row with no variables or observed fields: dirtyFlags
 * alone decides whether a rebind is pending, and executeBindings only clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ButtonTextBinding extends AbstractButtonTextBinding {

  public ButtonTextBinding(final Object _bindingComponent, final View _root,
      final Button button, final ConstraintLayout root,
      final TextView textView) {
    super(_bindingComponent, _root, button, root, textView);

  }

  @Override
  public boolean hasPendingBindings() {
    // Reads the flag under the same lock that invalidateAll and executeBindings write it with.
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }

    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets the flag before requestRebind so the scheduled pass finds pending work; the
      // constructor never calls this, so a new instance starts at 0 with nothing pending.
      dirtyFlags = 1;
    }
    requestRebind();
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object obj, int objectId) {
    return false;
  }
  public long dirtyFlags;
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(2131362350, 1);
    viewIdMap.put(2131362352, 2);
    viewIdMap.put(2131363019, 3);
    viewIdMap.put(2131363732, 4);
    viewIdMap.put(2131362704, 5);
    viewIdMap.put(2131362460, 6);
    viewIdMap.put(2131362453, 7);
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, since this binding declares no variables.
        return false;
    }
}
