/*
 * One binding class shared by three layouts: a loyalty card banner with ten stamps, a coordinator
 * screen and a LinearLayout-rooted layout. Fields are typed loosely (View, ViewGroup, Object) so
 * each constructor can store its own layout's views in them, and layoutVariant records which
 * constructor ran. getRoot reads the variant to pick both the root field and its cast. inflate
 * builds the banner: it inflates it, adds it to the parent, looks up its children in order and
 * uses the variant-2 constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.activities.tabprofile.loyaltycard.LoyaltyCardView;
import com.app.tgtg.activities.tabprofile.loyaltycard.LoyaltyStampView;
import com.app.tgtg.customview.DiscoverLocationView;
import com.app.tgtg.customview.GenericErrorView;
import com.app.tgtg.customview.MessageBarView;
import com.app.tgtg.customview.SearchAndFilterView;
import com.app.tgtg.customview.TGTGLoadingView;
import com.google.android.material.appbar.AppBarLayout;

import app.color.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class LoyaltyCardBinding implements ViewBinding {
  // Tells which layout this binding was created for; decides the root view type.
  public final int layoutVariant;
  public final ViewGroup rootLayout;
  public final View contentLayout;
  public final ViewGroup cardLayout;
  public final View stampView1;
  public final View stampView2;
  public final View stampView3;
  public final View stampView4;
  public final ViewGroup stampView5;
  public final View headerLayout;
  public final View stampView6;
  public final View stampView7;
  public final View stampView8;
  public final View stampView9;
  /**
   * Object-typed so it can hold a stamp view in variant 2 or an IncludedLayoutBinding in variant
   * 0.
   */
  public final Object stampContainer;
  /**
   * A TextView, GridLayout or SearchAndFilterView depending on the constructor; getStampsBox casts
   * it to ViewGroup.
   */
  public final View gridLayout;
  /**
   * A TextView or an IncludedLayoutBinding depending on the constructor.
   */
  public final Object titleText;

  /**
   * The caller supplies the variant; getRoot treats 1, and any value other than 0 or 2, as a
   * LinearLayout root.
   */
  public LoyaltyCardBinding(LinearLayout rootLayout, ViewGroup contentLayout, ViewGroup cardLayout,
      View stampView1, View stampView2, View stampView3, View stampView4, ViewGroup stampView5,
      View headerLayout, ViewGroup stampView6, View stampView7, View stampView8, View stampView9,
      Object stampContainer, TextView gridLayout, TextView titleText, int layoutVariant) {
    this.layoutVariant = layoutVariant;
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.cardLayout = cardLayout;
    this.stampView1 = stampView1;
    this.stampView2 = stampView2;
    this.stampView3 = stampView3;
    this.stampView4 = stampView4;
    this.stampView5 = stampView5;
    this.headerLayout = headerLayout;
    this.stampView6 = stampView6;
    this.stampView7 = stampView7;
    this.stampView8 = stampView8;
    this.stampView9 = stampView9;
    this.stampContainer = stampContainer;
    this.gridLayout = gridLayout;
    this.titleText = titleText;
  }

  public static LoyaltyCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Inflated against parent for its layout params but not attached, then added by hand, so
    // parent must not be null.
    View rootView = inflater.inflate(2131558698, parent, false);
    parent.addView(rootView);
    // id is set before each lookup, so on failure it holds the first missing view's ID for the
    // message below. For example, if only the title is absent, its ID is the last one assigned.
    int id = 2131362697;
    ConstraintLayout innerLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, 2131362697);
    if (innerLayout != null) {
      id = 2131362854;
      ImageView imageView = (ImageView) ViewFinder.findChildViewById(rootView, 2131362854);
      if (imageView != null) {
        // The root is cast once the image is found; a root that isn't a ConstraintLayout throws
        // ClassCastException here.
        ConstraintLayout root = (ConstraintLayout) rootView;
        id = 2131363337;
        LoyaltyStampView stamp1 = (LoyaltyStampView) ViewFinder.findChildViewById(rootView, 2131363337);
        if (stamp1 != null) {
          id = 2131363338;
          LoyaltyStampView stamp2 = (LoyaltyStampView) ViewFinder.findChildViewById(rootView, 2131363338);
          if (stamp2 != null) {
            id = 2131363339;
            LoyaltyStampView stamp3 = (LoyaltyStampView) ViewFinder.findChildViewById(rootView, 2131363339);
            if (stamp3 != null) {
              id = 2131363340;
              LoyaltyStampView stamp4 = (LoyaltyStampView) ViewFinder.findChildViewById(rootView, 2131363340);
              if (stamp4 != null) {
                id = 2131363341;
                LoyaltyStampView stamp5 = (LoyaltyStampView) ViewFinder.findChildViewById(rootView, 2131363341);
                if (stamp5 != null) {
                  id = 2131363342;
                  LoyaltyStampView stamp6 = (LoyaltyStampView) ViewFinder.findChildViewById(rootView, 2131363342);
                  if (stamp6 != null) {
                    id = 2131363343;
                    LoyaltyStampView stamp7 = (LoyaltyStampView) ViewFinder.findChildViewById(rootView, 2131363343);
                    if (stamp7 != null) {
                      id = 2131363344;
                      LoyaltyStampView stamp8 = (LoyaltyStampView) ViewFinder.findChildViewById(rootView, 2131363344);
                      if (stamp8 != null) {
                        id = 2131363345;
                        LoyaltyStampView stamp9 = (LoyaltyStampView) ViewFinder.findChildViewById(rootView, 2131363345);
                        if (stamp9 != null) {
                          id = 2131363346;
                          LoyaltyStampView stamp10 = (LoyaltyStampView) ViewFinder.findChildViewById(rootView,
                              2131363346);
                          if (stamp10 != null) {
                            id = 2131363562;
                            GridLayout stampGrid = (GridLayout) ViewFinder.findChildViewById(rootView, 2131363562);
                            if (stampGrid != null) {
                              id = 2131363849;
                              TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, 2131363849);
                              if (titleText != null) {
                                // Through the variant-2 constructor, the root lands in both
                                // headerLayout and cardLayout and the inner layout in rootLayout.
                                // The image goes to contentLayout, stamps one to nine to
                                // stampView1 through stampView9, the tenth stamp to stampContainer
                                // and the grid to gridLayout.
                                return new LoyaltyCardBinding(root, innerLayout, imageView, root, stamp1,
                                    stamp2, stamp3, stamp4, stamp5, stamp6, stamp7, stamp8,
                                    stamp9, stamp10, stampGrid, titleText);
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached when any of the twelve lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    // Variant 0 returns rootLayout as a CoordinatorLayout, 2 returns headerLayout as a
    // ConstraintLayout, and 1 or any other value returns rootLayout as a LinearLayout; the inner
    // switches cast the same way in every branch.
    ViewGroup rootLayout = this.rootLayout;
    int layoutVariant = this.layoutVariant;
    switch (layoutVariant) {
      case 0:
        return (CoordinatorLayout) rootLayout;
      case 1: {
        LinearLayout layout;
        switch (layoutVariant) {
          case 1:
            layout = (LinearLayout) rootLayout;
            break;
          default:
            layout = (LinearLayout) rootLayout;
            break;
        }
        return layout;
      }
      case 2:
        // In a binding from inflate, headerLayout is the inflated root, so this returns the view
        // that was added to the parent.
        return (ConstraintLayout) headerLayout;
      default: {
        LinearLayout layout;
        switch (layoutVariant) {
          case 1:
            layout = (LinearLayout) rootLayout;
            break;
          default:
            layout = (LinearLayout) rootLayout;
            break;
        }
        return layout;
      }
    }
  }

  /**
   * The parameter order differs from the field order: the first argument is stored as headerLayout
   * and the second as rootLayout, which is how inflate's call fills them.
   */
  public LoyaltyCardBinding(ConstraintLayout headerLayout, ConstraintLayout rootLayout, ImageView contentLayout,
      ConstraintLayout cardLayout, LoyaltyStampView stampView1, LoyaltyStampView stampView2,
      LoyaltyStampView stampView3, LoyaltyStampView stampView4, LoyaltyStampView stampView5,
      LoyaltyStampView stampView6, LoyaltyStampView stampView7, LoyaltyStampView stampView8,
      LoyaltyStampView stampView9, LoyaltyStampView stampContainer, GridLayout gridLayout,
      TextView titleText) {
    layoutVariant = 2;
    this.headerLayout = headerLayout;
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.cardLayout = cardLayout;
    this.stampView1 = stampView1;
    this.stampView2 = stampView2;
    this.stampView3 = stampView3;
    this.stampView4 = stampView4;
    this.stampView5 = stampView5;
    this.stampView6 = stampView6;
    this.stampView7 = stampView7;
    this.stampView8 = stampView8;
    this.stampView9 = stampView9;
    this.stampContainer = stampContainer;
    this.gridLayout = gridLayout;
    this.titleText = titleText;
  }

  /**
   * In this variant the stamp-named fields hold the screen's views (for example stampView1 is a
   * RecyclerView and stampView2 a ComposeView), contentLayout is a second CoordinatorLayout, and
   * stampContainer and titleText hold nested included-layout bindings.
   */
  public LoyaltyCardBinding(CoordinatorLayout rootLayout, AppBarLayout cardLayout, RecyclerView stampView1,
      ComposeView stampView2, LoyaltyCardView stampView3, CoordinatorLayout contentLayout,
      MessageBarView stampView4, GenericErrorView stampView5, ConstraintLayout headerLayout,
      TGTGLoadingView stampView6, DiscoverLocationView stampView7, FrameLayout stampView8,
      IncludedLayoutBinding stampContainer, FrameLayout stampView9, SearchAndFilterView gridLayout,
      IncludedLayoutBinding titleText) {
    layoutVariant = 0;
    this.rootLayout = rootLayout;
    this.cardLayout = cardLayout;
    this.stampView1 = stampView1;
    this.stampView2 = stampView2;
    this.stampView3 = stampView3;
    this.contentLayout = contentLayout;
    this.stampView4 = stampView4;
    this.stampView5 = stampView5;
    this.headerLayout = headerLayout;
    this.stampView6 = stampView6;
    this.stampView7 = stampView7;
    this.stampView8 = stampView8;
    this.stampContainer = stampContainer;
    this.stampView9 = stampView9;
    this.gridLayout = gridLayout;
    this.titleText = titleText;
  }

  /** The banner card's stamps (variant 2: the grid holding them). */
  public final ViewGroup getStampsBox() {
    // For a binding from inflate this is the stamp GridLayout; the cast succeeds only when the
    // stored object is a ViewGroup.
    return (ViewGroup) gridLayout;
  }
}
