/*
 * Concrete data binding for a layout that has only a ConstraintLayout root and no variables. The
 * public constructor maps the root, clears the root's tag, stores the binding on the root and
 * schedules a first rebind. executeBindings only clears the dirty flag, because there is nothing
 * to write to views.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;


public final class ConstraintContentBinding extends SimpleViewBinding {

    /**
     * Starts at -1, with all bits set, and becomes 1 when the constructor calls invalidateAll; any
     * nonzero value means a rebind is pending.
     */
    public long mDirtyFlags = -1L;

    public ConstraintContentBinding(View root) {
        // Called with a count of 1 and no id table, mapBindings fills only slot 0, which holds the
        // root.
        this(root, mapBindings(null, root, 1, null, null));
    }

    private ConstraintContentBinding(View root, Object[] bindings) {
        super(0, root, null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The lock keeps this write from racing with executeBindings clearing the flag on
            // another thread.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing under the same lock makes hasPendingBindings report false once this pass has
        // run.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
