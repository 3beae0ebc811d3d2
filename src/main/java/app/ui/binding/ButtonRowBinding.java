/*
 * Holds the views of a row with a close button and a message text. It is built either by bind,
 * over an existing LinearLayout, or by inflate, from a layout resource. Each path looks up child
 * views one at a time and throws a NullPointerException naming the first ID that returns null. The
 * layoutVariant set at construction (10 from bind, 5 from inflate) is what getRoot switches on to
 * choose how rootView is cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.R;

import app.color.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class ButtonRowBinding implements ViewBinding {
  // Tells which layout this binding was created for; decides the root view type.
  public final int layoutVariant;

  public final ViewGroup rootView;

  public final View closeButton;

  /**
   * In a binding from bind this holds the root LinearLayout itself; only inflate fills it with a
   * RecyclerView.
   */
  public final View listView;

  public final View messageText;

  public ButtonRowBinding(ViewGroup rootView, View closeButton,
      View listView, View messageText, int layoutVariant) {
    this.layoutVariant = layoutVariant;
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.listView = listView;
    this.messageText = messageText;
  }

  /** The row's back button, which the layouts hold in the closeButton slot. */
  public final View getBackButton() {
    return closeButton;
  }

  public static ButtonRowBinding bind(View rootView) {
    // id always holds the ID of the lookup in progress, so the exception below names the view that
    // was missing. For example, a found close button and a missing message leave the second ID
    // here.
    int id = 2131362896;
    ImageButton closeButton = (ImageButton) ViewFinder.findChildViewById(rootView, 2131362896);
    if (closeButton != null) {
      // The root is cast only after the close button is found, so a root that isn't a LinearLayout
      // throws ClassCastException here instead of the missing-view error.
      LinearLayout layout = (LinearLayout) rootView;
      id = 2131363979;
      TextView messageText = (TextView) ViewFinder.findChildViewById(rootView, 2131363979);
      if (messageText != null) {
        // The root layout doubles as listView, and variant 10 makes getRoot go through
        // getLinearLayoutRoot.
        return new ButtonRowBinding(layout, closeButton, layout, messageText, 10);
      }
    }
    // Reached only when a lookup failed; getResourceName turns the saved ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ButtonRowBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller must add the returned root to a
    // hierarchy.
    View rootView = inflater.inflate(2131558737, null, false);
    int id;
    // Each failed lookup records its ID and breaks out of this labelled block to the shared throw
    // below; only a full success returns from inside it.
    missingId: {
      ImageButton closeButton = (ImageButton) ViewFinder.findChildViewById(rootView, R.id.close_button);
      if (closeButton == null) {
        id = R.id.close_button;
        break missingId;
      }

      RecyclerView listView = (RecyclerView) ViewFinder.findChildViewById(rootView, R.id.listView);
      if (listView == null) {
        id = R.id.listView;
        break missingId;
      }

      TextView messageText = (TextView) ViewFinder.findChildViewById(rootView, R.id.message_text);
      if (messageText == null) {
        id = R.id.message_text;
        break missingId;
      }

      // Variant 5 makes getRoot return this root as a LinearLayout.
      return new ButtonRowBinding((LinearLayout) rootView, closeButton, listView, messageText, 5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Every branch makes the same cast, so the result is rootView as a LinearLayout whatever the
   * variant; a root of another type throws ClassCastException.
   */
  public final LinearLayout getLinearLayoutRoot() {
    int layoutVariant = this.layoutVariant;
    ViewGroup rootView = this.rootView;
    switch (layoutVariant) {
      case 5:
        return (LinearLayout) rootView;
      case 7:
        return (LinearLayout) rootView;
      default:
        return (LinearLayout) rootView;
    }
  }

  /**
   * Each branch casts rootView to ConstraintLayout, so calling this on a LinearLayout-rooted
   * binding (variant 5 or 10) throws ClassCastException.
   */
  public final ConstraintLayout getConstraintLayoutRoot() {
    int layoutVariant = this.layoutVariant;
    ViewGroup rootView = this.rootView;
    switch (layoutVariant) {
      case 0:
        return (ConstraintLayout) rootView;
      case 1:
        return (ConstraintLayout) rootView;
      case 3:
        return (ConstraintLayout) rootView;
      case 4:
        return (ConstraintLayout) rootView;
      case 6:
        return (ConstraintLayout) rootView;
      case 8:
        return (ConstraintLayout) rootView;
      case 9:
        return (ConstraintLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  /**
   * Picks the cast by variant: 2 gives a CardView; 5, 7 and 10 a LinearLayout; every other value a
   * ConstraintLayout. For example, a binding from bind has variant 10 and returns its LinearLayout
   * root.
   */
  @Override
  public final View getRoot() {
    switch (layoutVariant) {
      case 0:
        return getConstraintLayoutRoot();
      case 1:
        return getConstraintLayoutRoot();
      case 2:
        return (CardView) rootView;
      case 3:
        return getConstraintLayoutRoot();
      case 4:
        return getConstraintLayoutRoot();
      case 5:
        return getLinearLayoutRoot();
      case 6:
        return getConstraintLayoutRoot();
      case 7:
        return getLinearLayoutRoot();
      case 8:
        return getConstraintLayoutRoot();
      case 9:
        return getConstraintLayoutRoot();
      case 10:
        return getLinearLayoutRoot();
      default:
        return getConstraintLayoutRoot();
    }
  }

  /** The whole row, as the screens that scroll under it call it. */
  public final View getToolbar() {
    // Returns rootView without a cast, so it works for every variant.
    return rootView;
  }
}
