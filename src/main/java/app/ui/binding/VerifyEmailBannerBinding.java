/*
 * Wraps the verify_email_banner layout's root LinearLayout and its text. bind takes the root
 * itself as the banner, so rootView and verifyEmailBanner are the same object. Only
 * verify_email_text is looked up, and a null lookup becomes a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.color.ViewFinder;
import com.app.tgtg.R;

/**
 * The banner asking the user to verify the e-mail address.
 */
public final class VerifyEmailBannerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout verifyEmailBanner;

  public final TextView verifyEmailText;

  private VerifyEmailBannerBinding(LinearLayout rootView, LinearLayout verifyEmailBanner, TextView verifyEmailText, boolean all) {
    this.rootView = rootView;
    this.verifyEmailBanner = verifyEmailBanner;
    this.verifyEmailText = verifyEmailText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the root gets no parent layout params and stays unattached.
   */
  public static VerifyEmailBannerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VerifyEmailBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.verify_email_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VerifyEmailBannerBinding bind(View rootView) {
    int id;
    // The first missing view ends the block, so the message names that view.
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before the text is checked.
      LinearLayout verifyEmailBanner = (LinearLayout) rootView;
      id = R.id.verify_email_text;
      TextView verifyEmailText = ViewFinder.findChildViewById(rootView, id);
      if (verifyEmailText == null) {
        break missingId;
      }
      return new VerifyEmailBannerBinding((LinearLayout) rootView, verifyEmailBanner, verifyEmailText, true);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
