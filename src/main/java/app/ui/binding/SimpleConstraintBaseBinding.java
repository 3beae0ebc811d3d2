/*
 * Abstract data-binding base that stores one ConstraintLayout handle and passes a local field
 * count of 0, so it observes nothing.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class SimpleConstraintBaseBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_FIELD_INDEX = 0;
    public final ConstraintLayout rootLayout;

    public SimpleConstraintBaseBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout2) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout2;
    }
}
