package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Base class for a row with one String variable. The subclass decides how setText reaches the
 * views.
 */
public abstract class OrderRowBinding extends H1.i_2 {

   public String text;

   public final RelativeLayout container;

   public OrderRowBinding(Object _bindingComponent, View _bindingRoot, RelativeLayout container, TextView titleView, TextView subtitleView) {
      super(0, _bindingRoot, _bindingComponent);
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
}
