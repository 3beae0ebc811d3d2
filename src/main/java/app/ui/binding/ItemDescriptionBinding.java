/*
 * Inflates one of three stamp layouts (normal, small or banner), adds it to the given parent and
 * looks up the same three views in it: a background image, a number text and a star image. Each
 * public factory pairs with a private bind method. The three bind methods run identical lookups,
 * so every stamp layout must define background_view, number_view and iv_stamp_star. A missing view
 * ends binding with a NullPointerException that names it. A returned holder always points at views
 * already added to the parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.color.ViewFinder;
import com.app.tgtg.R;

/**
 * One stamp of a loyalty card: its number over a background, and a star once collected. The
 * normal, small and banner cards each have their own layout.
 */
public final class ItemDescriptionBinding implements ViewBinding {
  public final View rootView;

  public final ImageView backgroundView;

  public final TextView numberView;

  public final ImageView ivStampStar;

  private ItemDescriptionBinding(View rootView, ImageView backgroundView, TextView numberView, ImageView ivStampStar, boolean all) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.numberView = numberView;
    this.ivStampStar = ivStampStar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflating with the parent but without attaching lets the root's layout parameters come from
   * that parent, and addView then attaches it. A null parent throws NullPointerException at
   * addView.
   */
  public static ItemDescriptionBinding inflateNormal(LayoutInflater inflater, ViewGroup parent) {
    View root = inflater.inflate(R.layout.loyalty_stamp_normal, parent, false);
    parent.addView(root);
    return bindNormal(root);
  }

  /**
   * Worked case: background_view and number_view are found but iv_stamp_star is not. id still
   * holds R.id.iv_stamp_star at the break, so the message ends with that view's full resource
   * name.
   */
  private static ItemDescriptionBinding bindNormal(View rootView) {
    int id;
    // The first missing view ends the block, so the message names that view.
    missingId: {
      id = R.id.background_view;
      ImageView backgroundView = ViewFinder.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }
      id = R.id.number_view;
      TextView numberView = ViewFinder.findChildViewById(rootView, id);
      if (numberView == null) {
        break missingId;
      }
      id = R.id.iv_stamp_star;
      ImageView ivStampStar = ViewFinder.findChildViewById(rootView, id);
      if (ivStampStar == null) {
        break missingId;
      }
      return new ItemDescriptionBinding(rootView, backgroundView, numberView, ivStampStar, true);
    }
    // getResourceName turns the numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Same steps as inflateNormal with the small layout, which needs the same three ids.
   */
  public static ItemDescriptionBinding inflateSmall(LayoutInflater inflater, ViewGroup parent) {
    View root = inflater.inflate(R.layout.loyalty_stamp_small, parent, false);
    parent.addView(root);
    return bindSmall(root);
  }

  private static ItemDescriptionBinding bindSmall(View rootView) {
    int id;
    // The first missing view ends the block, so the message names that view.
    missingId: {
      id = R.id.background_view;
      ImageView backgroundView = ViewFinder.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }
      id = R.id.number_view;
      TextView numberView = ViewFinder.findChildViewById(rootView, id);
      if (numberView == null) {
        break missingId;
      }
      id = R.id.iv_stamp_star;
      ImageView ivStampStar = ViewFinder.findChildViewById(rootView, id);
      if (ivStampStar == null) {
        break missingId;
      }
      return new ItemDescriptionBinding(rootView, backgroundView, numberView, ivStampStar, true);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates the banner layout, not the normal one. The returned holder has the same three views
   * as the other two factories.
   */
  public static ItemDescriptionBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View root = inflater.inflate(R.layout.loyalty_stamp_banner, parent, false);
    parent.addView(root);
    return bindBanner(root);
  }

  private static ItemDescriptionBinding bindBanner(View rootView) {
    int id;
    // The first missing view ends the block, so the message names that view.
    missingId: {
      id = R.id.background_view;
      ImageView backgroundView = ViewFinder.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }
      id = R.id.number_view;
      TextView numberView = ViewFinder.findChildViewById(rootView, id);
      if (numberView == null) {
        break missingId;
      }
      id = R.id.iv_stamp_star;
      ImageView ivStampStar = ViewFinder.findChildViewById(rootView, id);
      if (ivStampStar == null) {
        break missingId;
      }
      return new ItemDescriptionBinding(rootView, backgroundView, numberView, ivStampStar, true);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
