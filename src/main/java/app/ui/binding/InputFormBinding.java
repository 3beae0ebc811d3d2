/*
 * Concrete binding for an input form: the public constructor maps the views of an inflated layout
 * into a five-slot array, and the private one hands four of them to AbstractInputBinding, then
 * marks everything dirty with j0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.tgtg.customview.NoChangingBackgroundTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;

public final class InputFormBinding extends AbstractInputBinding {

    /**
     * Initialized to -1 and then set to 1 by j0 in the constructor; either way h0 is true until e0
     * clears it.
     */
    public long dirtyFlags = -1L;

    public InputFormBinding(View view) {
        // Create the map of all views
        this(view, H1.i_2.l0(view, 5, null, viewIdMap));
    }

    /**
     * Slot order is not field order: slot 3 becomes inputField and slot 2 inputLayout, matching
     * the ids mapped to 3 and 2 in viewIdMap; slot 0 must be a LinearLayout.
     */
    private InputFormBinding(View view, Object[] views) {
        // Init the inheritor with bindings
        super(null, view, ((TextView) views[1]), ((TextInputEditText) views[3]), ((NoChangingBackgroundTextInputLayout) views[2]), ((TextView) views[4]));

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
        o0();
    }
    @Override
    public boolean m0(int localFieldId, int objectId, Object obj) {
        return false;
    }
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(2131362545, 1);
        viewIdMap.put(2131362554, 2);
        viewIdMap.put(2131362553, 3);
        viewIdMap.put(2131362710, 4);
    }

}
