/*
 * Binds the feedback layout's two required child views from an already inflated root. bind looks
 * up each id in turn and builds the binding only when both are found; otherwise it throws, naming
 * the first id that was missing.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import app.color.ViewFinder;
import com.app.tgtg.R;

/**
 * The feedback layout: a button background (actionView) holding a mood icon (iconView).
 */
public final class FeedbackBinding implements ViewBinding {
  public final View rootView;

  public final View actionView;

  public final ImageView iconView;

  private FeedbackBinding(View rootView, View actionView, ImageView iconView) {
    this.rootView = rootView;
    this.actionView = actionView;
    this.iconView = iconView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FeedbackBinding bind(View rootView) {
    int id = R.id.actionView;
    View actionView = ViewFinder.findChildViewById(rootView, id);
    if (actionView != null) {
      // id is reassigned before each lookup so the exception names the view not found, such as
      // iconView when actionView exists but iconView does not.
      id = R.id.iconView;
      ImageView iconView = ViewFinder.findChildViewById(rootView, id);
      if (iconView != null) {
        return new FeedbackBinding(rootView, actionView, iconView);
      }
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
