/*
 * Wraps the root of the dialog_referral_welcome layout and its five required children: an image, a
 * title, a description and two buttons. Both inflate overloads end in bind, which looks them up in
 * that order. bind either returns a binding holding all five or throws a NullPointerException
 * naming the first id whose lookup returned null. The root is kept as a plain View, so its layout
 * type is not checked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.color.ViewFinder;
import com.app.tgtg.R;

/**
 * Dialog welcoming a referred user: a picture, a title, a text and two buttons.
 */
public final class ReferralWelcomeDialogBinding implements ViewBinding {
  public final View rootView;

  public final ImageView image;

  public final TextView title;

  public final TextView description;

  public final Button primaryButton;

  public final Button secondaryButton;

  private ReferralWelcomeDialogBinding(View rootView, ImageView image, TextView title, TextView description, Button primaryButton, Button secondaryButton, boolean all) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.description = description;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout params and is left unattached for
   * the caller to place.
   */
  public static ReferralWelcomeDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ReferralWelcomeDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_referral_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ReferralWelcomeDialogBinding bind(View rootView) {
    int id;
    // The first missing view ends the block, so the message names that view.
    missingId: {
      // id is assigned inside the block before each lookup, so the line after the block always
      // reads the id that failed.
      id = R.id.image;
      ImageView image = ViewFinder.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewFinder.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.description;
      TextView description = ViewFinder.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      // The buttons are checked last, so a layout missing both the image and a button reports
      // image, because the first failed lookup ends the block.
      id = R.id.primary_button;
      Button primaryButton = ViewFinder.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }
      id = R.id.secondary_button;
      Button secondaryButton = ViewFinder.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }
      return new ReferralWelcomeDialogBinding(rootView, image, title, description, primaryButton, secondaryButton, true);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
