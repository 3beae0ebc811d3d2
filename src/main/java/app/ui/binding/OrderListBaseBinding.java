/*
 * Abstract data binding base for an order list screen. It holds the screen's views, a nested
 * OrderDetailBinding for the header and an EmptyStateBinding for the footer, and registers no
 * observable fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

public abstract class OrderListBaseBinding extends androidx.databinding.ViewDataBinding {

   public final TextView titleText;

   public final ImageView imageView;

   public final OrderDetailBinding headerBinding;

   public final CoordinatorLayout coordinatorView;

   public final LinearLayout contentLayout;

   public final RecyclerView recyclerView;

   public final EmptyStateBinding footerBinding;

   public final LinearLayout footerLayout;

   public OrderListBaseBinding(Object bindingComponent, View root, TextView titleText, ImageView imageView, OrderDetailBinding headerBinding, CoordinatorLayout coordinatorView, LinearLayout contentLayout, RecyclerView recyclerView, EmptyStateBinding footerBinding, LinearLayout footerLayout) {
      // Registers zero local observable fields; subclasses only pass in views and nested bindings
      // that are already built.
      super(bindingComponent, root, 0);
      this.titleText = titleText;
      this.imageView = imageView;
      this.headerBinding = headerBinding;
      this.coordinatorView = coordinatorView;
      this.contentLayout = contentLayout;
      this.recyclerView = recyclerView;
      this.footerBinding = footerBinding;
      this.footerLayout = footerLayout;
   }
  public static final int layout_includedId = 0;
}
