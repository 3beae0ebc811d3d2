/*
 * One binding class carries the views of two screens. bind, reached through inflate, reads the
 * fragment_discover layout. It casts the root to CoordinatorLayout, requires each discover view in
 * turn, wraps the two banner frames and the two other banner includes in their own bindings, and
 * stores null for every account field. The public constructor instead takes the account details
 * screen's views, already found, and stores null for every discover field. Which fields are filled
 * depends only on the entry point, so callers must know which screen built the instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.color.ViewFinder;
import com.app.tgtg.R;
import com.app.tgtg.activities.tabprofile.loyaltycard.LoyaltyCardView;
import com.app.tgtg.customview.DiscoverLocationView;
import com.app.tgtg.customview.GenericErrorView;
import com.app.tgtg.customview.MenuItemView;
import com.app.tgtg.customview.SearchAndFilterView;
import com.app.tgtg.customview.TGTGLoadingView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Holder shared by the discover tab (fragment_discover) and the account details screen, which
 * builds it from its own layout with the public constructor. Views of the other screen are null.
 */
public final class DiscoverBinding implements ViewBinding {
  public final View rootView;

  /**
   * The discover root itself, after the cast in bind; null when the account constructor built the
   * binding.
   */
  public final CoordinatorLayout coordinator;

  public final AppBarLayout appBar;

  public final LinearLayout toolbarContainer;

  /**
   * Binding of the included top banner, built by BannerContainerBinding.bind from the view with id
   * top_banner.
   */
  public final BannerContainerBinding topBanner;

  /**
   * Built by PanicBannerBinding.bind from the view with id panic_banner_layout, after that view is
   * found non-null.
   */
  public final PanicBannerBinding panicBannerLayout;

  /**
   * Built by VerifyEmailBannerBinding.bind from the view with id verify_email_banner_layout, with
   * the same check-then-wrap order.
   */
  public final VerifyEmailBannerBinding verifyEmailBannerLayout;

  public final DiscoverLocationView locationView;

  public final LinearLayout searchContainer;

  public final FrameLayout searchPlusFilterView;

  public final SearchAndFilterView searchAndFilterView;

  public final FrameLayout loyaltyCardViewBanner;

  /**
   * Required by bind; getCvLoyaltyBanner also exposes this field under a second name.
   */
  public final LoyaltyCardView loyaltyCardView;

  /** The loyalty card of the banner, as the layout listeners call it. */
  public final LoyaltyCardView getCvLoyaltyBanner() {
    return loyaltyCardView;
  }

  public final ComposeView badgeComposeView;

  /**
   * A second BannerContainerBinding, built from the bottom_banner view by the same bind call as
   * topBanner.
   */
  public final BannerContainerBinding bottomBanner;

  public final FrameLayout rootLayout;

  public final RecyclerView recyclerView;

  public final FrameLayout searchBottomView;

  /**
   * The loading and error views are the last ones bind requires; neither is optional, so a layout
   * without either one cannot be bound.
   */
  public final TGTGLoadingView loadingView;

  public final GenericErrorView errorView;

  /**
   * First of the account screen's menu rows; getContentLayout also returns it, typed as View.
   */
  public final MenuItemView birthDateItem;

  public final MenuItemView miCountry;

  public final MenuItemView miDeleteAccount;

  public final MenuItemView miDietary;

  public final MenuItemView miEmail;

  public final MenuItemView miGender;

  public final MenuItemView addressItem;

  public final MenuItemView miName;

  public final MenuItemView notificationsItem;

  public final MenuItemView miPhoneNumber;

  public final MenuItemView languageItem;

  public final ScrollView scrollView;

  /**
   * Passed in by the account screen's caller; bind always leaves it null.
   */
  public final ButtonRowBinding profileView;

  public final TextView textView;

  public final TextView versionText;

