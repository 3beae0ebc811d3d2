/*
 * Concrete binding for a button row layout that keeps none of its views in fields. The View
 * constructor maps four slots with viewIdMap, passes only the root to SimpleBaseBinding, clears
 * the tag on the slot-0 layout, then calls q0 and j0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class OrderButtonLayoutBinding extends SimpleBaseBinding {

    public long dirtyFlags = -1L;

    public OrderButtonLayoutBinding(View view) {
        // Create the map of all views
        this(view, H1.i_2.l0(view, 4, null, viewIdMap));
    }

    private OrderButtonLayoutBinding(View view, Object[] views) {
        // Init the inheritor with bindings
        super(0, view, null);
        // Casts of the mapped views; the results are not used
        Button button = (Button) views[3];
        LinearLayout layout = (LinearLayout) views[1];
        ImageView imageView = (ImageView) views[2];

        ((LinearLayout) views[0]).setTag(null);

        q0(view);
        j0();
    }

    @Override
    public boolean h0() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void e0() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public void j0() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Sets the flag before calling o0; e0 is what clears it again.
        o0();
    }
    @Override
    public boolean m0(int localFieldId, int objectId, Object obj) {
        return false;
    }
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(2131362952, 1);
        viewIdMap.put(2131363266, 2);
        viewIdMap.put(2131362019, 3);
    }

}
