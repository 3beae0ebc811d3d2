/*
 * Bundles many unrelated callbacks into one Function1 class, where the integer kind picks both the
 * type the target is cast to and how the argument is read. invoke first handles the kinds whose
 * argument is not a View: carousel entries, animations, draw scopes, errors, items, map adapters,
 * impressions, city guides and rows. Every other kind goes to handleClick with the argument cast
 * to View. invoke sends two kinds each to handleAnimation and to handleItemClick, and those
 * helpers tell the pair apart again by kind. A kind paired with a target of another type fails its
 * cast with ClassCastException.
 */
package app.manufacturer

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import app.address.AlertDialogBuilder
import app.address.InfoPopup
import app.auth2.PreferencesManager
import app.base.servermessage.BaseActivity
import app.bucketcache.DiscoverHolder
import app.cardaction.CardActionLambda
import app.category.CategoryFragment
import app.category.CategoryHolder
import app.category.CategorySection
import app.scroll.findActivity
import app.discover.rows.BaseRow
import app.discover.rows.BucketHolder
import app.discover.rows.BucketListAdapter
import app.discover.rows.BucketTitleView
import app.discover.rows.ButtonBucketView
import app.discover.rows.CarouselEntry
import app.discover.rows.CityGuideBucketView
import app.discover.rows.DescriptionDiscoverRow
import app.discover.rows.DiscoverRowView
import app.discover.rows.JobBucketView
import app.discover.rows.QuantityBucketView
import app.discover.rows.DiscoverBucketAdapter
import app.discover2.SeeAllButtonHolder
import app.itemlist.Activity2Launcher
import app.util.Destination
import app.itemlist.PulseInterpolator
import app.itemview.AdapterItem
import app.itemview.InfoHolder
import app.itemview.ViewHolderAction
import app.map.MapAdapter
import app.navigator.ItemViewNavigator
import app.order.collect.SwipeListener
import app.orderview.CharityOrderCardView
import app.postpurchase.PostPurchaseViewModel
import app.prefs.PrefsWriter
import app.sollerel.StoreItemsAdapter
import app.theme.ThemeColors
import app.tracking.DiscoverImpression
import app.tracking.TrackingEvent
import app.tracking.TrackingParam
import app.tracking.TrackingValue
import app.navigation.ActivityTransitions
import app.ui.binding.BaseMotionContentBinding
import app.ui.binding.FragmentBrowseBinding
import app.ui.binding.ItemInfoBinding
import app.ui.binding.StateLayoutBinding
import app.ui.storeitems.SeltaRiaModule
import app.ui.storeitems.StoreBannerModule
import app.scroll.findActivity as getActivityOrNull
import app.scroll.getItemActivityClass
import app.util.showError
import com.app.tgtg.R
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.main.fragments.favorites.UserReferralCardView
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity
import com.app.tgtg.activities.orderview.OrderRedeemer
import com.app.tgtg.activities.postpurchase.email.EmailPromptFragment
import com.app.tgtg.activities.postpurchase.success.donation.DonationSuccessFragment
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabprofile.userreferral.InviteFriendsActivity
import com.app.tgtg.activities.webview.WebViewActivity
import com.app.tgtg.model.remote.item.CityGuide
import com.app.tgtg.model.remote.item.response.BasicItem
import kotlin.jvm.internal.Lambda

