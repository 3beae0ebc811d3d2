/*
 * Checkout binding that holds an image and a ConstraintLayout container and binds no variables.
 * Its only state is dirtyFlags: j0 sets it to 1 before calling o0, e0 clears it, and h0 reports
 * whether it is nonzero. m0 turns down every field change, so only j0 can make the binding dirty.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class FragmentCheckoutBinding extends ItemBaseBinding {
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Ten view ids mapped to slots 1 through 10.
        viewIdToIndex.put(2131363752, 1);
        viewIdToIndex.put(2131363616, 2);
        viewIdToIndex.put(2131362758, 3);
        viewIdToIndex.put(2131363884, 4);
        viewIdToIndex.put(2131363473, 5);
        viewIdToIndex.put(2131363268, 6);
        viewIdToIndex.put(2131362952, 7);
        viewIdToIndex.put(2131363266, 8);
        viewIdToIndex.put(2131362019, 9);
        viewIdToIndex.put(2131362044, 10);
    }

    @Override
    public final void e0() {
        synchronized (this) {
            // Nothing is bound from data, so clearing the flag under the lock is all this pass
            // does.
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
        // With no observed fields, every change report is declined.
        return false;
    }

    public FragmentCheckoutBinding(Object bindingComponent, View root, ImageView imageView, ConstraintLayout containerLayout) {
        // The image and the container go to ItemBaseBinding unchanged.
        super(bindingComponent, root, imageView, containerLayout);
    }
}
