/*
 * Concrete binding for the web view screen. The View constructor maps the layout into four slots
 * by viewIdMap and passes slot 3 as the loading view, slot 1 as the included empty state and slot
 * 2 as the web view, then tags the root with this binding and requests a first rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.customview.TGTGLoadingView;
import com.app.tgtg.customview.WebView;

public final class LoadingAndWebViewBinding extends AbstractLoadingWebViewBinding {

    public long dirtyFlags = -1L;

    public LoadingAndWebViewBinding(View view) {
        this(view, mapBindings(null, view, 4, null, viewIdMap));
    }

    /**
     * EmptyStateBinding.bind runs only when slot 1 was found, so includedLayout is null otherwise.
     */
    private LoadingAndWebViewBinding(View view, Object[] views) {
        // Init the inheritor with bindings
        super(null, view,  ((TGTGLoadingView) views[3]), (views[1] != null ? EmptyStateBinding.bind(((View) views[1])) : null), ((WebView) views[2]));

        ((ConstraintLayout) views[0]).setTag(null);

        // setRootTag records this binding on the root view, after the plain tag on the slot-0
        // layout has been cleared.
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
        viewIdMap.put(2131363767, 1);
        viewIdMap.put(2131364040, 2);
        viewIdMap.put(2131363003, 3);
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
