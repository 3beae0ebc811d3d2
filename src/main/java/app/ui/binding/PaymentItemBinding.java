/*
 * One view binding class shared by several layouts. Each constructor fixes the variant number and
 * stores that layout's views in the same five View slots plus the root. The static factories
 * inflate or bind a layout, look up its required children in a fixed order and throw a
 * NullPointerException that names the first id not found. getRoot casts the root to the class its
 * variant implies, and each typed getter casts a slot back to the class one variant stores there,
 * so a getter only fits the variant it was written for.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import app.color.ViewFinder;

import com.adyen.checkout.ui.core.AdyenComponentView;
import com.airbnb.lottie.LottieAnimationView;

public final class PaymentItemBinding implements ViewBinding {
   // Selects which of the layouts sharing this binding class is held.
   public final int variant;

   /**
    * Typed only as ViewGroup; its concrete class depends on variant, which getRoot relies on.
    */
   public final ViewGroup rootView;

   public final View logoView;

   public final View iconView;

   public final View actionView;

   public final TextView titleView;

   public final View subtitleView;

   /**
    * The only constructor that takes the variant from its caller. With a ConstraintLayout root, 2
    * to 5 are the values for which getRoot casts to ConstraintLayout.
    */
   public PaymentItemBinding(ConstraintLayout rootView, View logoView, View iconView, TextView titleView, ConstraintLayout actionView, TextView subtitleView, int variant) {
      this.variant = variant;
      this.rootView = rootView;
      this.logoView = logoView;
      this.iconView = iconView;
      this.titleView = titleView;
      this.actionView = actionView;
      this.subtitleView = subtitleView;
   }

   public static PaymentItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      // parent is passed only so the inflated root gets its layout params; the root is not
      // attached.
      View rootView = inflater.inflate(2131558614, parent, false);
      int id;
      missingId: {
            // Each lookup sets id first, so after a break id holds the id that was not found.
            id = 2131361898;
            AdyenComponentView logoView = (AdyenComponentView) ViewFinder.findChildViewById(rootView, id);
            if (logoView == null) {
               break missingId;
            }

            id = 2131362017;
            ImageView iconView = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (iconView == null) {
               break missingId;
            }

            id = 2131362026;
            ImageView actionView = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (actionView == null) {
               break missingId;
            }

            // The root is cast to LinearLayoutCompat and fills both rootView and subtitleView; a
            // root of any other type throws ClassCastException.
            LinearLayoutCompat subtitleView = (LinearLayoutCompat) rootView;
            id = 2131363287;
            TextView titleView = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (titleView == null) {
               break missingId;
            }

            // The argument types select the variant 1 constructor.
            return new PaymentItemBinding(subtitleView, logoView, iconView, actionView, subtitleView, titleView);
      }
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Binds the discover location card (your_location_picker, variant 0): the inner card the user
    * taps, the location icon and the radius and location texts.
    */
   public static PaymentItemBinding bind(View rootView) {
      int id;
      missingId: {
            // These ids are referred to by resource name, unlike the numeric ids in the other
            // inflate.
            id = com.app.tgtg.R.id.location_picker_icon;
            ImageView iconView = ViewFinder.findChildViewById(rootView, id);
            if (iconView == null) {
               break missingId;
            }
            id = com.app.tgtg.R.id.discover_location_picker;
            CardView logoView = ViewFinder.findChildViewById(rootView, id);
            if (logoView == null) {
               break missingId;
            }
            id = com.app.tgtg.R.id.location_picker_action;
            ImageView actionView = ViewFinder.findChildViewById(rootView, id);
            if (actionView == null) {
               break missingId;
            }
            id = com.app.tgtg.R.id.location_picker_radius;
            TextView titleView = ViewFinder.findChildViewById(rootView, id);
            if (titleView == null) {
               break missingId;
            }
            id = com.app.tgtg.R.id.location_picker_name;
            TextView subtitleView = ViewFinder.findChildViewById(rootView, id);
            if (subtitleView == null) {
               break missingId;
            }
            // Selects the variant 0 constructor. iconView and logoView come in swapped relative to
            // the generic slot order, to match that constructor's parameters.
            return new PaymentItemBinding((CardView) rootView, iconView, logoView, actionView, titleView, subtitleView);
      }
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Inflates the payment method dialog (payment_method_dialog, variant 2): the method's icon, its
    * title and the OK button.
    */
   public static PaymentItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View rootView = inflater.inflate(com.app.tgtg.R.layout.payment_method_dialog, parent, false);
      // Attaching here rather than through inflate keeps rootView as the inflated layout, because
      // with attachToRoot true the inflater would return parent.
      if (attachToParent) {
         parent.addView(rootView);
      }
      int id;
      missingId: {
            id = com.app.tgtg.R.id.payment_method_title;
            TextView titleView = ViewFinder.findChildViewById(rootView, id);
            if (titleView == null) {
               break missingId;
            }
            id = com.app.tgtg.R.id.payment_method_guideline;
            Guideline logoView = ViewFinder.findChildViewById(rootView, id);
            if (logoView == null) {
               break missingId;
            }
            id = com.app.tgtg.R.id.payment_method_ok;
            Button actionView = ViewFinder.findChildViewById(rootView, id);
            if (actionView == null) {
               break missingId;
            }
            id = com.app.tgtg.R.id.payment_method_icon;
            ImageView iconView = ViewFinder.findChildViewById(rootView, id);
            if (iconView == null) {
               break missingId;
            }
            id = com.app.tgtg.R.id.payment_method_subtitle;
            TextView subtitleView = ViewFinder.findChildViewById(rootView, id);
            if (subtitleView == null) {
               break missingId;
            }
            // Selects the variant 2 constructor: actionView is the Button and iconView the
            // ImageView that the getters below cast to.
            return new PaymentItemBinding((ConstraintLayout) rootView, titleView, logoView, actionView, iconView, subtitleView);
      }
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /** The payment method dialog's OK button and method icon (variant 2). */
   public final Button getOkBtn() {
      // Throws ClassCastException when this binding holds a variant whose actionView is not a
      // Button.
      return (Button) actionView;
   }

   public final ImageView getPaymentIcon() {
      return (ImageView) iconView;
   }

   /** The discover location card's tappable inner card (variant 0). */
   public final CardView getDiscoverLocationPicker() {
      // In variant 0, logoView holds the CardView found by discover_location_picker.
      return (CardView) logoView;
   }

   public final ConstraintLayout getRootViewAlt() {
      // Used by getRoot for variants 2 to 5.
      return (ConstraintLayout) rootView;
   }

   @Override
   public final View getRoot() {
      // Example: variant 0 returns a CardView, 1 a LinearLayoutCompat, 2 to 5 a ConstraintLayout
      // and 7 a RelativeLayout. Variants 6, 8 and any other value fall through to FrameLayout.
      switch (variant) {
         case 0:
            return (CardView) rootView;
         case 1:
            return (LinearLayoutCompat) rootView;
         case 2:
         case 3:
         case 4:
         case 5:
            return getRootViewAlt();
         case 7:
            return (RelativeLayout) rootView;
         default:
            return (FrameLayout) rootView;
      }
   }

   /**
    * Variant 0: a CardView root, returned by getRoot's first case.
    */
   public PaymentItemBinding(CardView rootView, ImageView iconView, CardView logoView, ImageView actionView, TextView titleView, TextView subtitleView) {
      variant = 0;
      this.rootView = rootView;
      this.iconView = iconView;
      this.logoView = logoView;
      this.actionView = actionView;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
   }

   /**
    * Variant 6 has no case in getRoot, so its FrameLayout root comes back through the default
    * branch.
    */
   public PaymentItemBinding(FrameLayout rootView, Button logoView, Button iconView, FrameLayout actionView, TextView titleView, TextView subtitleView) {
      variant = 6;
      this.rootView = rootView;
      this.logoView = logoView;
      this.iconView = iconView;
      this.actionView = actionView;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
   }

   /**
    * Variant 8, also returned through the default FrameLayout branch.
    */
   public PaymentItemBinding(FrameLayout rootView, ImageView iconView, ImageView actionView, TextView titleView, TextView subtitleView, FrameLayout logoView) {
      variant = 8;
      this.rootView = rootView;
      this.iconView = iconView;
      this.actionView = actionView;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.logoView = logoView;
   }

   /**
    * Variant 7: a RelativeLayout root, returned by its own case in getRoot.
    */
   public PaymentItemBinding(RelativeLayout rootView, ConstraintLayout logoView, ImageView iconView, TextView titleView, TextView subtitleView, View actionView) {
      variant = 7;
      this.rootView = rootView;
      this.logoView = logoView;
      this.iconView = iconView;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.actionView = actionView;
   }

   /**
    * Variant 1, used by the two-argument inflate, where subtitleView is the root itself.
    */
   public PaymentItemBinding(LinearLayoutCompat rootView, AdyenComponentView logoView, ImageView iconView, ImageView actionView, LinearLayoutCompat subtitleView, TextView titleView) {
      variant = 1;
      this.rootView = rootView;
      this.logoView = logoView;
      this.iconView = iconView;
      this.actionView = actionView;
      this.subtitleView = subtitleView;
      this.titleView = titleView;
   }

   /**
    * Variant 2: its slots hold the classes that getOkBtn and getPaymentIcon cast to.
    */
   public PaymentItemBinding(ConstraintLayout rootView, TextView titleView, Guideline logoView, Button actionView, ImageView iconView, TextView subtitleView) {
      variant = 2;
      this.rootView = rootView;
      this.titleView = titleView;
      this.logoView = logoView;
      this.actionView = actionView;
      this.iconView = iconView;
      this.subtitleView = subtitleView;
   }

   /**
    * Variant 3 shares getRoot's ConstraintLayout branch with variant 2, but it stores a Guideline
    * in iconView and the Button in actionView.
    */
   public PaymentItemBinding(ConstraintLayout rootView, TextView titleView, LottieAnimationView logoView, Guideline iconView, Button actionView, TextView subtitleView) {
      variant = 3;
      this.rootView = rootView;
      this.titleView = titleView;
      this.logoView = logoView;
      this.iconView = iconView;
      this.actionView = actionView;
      this.subtitleView = subtitleView;
   }

}
