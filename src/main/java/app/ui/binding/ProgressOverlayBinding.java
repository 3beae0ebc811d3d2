package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for a progress overlay with a ConstraintLayout root and no variables.
 */
public final class ProgressOverlayBinding extends ProgressBaseBinding {
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * Starts at -1, so the binding counts as dirty until the flag is reset.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdToIndex.put(2131363320, 1);
    }

    public ProgressOverlayBinding(View view) {
        // 2 slots: slot 0 is the root and slot 1 is the mapped view.
        this(view, H1.i_2.l0(view, 2, null, viewIdToIndex));
    }

    private ProgressOverlayBinding(View view, Object[] bindings) {
        super(0, view, null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Root tag is cleared before q0, and j0 requests the first bind.
        q0(view);
        j0();
    }

    @Override
    public final void e0() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean h0() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void j0() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        o0();
    }

    @Override
    public final boolean m0(int localFieldId, int fieldId, Object object) {
        // There are no observed fields, so a notification never marks this binding dirty.
        return false;
    }
}
