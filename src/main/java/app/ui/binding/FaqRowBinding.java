package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

/**
 * The row of one question of a manufacturer item's FAQ (manufacturer_faq_row): the question is the
 * secondary text, its clickable area the content layout; it binds no variables.
 */
public final class FaqRowBinding extends ThreeColumnBinding {

    private FaqRowBinding(View root) {
        super(null, root,
                root.findViewById(R.id.faq_row_header),
                root.findViewById(R.id.faq_row_title),
                root.findViewById(R.id.faq_row_icon),
                root.findViewById(R.id.faq_row_question_layout),
                root.findViewById(R.id.faq_row_label),
                root.findViewById(R.id.faq_row_question),
                root.findViewById(R.id.faq_row_divider),
                root.findViewById(R.id.faq_row_start),
                root.findViewById(R.id.faq_row_end));
    }

    /** Inflates a row for [parent] without attaching it. */
    public static FaqRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new FaqRowBinding(inflater.inflate(R.layout.manufacturer_faq_row, parent, false));
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
