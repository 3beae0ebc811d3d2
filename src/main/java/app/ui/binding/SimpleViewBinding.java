package app.ui.binding;

import android.view.View;

import bindingbase.BindingInflater;

/**
 * Base binding with no view fields of its own; it only forwards its arguments.
 */
public abstract class SimpleViewBinding extends BindingInflater {

    public SimpleViewBinding(int flag, View root, Object bindingComponent) {
        super(flag, root, bindingComponent);
    }

}
