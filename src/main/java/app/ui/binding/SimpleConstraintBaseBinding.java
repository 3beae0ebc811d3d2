package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Same shape as ConstraintBaseBinding: one ConstraintLayout and zero observed local fields.
 */
public abstract class SimpleConstraintBaseBinding extends H1.i_2 {
    public static final int DEFAULT_FIELD_INDEX = 0;
    public final ConstraintLayout rootLayout;

    public SimpleConstraintBaseBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout2) {
        super(0, _root, _bindingComponent);
        this.rootLayout = rootLayout2;
    }
}
