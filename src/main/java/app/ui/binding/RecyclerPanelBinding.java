/*
 * Abstract data binding for a panel with a title, a RecyclerView, a footer LinearLayout and an
 * empty-state text; RecyclerPanelContentBinding supplies the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerPanelBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final TextView titleText;
    public final RecyclerView recyclerView;
    public final LinearLayout footerLayout;
    public final TextView emptyText;

    static {
        DEFAULT_VALUE = 0;
    }

    public RecyclerPanelBinding(Object bindingComponent, View root, TextView titleText, RecyclerView recyclerView, LinearLayout footerLayout, TextView emptyText) {
        // Zero observed fields are declared, so the subclass's onFieldChange has nothing to react
        // to.
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.footerLayout = footerLayout;
        this.emptyText = emptyText;
    }
}
