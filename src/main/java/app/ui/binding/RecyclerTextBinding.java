/*
 * Abstract holder for a text view and a RecyclerView, with zero observable local fields. Its
 * static inflate hands the work to inflateRecyclerText, and RecyclerListBinding is one concrete
 * form that fills the fields from mapped views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerTextBinding extends ViewDataBinding {
    /**
     * The binding returned is whatever inflateRecyclerText in app.info.FeedBindingsKt builds.
     */
    public static RecyclerTextBinding inflate(android.view.LayoutInflater inflater) { return app.info.FeedBindingsKt.inflateRecyclerText(inflater); }

    public static final int defaultIndex = 0;
    public final RecyclerView recyclerView;
    public final TextView textView;

    public RecyclerTextBinding(Object obj, View view, TextView textView2, RecyclerView recyclerView2) {
        super(obj, view, defaultIndex);
        this.textView = textView2;
        this.recyclerView = recyclerView2;
    }
}
