/*
 * Binds the discover_city_guide_bucket layout, a title text above a RecyclerView. An instance
 * comes either from inflate, which passes the new root to bind, or from the public constructor,
 * which takes an existing ConstraintLayout root and its two children. bind looks up the title
 * before the list, so when both are absent the error names the title.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.color.ViewFinder;
import com.app.tgtg.R;

/**
 * Discover row with a title above a horizontal list of city guides.
 */
public final class CityGuideBucketBinding implements ViewBinding {
  public final View rootView;

  public final RecyclerView recyclerView;

  public final AppCompatTextView titleText;

  /**
   * Takes the root as a plain View, so bind needs no cast, while the public constructor narrows
   * the root to ConstraintLayout.
   */
  private CityGuideBucketBinding(View rootView, RecyclerView recyclerView, AppCompatTextView titleText, boolean all) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Skips all lookups: the caller supplies views it already holds, and any null passed in is
   * stored as given.
   */
  public CityGuideBucketBinding(ConstraintLayout rootView, RecyclerView recyclerView, AppCompatTextView titleText) {
    this(rootView, recyclerView, titleText, true);
  }

  public static CityGuideBucketBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CityGuideBucketBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent but attached by hand, so bind receives the layout's
    // own root. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.discover_city_guide_bucket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CityGuideBucketBinding bind(View rootView) {
    int id;
    // The first missing view ends the block, so the message names that view.
    missingId: {
      id = R.id.city_guide_title;
      AppCompatTextView titleText = ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewFinder.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      return new CityGuideBucketBinding(rootView, recyclerView, titleText, true);
    }
    // The message uses the full resource name of whichever id was being checked when the block
    // exited.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
