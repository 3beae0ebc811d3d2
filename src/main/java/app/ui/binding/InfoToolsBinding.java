/*
 * Binds the top bar of the notification settings screen: a button found by the id button_info and
 * the e-mail text. inflate inflates info_tools, attaches it to the parent if asked, and hands the
 * root to bind. bind looks up both views and throws NullPointerException naming the first id it
 * cannot find.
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
 * Top bar of the notification settings screen: a back button and the e-mail line.
 */
public final class InfoToolsBinding implements ViewBinding {
  public final View rootView;

  /**
   * Found by the id button_info; it is never null once bind returns.
   */
  public final ImageButton buttonInfo;

  public final TextView textEmail;

  private InfoToolsBinding(View rootView, ImageButton buttonInfo, TextView textEmail, boolean all) {
    this.rootView = rootView;
    this.buttonInfo = buttonInfo;
    this.textEmail = textEmail;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static InfoToolsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is attached by hand when attachToParent is true, so bind always sees the inflated
   * root itself; a null parent in that case throws NullPointerException.
   */
  public static InfoToolsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.info_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InfoToolsBinding bind(View rootView) {
    int id;
    // The first missing view ends the block, so the message names that view.
    missingId: {
      // button_info is checked first. If both views are absent, the message names button_info.
      id = R.id.button_info;
      ImageButton buttonInfo = ViewFinder.findChildViewById(rootView, id);
      if (buttonInfo == null) {
        break missingId;
      }
      id = R.id.text_email;
      TextView textEmail = ViewFinder.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }
      return new InfoToolsBinding(rootView, buttonInfo, textEmail, true);
    }
    // Reached only by a break, with id still holding the id of the lookup that returned null.
    // getResourceName turns it into the package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
