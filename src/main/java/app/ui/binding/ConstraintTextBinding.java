package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import bindingbase.BindingInflater;

/**
 * Base binding for a titled panel in a ConstraintLayout with a subtitle and an image.
 */
public abstract class ConstraintTextBinding extends BindingInflater {
    public static final int DEFAULT_VALUE;
    public final TextView titleText;
    public final ConstraintLayout containerLayout;
    public final TextView subtitleText;
    public final ImageView imageView;

    static {
        // Always 0 and never reassigned.
        DEFAULT_VALUE = 0;
    }

    public ConstraintTextBinding(Object bindingComponent, View root, TextView titleText, ConstraintLayout containerLayout, TextView subtitleText, ImageView imageView) {
        super(0, root, bindingComponent);
        this.titleText = titleText;
        this.containerLayout = containerLayout;
        this.subtitleText = subtitleText;
        this.imageView = imageView;
    }
}
