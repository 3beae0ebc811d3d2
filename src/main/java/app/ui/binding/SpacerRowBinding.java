/*
 * Wraps the root of the discover_spacer_row layout with its title, subtitle and spacer texts.
 * inflate builds the layout unattached and hands the root to bind. bind requires all three texts
 * and throws a NullPointerException naming the first one whose lookup returned null.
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
 * Discover row with a title, a subtitle and a spacer text.
 */
public final class SpacerRowBinding implements ViewBinding {
  public final View rootView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView spacerText;

  private SpacerRowBinding(View rootView, TextView titleText, TextView subtitleText, TextView spacerText, boolean all) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.spacerText = spacerText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static SpacerRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets inflation use the parent's layout params without
   * attaching. The explicit addView attaches when asked, and parent must then be non-null.
   */
  public static SpacerRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.discover_spacer_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SpacerRowBinding bind(View rootView) {
    int id;
    // The first missing view ends the block, so the message names that view.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.subtitle_text;
      TextView subtitleText = ViewFinder.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      // Reaching this lookup means title_text and subtitle_text were found, so if spacer_text is
      // absent the error names spacer_text alone.
      id = R.id.spacer_text;
      TextView spacerText = ViewFinder.findChildViewById(rootView, id);
      if (spacerText == null) {
        break missingId;
      }
      return new SpacerRowBinding(rootView, titleText, subtitleText, spacerText, true);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
