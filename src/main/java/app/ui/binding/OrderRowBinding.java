package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Base class for a row with one String variable. The subclass decides how setText reaches the
 * views.
 */
public abstract class OrderRowBinding extends androidx.databinding.ViewDataBinding {

   public String text;

   public final RelativeLayout container;

   public OrderRowBinding(Object _bindingComponent, View _bindingRoot, RelativeLayout container, TextView titleView, TextView subtitleView) {
      super(_bindingComponent, _bindingRoot, 0);
      this.container = container;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
   }

   public final TextView subtitleView;

   public final TextView titleView;
  public static final int layoutId = 0;

   /**
    * Implementations must store the value and mark it dirty, so the next pass applies it.
    */
   public abstract void setText(String text);

   /** The row's body text: the view found by its id. */
   public final TextView getTvBody() {
      return titleView;
   }

   /** Sets the row's title, the bound variable: the same as setText, so a null title is hidden. */
   public final void setTitle(String title) {
      setText(title);
   }

  /** Inflates the order_notice_row layout and binds it with OrderRowBindingImpl. */
  public static OrderRowBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OrderRowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.app.tgtg.R.layout.order_notice_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new OrderRowBindingImpl(root);
  }
}
