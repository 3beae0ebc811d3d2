/*
 * Binds the activity_main layout into one holder. Its direct fields are the coordinator, fragment
 * container, bottom section, alert banner, bottom bar, tooltip container and loading overlay, and
 * it also holds four nested holders. bind looks up each required id below the root in a fixed
 * order and throws on the first one missing. The tooltip and popup content are read by their own
 * bind methods, which look up their inner views without checks. The two overlays are wrapped as
 * bare OverlayBinding roots. Both inflate overloads end in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;
import com.app.tgtg.customview.AlertBanner;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binding of the main screen (activity_main): the tab fragment container, the bottom section with
 * the alert banner and the tab bar, the banner's tooltip, the popup content, the favourites overlay and the loading overlay.
 */
public final class MainBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts it to FrameLayout.
   */
  public final FrameLayout rootView;

  public final CoordinatorLayout coordinatorLayout;

  public final FrameLayout fragmentContainer;

  public final LinearLayout bottomSection;

  public final AlertBanner alertBanner;

  public final BottomNavigationView bottomBar;

  public final FrameLayout tooltipContainer;

  /**
   * Typed holder of the tooltip banner view. Its inner fields may be null, because
   * TooltipBinding.bind does not check them.
   */
  public final TooltipBinding banner;

  /**
   * Both OverlayBinding fields wrap a single view and expose nothing inside it.
   */
  public final OverlayBinding tooltipLayout;

  /**
   * Nested holder of the popup_content view; its scrollView and imageView may be null for the same
   * reason as the tooltip's fields.
   */
  public final ContentBinding content;

  public final OverlayBinding favoriteBinding;

  public final FrameLayout loadingOverlay;

  private MainBinding(FrameLayout rootView, CoordinatorLayout coordinatorLayout,
      FrameLayout fragmentContainer, LinearLayout bottomSection, AlertBanner alertBanner,
      BottomNavigationView bottomBar,
      FrameLayout tooltipContainer, TooltipBinding banner, OverlayBinding tooltipLayout,
      ContentBinding content, OverlayBinding favoriteBinding, FrameLayout loadingOverlay) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.fragmentContainer = fragmentContainer;
    this.bottomSection = bottomSection;
    this.alertBanner = alertBanner;
    this.bottomBar = bottomBar;
    this.tooltipContainer = tooltipContainer;
    this.banner = banner;
    this.tooltipLayout = tooltipLayout;
    this.content = content;
    this.favoriteBinding = favoriteBinding;
    this.loadingOverlay = loadingOverlay;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static MainBinding inflate(LayoutInflater inflater) {
    // Passes a null parent without attaching, so the root gets no parent-derived layout parameters
    // and this path never reaches addView.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  public static MainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById skips rootView itself and searches below it, so an id set on
   * the root would not be found. Worked case: popup_content is absent. The tooltip banner has
   * already been bound, id holds R.id.popup_content, and the exception names it.
   */
  public static MainBinding bind(View rootView) {
    // id is updated before each lookup so that the error names the view that was not found.
    int id = R.id.coordinator_layout;
    missingId: {
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) break missingId;
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) break missingId;
      id = R.id.bottom_section;
      LinearLayout bottomSection = ViewBindings.findChildViewById(rootView, id);
      if (bottomSection == null) break missingId;
      id = R.id.alert_banner;
      AlertBanner alertBanner = ViewBindings.findChildViewById(rootView, id);
      if (alertBanner == null) break missingId;
      id = R.id.bottom_bar;
      BottomNavigationView bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) break missingId;
      id = R.id.tooltip_container;
      FrameLayout tooltipContainer = ViewBindings.findChildViewById(rootView, id);
      if (tooltipContainer == null) break missingId;
      id = R.id.tooltip_banner;
      View bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) break missingId;
      // TooltipBinding.bind casts bannerView to FrameLayout. A banner of another class throws
      // ClassCastException here rather than the missing-view message.
      TooltipBinding banner = TooltipBinding.bind(bannerView);
      id = R.id.tooltip_layout;
      View tooltipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tooltipLayout == null) break missingId;
      id = R.id.popup_content;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) break missingId;
      ContentBinding content = ContentBinding.bind(contentView);
      id = R.id.favorite_overlay;
      View favoriteOverlay = ViewBindings.findChildViewById(rootView, id);
      if (favoriteOverlay == null) break missingId;
      id = R.id.loading_overlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) break missingId;
      // The root must be a FrameLayout, or this cast throws ClassCastException after every lookup
      // has passed.
      return new MainBinding((FrameLayout) rootView, coordinatorLayout, fragmentContainer,
          bottomSection, alertBanner, bottomBar, tooltipContainer, banner, new OverlayBinding(tooltipLayout),
          content, new OverlayBinding(favoriteOverlay), loadingOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** A view shown or hidden as a whole. */
  public static final class OverlayBinding implements ViewBinding {
    public final View root;

    /**
     * Holds the view as given, with no lookup or null check.
     */
    public OverlayBinding(View root) {
      this.root = root;
    }

    @Override
    public View getRoot() {
      return root;
    }
  }

  /** The tooltip above the alert banner. */
  public static final class TooltipBinding implements ViewBinding {
    public final FrameLayout container;
    public final ScrollView tooltipScrollView;
    public final ImageView ivTopIcon;
    public final TextView headline;
    public final TextView tvTopText;
    public final ImageView tooltipIcon;
    public final TextView tooltipTitle;
    public final ImageView badgeIcon;
    public final TextView badge;
    public final ImageView arrowImage;
    public final ImageButton closeButton;

    private TooltipBinding(FrameLayout container, ScrollView tooltipScrollView, ImageView ivTopIcon,
        TextView headline, TextView tvTopText, ImageView tooltipIcon, TextView tooltipTitle,
        ImageView badgeIcon, TextView badge, ImageView arrowImage, ImageButton closeButton) {
      this.container = container;
      this.tooltipScrollView = tooltipScrollView;
      this.ivTopIcon = ivTopIcon;
      this.headline = headline;
      this.tvTopText = tvTopText;
      this.tooltipIcon = tooltipIcon;
      this.tooltipTitle = tooltipTitle;
      this.badgeIcon = badgeIcon;
      this.badge = badge;
      this.arrowImage = arrowImage;
      this.closeButton = closeButton;
    }

    @Override
    public FrameLayout getRoot() {
      return container;
    }

    /**
     * Plain findViewById searches the tooltip subtree with no null checks, so an id the layout
     * lacks leaves that field null instead of failing. The root must be a FrameLayout.
     */
    public static TooltipBinding bind(View rootView) {
      return new TooltipBinding((FrameLayout) rootView,
          rootView.findViewById(R.id.tooltip_scroll_view),
          rootView.findViewById(R.id.iv_top_icon),
          rootView.findViewById(R.id.headline),
          rootView.findViewById(R.id.tv_top_text),
          rootView.findViewById(R.id.tooltip_icon),
          rootView.findViewById(R.id.tooltip_title),
          rootView.findViewById(R.id.badge_icon),
          rootView.findViewById(R.id.badge),
          rootView.findViewById(R.id.arrow_image),
          rootView.findViewById(R.id.close_button));
    }
  }

  /** The popup content shown over the screen. */
  public static final class ContentBinding implements ViewBinding {
    public final FrameLayout contentContainer;
    public final ScrollView scrollView;
    public final ImageView imageView;

    private ContentBinding(FrameLayout contentContainer, ScrollView scrollView, ImageView imageView) {
      this.contentContainer = contentContainer;
      this.scrollView = scrollView;
      this.imageView = imageView;
    }

    @Override
    public FrameLayout getRoot() {
      return contentContainer;
    }

    /**
     * Same pattern as TooltipBinding.bind: the root is cast to FrameLayout, and missing inner ids
     * give null fields without an error.
     */
    public static ContentBinding bind(View rootView) {
      return new ContentBinding((FrameLayout) rootView,
          rootView.findViewById(R.id.scroll_view),
          rootView.findViewById(R.id.image_view));
    }
  }
}
