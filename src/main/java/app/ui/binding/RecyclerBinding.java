/*
 * Concrete binding for the carousel bucket: the View constructor maps three slots with viewIdMap,
 * gives slot 1 as the recycler view and slot 2 as the linear layout to
 * AbstractRecyclerLayoutBinding, tags the root with this binding and requests a first rebind. With
 * no variables or observed fields, executeBindings only resets dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding extends AbstractRecyclerLayoutBinding {

    /**
     * Starts at -1 and invalidateAll sets it to 1 in the constructor, so hasPendingBindings is
     * true until executeBindings runs.
     */
    public long dirtyFlags = -1L;

    public RecyclerBinding(View view) {
        this(view, mapBindings(null, view, 3, null, viewIdMap));
    }

    private RecyclerBinding(View view, Object[] views) {
        // Init the inheritor with bindings
        super(null, view, ((RecyclerView) views[1]), ((LinearLayout) views[2]));

        ((ConstraintLayout) views[0]).setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
            dirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int objectId) {
        return false;
    }
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(2131362118, 1);
        viewIdMap.put(2131362947, 2);
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
