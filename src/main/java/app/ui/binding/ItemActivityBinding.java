/*
 * Plain view-binding holder for a screen rooted at a MotionLayout. The constructor takes each view
 * that a caller has already found and keeps it in a public final field, so code reaches child
 * views without repeated lookups. Unlike the data-binding classes beside it, it has no dirty
 * flags, variables or rebind cycle; getRoot returns the MotionLayout passed as the first argument.
 * mainContentRoot holds a nested ButtonRowBinding rather than a View.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;

import com.app.tgtg.activities.itemview.modules.DescriptionModuleView;
import com.app.tgtg.activities.itemview.modules.ItemAddressModuleView;
import com.app.tgtg.activities.itemview.modules.ItemInfoModuleView;
import com.app.tgtg.activities.itemview.modules.ItemRatingModuleView;
import com.app.tgtg.activities.itemview.modules.NearByStoresModuleViewExp;
import com.app.tgtg.activities.itemview.modules.PackagingInfoModuleView;
import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView;
import com.app.tgtg.customview.FavoriteIconView;
import com.app.tgtg.customview.MessageBarView;
import com.app.tgtg.customview.TGTGLoadingView;
import com.app.tgtg.customview.TagContainerView;

import androidx.viewbinding.ViewBinding;

public final class ItemActivityBinding implements ViewBinding {
    /**
     * The screen's root, returned by getRoot; ViewBinding users attach this view to show the
     * screen.
     */
    public final MotionLayout rootView;

    public final ItemAddressModuleView addressModule;

    /**
     * This and the other LinearLayout fields share a type, so only their position in the
     * constructor tells them apart.
     */
    public final LinearLayout bottomContainer;

    public final LinearLayout buttonContainer;

    public final ImageView cancelOrderImage;

    public final TextView headerText;

    /**
     * Typed as a Button; any click handling is attached by callers, not here.
     */
    public final Button storeLogoCarousal;

    public final ImageView closeButton;

    public final TagContainerView tagContainer;

    public final DescriptionModuleView descriptionModule;

    /**
     * Holds a ButtonRowBinding object rather than a view, and the views of that row are reached
     * through this object.
     */
    public final ButtonRowBinding mainContentRoot;

    public final LinearLayout contentContainer;

    public final RelativeLayout mainContentRoot2;

    public final TextView markAsCollectedButton;

    public final ImageButton menuButton;

    public final LinearLayout modulesSection1;

    public final LinearLayout modulesSection2;

    public final ImageButton moreOptionsButton;

    public final LinearLayout mostImportantContent;

    public final ItemInfoModuleView mostImportantModule;

    /**
     * Typed FavoriteIconView, and getFavoriteIcon returns this same field.
     */
    public final FavoriteIconView mostImportantStoreLogo3;

    /**
     * The only scrolling container among these fields.
     */
    public final NestedScrollView mostImportantStoreLogo4;

    public final ImageView mostImportantStoreLogo5;

    public final TGTGLoadingView mostImportantStoreLogo6;

    public final MessageBarView mostImportantStoreLogo7;

    /**
     * A second MotionLayout besides rootView; getRoot never returns this one.
     */
    public final MotionLayout mostImportantStoreLogo8;

    public final FrameLayout nearByStoreLogoCarousal;

    public final NearByStoresModuleViewExp nearbyStoresModule;

    public final PackagingInfoModuleView packagingModule;

    public final ItemRatingModuleView ratingModule;

    /**
     * getSoldOutView returns this same field.
     */
    public final SoldOutStateModuleView soldOutModule;

    public final TextView storeBackground3;

    public final TextView storeNameTextView4;

    /**
     * Parameters are positional and match the field order one to one. Swapping two views of the
     * same type, such as modulesSection1 and modulesSection2, compiles but binds the wrong view.
     * Nothing here checks an argument for null, so the caller must already have confirmed that
     * each view exists.
     */
    public ItemActivityBinding(MotionLayout rootView,
            ItemAddressModuleView addressModule, LinearLayout bottomContainer,
            LinearLayout buttonContainer, ImageView cancelOrderImage,
            TextView headerText, Button storeLogoCarousal,
            ImageView closeButton, TagContainerView tagContainer,
            DescriptionModuleView descriptionModule,
            ButtonRowBinding mainContentRoot,
            LinearLayout contentContainer,
            RelativeLayout mainContentRoot2,
            TextView markAsCollectedButton, ImageButton menuButton,
            LinearLayout modulesSection1, LinearLayout modulesSection2,
            ImageButton moreOptionsButton, LinearLayout mostImportantContent,
            ItemInfoModuleView mostImportantModule,
            FavoriteIconView mostImportantStoreLogo3,
            NestedScrollView mostImportantStoreLogo4,
            ImageView mostImportantStoreLogo5,
            TGTGLoadingView mostImportantStoreLogo6,
            MessageBarView mostImportantStoreLogo7,
            MotionLayout mostImportantStoreLogo8,
            FrameLayout nearByStoreLogoCarousal,
            NearByStoresModuleViewExp nearbyStoresModule,
            PackagingInfoModuleView packagingModule,
            ItemRatingModuleView ratingModule,
            SoldOutStateModuleView soldOutModule, TextView storeBackground3,
            TextView storeNameTextView4) {
        // Plain stores with no lookups, so building this object costs nothing beyond the caller's
        // own findViewById work.
        this.rootView = rootView;
        this.addressModule = addressModule;
        this.bottomContainer = bottomContainer;
        this.buttonContainer = buttonContainer;
        this.cancelOrderImage = cancelOrderImage;
        this.headerText = headerText;
        this.storeLogoCarousal = storeLogoCarousal;
        this.closeButton = closeButton;
        this.tagContainer = tagContainer;
        this.descriptionModule = descriptionModule;
        this.mainContentRoot = mainContentRoot;
        this.contentContainer = contentContainer;
        this.mainContentRoot2 = mainContentRoot2;
        this.markAsCollectedButton = markAsCollectedButton;
        this.menuButton = menuButton;
        this.modulesSection1 = modulesSection1;
        this.modulesSection2 = modulesSection2;
        this.moreOptionsButton = moreOptionsButton;
        this.mostImportantContent = mostImportantContent;
        this.mostImportantModule = mostImportantModule;
        this.mostImportantStoreLogo3 = mostImportantStoreLogo3;
        this.mostImportantStoreLogo4 = mostImportantStoreLogo4;
        this.mostImportantStoreLogo5 = mostImportantStoreLogo5;
        this.mostImportantStoreLogo6 = mostImportantStoreLogo6;
        this.mostImportantStoreLogo7 = mostImportantStoreLogo7;
        this.mostImportantStoreLogo8 = mostImportantStoreLogo8;
        this.nearByStoreLogoCarousal = nearByStoreLogoCarousal;
        this.nearbyStoresModule = nearbyStoresModule;
        this.packagingModule = packagingModule;
        this.ratingModule = ratingModule;
        this.soldOutModule = soldOutModule;
        this.storeBackground3 = storeBackground3;
        this.storeNameTextView4 = storeNameTextView4;
    }

    /** The sold-out panel of the item screen. */
    public final SoldOutStateModuleView getSoldOutView() { return soldOutModule; }

    /** The favourite heart of the item screen. */
    public final FavoriteIconView getFavoriteIcon() { return mostImportantStoreLogo3; }

    /**
     * Returns the first constructor argument, never mostImportantStoreLogo8, even though both are
     * MotionLayouts.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
