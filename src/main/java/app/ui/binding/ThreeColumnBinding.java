/*
 * Abstract holder for a row made of an outer LinearLayout, a title, an icon, a ConstraintLayout
 * content area with primary and secondary texts, a divider, and left and right LinearLayouts. The
 * nine final fields are set once, in parameter order, and the static inflate hands creation to
 * FaqRowBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ThreeColumnBinding extends ViewDataBinding {
    /**
     * Passed to ViewDataBinding as the local field count, so no observable fields are tracked.
     */
    public static final int defaultIndex = 0;
    public final LinearLayout containerLayout;
    public final TextView titleText;
    public final ImageView iconView;
    public final ConstraintLayout contentLayout;
    public final TextView primaryText;
    public final TextView secondaryText;
    /**
     * Typed as a plain View, so any view type can serve as the divider.
     */
    public final View divider;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;

    /**
     * Each parameter is assigned to the field of the same name, so callers must pass the views in
     * the declared order.
     */
    public ThreeColumnBinding(Object bindingComponent, View root, LinearLayout containerLayout, TextView titleText, ImageView iconView, ConstraintLayout contentLayout, TextView primaryText, TextView secondaryText, View divider, LinearLayout leftLayout, LinearLayout rightLayout) {
        super(bindingComponent, root, defaultIndex);
        this.containerLayout = containerLayout;
        this.titleText = titleText;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.divider = divider;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
    }

    /** Inflates a row of the manufacturer item's FAQ (a [FaqRowBinding]), not yet attached. */
    public static ThreeColumnBinding inflate(android.view.LayoutInflater inflater) {
        // The result comes from FaqRowBinding.inflate with null as its second argument, and it is
        // returned as this type without further work.
        return FaqRowBinding.inflate(inflater, null);
    }
}
