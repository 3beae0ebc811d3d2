/*
 * Collects the store card's child views into public fields once, when the binding is built from a
 * root that bind casts to LinearLayout. The lookups use findViewById, so an id absent from the
 * layout leaves its field null instead of failing, and code reading the fields must allow for
 * that. The action button and its store logo are paired into one LogoImagesBinding. There is no
 * inflate here, so the caller must inflate the layout first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.TagContainerView;

/**
 * Binding of the browse map's store card (map_store_card): the store logo (or, for flash sales,
 * the logo in the action button), the store name, item text, pickup info, tags and dismiss button.
 */
public final class MapStoreCardBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final ImageView logo;
  public final AbstractCardDetailsBinding.LogoImagesBinding actionButton;
  public final TextView bodyView;
  public final TextView secondaryText;
  public final TextView itemInfo;
  public final View timeToCollectInfo;
  public final TextView captionText;
  public final TagContainerView cvTags;
  public final View footerView;
  public final ImageButton listView;

  private MapStoreCardBinding(LinearLayout rootView) {
    this.rootView = rootView;
    // findViewById searches the whole tree under rootView and returns the first match, so each id
    // must be unique in that tree for the intended view to be picked.
    this.logo = rootView.findViewById(R.id.store_logo);
    this.actionButton = new AbstractCardDetailsBinding.LogoImagesBinding(
        rootView.findViewById(R.id.action_button),
        rootView.findViewById(R.id.action_button_store_logo));
    this.bodyView = rootView.findViewById(R.id.store_name);
    this.secondaryText = rootView.findViewById(R.id.secondary_text);
    this.itemInfo = rootView.findViewById(R.id.item_info);
    this.timeToCollectInfo = rootView.findViewById(R.id.time_to_collect_info);
    this.captionText = rootView.findViewById(R.id.caption_text);
    this.cvTags = rootView.findViewById(R.id.cv_tags);
    this.footerView = rootView.findViewById(R.id.card_footer);
    this.listView = rootView.findViewById(R.id.dismiss_button);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Throws ClassCastException when the given root is not a LinearLayout.
   */
  public static MapStoreCardBinding bind(View rootView) {
    return new MapStoreCardBinding((LinearLayout) rootView);
  }
}
