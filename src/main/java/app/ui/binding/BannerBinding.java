/*
 * Backs two layouts with one class. bind checks and fills the eight views of the multi-store card
 * and leaves every later field null; inflate inflates activity_hidden_stores, and bindHiddenStores
 * checks its eight views, fills the toolbar-to-loading fields and the three mutable fields, and
 * leaves the card fields null. Neither path here sets storeList, listLayout, infoLayout or
 * infoView. Both stop at the first view ViewFinder.findChildViewById cannot find and throw a
 * NullPointerException naming it, so a caller must know which path built a binding before using
 * its fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.color.ViewFinder;
import com.app.tgtg.R;
import com.app.tgtg.customview.TGTGLoadingView;

/**
 * Holder shared by the map's multi-store card (banner_multi_layout, from bind), the hidden stores
 * screen (activity_hidden_stores, from inflate) and the store list card; views a layout lacks are null.
 */
public final class BannerBinding implements ViewBinding {
  public final View rootView;

  public final LinearLayout multiStoreLayout;

  public final LinearLayout storeStackContainer;

  public final TextView moreIndicator;

  public final LinearLayout multipleStoreView;

  public final ImageView arrowView;

  public final View multiStoreDivider;

  public final LinearLayout singleStoreLayout;

  public final ImageButton closeButton;

  public final ToolbarBinding toolbar;

  public final EditText searchInput;

  public final Button btnUnlockStore;

  public final RecyclerView recyclerView;

  public final TextView emptyText;

  public final TGTGLoadingView loadingView;

  public final RecyclerView storeList;

  public final LinearLayout listLayout;

  public final LinearLayout infoLayout;

  public final View infoView;

  /** Hidden stores: the content (the store list) that an empty list hides. */
  public View contentGroup;

  /** Hidden stores: the animation and text shown instead of an empty list. */
  public TGTGLoadingView fullscreenLoading;

  /**
   * Set only by bindHiddenStores, like the two fields above, after the constructor; a binding from
   * bind leaves all three null.
   */
  public View fullscreenEmpty;

  /**
   * Takes the eight card views, then the six hidden stores views, then four more; each path passes
   * null for the positions it lacks, so the nulls must line up with this order.
   */
  private BannerBinding(View rootView, LinearLayout multiStoreLayout, LinearLayout storeStackContainer, TextView moreIndicator, LinearLayout multipleStoreView, ImageView arrowView, View multiStoreDivider, LinearLayout singleStoreLayout, ImageButton closeButton, ToolbarBinding toolbar, EditText searchInput, Button btnUnlockStore, RecyclerView recyclerView, TextView emptyText, TGTGLoadingView loadingView, RecyclerView storeList, LinearLayout listLayout, LinearLayout infoLayout, View infoView, boolean all) {
    this.rootView = rootView;
    this.multiStoreLayout = multiStoreLayout;
    this.storeStackContainer = storeStackContainer;
    this.moreIndicator = moreIndicator;
    this.multipleStoreView = multipleStoreView;
    this.arrowView = arrowView;
    this.multiStoreDivider = multiStoreDivider;
    this.singleStoreLayout = singleStoreLayout;
    this.closeButton = closeButton;
    this.toolbar = toolbar;
    this.searchInput = searchInput;
    this.btnUnlockStore = btnUnlockStore;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
    this.loadingView = loadingView;
    this.storeList = storeList;
    this.listLayout = listLayout;
    this.infoLayout = infoLayout;
    this.infoView = infoView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Only the card's eight views are required; it never looks for the hidden stores views.
   */
  public static BannerBinding bind(View rootView) {
    // Updated before each lookup so a break leaves it at the missing view.
    int id;
    // The first missing view ends the block, so the message names that view.
    missingId: {
      id = R.id.multi_store_layout;
      LinearLayout multiStoreLayout = ViewFinder.findChildViewById(rootView, id);
      if (multiStoreLayout == null) {
        break missingId;
      }
      id = R.id.store_stack_container;
      LinearLayout storeStackContainer = ViewFinder.findChildViewById(rootView, id);
      if (storeStackContainer == null) {
        break missingId;
      }
      id = R.id.more_indicator;
      TextView moreIndicator = ViewFinder.findChildViewById(rootView, id);
      if (moreIndicator == null) {
        break missingId;
      }
      id = R.id.multiple_store_view;
      LinearLayout multipleStoreView = ViewFinder.findChildViewById(rootView, id);
      if (multipleStoreView == null) {
        break missingId;
      }
      id = R.id.arrow_view;
      ImageView arrowView = ViewFinder.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }
      id = R.id.multi_store_divider;
      View multiStoreDivider = ViewFinder.findChildViewById(rootView, id);
      if (multiStoreDivider == null) {
        break missingId;
      }
      id = R.id.single_store_layout;
      LinearLayout singleStoreLayout = ViewFinder.findChildViewById(rootView, id);
      if (singleStoreLayout == null) {
        break missingId;
      }
      id = R.id.close_button;
      ImageButton closeButton = ViewFinder.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      // The ten nulls cover toolbar through infoView, and the fullscreen fields stay null too.
      return new BannerBinding(rootView, multiStoreLayout, storeStackContainer, moreIndicator, multipleStoreView, arrowView, multiStoreDivider, singleStoreLayout, closeButton, null, null, null, null, null, null, null, null, null, null, true);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Always builds activity_hidden_stores, whatever layout bind would expect.
   */
  public static BannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_hidden_stores, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before binding, so a missing view still throws after the root has been
    // added to parent.
    return bindHiddenStores(root);
  }

  /**
   * Private, so this layout is bound only through inflate.
   */
  private static BannerBinding bindHiddenStores(View rootView) {
    int id;
    // The first missing view ends the block, so the message names that view.
    missingId: {
      // The toolbar is fetched as a plain View, since only ToolbarBinding needs its type.
      id = R.id.toolbar;
      View toolbarView = ViewFinder.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // Only the toolbar's root is checked here; its inner views are left to ToolbarBinding.bind,
      // which runs before the search input is looked up.
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
      id = R.id.search_input;
      EditText searchInput = ViewFinder.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }
      id = R.id.btn_unlock_store;
      Button btnUnlockStore = ViewFinder.findChildViewById(rootView, id);
      if (btnUnlockStore == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewFinder.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.empty_text;
      TextView emptyText = ViewFinder.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }
      id = R.id.loading_view;
      TGTGLoadingView loadingView = ViewFinder.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Required like the others even though they reach fields set after construction rather than
      // constructor arguments.
      id = R.id.fullscreen_loading;
      TGTGLoadingView fullscreenLoading = ViewFinder.findChildViewById(rootView, id);
      if (fullscreenLoading == null) {
        break missingId;
      }
      id = R.id.fullscreen_empty;
      View fullscreenEmpty = ViewFinder.findChildViewById(rootView, id);
      if (fullscreenEmpty == null) {
        break missingId;
      }
      // Eight nulls for the card views, the six found views, then four nulls for storeList through
      // infoView.
      BannerBinding binding = new BannerBinding(rootView, null, null, null, null, null, null, null, null, toolbar, searchInput, btnUnlockStore, recyclerView, emptyText, loadingView, null, null, null, null, true);
      // contentGroup is the very RecyclerView in recyclerView, so showing or hiding one changes
      // the other.
      binding.contentGroup = recyclerView;
      binding.fullscreenLoading = fullscreenLoading;
      binding.fullscreenEmpty = fullscreenEmpty;
      return binding;
    }
    // id names the lookup that failed; a missing search input, for instance, gives a name ending
    // in id/search_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
