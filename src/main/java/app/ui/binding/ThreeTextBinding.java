/*
 * Concrete binding for the discover_instagram_row layout that AbstractButtonsBinding.inflate
 * builds. The View constructor maps eight slots with viewIdMap, passes slots 1 to 6 into the field
 * constructor, then tags the root and calls invalidateAll. executeBindings only clears dirtyFlags,
 * since there are no variables or observed fields.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ThreeTextBinding extends AbstractButtonsBinding {

    public ThreeTextBinding(Object bindingComponent, View root,
                            ConstraintLayout rootConstraintContainer, TextView titleText,
                            TextView subtitleText, TextView bodyText, LinearLayout footerLayout,
                            Button actionButton) {
        // Parameter names shift against the base fields: titleText lands in bodyText, subtitleText
        // in captionText, bodyText in imageView and actionButton in firstListView, which the base
        // getters rename again.
        super(bindingComponent, root,
                rootConstraintContainer, titleText,
                subtitleText, bodyText,
                footerLayout, actionButton);
    }

    /** Binds an inflated layout, finding the views by the ids in viewIdMap. */
    public ThreeTextBinding(View root) {
        this(root, mapBindings(null, root, 8, null, viewIdMap));
    }

    private ThreeTextBinding(View root, Object[] views) {
        // For example, slot 6, the view whose id viewIdMap maps to 6, becomes actionButton and is
        // what getToDeliveryBtn returns.
        this(null, root, (ConstraintLayout) views[1], (TextView) views[2], (TextView) views[3],
                (TextView) views[4], (LinearLayout) views[5], (Button) views[6]);
        setRootTag(root);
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
    /**
     * Has no initializer, so a binding made with the public field constructor stays at 0 and
     * reports nothing pending until invalidateAll; the View constructor calls that at once.
     */
    public long dirtyFlags;
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(2131362114, 1);
        viewIdMap.put(2131363266, 2);
        viewIdMap.put(2131362388, 3);
        viewIdMap.put(2131362387, 4);
        viewIdMap.put(2131363754, 5);
        viewIdMap.put(2131361956, 6);
        viewIdMap.put(2131362639, 7);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
