/*
 * Abstract data-binding base for a layout whose one exposed view is a ConstraintLayout. Both
 * constructors pass zero observable fields to ViewDataBinding and keep that ConstraintLayout in
 * layoutRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ConstraintBinding extends ViewDataBinding {

    public final ConstraintLayout layoutRoot;

    public ConstraintBinding(Object bindingComponent, View root, ConstraintLayout layoutRoot, int flag) {
        super(bindingComponent, root, 0);
        this.layoutRoot = layoutRoot;
    }

    public ConstraintBinding(Object bindingComponent, View root, ConstraintLayout layoutRoot) {
        super(bindingComponent, root, 0);
        this.layoutRoot = layoutRoot;
    }

}
