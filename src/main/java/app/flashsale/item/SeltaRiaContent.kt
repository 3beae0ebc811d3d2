/*
 * Chooses what the item screen shows from three inputs. Once a result flag is set, it reports
 * failure and leaves the screen. While data is empty and no item exists, it shows a logo
 * animation; with an item, it renders the detail view. The detail view's callbacks route swipes,
 * purchases, store visits, allergy info, tracking and back presses to the activity and its view
 * model. Purchases open either a payment sheet or a legacy checkout sheet, chosen by a toggle, and
 * then log a tracking event.
 */
package app.flashsale.item

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.address.AlertDialogBuilder
import app.ui2.PaymentSheetFactory
import app.di.ActivityNavigator
import app.flashsale.SeltaRiaDetail
import app.model.ModelConverters
import app.tracking.EventParam
import app.tracking.TrackingEvent
import uihelper.AppUiHelper
import app.util.MainActivityLauncher
import com.app.tgtg.R
import com.app.tgtg.activities.seltaria.item.SeltaRiaItemActivity
import com.app.tgtg.model.remote.item.response.SeltaRiaItem

@Composable
internal fun SeltaRiaContent(
    success: Boolean?,
    activity: SeltaRiaItemActivity,
    isEmpty: Boolean,
    item: SeltaRiaItem?
) {
    // Branches are checked in order, so a non-null success wins even when an item is loaded. When
    // success is null, isEmpty is false and item is null, nothing is drawn.
    when {
        success != null -> {
            // Skip the message and navigation if the activity is already finishing, so
            // recomposition does not tell, launch or finish twice.
            if (activity.isFinishing) return
            // Only a false result shows the retry toast; true leaves silently.
            if (!success) {
                Toast.makeText(activity, activity.getString(R.string.please_try_again), Toast.LENGTH_SHORT).show()
            }
            // As task root there is nowhere to return, so the main screen is launched; otherwise
            // finishing reveals the previous screen.
            if (activity.isTaskRoot) {
                MainActivityLauncher(activity).apply {
                    fromWidget = false
                }.launch()
            } else {
                activity.finish()
            }
        }

        isEmpty && item == null -> {
            AppUiHelper.LogoAnimation()
        }

        item != null -> {
            // Collecting the stock state makes this branch recompose on each stock change.
            val uiState by activity.itemViewModel.stockState.collectAsState()
            val onBackPressed = activity.backPressedCallback
            // Remembering keyed on the callback keeps the same lambda across recompositions until
            // the callback object changes.
            val onBack = remember(onBackPressed) { { onBackPressed.handleOnBackPressed() } }

            SeltaRiaDetail(
                itemInfo = item,
                uiState = uiState,
                isDataEmpty = isEmpty,
                uiStateFlow = activity.uiStateFlow,
                onSwipeUpdate = {
                    activity.itemViewModel.toggleSwipe(item)
                    activity.itemViewModel.trackSwipe(activity.itemViewModel.stockState.value, item)
                },
                onActionBuy = { itemInfo ->
                    // Open the checkout either as the payment sheet or as the legacy screen
                    if (activity.itemViewModel.paymentSheetToggle.isEnabled()) {
                        // Both sheets share the return URL, entry source and filler type and are
                        // shown under the CHECKOUT tag; only this one also takes a
                        // ModelConverters.
                        PaymentSheetFactory.createPaymentSheet(
                            itemInfo = itemInfo,
                            source = activity.itemViewModel.enterFrom,
                            returnUrl = "adyencheckout://com.app.tgtg.itemview",
                            fillerType = activity.itemViewModel.getFillerType(),
                            modelConvert = ModelConverters()
                        ).show(
                            activity.supportFragmentManager,
                            "CHECKOUT"
                        )
                    } else {
                        PaymentSheetFactory.createLegacyCheckoutSheet(
                            itemInfo = itemInfo,
                            source = activity.itemViewModel.enterFrom,
                            returnUrl = "adyencheckout://com.app.tgtg.itemview",
                            fillerType = activity.itemViewModel.getFillerType()
                        ).show(
                            activity.supportFragmentManager,
                            "CHECKOUT"
                        )
                    }
                    val value = activity.itemViewModel.item.value as SeltaRiaItem?
                    activity.itemViewModel.trackEvent(
                        TrackingEvent.SCREEN_NEED_TO_KNOW,
                        mapOf(EventParam.SOURCE to "Item_View", EventParam.ITEM_TYPE to (value?.itemTypeForTrackingValue()))
                    )
                },
                onActionViewStore = {
                    ActivityNavigator.openStoreView(activity, store = item.store)
                },
                onActionShowAllergies = {
                    val allergyInfo = item.information.allergensInfo
                    val url = allergyInfo?.url
                    val description = allergyInfo?.description
                    val title = allergyInfo?.title ?: activity.getString(R.string.title_meals_allergies)
                    val content = when {
                        // A non-empty description wins over the URL. For example, with the
                        // description empty and a url set, the website text wraps the link in an
                        // anchor tag; with both empty, the default text is shown.
                        !description.isNullOrEmpty() -> description
                        !url.isNullOrEmpty() -> {
                            String.format(
                                activity.resources.getString(R.string.defaultAllergyWebsiteText),
                                "<a href='$url'>",
                                "</a>"
                            )
                        }
                        else -> activity.resources.getString(R.string.defaultAllergyText)
                    }
                    AlertDialogBuilder(activity).apply {
                        this.title = title
                        this.animationFile = "star.json"
                        // The dialog is told a link is present whenever a URL exists, even if the
                        // description is what is shown.
                        this.hasUrl = !url.isNullOrEmpty()
                        this.message = content
                        this.setButtonText(R.string.got_it)
                    }.show()
                },
                onTrackEvent = { event, params ->
                    activity.itemViewModel.trackEvent(event, params)
                },
                onLogAnalytics = {},
                onBackPress = onBack,
                onActionReservation = { bannerClicked, itemInfo ->
                    activity.itemViewModel.trackOnBannerClicked(bannerClicked, itemInfo)
                }
            )
        }
    }
}
