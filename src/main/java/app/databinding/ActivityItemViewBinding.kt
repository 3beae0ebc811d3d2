/*
 * Gives typed access to the item screen's views. `inflate` builds the view tree from
 * activity_item_view, looks up each view the constructor needs once, and passes them in the
 * constructor's order. The remaining views are found by id again on every read through getters, so
 * a missing id shows up only when that getter is used. Several getters only give an existing view
 * a second name that other callers use, such as `actionButton` for `btnPositive` and
 * `motionLayout` for `detailMotionLayout`.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import app.ui.binding.ItemInfoModuleBinding
import app.itemview.DownloadProgressView
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.modules.DescriptionModuleView
import com.app.tgtg.activities.itemview.modules.ItemAddressModuleView
import com.app.tgtg.activities.itemview.modules.ItemInfoModuleView
import com.app.tgtg.activities.itemview.modules.ItemRatingModuleView
import com.app.tgtg.activities.itemview.modules.NearByStoresModuleViewExp
import com.app.tgtg.activities.itemview.modules.PackagingInfoModuleView
import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView
import com.app.tgtg.customview.FavoriteIconView
import com.app.tgtg.customview.MessageBarView
import com.app.tgtg.customview.TagContainerView

/** Views of the item screen (layout activity_item_view). */
class ActivityItemViewBinding(
    private val rootView: ViewGroup,
    val detailMotionLayout: MotionLayout,
    val coverImage: ImageView,
    val titleView: TextView,
    val backButton: ImageButton,
    val favoriteIcon: FavoriteIconView,
    val shareButton: ImageButton,
    val ibShare: ImageButton,
    val itemViewFavIcon: FavoriteIconView,
    val favoriteTooltipContainer: FrameLayout,
    val ivStoreLogo: ImageView,
    val storeName: TextView,
    val subtitleView: TextView,
    val captionView: TextView,
    val cvTags: TagContainerView,
    val itemInfoModule: ItemInfoModuleView,
    val soldOutView: SoldOutStateModuleView,
    val addressModule: ItemAddressModuleView,
    val descriptionModule: DescriptionModuleView,
    val ratingView: ItemRatingModuleView,
    val packagingView: PackagingInfoModuleView,
    val nearByStoresBottomView: FrameLayout,
    val nearbyStoresModule: NearByStoresModuleViewExp,
    val bottomNavShadow: View,
    val bottomNavLayout: LinearLayout,
    val bottomNav: LinearLayout,
    val bottomBar: LinearLayout,
    val buttonContainer: LinearLayout,
    val btnPositive: Button,
    val loadingView: DownloadProgressView,
    val messageBar: MessageBarView,
) : ViewBinding {

    /** The buy button; it is [btnPositive]. */
    val actionButton: Button get() = btnPositive

    /** The add-to-favourites tooltip. */
    val toolTip: ViewBinding get() = ViewBinding { favoriteTooltipContainer }

    /** The price part of the item info, with the dynamic pricing animation. */
    val priceBanner: ItemInfoModuleBinding get() = itemInfoModule.binding

    /**
     * Returns the root that `inflate` created. The return type may be narrowed to ViewGroup
     * because a Kotlin override can return a subtype of View.
     */
    override fun getRoot(): ViewGroup = rootView

    /** The scrolling content above the bottom bar. */
    val itemViewScrollView: View get() = ViewCompat.requireViewById(rootView, R.id.itemViewScrollView)

    /** The item's content inside the scroll view; it gains elevation once the header has collapsed. */
    val contentLayout: View get() = ViewCompat.requireViewById(rootView, R.id.contentLayout)

    /** The header's motion layout, as the insets collector names it. */
    val motionLayout: MotionLayout get() = detailMotionLayout

    /** The frames of the header's back, favourite and share buttons, pushed below the status bar. */
    val ibBackContainer: FrameLayout get() = ViewCompat.requireViewById(rootView, R.id.ibBackContainer)
    /**
     * Like the other id getters, this one searches the view tree on each read and keeps no field.
     * `requireViewById` throws IllegalArgumentException when the layout has no such id. Callers
     * that use the view often should keep it in a local.
     */
    val ibFavoriteContainer: FrameLayout get() = ViewCompat.requireViewById(rootView, R.id.ibFavoriteContainer)
    /**
     * Because this lookup runs only when the getter is read, a layout without this id still
     * inflates and binds without error. The failure comes at the first read.
     */
    val ibShareContainer: FrameLayout get() = ViewCompat.requireViewById(rootView, R.id.ibShareContainer)

    /** The store name of the collapsed header. */
    val tvStoreNameTop: TextView get() = ViewCompat.requireViewById(rootView, R.id.tvStoreNameTop)

    /** The flash-sale ribbon over the cover image, with the sale's countdown in [priceView]. */
    val ribbonLayout: LinearLayout get() = ViewCompat.requireViewById(rootView, R.id.ribbonLayout)
    /**
     * The search goes down from the root, so if the tree ever holds two views with this id, the
     * first one found is returned.
     */
    val priceView: TextView get() = ViewCompat.requireViewById(rootView, R.id.priceView)

    /** The cover image, which the ribbon's slide-out moves with it. */
    val imageView: ImageView get() = coverImage

    /** The "fomo" banner over the bottom bar and its content. */
    val fomoLayout: LinearLayout get() = ViewCompat.requireViewById(rootView, R.id.fomoLayout)
    /**
     * Reading `fomoContent` does not check `fomoLayout`, and the reverse is also true. Each getter
     * finds its own view independently.
     */
    val fomoContent: TextView get() = ViewCompat.requireViewById(rootView, R.id.fomoContent)

    /** The panel the content must not hide behind: the bottom bar. */
    val leftPanel: View get() = bottomNav

    /**
     * Holds the factory; the constructor on its own does not inflate anything.
     */
    companion object {
        /**
         * The caller must attach the returned root to the screen itself, because no parent is
         * given here.
         */
        fun inflate(inflater: LayoutInflater): ActivityItemViewBinding {
            // The null parent with attachToRoot false leaves the root unattached. Android then
            // drops the layout_ attributes of the XML root, so the container that later holds it
            // decides its size. The cast holds only while the layout's top element is a ViewGroup.
            val root = inflater.inflate(R.layout.activity_item_view, null, false) as ViewGroup
            // The arguments are positional and must follow the constructor's parameter order
            // exactly. Views of the same type, such as `backButton`, `shareButton` and `ibShare`,
            // could be swapped here with no error from the compiler or at runtime, and the wrong
            // view would be bound. Every id here is looked up once, and a missing one makes
            // inflation throw.
            return ActivityItemViewBinding(
                root,
                ViewCompat.requireViewById(root, R.id.detailMotionLayout),
                ViewCompat.requireViewById(root, R.id.coverImage),
                ViewCompat.requireViewById(root, R.id.titleView),
                ViewCompat.requireViewById(root, R.id.backButton),
                ViewCompat.requireViewById(root, R.id.favoriteIcon),
                ViewCompat.requireViewById(root, R.id.shareButton),
                ViewCompat.requireViewById(root, R.id.ibShare),
                ViewCompat.requireViewById(root, R.id.itemViewFavIcon),
                ViewCompat.requireViewById(root, R.id.favoriteTooltipContainer),
                ViewCompat.requireViewById(root, R.id.ivStoreLogo),
                ViewCompat.requireViewById(root, R.id.storeName),
                ViewCompat.requireViewById(root, R.id.subtitleView),
                ViewCompat.requireViewById(root, R.id.captionView),
                ViewCompat.requireViewById(root, R.id.cvTags),
                ViewCompat.requireViewById(root, R.id.itemInfoModule),
                ViewCompat.requireViewById(root, R.id.soldOutView),
                ViewCompat.requireViewById(root, R.id.addressModule),
                ViewCompat.requireViewById(root, R.id.descriptionModule),
                ViewCompat.requireViewById(root, R.id.ratingView),
                ViewCompat.requireViewById(root, R.id.packagingView),
                ViewCompat.requireViewById(root, R.id.nearByStoresBottomView),
                ViewCompat.requireViewById(root, R.id.nearbyStoresModule),
                ViewCompat.requireViewById(root, R.id.bottomNavShadow),
                ViewCompat.requireViewById(root, R.id.bottomNavLayout),
                ViewCompat.requireViewById(root, R.id.bottomNav),
                ViewCompat.requireViewById(root, R.id.bottomBar),
                ViewCompat.requireViewById(root, R.id.buttonContainer),
                ViewCompat.requireViewById(root, R.id.btnPositive),
                ViewCompat.requireViewById(root, R.id.loadingView),
                ViewCompat.requireViewById(root, R.id.messageBar),
            )
        }
    }
}
