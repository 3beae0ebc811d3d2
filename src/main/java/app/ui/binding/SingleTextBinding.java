package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import bindingbase.BindingInflater;

/**
 * Abstract holder for a layout with a single text view.
 */
public abstract class SingleTextBinding extends BindingInflater {

    public static final int defaultIndex = 0;
    public final TextView textView;

    public SingleTextBinding(Object obj, View view, TextView textView2) {
        super(defaultIndex, view, obj);
        this.textView = textView2;
    }
}
