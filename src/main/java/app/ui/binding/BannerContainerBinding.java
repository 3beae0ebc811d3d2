/*
 * Wraps the banner_container layout, whose root FrameLayout is itself the container that banner
 * views go into. inflate creates the layout and passes its root to bind. The discover binding also
 * calls bind directly on its included top and bottom banner views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import app.color.ViewFinder;
import com.app.tgtg.R;

/**
 * A frame that holds a banner shown above a screen's content.
 */
public final class BannerContainerBinding implements ViewBinding {
  public final FrameLayout rootView;

  /**
   * This is the same object as rootView, because bind uses the layout's root as the container, so
   * no child lookup can fail.
   */
  public final FrameLayout container;

  private BannerContainerBinding(FrameLayout rootView, FrameLayout container, boolean all) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static BannerContainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BannerContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the view is not attached here, so the inflated root
    // is returned rather than the parent. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.banner_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BannerContainerBinding bind(View rootView) {
    // The given view must be a FrameLayout; any other view class fails here with a
    // ClassCastException.
    FrameLayout container = (FrameLayout) rootView;
    return new BannerContainerBinding((FrameLayout) rootView, container, true);
  }

}