  /**
   * Shared by both entry points: each fills one screen's views and passes null for the rest.
   */
  private DiscoverBinding(View rootView, CoordinatorLayout coordinator, AppBarLayout appBar, LinearLayout toolbarContainer, BannerContainerBinding topBanner, PanicBannerBinding panicBannerLayout, VerifyEmailBannerBinding verifyEmailBannerLayout, DiscoverLocationView locationView, LinearLayout searchContainer, FrameLayout searchPlusFilterView, SearchAndFilterView searchAndFilterView, FrameLayout loyaltyCardViewBanner, LoyaltyCardView loyaltyCardView, ComposeView badgeComposeView, BannerContainerBinding bottomBanner, FrameLayout rootLayout, RecyclerView recyclerView, FrameLayout searchBottomView, TGTGLoadingView loadingView, GenericErrorView errorView, MenuItemView birthDateItem, MenuItemView miCountry, MenuItemView miDeleteAccount, MenuItemView miDietary, MenuItemView miEmail, MenuItemView miGender, MenuItemView addressItem, MenuItemView miName, MenuItemView notificationsItem, MenuItemView miPhoneNumber, MenuItemView languageItem, ScrollView scrollView, ButtonRowBinding profileView, TextView textView, TextView versionText, boolean all) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.appBar = appBar;
    this.toolbarContainer = toolbarContainer;
    this.topBanner = topBanner;
    this.panicBannerLayout = panicBannerLayout;
    this.verifyEmailBannerLayout = verifyEmailBannerLayout;
    this.locationView = locationView;
    this.searchContainer = searchContainer;
    this.searchPlusFilterView = searchPlusFilterView;
    this.searchAndFilterView = searchAndFilterView;
    this.loyaltyCardViewBanner = loyaltyCardViewBanner;
    this.loyaltyCardView = loyaltyCardView;
    this.badgeComposeView = badgeComposeView;
    this.bottomBanner = bottomBanner;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.searchBottomView = searchBottomView;
    this.loadingView = loadingView;
    this.errorView = errorView;
    this.birthDateItem = birthDateItem;
    this.miCountry = miCountry;
    this.miDeleteAccount = miDeleteAccount;
    this.miDietary = miDietary;
    this.miEmail = miEmail;
    this.miGender = miGender;
    this.addressItem = addressItem;
    this.miName = miName;
    this.notificationsItem = notificationsItem;
    this.miPhoneNumber = miPhoneNumber;
    this.languageItem = languageItem;
    this.scrollView = scrollView;
    this.profileView = profileView;
    this.textView = textView;
    this.versionText = versionText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /** The discover tab's app bar, under the name the inset code uses. */
  public AppBarLayout getAppBarLayout() {
    // Returns null when the binding came from the account details constructor.
    return appBar;
  }

  /** The account details screen's birth date row. */
  public View getContentLayout() {
    // Typed as View, so callers get the row without its MenuItemView type. It is null on a binding
    // made by bind.
    return birthDateItem;
  }

