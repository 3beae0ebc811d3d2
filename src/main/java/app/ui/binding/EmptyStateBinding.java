package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.color.ViewFinder;
import com.app.tgtg.R;

/**
 * Empty state of a list or page, in two forms: the title bar of a page shown empty (a title and a
 * close button, layout empty_state, bound where other layouts include it), and the store page's
 * items module (layout store_items_module, from inflate): the items list with its empty-state
 * text. The views of the other form are null.
 */
public final class EmptyStateBinding implements ViewBinding {
  public final View rootView;

  public final ImageButton closeButton;

  public final TextView titleText;

  /** The items list of the store items module. */
  public final RecyclerView dDataList;

  /** The text of the store items module shown when its list has nothing. */
  public final TextView vEmptyState;

  private EmptyStateBinding(View rootView, ImageButton closeButton, TextView titleText, boolean all) {
    this(rootView, closeButton, titleText, null, null);
  }

  private EmptyStateBinding(View rootView, ImageButton closeButton, TextView titleText,
      RecyclerView dDataList, TextView vEmptyState) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.dDataList = dDataList;
    this.vEmptyState = vEmptyState;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static EmptyStateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EmptyStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_items_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EmptyStateBinding bind(View rootView) {
    RecyclerView dDataList = ViewFinder.findChildViewById(rootView, R.id.d_data_list);
    TextView vEmptyState = ViewFinder.findChildViewById(rootView, R.id.v_empty_state);
    if (dDataList != null && vEmptyState != null) {
      return new EmptyStateBinding(rootView, null, null, dDataList, vEmptyState);
    }
    int id;
    // The first missing view ends the block, so the message names that view.
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = ViewFinder.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.title_text;
      TextView titleText = ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      return new EmptyStateBinding(rootView, closeButton, titleText, true);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }


  // Names the web view screen uses for the top bar's views.
  public ImageButton getBackButton() {
    return closeButton;
  }

  public TextView getTitleView() {
    return titleText;
  }

  public View getContainer() {
    return rootView;
  }
}
