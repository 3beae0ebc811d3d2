/*
 * Abstract data-binding base for a layout that holds texts, a button, a guideline, an icon and a
 * RecyclerView. The constructor keeps each view in a public final field and passes zero observable
 * fields to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerItemBinding extends ViewDataBinding {
    public static final int sDefaultIndex = 0;

    public final Button actionButton;

    public final TextView captionView;

    public final Guideline headerGuideline;

    public final TextView footerView;

    public final ImageView iconView;

    public final RecyclerView itemList;

    public final TextView titleView;

    public final TextView subtitleView;

    /**
     * Arguments are positional, running from titleView first to footerView last. Four of them are
     * TextViews, so a swap between those compiles silently; ItemDetailHeaderBinding shows the
     * slot-to-argument order in use.
     */
    public RecyclerItemBinding(Object bindingComponent, View root, TextView titleView, TextView subtitleView, Button actionButton, TextView captionView, Guideline headerGuideline, ImageView iconView, RecyclerView itemList, TextView footerView) {
        super(bindingComponent, root, 0);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionButton = actionButton;
        this.captionView = captionView;
        this.headerGuideline = headerGuideline;
        this.iconView = iconView;
        this.itemList = itemList;
        this.footerView = footerView;
    }

}
