/*
 * A plain ViewBinding with no data-binding machinery: it holds a ConstraintLayout root and the
 * order swiper view inside it.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.activities.orderview.OrderSwiper;

import androidx.viewbinding.ViewBinding;

public final class OrderSwiperBinding implements ViewBinding {
    public final OrderSwiper orderSwiper;
    public final ConstraintLayout root;

    @Override
    public final View getRoot() {
        // Returns the stored ConstraintLayout rather than the swiper, so callers that add this
        // binding to a parent add the whole layout.
        return this.root;
    }

    public OrderSwiperBinding(ConstraintLayout constraintLayout, OrderSwiper orderSwiper2) {
        this.root = constraintLayout;
        this.orderSwiper = orderSwiper2;
    }
}
