/*
 * Wraps the root of toolbar_layout with its back button, title text, right button and action
 * button. inflate builds the layout unattached and passes the root to bind, which looks the four
 * up in that order. All four are required, so a layout lacking any of them, including the action
 * button, makes bind throw a NullPointerException naming the first id whose lookup returned null.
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
 * A screen's top bar: a back button, the title and an optional button on the right.
 */
public final class ToolbarBinding implements ViewBinding {
  public final View rootView;

  public final ImageButton backButton;

  public final TextView titleTextView;

  public final ImageButton rightButton;

  /** The hidden-stores screen's edit-mode button (edit / done). */
  public final ImageButton actionButton;

  private ToolbarBinding(View rootView, ImageButton backButton, TextView titleTextView, ImageButton rightButton, ImageButton actionButton, boolean all) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.backButton = backButton;
    this.titleTextView = titleTextView;
    this.rightButton = rightButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only gives the inflated root its layout params. When attachToParent is true, the
   * root is then added with addView, which needs a non-null parent.
   */
  public static ToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToolbarBinding bind(View rootView) {
    int id;
    // The first missing view ends the block, so the message names that view.
    missingId: {
      // id is reassigned before each lookup, so after a break the code below the block reads the
      // id of the missing view.
      id = R.id.back_button;
      ImageButton backButton = ViewFinder.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.title_text_view;
      TextView titleTextView = ViewFinder.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }
      id = R.id.right_button;
      ImageButton rightButton = ViewFinder.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }
      // Checked last, so a layout without action_button passes the first three lookups and the
      // error names action_button.
      id = R.id.action_button;
      ImageButton actionButton = ViewFinder.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      return new ToolbarBinding(rootView, backButton, titleTextView, rightButton, actionButton, true);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
