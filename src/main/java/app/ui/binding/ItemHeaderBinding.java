/*
 * A view binding for a header row with a logo, a title and a value inside a ConstraintLayout. bind
 * looks the children up by ID in a fixed order and throws a NullPointerException naming the first
 * one missing. Otherwise it builds the binding with the constructor that records variant 1.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

import app.color.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class ItemHeaderBinding implements ViewBinding {
  /**
   * It is 0 or 1 depending on which constructor ran; the two constructors differ only in parameter
   * order.
   */
  public final int layoutVariant;

  public final ConstraintLayout rootView;

  public final ImageView imageView;

  public final LinearLayout contentLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public ItemHeaderBinding(ConstraintLayout rootView, ImageView imageView,
      LinearLayout contentLayout, TextView titleText,
      TextView subtitleText) {
    layoutVariant = 0;
    this.rootView = rootView;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public ItemHeaderBinding(ConstraintLayout rootView, LinearLayout contentLayout,
      ImageView imageView, TextView titleText, TextView subtitleText) {
    layoutVariant = 1;
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public final View getRoot() {
    // Both branches return the same root, so the variant never changes the result.
    switch (layoutVariant) {
      case 1: {
        return rootView;
      }
      default: {
        return rootView;
      }
    }
  }

  public static ItemHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      // Looked up first, so a missing layout is reported before any other view.
      LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.layout);
      if (contentLayout == null) {
        id = R.id.layout;
        break missingId;
      }

      // Cast only after the first lookup succeeds; a root of another type throws
      // ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;
      ImageView imageView = (ImageView) ViewFinder.findChildViewById(rootView, R.id.logo);
      if (imageView == null) {
        id = R.id.logo;
        break missingId;
      }

      TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, R.id.title);
      if (titleText == null) {
        id = R.id.title;
        break missingId;
      }

      TextView subtitleText = (TextView) ViewFinder.findChildViewById(rootView, R.id.value);
      if (subtitleText == null) {
        id = R.id.value;
        break missingId;
      }

      // The layout-before-logo argument order selects the constructor that sets variant 1.
      return new ItemHeaderBinding(root, contentLayout, imageView,
          titleText, subtitleText);

    }
    // Reached only when a lookup returned null; id holds that view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
