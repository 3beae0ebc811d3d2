/*
 * Ties a parent binding to two included gallery-item bindings. The pending state is the union of
 * its own dirtyFlags and each child's pending state, and executing or invalidating the parent does
 * the same to both children. Bit 1 marks the first child as changed, bit 2 the second child, and
 * bit 4 a full invalidation.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;


public final class PairedItemViewBinding extends PairedItemBinding {

    /**
     * Three slots: both includes use the mnu_gallery_item layout and sit at slots 1 and 2, which
     * leaves slot 0 for the root.
     */
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(3);
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the children execute, so a change reported while they
            // run sets a new bit instead of being lost.
            this.dirtyFlags = 0L;
        }
        this.firstItem.executePendingBindings();
        this.secondItem.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Checks this binding's own flags under the lock first, then asks each child outside
            // it. For example, flags 0 with a pending second child still returns true.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.firstItem.hasPendingBindings()) {
            return true;
        }
        return this.secondItem.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 4 is the full-invalidation bit, kept apart from the per-child bits 1 and 2.
            this.dirtyFlags = 4L;
        }
        this.firstItem.invalidateAll();
        this.secondItem.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // i is the local field index (0 for the first child, 1 for the second) and i2 is the
        // changed property id; only property 0 marks the pair dirty. For example, i=1 and i2=0
        // sets bit 2 and returns true, while i=1 and i2=5 returns false.
        switch (i) {
            case 0: {
                GalleryItemBinding item = (GalleryItemBinding) obj;
                return onFirstItemChange(i2);
            }
            case 1: {
                GalleryItemBinding item = (GalleryItemBinding) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * The same rule for the first child using bit 1. Returning true asks the caller to schedule a
     * rebind.
     */
    public final boolean onFirstItemChange(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public PairedItemViewBinding(Object obj, View view, ConstraintLayout constraintLayout, GalleryItemBinding galleryItemBinding, GalleryItemBinding galleryItemBinding2) {
        super(obj, view, constraintLayout, galleryItemBinding, galleryItemBinding2);
    }

    static {
        includedLayouts.setIncludes(0, new String[]{"mnu_gallery_item", "mnu_gallery_item"}, new int[]{1, 2}, new int[]{2131558743, 2131558743});
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
