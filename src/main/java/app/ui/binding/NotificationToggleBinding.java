/*
 * Binds a notification setting row. inflate builds notification_toggle and passes it to bind,
 * which looks up the title, description, switch and check box in that order. The binding is
 * created only once all four are found. If any is missing, bind throws a NullPointerException
 * carrying that view's resource name, so even a row that shows only one control needs both in its
 * layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import app.color.ViewFinder;
import com.app.tgtg.R;

/**
 * One notification setting: a title, a description and either a switch or a check box.
 */
public final class NotificationToggleBinding implements ViewBinding {
  public final View rootView;

  public final TextView title;

  public final TextView description;

  public final SwitchCompat toggle;

  public final CheckBox checkbox;

  private NotificationToggleBinding(View rootView, TextView title, TextView description, SwitchCompat toggle, CheckBox checkbox, boolean all) {
    this.rootView = rootView;
    this.title = title;
    this.description = description;
    this.toggle = toggle;
    this.checkbox = checkbox;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static NotificationToggleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Needs a non-null parent when attachToParent is true, because addView is called on it directly;
   * when it is false, the parent may be null and only lends layout params.
   */
  public static NotificationToggleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NotificationToggleBinding bind(View rootView) {
    // Holds the id currently being looked up, so after a break it is the missing one. For example,
    // if title and description are found but toggle is not, id stays R.id.toggle and the exception
    // message uses its resource name.
    int id;
    // The first missing view ends the block, so the message names that view.
    missingId: {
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
      id = R.id.toggle;
      SwitchCompat toggle = ViewFinder.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }
      id = R.id.checkbox;
      CheckBox checkbox = ViewFinder.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }
      return new NotificationToggleBinding(rootView, title, description, toggle, checkbox, true);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
