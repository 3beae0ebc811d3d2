/*
 * Concrete binding for the settings menu: the View constructor maps the layout into ten slots with
 * viewIdMap, hands the six menu items, the profile row and the version text to
 * AbstractMenuBinding, then tags the root and marks all bindings dirty. executeBindings only
 * clears dirtyFlags, as there are no variables or observed fields.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.tgtg.customview.MenuItemView;

public final class MenuScrollBinding extends AbstractMenuBinding {

    public long dirtyFlags = -1L;

    public MenuScrollBinding(View view) {
        this(view, mapBindings(null, view, 10, null, viewIdMap));
    }

    /**
     * Slots reach fields out of order: 8 is homeItem, 3 favoritesItem, 6 ordersItem, 4
     * accountItem, 7 helpItem, 5 logoutItem, 9 versionText; slot 1 becomes the profile row only
     * when found, else null.
     */
    private MenuScrollBinding(View view, Object[] views) {
        // Init the inheritor with bindings
        super(null, view, ((MenuItemView) views[8]), ((MenuItemView) views[3]), ((MenuItemView) views[6]), ((MenuItemView) views[4]), ((MenuItemView) views[7]), ((MenuItemView) views[5]), (views[1] != null ? ButtonRowBinding.bind(((View) views[1])) : null), ((TextView) views[9]));

        // Cast of the mapped scroll view; the result is not used
        ScrollView scrollView = (ScrollView) views[2];
        ((LinearLayout) views[0]).setTag(null);

        // Runs after the plain tag on the slot-0 layout is cleared, and invalidateAll follows so
        // the first rebind is requested with every field in place.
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
        viewIdMap.put(2131363625, 2);
        viewIdMap.put(2131363087, 3);
        viewIdMap.put(2131363091, 4);
        viewIdMap.put(2131363103, 5);
        viewIdMap.put(2131363089, 6);
        viewIdMap.put(2131363102, 7);
        viewIdMap.put(2131363086, 8);
        viewIdMap.put(2131363989, 9);
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
