/*
 * Concrete binding for the list panel, with no variables. The id table gives six views slots 1 to
 * 6, and mapBindings collects them, with the root in slot 0, into a seven-slot array. The private
 * constructor casts four slots into the RecyclerPanelBinding fields before tagging the root and
 * requesting a rebind. The dirtyFlags cycle only raises and clears a flag under this object's
 * lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


public final class RecyclerPanelContentBinding extends RecyclerPanelBinding {
    public long dirtyFlags;
    public static final SparseIntArray sparseIntArray;

    static {
        SparseIntArray localSparseIntArray = new SparseIntArray();
        sparseIntArray = localSparseIntArray;
        localSparseIntArray.put(2131363749, 1);
        SparseIntArray sparseIntArray1 = RecyclerPanelContentBinding.sparseIntArray;
        sparseIntArray1.put(2131363745, 2);
        sparseIntArray1.put(2131363583, 3);
        sparseIntArray1.put(2131363963, 4);
        sparseIntArray1.put(2131362018, 5);
        sparseIntArray1.put(2131362811, 6);
    }

    public RecyclerPanelContentBinding(View root) {
        this(root, mapBindings(null, root, 7, null, RecyclerPanelContentBinding.sparseIntArray));
    }

    private RecyclerPanelContentBinding(View root, Object[] bindings) {
        // Slot 5 is the title, 6 the list, 3 the footer and 2 the empty text; a change to the id
        // table must keep these indices in step.
        super(null, root, ((TextView)bindings[5]), ((RecyclerView)bindings[6]), ((LinearLayout)bindings[3]), ((TextView)bindings[2]));
        this.dirtyFlags = -1;
        ((ConstraintLayout)bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * setVariable returns false for every id, because the layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
