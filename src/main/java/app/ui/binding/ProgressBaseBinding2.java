package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Base of a progress row binding: a progress bar with a title and a value text.
 */
public abstract class ProgressBaseBinding2 extends androidx.databinding.ViewDataBinding {
    public final ProgressBar progressBar;
    public final TextView valueText;
    public final TextView titleText;

    public ProgressBaseBinding2(Object bindingComponent, View root, ProgressBar progressBar, TextView valueText,
                                TextView titleText) {
        super(bindingComponent, root, 0);
        this.progressBar = progressBar;
        this.valueText = valueText;
        this.titleText = titleText;
    }
}
