/*
 * Keeps views from three different sources in one class of nullable fields, so each creation path
 * fills only its own group and leaves the rest null. inflate reads store_item_view through
 * bindStoreItem into the store card fields. bind reads a list screen with a title, filter button,
 * content area, recycler, error view and overlay. The public constructor wraps a popup root. Code
 * that uses a holder must know which path built it, because a field from another group reads as
 * null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.color.ViewFinder;
import com.app.tgtg.R;
import com.app.tgtg.customview.GenericErrorView;

/**
 * Holder shared by the store card (store_item_view, from inflate), the sorted favourites list
 * (discover_root, from bind) and the item screen's side panel; views a layout lacks are null.
 */
public final class ItemViewBinding implements ViewBinding {
  public final View rootView;

  public final CardView cardView;

  public final ImageView storeCoverImage;

  public final ImageView ivStoreLogo;

  public final TextView tvStoreName;

  public final TextView tvBranch;

  public final TextView tvDistance;

  public final TextView titleText;

  public final ImageButton filterButton;

  public final FrameLayout contentLayout;

  public final RecyclerView recyclerView;

  public final GenericErrorView errorView;

  public final View overlay;

  public final View leftPanel;

  public final View itemViewScrollView;

  /**
   * The item screen's price-info popup (layout item_price_info_popup, built by UiActionRunnable
   * kind 2, [kind] 5): only its root is kept; the popup's own views are handed to it directly.
   */
  public ItemViewBinding(View rootView, View closeButton, View contentLayout, View layout, View divider, TextView messageText, TextView linkText, TextView secondaryText, View guideline, int kind) {
    // Only rootView reaches the holder, plus messageText, which is stored in the titleText field.
    // Every other field is null.
    this(rootView, null, null, null, null, null, null, messageText, null, null, null, null, null, null, null, true);
  }

  private ItemViewBinding(View rootView, CardView cardView, ImageView storeCoverImage, ImageView ivStoreLogo, TextView tvStoreName, TextView tvBranch, TextView tvDistance, TextView titleText, ImageButton filterButton, FrameLayout contentLayout, RecyclerView recyclerView, GenericErrorView errorView, View overlay, View leftPanel, View itemViewScrollView, boolean all) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.storeCoverImage = storeCoverImage;
    this.ivStoreLogo = ivStoreLogo;
    this.tvStoreName = tvStoreName;
    this.tvBranch = tvBranch;
    this.tvDistance = tvDistance;
    this.titleText = titleText;
    this.filterButton = filterButton;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.errorView = errorView;
    this.overlay = overlay;
    this.leftPanel = leftPanel;
    this.itemViewScrollView = itemViewScrollView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates against parent without attaching, so the root gets layout parameters from the parent.
   * addView runs only when attachToParent is true, and then a null parent throws
   * NullPointerException.
   */
  public static ItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bindStoreItem(root);
  }

  /**
   * Worked case: the cover image, logo and store name are found but tv_branch is absent. id is
   * R.id.tv_branch at the break, so the message names tv_branch and tv_distance is never looked
   * up.
   */
  private static ItemViewBinding bindStoreItem(View rootView) {
    int id;
    // The first missing view ends the block, so the message names that view.
    missingId: {
      // The root itself serves as cardView. A root that is not a CardView throws
      // ClassCastException rather than the missing-view message.
      CardView cardView = (CardView) rootView;
      id = R.id.store_cover_image;
      ImageView storeCoverImage = ViewFinder.findChildViewById(rootView, id);
      if (storeCoverImage == null) {
        break missingId;
      }
      id = R.id.iv_store_logo;
      ImageView ivStoreLogo = ViewFinder.findChildViewById(rootView, id);
      if (ivStoreLogo == null) {
        break missingId;
      }
      id = R.id.tv_store_name;
      TextView tvStoreName = ViewFinder.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }
      id = R.id.tv_branch;
      TextView tvBranch = ViewFinder.findChildViewById(rootView, id);
      if (tvBranch == null) {
        break missingId;
      }
      id = R.id.tv_distance;
      TextView tvDistance = ViewFinder.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }
      // Only the root and the five store card views are set; all other fields stay null.
      return new ItemViewBinding(rootView, cardView, storeCoverImage, ivStoreLogo, tvStoreName, tvBranch, tvDistance, null, null, null, null, null, null, null, null, true);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Unlike inflate, this binds a view the caller already inflated and does not cast the root, so
   * any root class works. Six ids are required, checked in the order below.
   */
  public static ItemViewBinding bind(View rootView) {
    int id;
    // The first missing view ends the block, so the message names that view.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.filter_button;
      ImageButton filterButton = ViewFinder.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }
      id = R.id.content_layout;
      FrameLayout contentLayout = ViewFinder.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewFinder.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.error_view;
      GenericErrorView errorView = ViewFinder.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      id = R.id.overlay;
      View overlay = ViewFinder.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }
      // cardView and the store fields stay null here, so code that shares this holder with the
      // store card must check which group is set.
      return new ItemViewBinding(rootView, null, null, null, null, null, null, titleText, filterButton, contentLayout, recyclerView, errorView, overlay, null, null, true);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
