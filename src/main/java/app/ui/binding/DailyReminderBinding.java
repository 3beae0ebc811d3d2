/*
 * Binds the daily_reminder layout for one day: a content row holding a label text and a CheckBox.
 * inflate creates the layout and passes its root to bind. bind requires all three children, checks
 * them in the order content, text, toggle, and throws a NullPointerException naming the first one
 * absent. The root is kept as a plain View, so any root class is accepted.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.color.ViewFinder;
import com.app.tgtg.R;

/**
 * One day of the daily reminder picker: the day's short name above its switch.
 */
public final class DailyReminderBinding implements ViewBinding {
  public final View rootView;

  public final LinearLayout layoutContent;

  public final TextView text;

  public final CheckBox toggle;

  /**
   * Takes the root uncast, so binding never fails on the root's class, only on an absent child.
   */
  private DailyReminderBinding(View rootView, LinearLayout layoutContent, TextView text, CheckBox toggle, boolean all) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.text = text;
    this.toggle = toggle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static DailyReminderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DailyReminderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding the view afterwards lets bind receive the
    // layout's own root. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.daily_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DailyReminderBinding bind(View rootView) {
    int id;
    // The first missing view ends the block, so the message names that view.
    missingId: {
      // The content row is checked first, so it is the id reported whenever it is absent, even if
      // the other two are absent as well.
      id = R.id.layout_content;
      LinearLayout layoutContent = ViewFinder.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }
      id = R.id.text;
      TextView text = ViewFinder.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }
      id = R.id.toggle;
      CheckBox toggle = ViewFinder.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }
      return new DailyReminderBinding(rootView, layoutContent, text, toggle, true);
    }
    // The exception carries the resource name of the missing id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
