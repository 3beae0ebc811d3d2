package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import bindingbase.BindingInflater;

/**
 * Abstract holder for a card with a title, icon and inner recycler.
 */
public abstract class RecyclerCardBinding extends BindingInflater {

    public static final int defaultIndex = 0;
    public final CardView cardView;
    public final ImageView iconView;
    public final RecyclerView recyclerView;
    public final TextView titleText;

    /**
     * Title comes first, then card, icon and recycler.
     */
    public RecyclerCardBinding(Object obj, View view, TextView textView, CardView cardView2, ImageView imageView, RecyclerView recyclerView2) {
        super(defaultIndex, view, obj);
        this.titleText = textView;
        this.cardView = cardView2;
        this.iconView = imageView;
        this.recyclerView = recyclerView2;
    }
}
