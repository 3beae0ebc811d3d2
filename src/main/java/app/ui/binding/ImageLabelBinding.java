/*
 * Abstract data-binding base that exposes an image and a text label as public final fields.
 * Subclasses resolve the two views and hand them in, with zero observable fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageLabelBinding extends ViewDataBinding {
    public static final int sDefaultFlag = 0;

    public final ImageView imageView;

    public final TextView label;

    public ImageLabelBinding(Object bindingComponent, View root, ImageView imageView, TextView label) {
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.label = label;
    }

}
