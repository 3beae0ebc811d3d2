/*
 * Wraps the root of the dialog_referral_claimed layout and its four required children: a close
 * image button, an image and two texts. inflate builds the layout unattached and passes the root
 * to bind, which looks up the children in a fixed order. The first null lookup leaves the labelled
 * block and becomes a NullPointerException naming its id. Otherwise all four go into a new
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.color.ViewFinder;
import com.app.tgtg.R;

/**
 * Dialog telling the user a referral reward was claimed, with a close button.
 */
public final class ReferralClaimedDialogBinding implements ViewBinding {
  public final View rootView;

  public final ImageButton closeButton;

  public final ImageView image;

  public final TextView title;

  public final TextView description;

  private ReferralClaimedDialogBinding(View rootView, ImageButton closeButton, ImageView image, TextView title, TextView description, boolean all) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.image = image;
    this.title = title;
    this.description = description;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ReferralClaimedDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. When attachToParent is true, the root
   * is then added with addView, which needs a non-null parent.
   */
  public static ReferralClaimedDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_referral_claimed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ReferralClaimedDialogBinding bind(View rootView) {
    int id;
    // The first missing view ends the block, so the message names that view.
    missingId: {
      // Each id is stored before its lookup, which also makes id definitely assigned for the code
      // after the block. For example, if only title is absent, close_button and image pass and the
      // message names title.
      id = R.id.close_button;
      ImageButton closeButton = ViewFinder.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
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
      return new ReferralClaimedDialogBinding(rootView, closeButton, image, title, description, true);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
