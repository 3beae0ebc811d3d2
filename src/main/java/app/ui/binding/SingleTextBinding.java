/*
 * Abstract holder for a single text view, with zero observable local fields. getTvBody returns
 * that same view, and both inflate methods build the order_description_row layout and wrap it in
 * SingleLabelBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {

    public static final int defaultIndex = 0;
    public final TextView textView;

    public SingleTextBinding(Object obj, View view, TextView textView2) {
        super(obj, view, defaultIndex);
        this.textView = textView2;
    }

    /** The row's text view, as the order widgets call it. */
    public final TextView getTvBody() {
        return textView;
    }

  /** Inflates the order_description_row layout and binds it with SingleLabelBinding. */
  public static SingleTextBinding inflate(android.view.LayoutInflater inflater) {
    // With no parent and attachToParent set to false, the root comes back detached.
    return inflate(inflater, null, false);
  }

  public static SingleTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent's layout params without
    // attaching; attaching happens below only when it is asked for.
    View root = inflater.inflate(com.app.tgtg.R.layout.order_description_row, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return new SingleLabelBinding(root);
  }
}
