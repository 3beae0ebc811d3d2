/*
 * Binds the three views of the back_title_bar layout. inflate inflates it detached, attaches it
 * when asked and hands it to bind, which stops at the first view ViewFinder.findChildViewById
 * cannot find and throws with its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.color.ViewFinder;
import com.app.tgtg.R;

/**
 * Top bar with a back arrow in a tappable area and the screen title.
 */
public final class BackTitleBarBinding implements ViewBinding {
  public final View rootView;

  public final RelativeLayout rlBack;

  public final ImageView imgBack;

  public final TextView tvTitle;

  /**
   * Only bind calls this, after all three views were found, so the fields are never null.
   */
  private BackTitleBarBinding(View rootView, RelativeLayout rlBack, ImageView imgBack, TextView tvTitle, boolean all) {
    this.rootView = rootView;
    this.rlBack = rlBack;
    this.imgBack = imgBack;
    this.tvTitle = tvTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static BackTitleBarBinding inflate(LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  public static BackTitleBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.back_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BackTitleBarBinding bind(View rootView) {
    int id;
    // The first missing view ends the block, so the message names that view.
    missingId: {
      id = R.id.rl_back;
      RelativeLayout rlBack = ViewFinder.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }
      id = R.id.img_back;
      ImageView imgBack = ViewFinder.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = ViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      // Reached only when rl_back, img_back and tv_title were all found.
      return new BackTitleBarBinding(rootView, rlBack, imgBack, tvTitle, true);
    }
    // id still holds the ID that came back null, so the message names that view, for example one
    // ending in id/img_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
