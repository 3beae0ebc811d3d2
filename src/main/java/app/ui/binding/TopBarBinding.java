/*
 * Wraps the top_bar layout's root LinearLayout with its back button, title and subtitle. inflate
 * builds the layout unattached and hands the root to bind. bind requires btn_back, tv_title and
 * tv_subtitle in that order, and throws a NullPointerException naming the first id whose lookup
 * returned null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.color.ViewFinder;
import com.app.tgtg.R;

/**
 * Top bar of a screen: a back button, the screen title and a subtitle under it (the money-saved
 * screen shows its total there).
 */
public final class TopBarBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageButton btnBack;

  public final TextView tvTitle;

  public final TextView subtitleText;

  private TopBarBinding(LinearLayout rootView, ImageButton btnBack, TextView tvTitle, TextView subtitleText) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvTitle = tvTitle;
    this.subtitleText = subtitleText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TopBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TopBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TopBarBinding bind(View rootView) {
    int id;
    // The first missing view ends the block, so the message names that view.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewFinder.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = ViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      // The subtitleText field is bound to the tv_subtitle id, so a missing subtitle is reported
      // under tv_subtitle.
      id = R.id.tv_subtitle;
      TextView subtitleText = ViewFinder.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      // The root is cast only after all three children are found. A root that is not a
      // LinearLayout then fails with ClassCastException instead of the missing-view error.
      return new TopBarBinding((LinearLayout) rootView, btnBack, tvTitle, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
