/*
 * View binding that can hold either of two screen layouts in one set of loosely typed fields. Each
 * constructor stamps layoutVariant, and getRoot uses it to return the constraint-layout root for
 * variant 0 or the linear-layout root otherwise. Only inflate builds an instance from a layout: it
 * inflates the invite friends screen, looks up every required view by id before constructing, and
 * produces variant 0. The variant-0 accessors cast the generic View fields back to the concrete
 * types inflate stored in them, so they hold only for instances built that way.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.customview.GenericErrorView;
import com.app.tgtg.customview.MenuItemView;

public final class ActivityLayoutBinding implements androidx.viewbinding.ViewBinding {

  // 0: root is the constraint layout, otherwise the linear layout
  public final int layoutVariant;

  public final LinearLayout rootLinearLayout;

  public final ConstraintLayout rootConstraintLayout;

  public final View actionButtonView;

  public final TextView bodyText;

  public final View buttonView;

  public final TextView captionText;

  public final ViewGroup containerView;

  /**
   * Typed Object so it can hold an ImageButton in variant 0 and a ToolbarBinding in variant 1.
   */
  public final Object contentBinding;

  public final View emailInput;

  public final View firstListView;

  public final View firstMenuItem;

  public final View footerLayout;

  public final View imageView;

  public final View passwordInput;

  public final View secondListView;

  public final View secondMenuItem;

  public final TextView subtitleText;

  public final View thirdListView;

  public final View thirdMenuItem;

  public final TextView titleText;

  /**
   * Variant 0 constructor: the loading animation is stored in passwordInput and the close button
   * in contentBinding, and the accessors below rely on that placement.
   */
  public ActivityLayoutBinding(final ConstraintLayout rootConstraintLayout,
      final LottieAnimationView passwordInput, final ConstraintLayout buttonView,
      final GenericErrorView imageView, final TextView titleText,
      final ConstraintLayout emailInput, final ImageButton contentBinding,
      final RecyclerView actionButtonView, final ScrollView containerView,
      final LinearLayout rootLinearLayout, final TextView subtitleText,
      final TextView bodyText, final TextView captionText,
      final TextView firstListView, final TextView secondListView, final TextView thirdListView,
      final TextView firstMenuItem, final TextView secondMenuItem,
      final TextView thirdMenuItem, final TextView footerLayout) {
    layoutVariant = 0;
    this.rootConstraintLayout = rootConstraintLayout;
    this.passwordInput = passwordInput;
    this.buttonView = buttonView;
    this.imageView = imageView;
    this.titleText = titleText;
    this.emailInput = emailInput;
    this.contentBinding = contentBinding;
    this.actionButtonView = actionButtonView;
    this.containerView = containerView;
    this.rootLinearLayout = rootLinearLayout;
    this.subtitleText = subtitleText;
    this.bodyText = bodyText;
    this.captionText = captionText;
    this.firstListView = firstListView;
    this.secondListView = secondListView;
    this.thirdListView = thirdListView;
    this.firstMenuItem = firstMenuItem;
    this.secondMenuItem = secondMenuItem;
    this.thirdMenuItem = thirdMenuItem;
    this.footerLayout = footerLayout;
  }

  /**
   * Variant 1 constructor: rootLinearLayout is what getRoot returns. The casting accessors do not
   * fit here; getViewPager, for one, casts a Button to RecyclerView and throws ClassCastException
   * unless the field is null.
   */
  public ActivityLayoutBinding(final LinearLayout rootLinearLayout, final Button buttonView,
      final ConstraintLayout rootConstraintLayout, final EditText emailInput,
      final EditText passwordInput, final ImageView imageView, final ListView firstListView,
      final ListView secondListView, final ListView thirdListView,
      final MenuItemView firstMenuItem, final MenuItemView secondMenuItem,
      final MenuItemView thirdMenuItem, final LinearLayout footerLayout,
      final ToolbarBinding contentBinding, final TextView titleText,
      final TextView subtitleText, final TextView bodyText,
      final TextView captionText, final Button actionButtonView,
      final LinearLayout containerView) {
    layoutVariant = 1;
    this.rootLinearLayout = rootLinearLayout;
    this.buttonView = buttonView;
    this.rootConstraintLayout = rootConstraintLayout;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.imageView = imageView;
    this.firstListView = firstListView;
    this.secondListView = secondListView;
    this.thirdListView = thirdListView;
    this.firstMenuItem = firstMenuItem;
    this.secondMenuItem = secondMenuItem;
    this.thirdMenuItem = thirdMenuItem;
    this.footerLayout = footerLayout;
    this.contentBinding = contentBinding;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bodyText = bodyText;
    this.captionText = captionText;
    this.actionButtonView = actionButtonView;
    this.containerView = containerView;
  }

  /**
   * Inflates the invite friends screen as variant 0. Its text views fill titleText, subtitleText
   * (the share header) and second/thirdMenuItem (the two captions); emailInput and the other text
   * slots stay null.
   */
  public static ActivityLayoutBinding inflate(android.view.LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached here and gets no parent layout params.
    View root = inflater.inflate(com.app.tgtg.R.layout.activity_invite_friends, null, false);
    // The order of these ids fixes the views indexes used in the constructor call below;
    // invite_cancel_button, for example, is views[4] and goes to contentBinding.
    int[] ids = {
        com.app.tgtg.R.id.invite_loading, com.app.tgtg.R.id.invite_share_button,
        com.app.tgtg.R.id.invite_error_view, com.app.tgtg.R.id.invite_title,
        com.app.tgtg.R.id.invite_cancel_button, com.app.tgtg.R.id.invite_vouchers,
        com.app.tgtg.R.id.invite_scroll_view, com.app.tgtg.R.id.invite_content,
        com.app.tgtg.R.id.invite_header, com.app.tgtg.R.id.invite_clipboard_caption,
        com.app.tgtg.R.id.invite_sms_caption};
    View[] views = new View[ids.length];
    // Every id must resolve; the first one missing stops the loop with its full resource name in
    // the message, before any view is cast or stored.
    for (int i = 0; i < ids.length; i++) {
      views[i] = root.findViewById(ids[i]);
      if (views[i] == null) {
        throw new NullPointerException(
            "Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
      }
    }
    // Each view is cast to the type its parameter expects, so a view of another type fails here
    // with ClassCastException; the root must itself be a ConstraintLayout.
    return new ActivityLayoutBinding((ConstraintLayout) root, (LottieAnimationView) views[0],
        (ConstraintLayout) views[1], (GenericErrorView) views[2], (TextView) views[3],
        null, (ImageButton) views[4], (RecyclerView) views[5],
        (ScrollView) views[6], (LinearLayout) views[7], (TextView) views[8], null, null, null, null,
        null, null, (TextView) views[9], (TextView) views[10], null);
  }

  /** Variant 0: shows or hides the loading animation. */
  public final void showLoading(boolean show) {
    // Uses GONE rather than INVISIBLE, so the hidden animation takes no space in the layout.
    passwordInput.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  /** Variant 0: the close button. */
  public final ImageButton getCancelImageButton() {
    // Casts back the field inflate filled with invite_cancel_button.
    return (ImageButton) contentBinding;
  }

  /** Variant 0: the share button. */
  public final View getShareButton() {
    return buttonView;
  }

  /** Variant 0: the horizontal list of vouchers. */
  public final RecyclerView getViewPager() {
    // Casts back the field inflate filled with the invite_vouchers view.
    return (RecyclerView) actionButtonView;
  }

  /** Variant 0: the error shown while there is no referral. */
  public final View getErrorGroup() {
    return imageView;
  }

  /** Variant 0: the scrolling content shown when there is a referral. */
  public final View getScreenGroup() {
    // Same field as getInviteFriends: both return the scroll view inflate stored from
    // invite_scroll_view.
    return containerView;
  }

  /** Variant 0: the whole screen, which the loading overlay covers. */
  public final ConstraintLayout getRootContainer() {
    return rootConstraintLayout;
  }

  /** Variant 0: the invite content, hidden when loading failed. */
  public final View getInviteFriends() {
    return containerView;
  }

  /** Variant 0: the error view shown when loading failed. */
  public final GenericErrorView getErrorView() {
    // Same field as getErrorGroup, cast to GenericErrorView so callers get that type.
    return (GenericErrorView) imageView;
  }

  /** Variant 0: the header above the vouchers. */
  public final TextView getShareLinkText() {
    return subtitleText;
  }

  @Override
  public View getRoot() {
    // Any value other than 0 falls to the linear-layout root; the constructors only set 0 or 1.
    switch (layoutVariant) {
      case 0: {
        return rootConstraintLayout;
      }
      default: {
        return rootLinearLayout;
      }
    }
  }
}
