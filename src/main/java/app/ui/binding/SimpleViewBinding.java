/*
 * Abstract data-binding base whose constructor takes the field count first and the binding
 * component last, then reorders them for ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleViewBinding extends ViewDataBinding {

    public SimpleViewBinding(int flag, View root, Object bindingComponent) {
        super(bindingComponent, root, flag);
    }

}
