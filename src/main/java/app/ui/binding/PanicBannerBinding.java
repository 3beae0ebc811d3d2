/*
 * Binds the panic banner. inflate builds panic_banner and hands it to bind, which treats the root
 * itself as the banner and looks up the text and close views inside it. Both children are
 * required, and the first one missing stops bind with a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.color.ViewFinder;
import com.app.tgtg.R;

/**
 * The panic message banner: its text and a close button.
 */
public final class PanicBannerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout panicBanner;

  public final TextView panicText;

  public final ImageView panicClose;

  private PanicBannerBinding(LinearLayout rootView, LinearLayout panicBanner, TextView panicText, ImageView panicClose, boolean all) {
    this.rootView = rootView;
    this.panicBanner = panicBanner;
    this.panicText = panicText;
    this.panicClose = panicClose;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PanicBannerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must not be null, as addView is called on it without a
   * check.
   */
  public static PanicBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.panic_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PanicBannerBinding bind(View rootView) {
    int id;
    // The first missing view ends the block, so the message names that view.
    missingId: {
      // The banner is not looked up because it is the root: panicBanner and rootView end up as the
      // same object, and a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout panicBanner = (LinearLayout) rootView;
      id = R.id.panic_text;
      TextView panicText = ViewFinder.findChildViewById(rootView, id);
      if (panicText == null) {
        break missingId;
      }
      id = R.id.panic_close;
      ImageView panicClose = ViewFinder.findChildViewById(rootView, id);
      if (panicClose == null) {
        break missingId;
      }
      return new PanicBannerBinding((LinearLayout) rootView, panicBanner, panicText, panicClose, true);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
