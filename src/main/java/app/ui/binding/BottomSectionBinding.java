/*
 * Binds the bottom_section layout: a LinearLayout root holding an icon, a heading and a value
 * text. inflate creates the layout and hands its root to bind. bind looks up the three children in
 * that order and throws a NullPointerException naming the first one that is absent.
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
 * Section with an icon, a heading and a value below a list.
 */
public final class BottomSectionBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView imgIcon;

  public final TextView tvHeader;

  public final TextView prefValue;

  private BottomSectionBinding(LinearLayout rootView, ImageView imgIcon, TextView tvHeader, TextView prefValue) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.tvHeader = tvHeader;
    this.prefValue = prefValue;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BottomSectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomSectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The view is added by hand afterwards, so the
    // returned root is the inflated layout and not the parent. A null parent with attachToParent
    // true throws.
    View root = inflater.inflate(R.layout.bottom_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomSectionBinding bind(View rootView) {
    // This holds the id being looked up, so after an early exit from the block it still names the
    // view that was not found.
    int id;
    // The first missing view ends the block, so the message names that view.
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = ViewFinder.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }
      id = R.id.tv_header;
      TextView tvHeader = ViewFinder.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }
      id = R.id.pref_value;
      TextView prefValue = ViewFinder.findChildViewById(rootView, id);
      if (prefValue == null) {
        break missingId;
      }
      // The root is cast only after all three children are found; a root that is not a
      // LinearLayout throws a ClassCastException here.
      return new BottomSectionBinding((LinearLayout) rootView, imgIcon, tvHeader, prefValue);
    }
    // Turns the numeric id into its full resource name, in the form package:type/entry, for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
