package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Base of one category card item in a small-cards carousel: the card and its title.
 */
public abstract class CategoryCardItemBinding extends androidx.databinding.ViewDataBinding {
    public final TextView titleText;
    public final CardView cardView;

    public CategoryCardItemBinding(Object bindingComponent, View root, int localFieldCount) {
        this(bindingComponent, root, null, null);
    }

    public CategoryCardItemBinding(Object bindingComponent, View root, TextView titleText, CardView cardView) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.cardView = cardView;
    }
}
