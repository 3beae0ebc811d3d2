/*
 * Binds the ten views of the telvarex_month_card layout. Both inflate overloads inflate the layout
 * detached and hand the root to bind, which looks each view up in a fixed order with
 * ViewFinder.findChildViewById. The first null lookup ends the labeled block, and bind throws
 * naming that view's resource; only when all ten are found does it build the binding, whose fields
 * are then never null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.color.ViewFinder;
import com.app.tgtg.R;

/**
 * One month of the money saved list: the month, bags, money spent and saved, with buttons to
 * the previous and next month.
 */
public final class AbstractCardViewBinding implements ViewBinding {
  public final View rootView;

  public final ImageButton previousButton;

  public final TextView monthText;

  public final ImageButton nextButton;

  public final ImageView bagImage;

  public final TextView magicBagCountText;

  public final ImageView spentImage;

  public final TextView originalPriceText;

  public final TextView moneySpentText;

  public final ImageView savedImage;

  public final TextView telvaRexText;

  /**
   * Private so that every instance comes from bind, after every view was checked.
   */
  private AbstractCardViewBinding(View rootView, ImageButton previousButton, TextView monthText, ImageButton nextButton, ImageView bagImage, TextView magicBagCountText, ImageView spentImage, TextView originalPriceText, TextView moneySpentText, ImageView savedImage, TextView telvaRexText, boolean all) {
    // Stores the checked views as given; nothing is looked up again.
    this.rootView = rootView;
    this.previousButton = previousButton;
    this.monthText = monthText;
    this.nextButton = nextButton;
    this.bagImage = bagImage;
    this.magicBagCountText = magicBagCountText;
    this.spentImage = spentImage;
    this.originalPriceText = originalPriceText;
    this.moneySpentText = moneySpentText;
    this.savedImage = savedImage;
    this.telvaRexText = telvaRexText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static AbstractCardViewBinding inflate(LayoutInflater inflater) {
    // A null parent gives the root no layout params from a parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static AbstractCardViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is added below rather than by the inflater, so both attach cases go through the
    // same bind.
    View root = inflater.inflate(R.layout.telvarex_month_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AbstractCardViewBinding bind(View rootView) {
    // Set just before each lookup; after a break it still holds the ID that came back null.
    int id;
    // The first missing view ends the block, so the message names that view.
    missingId: {
      id = R.id.previous_button;
      ImageButton previousButton = ViewFinder.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }
      id = R.id.month_text;
      TextView monthText = ViewFinder.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }
      id = R.id.next_button;
      ImageButton nextButton = ViewFinder.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }
      id = R.id.bag_image;
      ImageView bagImage = ViewFinder.findChildViewById(rootView, id);
      if (bagImage == null) {
        break missingId;
      }
      id = R.id.magic_bag_count_text;
      TextView magicBagCountText = ViewFinder.findChildViewById(rootView, id);
      if (magicBagCountText == null) {
        break missingId;
      }
      id = R.id.spent_image;
      ImageView spentImage = ViewFinder.findChildViewById(rootView, id);
      if (spentImage == null) {
        break missingId;
      }
      id = R.id.original_price_text;
      TextView originalPriceText = ViewFinder.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }
      id = R.id.money_spent_text;
      TextView moneySpentText = ViewFinder.findChildViewById(rootView, id);
      if (moneySpentText == null) {
        break missingId;
      }
      id = R.id.saved_image;
      ImageView savedImage = ViewFinder.findChildViewById(rootView, id);
      if (savedImage == null) {
        break missingId;
      }
      id = R.id.telva_rex_text;
      TextView telvaRexText = ViewFinder.findChildViewById(rootView, id);
      if (telvaRexText == null) {
        break missingId;
      }
      // Reached only when all ten lookups returned a view.
      return new AbstractCardViewBinding(rootView, previousButton, monthText, nextButton, bagImage, magicBagCountText, spentImage, originalPriceText, moneySpentText, savedImage, telvaRexText, true);
    }
    // getResourceName gives the package:type/entry form, so a missing month text yields a name
    // ending in id/month_text.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout that lost a view breaks at bind time, not later when a field is
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
