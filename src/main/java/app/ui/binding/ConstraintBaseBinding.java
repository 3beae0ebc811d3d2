package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Base binding exposing one ConstraintLayout and observing zero local fields.
 */
public abstract class ConstraintBaseBinding extends H1.i_2 {
    public static final int DEFAULT_FIELD_INDEX = 0;
    public final ConstraintLayout rootLayout;

    public ConstraintBaseBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout2) {
        super(0, _root, _bindingComponent);
        this.rootLayout = rootLayout2;
    }
}
