/*
 * Binds a loading web screen with a ConstraintLayout root to LoadingWebBinding. mapBindings fills
 * five slots: a button, a loading view and a WebView go to the parent, and a FrameLayout at slot 1
 * is only type-checked. There are no variables or observable fields, so a rebind only clears
 * dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.customview.TGTGLoadingView;

public final class WebLoadingBinding extends LoadingWebBinding {

    /**
     * Four view ids mapped to slots 1 to 4; slot 0 is the root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero value means a rebind has been requested and has not run yet.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    public WebLoadingBinding(View view) {
        // Five slots: the root plus the four ids above.
        this(view, mapBindings(null, view, 5, null, viewIdMap));
    }

    private WebLoadingBinding(View view, Object[] bindings) {
        // Slot 4 becomes button, 3 loadingView and 2 webView, in the reverse of their slot order.
        super(null, view, (Button) bindings[4], (TGTGLoadingView) bindings[3], (WebView) bindings[2]);
        this.dirtyFlags = -1L;
        // The cast checks that slot 1 is a FrameLayout; any other type throws ClassCastException.
        FrameLayout frameLayout = (FrameLayout) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    static {
        viewIdMap.put(2131364041, 1);
        viewIdMap.put(2131364040, 2);
        viewIdMap.put(2131363320, 3);
        viewIdMap.put(2131363208, 4);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
