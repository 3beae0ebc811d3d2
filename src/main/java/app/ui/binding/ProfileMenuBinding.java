/*
 * Holds typed references to the profile menu's root LinearLayout, its three text rows and its
 * switch. inflate builds the layout unattached and passes the root to bind. bind looks up the
 * children by id in a fixed order. It either returns a binding holding all four or throws, naming
 * the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * Binding of the profile tab's menu (fragment_profile_menu): settings, legal, blog and the business
 * mode switch.
 */
public final class ProfileMenuBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView settingsRow;

  public final TextView legalRow;

  public final TextView blogRow;

  public final SwitchCompat businessModeRow;

  private ProfileMenuBinding(LinearLayout rootView, TextView settingsRow, TextView legalRow,
      TextView blogRow, SwitchCompat businessModeRow) {
    this.rootView = rootView;
    this.settingsRow = settingsRow;
    this.legalRow = legalRow;
    this.blogRow = blogRow;
    this.businessModeRow = businessModeRow;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The parent only lends layout params to the inflated root, and attaching is done afterwards by
   * addView. When attachToParent is true, parent must therefore be non-null.
   */
  public static ProfileMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileMenuBinding bind(View rootView) {
    // id always holds the id last looked up, so after a break the message names that view. For
    // example, if legal_row is missing, settings_row passes and the error names legal_row.
    int id = R.id.settings_row;
    missingId: {
      TextView settingsRow = ViewBindings.findChildViewById(rootView, id);
      if (settingsRow == null) break missingId;
      id = R.id.legal_row;
      TextView legalRow = ViewBindings.findChildViewById(rootView, id);
      if (legalRow == null) break missingId;
      id = R.id.blog_row;
      TextView blogRow = ViewBindings.findChildViewById(rootView, id);
      if (blogRow == null) break missingId;
      id = R.id.business_mode_row;
      SwitchCompat businessModeRow = ViewBindings.findChildViewById(rootView, id);
      if (businessModeRow == null) break missingId;
      return new ProfileMenuBinding((LinearLayout) rootView, settingsRow, legalRow, blogRow,
          businessModeRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
