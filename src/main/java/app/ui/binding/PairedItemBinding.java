/*
 * Abstract holder for two GalleryItemBinding children inside one ConstraintLayout. The static
 * inflate hands inflation to inflatePairedItem, and PairedItemViewBinding supplies the dirty-flag
 * logic that includes both children.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

public abstract class PairedItemBinding extends ViewDataBinding {
    /**
     * The binding returned is whatever inflatePairedItem in app.info.FeedBindingsKt builds;
     * nothing is inflated in this class.
     */
    public static PairedItemBinding inflate(android.view.LayoutInflater inflater) { return app.info.FeedBindingsKt.inflatePairedItem(inflater); }

    public static final int defaultIndex = 0;
    /**
     * Child bindings, one for each included gallery item. PairedItemViewBinding forwards execute,
     * pending-check and invalidate calls to both of them.
     */
    public final GalleryItemBinding firstItem;
    public final GalleryItemBinding secondItem;
    public final ConstraintLayout rootLayout;

    public PairedItemBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, GalleryItemBinding firstItem, GalleryItemBinding secondItem) {
        // Passes 2 as the local field count, unlike the sibling holders here which pass 0.
        super(bindingComponent, root, 2);
        this.rootLayout = rootLayout;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
    }

}
