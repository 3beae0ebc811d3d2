/*
 * Concrete binding wrapping a single NpsRatingView inside a frame layout. Its View constructor
 * maps two slots with viewIdMap, passes slot 1 to NpsRatingBinding, clears the tag on the slot-0
 * frame, calls q0 on the view and then j0, which sets dirtyFlags to 1 and calls o0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.app.tgtg.customview.npsratingview.NpsRatingView;

public final class NpsRatingViewBinding extends NpsRatingBinding {

    /**
     * Initialized to -1 and set to 1 by j0 during construction, so h0 is true until e0 resets it.
     */
    public long dirtyFlags = -1L;

    public NpsRatingViewBinding(View view) {
        // Create the map of all views
        this(view, H1.i_2.l0(view, 2, null, viewIdMap));
    }

    private NpsRatingViewBinding(View view, Object[] views) {
        // Init the inheritor with bindings
        super(null, view, (NpsRatingView) views[1]);

        ((FrameLayout) views[0]).setTag(null);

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
        o0();
    }
    @Override
    public boolean m0(int localFieldId, int objectId, Object obj) {
        return false;
    }
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(2131363205, 1);
    }

}
