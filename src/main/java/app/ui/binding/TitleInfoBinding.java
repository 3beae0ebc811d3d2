/*
 * Wraps the root of the title_info layout with its image and title text. inflate builds the layout
 * unattached and passes the root to bind. bind requires img_info, then tv_title, and throws a
 * NullPointerException naming whichever lookup first returned null.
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
 * An illustration with a text beside it.
 */
public final class TitleInfoBinding implements ViewBinding {
  public final View rootView;

  public final ImageView imgInfo;

  public final TextView tvTitle;

  private TitleInfoBinding(View rootView, ImageView imgInfo, TextView tvTitle, boolean all) {
    this.rootView = rootView;
    this.imgInfo = imgInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static TitleInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the root is added via addView, so parent must then be non-null.
   * When it is false, attaching is left to the caller.
   */
  public static TitleInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.title_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TitleInfoBinding bind(View rootView) {
    int id;
    // The first missing view ends the block, so the message names that view.
    missingId: {
      id = R.id.img_info;
      ImageView imgInfo = ViewFinder.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }
      // Only reached once img_info was found, so with both views missing the error still names
      // img_info.
      id = R.id.tv_title;
      TextView tvTitle = ViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      return new TitleInfoBinding(rootView, imgInfo, tvTitle, true);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
