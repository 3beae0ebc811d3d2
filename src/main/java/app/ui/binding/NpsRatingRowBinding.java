package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

/**
 * Binding of an NPS row (layout nps_rating_row): the item's title, back and close buttons, and the
 * rating, feedback and thank-you steps in one frame.
 */
public final class NpsRatingRowBinding extends AbstractHeaderBinding {

    public long mDirtyFlags = -1L;

    public NpsRatingRowBinding(View root) {
        super(null, root, (ConstraintLayout) root,
                (FrameLayout) root.findViewById(R.id.nps_frame),
                // The feedback step: its field in the list slot, its send button in the close slot.
                new ButtonRowBinding((ViewGroup) root.findViewById(R.id.nps_feedback),
                        root.findViewById(R.id.nps_feedback_send), root.findViewById(R.id.nps_feedback_text), null, 7),
                (TextView) root.findViewById(R.id.nps_title),
                (ImageView) root.findViewById(R.id.nps_back),
                (ImageView) root.findViewById(R.id.nps_close),
                new ItemTextsBinding(root.findViewById(R.id.nps_rating)),
                new ConstraintContentBinding(root.findViewById(R.id.nps_thanks)));
        // Each score button gets its own background, as the buttons are tinted one by one.
        for (TextView button : new TextView[] {itemView.buttonRate0, itemView.buttonRate1, itemView.buttonRate2,
                itemView.buttonRate3, itemView.buttonRate4, itemView.buttonRate5, itemView.buttonRate6,
                itemView.buttonRate7, itemView.buttonRate8, itemView.buttonRate9, itemView.buttonRate10}) {
            button.getBackground().mutate();
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
