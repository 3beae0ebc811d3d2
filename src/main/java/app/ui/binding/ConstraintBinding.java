package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import bindingbase.BindingInflater;

/**
 * Base binding exposing a single ConstraintLayout.
 */
public abstract class ConstraintBinding extends BindingInflater {

    public final ConstraintLayout layoutRoot;

    /**
     * The flag argument is ignored; both constructors pass 0 upward and behave the same.
     */
    public ConstraintBinding(Object bindingComponent, View root, ConstraintLayout layoutRoot, int flag) {
        super(0, root, bindingComponent);
        this.layoutRoot = layoutRoot;
    }

    public ConstraintBinding(Object bindingComponent, View root, ConstraintLayout layoutRoot) {
        super(0, root, bindingComponent);
        this.layoutRoot = layoutRoot;
    }

}
