/*
 * View binding for an order detail screen whose root is a CoordinatorLayout. bind looks up each
 * required child by id in a fixed order inside a labelled block. The first lookup that returns
 * null breaks out, and the id assigned last names the missing view in a NullPointerException. When
 * every view is found, the root fills both rootView and coordinatorView, and getRoot returns it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.color.ViewFinder;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.activities.orderview.OrderRedeemer;

public final class OrderDetailBinding implements ViewBinding {

   /**
    * When built by bind, this is the same object as coordinatorView.
    */
   public final CoordinatorLayout rootView;
   public final Button actionButton;
  public final LottieAnimationView animationView;

   public final ComposeView composeView;

   public final LinearLayout contentLayout;

   public final CoordinatorLayout coordinatorView;

   public final LinearLayout footerLayout;

 public final TextView headerTitle;

   public final LottieAnimationView progressView;

   public final TextView quantityText;

   public final OrderRedeemer redeemer;

   public final TextView priceText;

   public final ImageView iconView;

   public final RelativeLayout infoLayout;

  public final TextView totalText;


   /**
    * Only stores its arguments. Their order differs from the field order, so callers must follow
    * the parameter list, not the declarations.
    */
   public OrderDetailBinding(CoordinatorLayout rootView, LottieAnimationView animationView, LottieAnimationView progressView, TextView headerTitle, LinearLayout contentLayout, ImageView iconView, CoordinatorLayout coordinatorView, RelativeLayout infoLayout, OrderRedeemer redeemer, ComposeView composeView, TextView quantityText, Button actionButton, LinearLayout footerLayout, TextView priceText, TextView totalText) {

      this.rootView = rootView;
      this.animationView = animationView;
      this.progressView = progressView;
      this.headerTitle = headerTitle;
      this.contentLayout = contentLayout;
      this.iconView = iconView;
      this.coordinatorView = coordinatorView;
      this.infoLayout = infoLayout;
      this.redeemer = redeemer;
      this.composeView = composeView;
      this.quantityText = quantityText;
      this.actionButton = actionButton;
      this.footerLayout = footerLayout;
      this.priceText = priceText;
      this.totalText = totalText;
   }

   /**
    * Checks fifteen child ids: thirteen views are kept and two only have to be present. Example:
    * if the first two are found and the third is absent, id holds the third id when the block is
    * left, and its name goes into the message.
    */
   public static OrderDetailBinding bind(View rootView) {
      int id;
      missingId: {
            // id is set before each lookup, so if this lookup breaks out, the message after the
            // block names this id.
            id = 2131361919;
            LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findChildViewById(rootView, id);
            if (animationView == null) {
               break missingId;
            }

            id = 2131361920;
            LottieAnimationView progressView = (LottieAnimationView) ViewFinder.findChildViewById(rootView, id);
            if (progressView == null) {
               break missingId;
            }

            id = 2131361963;
            TextView headerTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (headerTitle == null) {
               break missingId;
            }

            id = 2131362193;
            LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (contentLayout == null) {
               break missingId;
            }

            id = 2131362754;
            ImageView iconView = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (iconView == null) {
               break missingId;
            }

            // Required by the layout, but not kept as a field.
            id = 2131362780;
            if ((TextView) ViewFinder.findChildViewById(rootView, id) == null) {
               break missingId;
            }

            // The root is cast rather than looked up, so a root of another type throws
            // ClassCastException here instead of the missing-view exception.
            CoordinatorLayout coordinatorView = (CoordinatorLayout) rootView;

            id = 2131363236;
            RelativeLayout infoLayout = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
            if (infoLayout == null) {
               break missingId;
            }

            id = 2131363237;
            OrderRedeemer redeemer = (OrderRedeemer) ViewFinder.findChildViewById(rootView, id);
            if (redeemer == null) {
               break missingId;
            }

            id = 2131363547;
            ComposeView composeView = (ComposeView) ViewFinder.findChildViewById(rootView, id);
            if (composeView == null) {
               break missingId;
            }

            id = 2131363596;
            TextView quantityText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (quantityText == null) {
               break missingId;
            }

            id = 2131363653;
            Button actionButton = (Button) ViewFinder.findChildViewById(rootView, id);
            if (actionButton == null) {
               break missingId;
            }

            id = 2131363654;
            LinearLayout footerLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (footerLayout == null) {
               break missingId;
            }

            id = 2131363819;
            TextView priceText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (priceText == null) {
               break missingId;
            }

            id = 2131363821;
            TextView totalText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (totalText == null) {
               break missingId;
            }

            // Required by the layout, but not kept as a field.
            id = 2131364027;
            // This view is only checked for presence; its type is never cast.
            if (ViewFinder.findChildViewById(rootView, id) == null) {
               break missingId;
            }

            // coordinatorView is passed twice: once as the root and once as the coordinator field.
            return new OrderDetailBinding(coordinatorView, animationView, progressView, headerTitle, contentLayout, iconView, coordinatorView, infoLayout, redeemer, composeView, quantityText, actionButton, footerLayout, priceText, totalText);
      }
      // Reached only through a break. getResourceName turns the numeric id into its resource name
      // for the message.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final View getRoot() {
      // Returns the root that bind received, the same view as coordinatorView.
      return rootView;
   }

   /** The confirmation animation, played on to its end as the second step. */
   public final LottieAnimationView getAnimationViewStep2() {
      return animationView;
   }
}
