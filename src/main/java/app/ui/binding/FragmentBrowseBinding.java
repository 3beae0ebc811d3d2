/*
 * Binds the views of the CO2e saved screen and also carries the purchase success screen's views,
 * so one holder type serves both. inflate inflates activity_co2e_saved and hands the root to bind,
 * which fills the eight CO2e fields and leaves the nine purchase-success fields null with variant
 * 0. The public constructor does the reverse: it sets the purchase-success views and variant and
 * nulls the CO2e fields. Callers must check which set is filled before using a field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import app.color.ViewFinder;
import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.app.tgtg.customview.GenericErrorView;

/**
 * Holder shared by the CO2e saved screen (activity_co2e_saved, from inflate) and the purchase
 * success screen, which builds it with the public constructor; views of the other screen are null.
 */
public final class FragmentBrowseBinding implements ViewBinding {
  /**
   * The view given to bind or to the public constructor; getRoot returns it.
   */
  public final View rootView;

  /**
   * Wraps the included view with id toolbar; it is null when the holder comes from the public
   * constructor.
   */
  public final BackTitleBarBinding toolbar;

  public final GenericErrorView errorView;

  public final NestedScrollView scrollView;

  /**
   * Wraps the included co2e_card view in its own binding; it is null on the purchase success path.
   */
  public final BottomSectionBinding co2eCard;

  /**
   * Each of these four TitleInfoBinding fields wraps a different included view (empty_view,
   * tree_equivalent, saving_power, co2e_more). All four are null on the purchase success path.
   */
  public final TitleInfoBinding emptyView;

  public final TitleInfoBinding treeEquivalent;

  public final TitleInfoBinding savingPower;

  public final TitleInfoBinding co2eMore;

  public final LottieAnimationView animationView;

  public final Button btnPositive;

  public final Button btnNegative;

  public final TextView descriptionText;

  public final ImageView icon;

  public final ConstraintLayout contentLayout;

  public final LinearLayout shareButtonsLayout;

  public final TextView shareLabel;

  public final TextView titleText;

  /**
   * Holds the value passed to the public constructor. bind, and so inflate, always stores 0.
   */
  public final int variant;

  private FragmentBrowseBinding(View rootView, BackTitleBarBinding toolbar, GenericErrorView errorView, NestedScrollView scrollView, BottomSectionBinding co2eCard, TitleInfoBinding emptyView, TitleInfoBinding treeEquivalent, TitleInfoBinding savingPower, TitleInfoBinding co2eMore, LottieAnimationView animationView, Button btnPositive, Button btnNegative, TextView descriptionText, ImageView icon, ConstraintLayout contentLayout, LinearLayout shareButtonsLayout, TextView shareLabel, TextView titleText, int variant, boolean all) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.errorView = errorView;
    this.scrollView = scrollView;
    this.co2eCard = co2eCard;
    this.emptyView = emptyView;
    this.treeEquivalent = treeEquivalent;
    this.savingPower = savingPower;
    this.co2eMore = co2eMore;
    this.animationView = animationView;
    this.btnPositive = btnPositive;
    this.btnNegative = btnNegative;
    this.descriptionText = descriptionText;
    this.icon = icon;
    this.contentLayout = contentLayout;
    this.shareButtonsLayout = shareButtonsLayout;
    this.shareLabel = shareLabel;
    this.titleText = titleText;
    this.variant = variant;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /** The purchase success screen's views; variant tells which layout they come from. */
  public FragmentBrowseBinding(ConstraintLayout rootView, LottieAnimationView animationView, Button btnPositive, Button btnNegative, TextView descriptionText, ImageView icon, ConstraintLayout contentLayout, LinearLayout shareButtonsLayout, TextView shareLabel, TextView titleText, int variant) {
    // Passes null for the eight CO2e slots, toolbar through co2eMore, so only the purchase-success
    // fields and variant are set.
    this(rootView, null, null, null, null, null, null, null, null, animationView, btnPositive, btnNegative, descriptionText, icon, contentLayout, shareButtonsLayout, shareLabel, titleText, variant, true);
  }

  public static FragmentBrowseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBrowseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the layout params can be resolved, and the root is not attached
    // here. When attachToParent is true it is added by hand, and a null parent then throws
    // NullPointerException. bind runs on the root either way.
    View root = inflater.inflate(R.layout.activity_co2e_saved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBrowseBinding bind(View rootView) {
    // Declared outside the labelled block so that the id of the failed lookup is still known after
    // a break.
    int id;
    // The first missing view ends the block, so the message names that view.
    missingId: {
      id = R.id.toolbar;
      View toolbarView = ViewFinder.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // Each included view is wrapped by its own binding right after it is found, before the next
      // id is looked up.
      BackTitleBarBinding toolbar = BackTitleBarBinding.bind(toolbarView);
      id = R.id.error_view;
      GenericErrorView errorView = ViewFinder.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewFinder.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.co2e_card;
      View co2eCardView = ViewFinder.findChildViewById(rootView, id);
      if (co2eCardView == null) {
        break missingId;
      }
      BottomSectionBinding co2eCard = BottomSectionBinding.bind(co2eCardView);
      id = R.id.empty_view;
      View emptyViewView = ViewFinder.findChildViewById(rootView, id);
      if (emptyViewView == null) {
        break missingId;
      }
      TitleInfoBinding emptyView = TitleInfoBinding.bind(emptyViewView);
      id = R.id.tree_equivalent;
      View treeEquivalentView = ViewFinder.findChildViewById(rootView, id);
      if (treeEquivalentView == null) {
        break missingId;
      }
      TitleInfoBinding treeEquivalent = TitleInfoBinding.bind(treeEquivalentView);
      id = R.id.saving_power;
      View savingPowerView = ViewFinder.findChildViewById(rootView, id);
      if (savingPowerView == null) {
        break missingId;
      }
      TitleInfoBinding savingPower = TitleInfoBinding.bind(savingPowerView);
      id = R.id.co2e_more;
      View co2eMoreView = ViewFinder.findChildViewById(rootView, id);
      if (co2eMoreView == null) {
        break missingId;
      }
      TitleInfoBinding co2eMore = TitleInfoBinding.bind(co2eMoreView);
      // Reached only when all eight lookups succeed. The nine purchase-success slots get null and
      // variant gets 0.
      return new FragmentBrowseBinding(rootView, toolbar, errorView, scrollView, co2eCard, emptyView, treeEquivalent, savingPower, co2eMore, null, null, null, null, null, null, null, null, null, 0, true);
    }
    // Reached only by a break. For example, if scroll_view is absent, id still holds
    // R.id.scroll_view, and getResourceName turns it into the full package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
