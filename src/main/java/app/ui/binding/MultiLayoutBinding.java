/*
 * One view binding class for three different layouts. Each constructor stamps layout with 0, 1 or
 * 2 and spreads that layout's views over shared fields, which are typed as View or Object so every
 * layout's widgets fit. getRoot uses the stamp to choose the root view, and the three getters at
 * the end read the fields as the layout-1 constructor fills them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.customview.TagContainerView;

import androidx.viewbinding.ViewBinding;

public final class MultiLayoutBinding implements ViewBinding {
    /**
     * Set only by the constructors: 2 for the layout rooted in a MotionLayout, and 1 or 0 for the
     * two layouts whose root is rootLayout.
     */
    public final int layout;
    public final ConstraintLayout contentLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final View actionView;
    public final LinearLayout linearLayout;
    public final View headerView;
    public final ImageView imageView;
    /**
     * Typed as Object because it holds an ImageButton in layout 2, a Guideline in layout 1 and a
     * nested ThreeImageBinding in layout 0.
     */
    public final Object includedItem;
    public final View secondaryView;
    public final View bodyView;
    public final ConstraintLayout rootLayout;
    public final View infoView;
    public final TextView labelText;
    public final View footerView;

    @Override
    public final View getRoot() {
        // Layouts 0 and 1 return rootLayout. Any other stamp, which from these constructors can
        // only be 2, returns contentLayout, even though layout 2 also receives a rootLayout.
        switch (this.layout) {
            case 0:
            case 1:
                return this.rootLayout;
            default:
                return (MotionLayout)this.contentLayout;
        }
    }

    /**
     * Layout 2: the root is the MotionLayout in contentLayout, and a second MotionLayout goes into
     * secondaryView.
     */
    public MultiLayoutBinding(MotionLayout contentLayout, TextView titleText, TextView subtitleText, ImageButton actionView, LinearLayout linearLayout, LinearLayout headerView, ImageView imageView, ImageButton includedItem, MotionLayout secondaryView, RecyclerView bodyView, ConstraintLayout rootLayout, TextView infoView, TextView labelText, View footerView) {
        this.layout = 2;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionView = actionView;
        this.linearLayout = linearLayout;
        this.headerView = headerView;
        this.imageView = imageView;
        this.includedItem = includedItem;
        this.secondaryView = secondaryView;
        this.bodyView = bodyView;
        this.rootLayout = rootLayout;
        this.infoView = infoView;
        this.labelText = labelText;
        this.footerView = footerView;
    }
    /**
     * Layout 1 stores the Lottie animation in headerView, a button in labelText and an image in
     * footerView; the getters below rely on these placements.
     */
    public MultiLayoutBinding(ConstraintLayout rootLayout, LottieAnimationView headerView, Guideline includedItem, View infoView, AppCompatButton labelText, ImageView imageView, ConstraintLayout contentLayout, ConstraintLayout actionView, LinearLayout linearLayout, LinearLayout secondaryView, Guideline bodyView, ImageView footerView, TextView titleText, TextView subtitleText) {
        this.layout = 1;
        this.rootLayout = rootLayout;
        this.headerView = headerView;
        this.includedItem = includedItem;
        this.infoView = infoView;
        this.labelText = labelText;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.actionView = actionView;
        this.linearLayout = linearLayout;
        this.secondaryView = secondaryView;
        this.bodyView = bodyView;
        this.footerView = footerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    /**
     * Layout 0 keeps its ConstraintLayout root in rootLayout and its included sub-layout as a
     * ThreeImageBinding.
     */
    public MultiLayoutBinding(ConstraintLayout rootLayout, TagContainerView headerView, ThreeImageBinding includedItem, TextView titleText, TextView subtitleText, AppCompatImageView bodyView, ImageView imageView, ConstraintLayout contentLayout, RelativeLayout footerView, TextView infoView, LinearLayout linearLayout, ConstraintLayout actionView, TextView labelText, TextView secondaryView) {
        this.layout = 0;
        this.rootLayout = rootLayout;
        this.headerView = headerView;
        this.includedItem = includedItem;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bodyView = bodyView;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.footerView = footerView;
        this.infoView = infoView;
        this.linearLayout = linearLayout;
        this.actionView = actionView;
        this.labelText = labelText;
        this.secondaryView = secondaryView;
    }

    // Names the purchase success confetti screen uses for its views.
    public final View getConfettiImage() {
        return footerView;
    }

    public final LottieAnimationView getAnimationView() {
        // Only layout 1 puts a LottieAnimationView in headerView. Layout 0 stores a
        // TagContainerView there and layout 2 a LinearLayout, so in those layouts this cast throws
        // ClassCastException.
        return (LottieAnimationView) headerView;
    }

    public final TextView getBtnBrowseParcels() {
        // In layout 1, labelText is an AppCompatButton, returned here through its TextView type.
        return labelText;
    }
}
