/*
 * Binds the item details screen built on a MotionLayout. The View constructor fills 28 slots
 * through mapBindings and casts twelve of them plus slot 27 into BaseMotionContentBinding's
 * fields. It binds the expandable detail section separately from its detail_root view, then sets
 * the root tag and requests the first rebind. BaseMotionContentBinding.inflate creates it through
 * that constructor. The binding has no variables or observed fields, and its dirty flag only
 * records that a rebind was asked for.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;

import com.app.tgtg.customview.TGTGLoadingView;

public final class MotionContentBinding extends BaseMotionContentBinding {
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * Starts at 0 and becomes 1 only when invalidateAll runs.
     */
    public long dirtyFlags;

    static {
        // Ids for slots 2 through 27. Slot 0 is the MotionLayout root, and slot 1 has no id here.
        viewIdToIndex.put(2131363037, 2);
        viewIdToIndex.put(2131362351, 3);
        viewIdToIndex.put(2131362760, 4);
        viewIdToIndex.put(2131362187, 5);
        viewIdToIndex.put(2131363634, 6);
        viewIdToIndex.put(2131362411, 7);
        viewIdToIndex.put(2131362410, 8);
        viewIdToIndex.put(2131363636, 9);
        viewIdToIndex.put(2131363638, 10);
        viewIdToIndex.put(2131362414, 11);
        viewIdToIndex.put(2131363785, 12);
        viewIdToIndex.put(2131362814, 13);
        viewIdToIndex.put(2131363546, 14);
        viewIdToIndex.put(2131362728, 15);
        viewIdToIndex.put(2131362729, 16);
        viewIdToIndex.put(2131362734, 17);
        viewIdToIndex.put(2131362735, 18);
        viewIdToIndex.put(2131361994, 19);
        viewIdToIndex.put(2131362848, 20);
        viewIdToIndex.put(2131361977, 21);
        viewIdToIndex.put(2131361979, 22);
        viewIdToIndex.put(2131362627, 23);
        viewIdToIndex.put(2131362628, 24);
        viewIdToIndex.put(2131361976, 25);
        viewIdToIndex.put(2131362050, 26);
        viewIdToIndex.put(2131363005, 27);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Invalidation sets the single bit and then schedules a rebind.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public MotionContentBinding(Object _bindingComponent, View root, LinearLayout contentLayout, LinearLayout headerLayout, ImageView joinImage, Button actionButton, ImageView backgroundImage, LinearLayout footerLayout, ImageButton backImage, LinearLayout toolbarLayout, ImageButton tipsImage, TextView titleText, NestedScrollView scrollView, ImageView marketImage, TGTGLoadingView loadingScreen, ExpandableDetailBinding detailDetail, MotionLayout motionLayout) {
        // This constructor only passes the views through. It neither sets the root tag nor calls
        // invalidateAll; only the View constructor does.
        super(_bindingComponent, root, contentLayout, headerLayout, joinImage, actionButton, backgroundImage, footerLayout, backImage, toolbarLayout, tipsImage, titleText, scrollView, marketImage, loadingScreen, detailDetail, motionLayout);
    }

    /** Binds an inflated layout, finding the views by the ids in viewIdToIndex. */
    public MotionContentBinding(View root) {
        // Twenty-eight slots cover the root plus every id in viewIdToIndex.
        this(root, mapBindings(null, root, 28, null, viewIdToIndex));
    }

    private MotionContentBinding(View root, Object[] views) {
        // Slots 2 to 13 become the content, header, join image, button, background image, footer,
        // back button, toolbar, tips button, title, scroll view and market image, in that order.
        // Slot 27 becomes the loading view and slot 0 the MotionLayout. Slots 14 to 26 are not
        // kept.
        this(null, root, (LinearLayout) views[2], (LinearLayout) views[3], (ImageView) views[4], (Button) views[5],
                (ImageView) views[6], (LinearLayout) views[7], (ImageButton) views[8], (LinearLayout) views[9],
                (ImageButton) views[10], (TextView) views[11], (NestedScrollView) views[12], (ImageView) views[13],
                (TGTGLoadingView) views[27],
                ExpandableDetailBinding.bind(root.findViewById(com.app.tgtg.R.id.detail_root)), (MotionLayout) views[0]);
        // The root tag is set only after every field is assigned, and the first rebind is
        // requested last.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