// Shared one-argument callback; [kind] selects which action runs for [target].
class DiscoverActionLambda(
    val target: Any,
    val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Runs the View-click kinds by casting the target inside each branch. Any kind not matched
     * here ends in the SeeAllButtonHolder branch, so an unlisted kind needs a SeeAllButtonHolder
     * target.
     */
    private fun handleClick(view: View) {
        when (kind) {
            0 -> {
                (target as StateLayoutBinding).run {
                    (layout as ConstraintLayout).visibility = View.GONE
                    (loading as LinearLayout).visibility = View.VISIBLE
                    // The three views switch together into the loading state: the content and
                    // empty views are hidden and only the loading view shows.
                    empty.visibility = View.GONE
                }
            }
            1 -> {
                (target as AdapterItem).run {
                    // The flag is flipped before the icon update and the callback, so both see the
                    // new value; for example, false becomes true and updateState receives true.
                    item.favorite = !item.favorite
                    binding.favIcon.updateState(item.favorite, true, false)
                    changedCallback.onItemChanged(item)
                }
            }
            2 -> {
                (target as InfoHolder).run {
                    val infoBinding = binding as ItemInfoBinding
                    // The popup title and message are help-center strings read through the root
                    // layout's resources, and the popup is anchored on the info view.
                    val infoDialogBuilder =
                        InfoPopup(
                            inflater,
                            infoBinding.rootLayout.resources.getString(R.string.help_center_findDeliveryItem_title),
                            infoBinding.rootLayout.resources.getString(R.string.help_center_findDeliveryItem_message),
                            0,
                        )
                    infoDialogBuilder.showAt(infoBinding.info)
                }
            }
            3 -> {
                (target as ViewHolderAction).onClick.invoke()
            }
            5 -> {
                (target as UserReferralCardView).run {
                    // The invite event is tracked with the discover source, and then the invite
                    // screen opens from the BaseActivity with a slide-up transition. Kind 27 runs
                    // the same flow from a QuantityBucketView.
                    eventTrackingManager.trackEventWithParam(
                        TrackingEvent.ACTION_INVITE_FRIENDS,
                        TrackingParam.SOURCE,
                        TrackingValue.DISCOVER,
                    )
                    val baseActivity = context.findActivity() as BaseActivity
                    val intent = Intent(baseActivity, InviteFriendsActivity::class.java)
                    intent.putExtra("openedFrom", "Discover")
                    baseActivity.startActivity(
                        intent,
                        ActivityTransitions.customAnimation(baseActivity, R.anim.slide_up, R.anim.wait),
                    )
                }
            }
            6 -> {
                ((target as CategoryHolder).listener as CategoryFragment).run {
                    // Section is fixed for this callback; only the about section opens a screen.
                    when (CategorySection.ABOUT) {
                        CategorySection.ABOUT -> {
                            // The expanded state is cleared before the about screen starts.
                            setExpanded(false)
                            val activity = requireActivity()
                            val intent =
                                Intent(
                                    activity,
                                    ManufacturerAboutActivity::class.java,
                                )
                            activity.startActivity(
                                intent,
                                ActivityTransitions.defaultAnimation(activity),
                            )
                        }
                        else -> {}
                    }
                }
            }
            8 -> {
                (target as OrderRedeemer).run {
                    // Nothing happens when no redeem listener is set.
                    redeemListener?.onRedeem()
                }
            }
            9 -> {
                (target as CharityOrderCardView).run {
                    // This branch casts the view's context straight to Activity instead of looking
                    // the activity up like the other branches.
                    val activity = context as Activity
                    val builder =
                        AlertDialogBuilder(activity).apply {
                            setTitle(R.string.charityCard_remove_title)
                            setMessage(R.string.charityCard_remove_message)
                            setPositiveButton(R.string.layout_remove_button)
                            // The positive button runs CardActionLambda with this card as its
                            // target and kind 3. The negative button gets no action here, and the
                            // dialog is marked non-cancelable.
                            positiveBtnAction = CardActionLambda(this@run, 3)
                            setNegativeButton(R.string.layout_cancel_button)
                            isCancelable = false
                        }
                    builder.show()
                }
            }
            10 -> {
                (target as SwipeListener).run { onRedeem() }
            }
            13 -> {
                (target as DonationSuccessFragment).postPurchaseViewModel.finishFlow(false)
            }
            19 -> {
                (target as JobBucketView).run {
                    val editor = PreferencesManager.usersettings.edit()
                    // The current user id is loaded lazily from the settings store.
                    if (PreferencesManager.currentUserId == null) {
                        PreferencesManager.currentUserId =
                            PreferencesManager.settings.getString("currentUserId", null)
                    }
                    val userId = PreferencesManager.currentUserId
                    // The dismissal flag is written under the current user id, or under the text
                    // null when no id is known, so the careers card state is kept per user.
                    PrefsWriter.putBoolean(userId ?: "null", "_careersCardDismissed", editor, true)
                    eventTrackingManager.trackEventWithParam(
                        TrackingEvent.ACTION_DISCOVER_CARD_DISMISSED,
                        TrackingParam.TYPE,
                        "Careers",
                    )
                    // The row is removed only after the flag is saved and the dismissal is
                    // tracked.
                    onRemoveSelf.invoke(discoverRow)
                }
            }
            21 -> {
                (target as ButtonBucketView).run {
                    val baseActivity = context.findActivity() as BaseActivity
                    // The launcher is given the manufacturer destination and the Discover_Card
                    // tracking source before launch is called.
                    Activity2Launcher(baseActivity).apply {
                        destination = Destination.MANUFACTURER
                        trackingSource = "Discover_Card"
                    }.launch()
                }
            }
            22 -> {
                (target as BucketTitleView).run {
                    val baseActivity = context.findActivity() as BaseActivity
                    val intent = Intent(baseActivity, DonationActivity::class.java)
                    // The bucket's donation goes to DonationActivity as the donation extra.
                    intent.putExtra("donation", bucket.donation)
                    baseActivity.startActivity(
                        intent,
                        ActivityTransitions.customAnimation(baseActivity, R.anim.slide_up, R.anim.wait),
                    )
                }
            }
            23 -> {
                (target as DiscoverRowView).run {
                    val baseActivity = context.findActivity() as BaseActivity
                    ItemViewNavigator.navigateFromCard(baseActivity)
                }
            }
            24 -> {
                (target as BucketHolder).run {
                    // clickAction is optional, and a null action makes the click do nothing.
                    clickAction?.run()
                }
            }
            25 -> {
                (target as DescriptionDiscoverRow).run {
                    // The referral click is tracked before the web view opens with the row's url
                    // and the STORE_REFERRAL flag set.
                    eventTrackingManager.trackEvent(TrackingEvent.ACTION_C2B_REFERRAL_CARD_CLICKED)
                    val baseActivity = context.findActivity() as BaseActivity
                    val intent = Intent(baseActivity, WebViewActivity::class.java)
                    intent.putExtra("URL", url)
                    intent.putExtra("STORE_REFERRAL", true)
                    baseActivity.startActivity(
                        intent,
                        ActivityTransitions.customAnimation(baseActivity, R.anim.slide_up, R.anim.wait),
                    )
                }
            }
            26 -> {
                (target as BaseRow).run {
                    val displayType = bucket.displayType
                    // The bucket and its display type are written to DiscoverHolder before the
                    // activity starts, while the intent carries only the display type and the
                    // title.
                    DiscoverHolder.displayType = displayType
                    DiscoverHolder.bucket = bucket
                    val intent =
                        Intent(context, BrowseBucketActivity::class.java)
                            .apply {
                                putExtra("DISPLAY_TYPE", bucket.displayType)
                                putExtra("TITLE", bucket.bucketTitle)
                            }
                    // Unlike the BaseActivity branches, any Activity is accepted here.
                    val activity = context.findActivity() as Activity
                    activity.startActivity(
                        intent,
                        ActivityTransitions.customAnimation(activity, R.anim.slide_up, R.anim.wait),
                    )
                }
            }
            27 -> {
                (target as QuantityBucketView).run {
                    eventTrackingManager.trackEventWithParam(
                        TrackingEvent.ACTION_INVITE_FRIENDS,
                        TrackingParam.SOURCE,
                        TrackingValue.DISCOVER,
                    )
                    val baseActivity = context.findActivity() as BaseActivity
                    val intent = Intent(baseActivity, InviteFriendsActivity::class.java)
                    intent.putExtra("openedFrom", "Discover")
                    baseActivity.startActivity(
                        intent,
                        ActivityTransitions.customAnimation(baseActivity, R.anim.slide_up, R.anim.wait),
                    )
                }
            }
            else -> {
                (target as SeeAllButtonHolder).onSeeAllButtonClicked.invoke()
            }
        }
    }

    /**
     * Serves kinds 7 and 14. Kind 7 shows the bottom navigation and its shadow, and any other kind
     * plays a pulse on the browse icon.
     */
    private fun handleAnimation(animation: Animation) {
        when (kind) {
            7 -> {
                (target as BaseMotionContentBinding).run {
                    bottomNavShadowMnu.visibility = View.VISIBLE
                    bottomNavLayoutMnu.visibility = View.VISIBLE
                }
            }
            else -> {
                ((target as FragmentBrowseBinding).icon as ImageView)
                    .run {
                        // The icon scales from 0.9 wide and 1.2 tall back to full size. The pivot
                        // sits at half the width and 80% of the height, and the run lasts 1000 ms
                        // with PulseInterpolator.
                        val ignition =
                            ScaleAnimation(
                                0.9f,
                                1f,
                                1.2f,
                                1f,
                                Animation.RELATIVE_TO_SELF,
                                0.5f,
                                Animation.RELATIVE_TO_SELF,
                                0.8f,
                            ).apply {
                                duration = 1000
                                interpolator = PulseInterpolator()
                                // fillAfter keeps the final 1:1 scale once the animation ends.
                                fillAfter = true
                            }
                        startAnimation(ignition)
                    }
            }
        }
    }

    /**
     * Opens a tapped store item for kinds 15 and 17, always with the STORE source and the
     * Screen_Store screen name. getItemActivityClass picks the target activity class from the
     * item.
     */
    private fun handleItemClick(basicItem: BasicItem) {
        when (kind) {
            // Kind 15 takes its activity directly from the StoreItemsAdapter.
            15 -> {
                val destination = basicItem.getItemActivityClass()
                val item = basicItem
                ItemViewNavigator.openItem(
                    destination,
                    (target as StoreItemsAdapter).activity,
                    item.information.itemId,
                    null,
                    "STORE",
                    screenName = "Screen_Store",
                )
            }
            else -> {
                (target as SeltaRiaModule).context.getActivityOrNull()?.let {
                    // For kind 17 the activity comes from the module's context, and nothing opens
                    // when getActivityOrNull yields null.
                    val destination = basicItem.getItemActivityClass()
                    val item = basicItem
                    ItemViewNavigator.openItem(
                        destination,
                        it,
                        item.information.itemId,
                        null,
                        "STORE",
                        screenName = "Screen_Store",
                    )
                }
            }
        }
    }

    /**
     * Only kind 4 returns a Boolean. Every other branch yields Unit, either directly or through a
     * helper.
     */
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            4 -> {
                // Checks whether a carousel entry shows the same item as the target, so equal item
                // ids give true. A null entry item or a null id gives false.
                val mapItem = (p1 as CarouselEntry).item as BasicItem?
                val mapItemId = mapItem?.information?.itemId
                val itemWrapperItemId = (target as BasicItem).information.itemId
                mapItemId?.equals(itemWrapperItemId)
                    ?: false
            }
            7 -> {
                // Kinds 7 and 14 both go to handleAnimation.
                handleAnimation(p1 as Animation)
            }
            11 -> {
                (p1 as DrawScope).run {
                    val borderColor = ThemeColors.borderColor
                    // 14 dp is converted to pixels so the border corner radius follows screen density.
                    val radiusCard = 14.dp.toPx()
                    // The target serves as the Stroke style, so the rounded outline is drawn in
                    // the theme border color instead of being filled.
                    drawRoundRect(
                        color = borderColor,
                        cornerRadius = CornerRadius(radiusCard, radiusCard),
                        style = target as Stroke,
                    )
                }
                Unit
            }
            12 -> {
                // requireContext throws if the fragment is no longer attached when the error
                // arrives.
                val throwable = p1 as Throwable
                (target as EmailPromptFragment).requireContext().showError(throwable)
                Unit
            }
            14 -> {
                handleAnimation(p1 as Animation)
            }
            15, 17 -> {
                handleItemClick(p1 as BasicItem)
            }
            16 -> {
                val map = p1 as MapAdapter
                (target as StoreBannerModule).run {
                    this.mapAdapter = map
                    // The adapter is always stored, but bind runs only once a store is present;
                    // without a store the adapter is just kept.
                    if (store != null) bind()
                }
                Unit
            }
            18 -> {
                // The impression is forwarded only when a listener is set.
                val impression = p1 as DiscoverImpression
                (target as BucketListAdapter).bucketImpressionListener
                    ?.invoke(impression)
                Unit
            }
            20 -> {
                val guide = p1 as CityGuide
                (target as CityGuideBucketView).onCardClicked(guide)
                Unit
            }
            28 -> {
                val discoverRow = p1 as DiscoverRow
                (target as DiscoverBucketAdapter).run {
                    // Rows are matched by runtime class, not by equality. For example, with rows
                    // of classes A, B and C and a B passed in, index 1 is removed and that
                    // position is notified.
                    val insertPosition = rows.indexOfFirst { it.javaClass == discoverRow.javaClass }
                    if (insertPosition != -1) {
                        rows.removeAt(insertPosition)
                        notifyItemRemoved(insertPosition)
                    }
                    // The consumer receives true even when no matching row was found and nothing
                    // was removed.
                    rowRemovedConsumer?.invoke(true)
                }
                Unit
            }
            else -> {
                // Every kind not handled above is treated as a View click.
                handleClick(p1 as View)
            }
        }
}
