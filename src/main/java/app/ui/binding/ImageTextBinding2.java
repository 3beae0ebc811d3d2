/*
 * Abstract data binding holding a divider, an icon and two text views for a row layout.
 * ImageTextRowBinding supplies the views, and the superclass is told there are zero observed
 * fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding2 extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final View dividerView;
    public final ImageView iconView;
    public final TextView titleText;
    public final TextView subtitleText;

    static {
        DEFAULT_VALUE = 0;
    }

    public ImageTextBinding2(Object bindingComponent, View root, View dividerView, ImageView iconView, TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, 0);
        this.dividerView = dividerView;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