  public static DiscoverBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DiscoverBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent but attached by hand, so bind receives the
    // fragment's root. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DiscoverBinding bind(View rootView) {
    int id;
    // The first missing view ends the block, so the message names that view.
    missingId: {
      // The root must be a CoordinatorLayout. The cast throws a ClassCastException before any
      // lookup, and coordinator then refers to the same object as rootView.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
      id = R.id.app_bar;
      AppBarLayout appBar = ViewFinder.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      id = R.id.toolbar_container;
      LinearLayout toolbarContainer = ViewFinder.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // The included view is checked for null before it is wrapped. BannerContainerBinding.bind
      // then casts it to FrameLayout, so an include with another root class fails with a
      // ClassCastException rather than the missing-view message.
      id = R.id.top_banner;
      View topBannerView = ViewFinder.findChildViewById(rootView, id);
      if (topBannerView == null) {
        break missingId;
      }
      BannerContainerBinding topBanner = BannerContainerBinding.bind(topBannerView);
      // The panic banner follows the same check-then-wrap order as the top banner, so an absent
      // include is reported under its own id.
      id = R.id.panic_banner_layout;
      View panicBannerLayoutView = ViewFinder.findChildViewById(rootView, id);
      if (panicBannerLayoutView == null) {
        break missingId;
      }
      PanicBannerBinding panicBannerLayout = PanicBannerBinding.bind(panicBannerLayoutView);
      id = R.id.verify_email_banner_layout;
      View verifyEmailBannerLayoutView = ViewFinder.findChildViewById(rootView, id);
      if (verifyEmailBannerLayoutView == null) {
        break missingId;
      }
      VerifyEmailBannerBinding verifyEmailBannerLayout = VerifyEmailBannerBinding.bind(verifyEmailBannerLayoutView);
      id = R.id.location_view;
      DiscoverLocationView locationView = ViewFinder.findChildViewById(rootView, id);
      if (locationView == null) {
        break missingId;
      }
      id = R.id.search_container;
      LinearLayout searchContainer = ViewFinder.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }
      id = R.id.search_plus_filter_view;
      FrameLayout searchPlusFilterView = ViewFinder.findChildViewById(rootView, id);
      if (searchPlusFilterView == null) {
        break missingId;
      }
      id = R.id.search_and_filter_view;
      SearchAndFilterView searchAndFilterView = ViewFinder.findChildViewById(rootView, id);
      if (searchAndFilterView == null) {
        break missingId;
      }
      id = R.id.loyalty_card_view_banner;
      FrameLayout loyaltyCardViewBanner = ViewFinder.findChildViewById(rootView, id);
      if (loyaltyCardViewBanner == null) {
        break missingId;
      }
      // The card is checked after its banner frame, so when both are absent the error names
      // loyalty_card_view_banner.
      id = R.id.loyalty_card_view;
      LoyaltyCardView loyaltyCardView = ViewFinder.findChildViewById(rootView, id);
      if (loyaltyCardView == null) {
        break missingId;
      }
      // The ComposeView is only located here; bind gives it no content.
      id = R.id.badge_compose_view;
      ComposeView badgeComposeView = ViewFinder.findChildViewById(rootView, id);
      if (badgeComposeView == null) {
        break missingId;
      }
      id = R.id.bottom_banner;
      View bottomBannerView = ViewFinder.findChildViewById(rootView, id);
      if (bottomBannerView == null) {
        break missingId;
      }
      // This is wrapped with the same binding type as the top banner, so both banners expose the
      // same container field.
      BannerContainerBinding bottomBanner = BannerContainerBinding.bind(bottomBannerView);
      id = R.id.root_layout;
      FrameLayout rootLayout = ViewFinder.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewFinder.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.search_bottom_view;
      FrameLayout searchBottomView = ViewFinder.findChildViewById(rootView, id);
      if (searchBottomView == null) {
        break missingId;
      }
      id = R.id.loading_view;
      TGTGLoadingView loadingView = ViewFinder.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      id = R.id.error_view;
      GenericErrorView errorView = ViewFinder.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // Every account screen field, from birthDateItem to versionText, is passed as null.
      return new DiscoverBinding(rootView, coordinator, appBar, toolbarContainer, topBanner, panicBannerLayout, verifyEmailBannerLayout, locationView, searchContainer, searchPlusFilterView, searchAndFilterView, loyaltyCardViewBanner, loyaltyCardView, badgeComposeView, bottomBanner, rootLayout, recyclerView, searchBottomView, loadingView, errorView, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, true);
    }
    // The message names the id of whichever check ended the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The account details screen's views, in its layout's order. */
  public DiscoverBinding(LinearLayout rootView, MenuItemView birthDateItem, MenuItemView miCountry, MenuItemView miDeleteAccount, MenuItemView miDietary, MenuItemView miEmail, MenuItemView miGender, MenuItemView addressItem, MenuItemView miName, MenuItemView notificationsItem, MenuItemView miPhoneNumber, MenuItemView languageItem, ScrollView scrollView, ButtonRowBinding profileView, TextView textView, TextView versionText) {
    // Performs no lookups and no casts: rootView is stored as given and every discover field from
    // coordinator to errorView is null, so getAppBarLayout and getCvLoyaltyBanner return null on
    // this binding.
    this(rootView, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, birthDateItem, miCountry, miDeleteAccount, miDietary, miEmail, miGender, addressItem, miName, notificationsItem, miPhoneNumber, languageItem, scrollView, profileView, textView, versionText, true);
  }

}
