package app.ui.binding;

import android.view.View;

/**
 * Base of one gallery item (the mnu_gallery_item layout), included twice in a paired row.
 */
public abstract class GalleryItemBinding extends androidx.databinding.ViewDataBinding {
    public GalleryItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
