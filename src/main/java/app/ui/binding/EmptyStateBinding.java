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
 * Empty state shown instead of a list or page: a title and a close button.
 */
public final class EmptyStateBinding implements ViewBinding {
  public final View rootView;

  public final ImageButton closeButton;

  public final TextView titleText;

  private EmptyStateBinding(View rootView, ImageButton closeButton, TextView titleText, boolean all) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.titleText = titleText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static EmptyStateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EmptyStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EmptyStateBinding bind(View rootView) {
    int id;
    // The first missing view ends the block, so the message names that view.
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = ViewFinder.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.title_text;
      TextView titleText = ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      return new EmptyStateBinding(rootView, closeButton, titleText, true);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }


  // Names the web view screen uses for the top bar's views.
  public ImageButton getBackButton() {
    return closeButton;
  }

  public TextView getTitleView() {
    return titleText;
  }

  public View getContainer() {
    return rootView;
  }
}
