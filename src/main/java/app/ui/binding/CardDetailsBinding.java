/*
 * Concrete binding for a card detail layout with two constraint layouts, a nested three-image
 * binding, two images and six texts, forwarded to the superclass in the order received. The
 * overridden hooks share one dirtyFlags field: h0 is true while it is nonzero, e0 resets it, j0
 * sets it to 1 then calls o0, and m0 answers false for every change.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class CardDetailsBinding extends AbstractCardDetailsBinding {

    public CardDetailsBinding(Object bindingComponent, View root,
                              ConstraintLayout cardLayoutRoot, ConstraintLayout cardLayoutContainer,
                              ThreeImageBinding threeImageView, ImageView firstDetailImage,
                              ImageView secondDetailImage, TextView firstDetailTitle,
                              TextView firstDetailSubtitle, TextView secondDetailTitle,
                              TextView secondDetailValue, TextView thirdDetailTitle,
                              TextView thirdDetailValue) {
        super(bindingComponent, root,
                cardLayoutRoot, cardLayoutContainer,
                threeImageView, firstDetailImage,
                secondDetailImage, firstDetailTitle,
                firstDetailSubtitle, secondDetailTitle,
                secondDetailValue, thirdDetailTitle,
                thirdDetailValue);

    }

    @Override
    public boolean h0() {
        // Synchronizing on this keeps the check consistent with e0 and j0, which change the flag
        // under the same lock.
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
    /**
     * Left at its default 0, so a new instance reports no pending work until j0 is called.
     */
    public long dirtyFlags;
    /**
     * Maps eleven view ids to indexes 1 through 11, each index used once.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(2131362621, 1);
        viewIdMap.put(2131362894, 2);
        viewIdMap.put(2131362893, 3);
        viewIdMap.put(2131362620, 4);
        viewIdMap.put(2131363880, 5);
        viewIdMap.put(2131363881, 6);
        viewIdMap.put(2131363992, 7);
        viewIdMap.put(2131363817, 8);
        viewIdMap.put(2131363816, 9);
        viewIdMap.put(2131364038, 10);
        viewIdMap.put(2131362846, 11);
    }
}
