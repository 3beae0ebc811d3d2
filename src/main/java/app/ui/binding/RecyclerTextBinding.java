package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bindingbase.BindingInflater;

/**
 * Abstract holder for a layout holding one text view and one recycler.
 */
public abstract class RecyclerTextBinding extends BindingInflater {

    public static final int defaultIndex = 0;
    public final RecyclerView recyclerView;
    public final TextView textView;

    /**
     * Text view comes before the recycler here, matching how subclasses pass them.
     */
    public RecyclerTextBinding(Object obj, View view, TextView textView2, RecyclerView recyclerView2) {
        super(defaultIndex, view, obj);
        this.textView = textView2;
        this.recyclerView = recyclerView2;
    }
}
