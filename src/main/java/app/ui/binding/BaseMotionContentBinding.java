package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;

import com.app.tgtg.customview.TGTGLoadingView;

/**
 * Holds the views of a motion-driven screen; subclasses add the dirty-flag handling.
 */
public abstract class BaseMotionContentBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_FIELD_INDEX = 0;
    public final Button actionButton;
    public final ExpandableDetailBinding detailDetail;
    public final ImageView joinImage;
    public final LinearLayout footerLayout;
    public final LinearLayout contentLayout;
    public final LinearLayout headerLayout;
    public final NestedScrollView scrollView;
    public final ImageView marketImage;
    public final LinearLayout toolbarLayout;
    public final ImageView bottomImage;
    public final ImageButton backImage;
    public final TextView titleText;
    public final ImageButton tipsImage;
    public final MotionLayout motionLayout;
    public final TGTGLoadingView loadingScreen;

    /**
     * The parameter order differs from the field order, so callers must pass views in exactly this
     * sequence.
     */
    public BaseMotionContentBinding(Object _bindingComponent, View _root, LinearLayout contentLayout2, LinearLayout headerLayout2, ImageView joinImage2, Button actionButton2, ImageView backgroundImage, LinearLayout footerLayout2, ImageButton backImage2, LinearLayout toolbarLayout2, ImageButton tipsImage2, TextView titleText2, NestedScrollView scrollView2, ImageView marketImage2, TGTGLoadingView loadingScreen2, ExpandableDetailBinding detailDetail2, MotionLayout motionLayout2) {
        // Zero is passed as the first argument, so this binding registers no observed local
        // fields.
        super(_bindingComponent, _root, 0);
        this.contentLayout = contentLayout2;
        this.headerLayout = headerLayout2;
        this.joinImage = joinImage2;
        this.actionButton = actionButton2;
        // The backgroundImage argument is stored as bottomImage.
        this.bottomImage = backgroundImage;
        this.footerLayout = footerLayout2;
        this.backImage = backImage2;
        this.toolbarLayout = toolbarLayout2;
        this.tipsImage = tipsImage2;
        this.titleText = titleText2;
        this.scrollView = scrollView2;
        this.marketImage = marketImage2;
        this.loadingScreen = loadingScreen2;
        this.detailDetail = detailDetail2;
        this.motionLayout = motionLayout2;
    }

  /** The scrolling content, as the manufacturer item screen's listeners call it. */
  public final NestedScrollView getItemViewScrollViewMnu() {
    return scrollView;
  }

  /** The bottom bar with the buy button. */
  public final LinearLayout getBottomNavLayoutMnu() {
    return footerLayout;
  }

  /** The shadow drawn above the bottom bar. */
  public final ImageView getBottomNavShadowMnu() {
    return getRoot().findViewById(com.app.tgtg.R.id.details_footer_shadow);
  }

  /** The bottom navigation: the bottom bar with its shadow. */
  public final LinearLayout getBottomNavMnu() {
    return getRoot().findViewById(com.app.tgtg.R.id.details_bottom_nav);
  }

  /*
   * The names the manufacturer item screen's handler and FAQ tracker give the views above: the
   * screen's motion layout, the cover picture (the header's background image), the buy button, the
   * brand logo (the header's market image), the loading view and the item's content.
   */
  public final MotionLayout getMotionLayoutMnu() {
    return motionLayout;
  }

  public final ImageView getCoverImageMnu() {
    return bottomImage;
  }

  public final Button getDoneButton() {
    return actionButton;
  }

  public final ImageView getIvBrandLogo() {
    return marketImage;
  }

  public final TGTGLoadingView getLoadingView() {
    return loadingScreen;
  }

  public final ExpandableDetailBinding getViewModelBinding() {
    return detailDetail;
  }

  /** The item the screen shows; its screen's handler renders it. */
  protected com.app.tgtg.model.remote.item.response.BasicItem mItem;

  public void setItem(com.app.tgtg.model.remote.item.response.BasicItem item) {
    mItem = item;
  }

  public com.app.tgtg.model.remote.item.response.BasicItem getItem() {
    return mItem;
  }

  /** Inflates the activity_manufacturer_item_details layout and binds it with MotionContentBinding. */
  public static BaseMotionContentBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BaseMotionContentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.app.tgtg.R.layout.activity_manufacturer_item_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new MotionContentBinding(root);
  }
}
