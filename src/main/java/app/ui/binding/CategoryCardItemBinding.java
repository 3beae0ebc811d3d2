package app.ui.binding;

import android.view.View;

/**
 * Base of one category card item in a small-cards carousel.
 */
public abstract class CategoryCardItemBinding extends androidx.databinding.ViewDataBinding {
    public CategoryCardItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
