package uihelper

import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.InputEvent
import android.widget.RemoteViews
import androidx.compose.animation.Animatable
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.privacysandbox.ads.adservices.measurement.DeletionRequest
import androidx.privacysandbox.ads.adservices.measurement.WebSourceRegistrationRequest
import androidx.privacysandbox.ads.adservices.measurement.WebTriggerRegistrationRequest
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import collection.LoyaltyListener
import app.actions.OrderCollectionViewModel
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.app.tgtg.R
import com.app.tgtg.favWidget.FavouritesLargeWidget
import com.app.tgtg.favWidget.FavouritesSmallWidget
import com.app.tgtg.model.remote.item.response.CancellingEntity
import com.app.tgtg.model.remote.item.response.PaymentState
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.specialrewards.SpecialReward
import com.app.tgtg.model.remote.voucher.AddVoucherState
import com.app.tgtg.model.remote.voucher.CountryBasedVoucher
import com.app.tgtg.model.remote.voucher.CurrencyBasedVoucher
import com.app.tgtg.model.remote.voucher.response.AddNewVoucherResponse
import com.app.tgtg.model.remote.voucher.response.VoucherType
import com.app.tgtg.model.remote.widgets.response.FavouriteWidgetItem
import app.ui.dpToPx
import app.scroll.isNullOrEmpty
import components.SelectableRow
import datetime.format
import datetime.formatCurrency
import datetime.formatDate
import datetime.formatDatePlusDays
import datetime.formatPrice
import app.util.isToday
import app.util.isTomorrow
import datetime.isWithinDays
import datetime.parseDate
import imageloading.WidgetImageTarget
import reasons.Reason
import app.rewards.specialrewards.RewardStatus as SpecialRewardStatus
import app.rewards.specialrewards.SpecialRewardsViewModel as SpecialRewardViewModel
import theme.ActiveColor
import theme.BannerCardColor
import theme.BannerTextColor
import theme.BodyTextStyle
import theme.BrandFontFamily
import theme.FooterTextColor
import theme.HeadlineTextStyle
import theme.InactiveColor
import theme.LabelTextStyle
import theme.LoaderCardColor
import theme.OrderCodeTextStyle
import theme.PrimaryColor
import theme.SurfaceColor
import theme.TitleTextStyle
import theme.ValueTextStyle
import java.lang.reflect.Method
import kotlin.NoWhenBranchMatchedException

abstract class AppUiHelper {
    companion object {

        const val NO_FLAGS = 0

        /**
         * Holds the reflected UnityPlayer class once sendUnityMessage has loaded it; as a lateinit
         * it throws if read before the first successful lookup, which is why sendUnityMessage
         * checks isInitialized first.
         */
        lateinit var unityPlayer: Class<*>

        /**
         * Calls UnitySendMessage(String, String, String) through reflection, with a fixed object
         * name as the first argument and methodName and data passed through unchanged. Every
         * failure on the way, such as the class not being on the classpath, the method not
         * existing or the call itself throwing, is caught and only logged, so callers never see an
         * exception and get no signal that the message was not delivered.
         */
        fun sendUnityMessage(methodName: String, data: String) {
            try {
                // The class lookup repeats until it first succeeds; a failed forName leaves the
                // field uninitialised, so the next call tries again.
                if (!::unityPlayer.isInitialized) {
                    unityPlayer = Class.forName("com.unity3d.player.UnityPlayer")
                }
                // Only the Class is cached; the Method object is resolved again on every call.
                val method: Method = unityPlayer.getMethod("UnitySendMessage", String::class.java, String::class.java, String::class.java)
                method.invoke(unityPlayer, "UnityFacebookSDKPlugin", methodName, data)
            } catch (e: Exception) {
                Log.e("X7.i", "Failed to send message to Unity", e)
            }
        }

        fun getComposition(result: LottieCompositionResult): LottieComposition? {
            return result.value
        }

        fun getBooleanValue(state: MutableState<Boolean>): Boolean {
            return state.value
        }

        /**
         * Resolves the string through the context of the binding's root view, so the text follows
         * that view's configuration, such as its locale.
         */
        fun getString(binding: androidx.viewbinding.ViewBinding, id: Int): String = binding.root.context.getString(id)

        fun getContextString(holder: h7.y1_2, name: Int): String {
            return holder.a.context.getString(name)
        }

        /**
         * Renders a drawable resource into a new ARGB_8888 bitmap, which costs four bytes per
         * pixel, so a 100 by 40 pixel bitmap takes 16,000 bytes. The !! throws
         * NullPointerException when the resource yields no drawable, and createBitmap rejects a
         * width or height of zero or less.
         */
        fun drawableToBitmap(context: Context, drawableId: Int, width: Int, height: Int): Bitmap {
            val drawable = ContextCompat.getDrawable(context, drawableId)!!
            // The bitmap takes the requested width and height, and the drawable is drawn to fill
            // those bounds.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, width, height)
            drawable.draw(canvas)
            return bitmap
        }

        /**
         * Asks each placed small favourites widget to refresh by sending the standard update
         * action to its own provider class with the current widget ids. When no small widget is
         * placed, the ids array is empty and the broadcast is still sent.
         */
        fun updateSmallWidgets(context: Context) {
            val intent = Intent(context, FavouritesSmallWidget::class.java).apply {
                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            }
            val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(
                ComponentName(context, FavouritesSmallWidget::class.java)
            )
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            context.sendBroadcast(intent)
        }

        /**
         * Same flow as updateSmallWidgets for the large provider; each broadcast reaches only the
         * provider class named in its intent, so both methods are needed to refresh both kinds of
         * widget.
         */
        fun updateLargeWidgets(context: Context) {
            val intent = Intent(context, FavouritesLargeWidget::class.java).apply {
                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            }
            val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(
                ComponentName(context, FavouritesLargeWidget::class.java)
            )
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            context.sendBroadcast(intent)
        }

        // From API 23 on, the pending intents are immutable as well as updating the current one
        fun buildLargeWidgetIntent(context: Context, action: String): PendingIntent {
            // Intents that differ only in their action string still become distinct PendingIntents
            // despite sharing request code 0, because the action takes part in intent matching
            // while extras do not.
            val intent = Intent(context, FavouritesLargeWidget::class.java).apply { this.action = action }
            return PendingIntent.getBroadcast(context, 0, intent, if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) 201326592 else 134217728)
        }

        /**
         * Small-widget counterpart of buildLargeWidgetIntent, with the same request code, action
         * handling and SDK-dependent flags.
         */
        fun buildSmallWidgetIntent(context: Context, action: String): PendingIntent {
            val intent = Intent(context, FavouritesSmallWidget::class.java).apply { this.action = action }
            return PendingIntent.getBroadcast(context, 0, intent, if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) 201326592 else 134217728)
        }

        /**
         * Returns an activity PendingIntent that opens a fixed widget link with the VIEW action;
         * no component is set, so the system resolves which activity handles the link.
         */
        fun buildOpenAppIntent(context: Context): PendingIntent {
            val intent = Intent("android.intent.action.VIEW", Uri.parse("https://share.app.example//widget"))
            return PendingIntent.getActivity(context, 0, intent, if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) 201326592 else 134217728)
        }

        fun buildItemPendingIntent(context: Context, itemId: String?): PendingIntent {
            // The item id goes into the URI path through a string template, so a null itemId
            // yields the literal text null in the path. Different ids give different data URIs, so
            // each item gets its own PendingIntent although the request code is always 0.
            val intent = Intent("android.intent.action.VIEW", Uri.parse("https://share.app.example/item/$itemId/widget"))
            return PendingIntent.getActivity(context, 0, intent, if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) 201326592 else 134217728)
        }

        fun buildFavoritesPendingIntent(context: Context): PendingIntent {
            // Opens a fixed link to the favourites map, built the same way as buildOpenAppIntent.
            val intent = Intent("android.intent.action.VIEW", Uri.parse("http://share.app.example/stores/map/favorites/widget"))
            return PendingIntent.getActivity(context, 0, intent, if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) 201326592 else 134217728)
        }

        /**
         * Picks the today label first, then the tomorrow label, and otherwise a formatted start
         * time; each !! throws NullPointerException when the pickup interval has no start.
         */
        fun getPickupTimeText(context: Context, item: FavouriteWidgetItem): String {
            return when {
                isToday(item.pickupInterval.intervalStart!!) -> context.getString(R.string.favourites_pickup_today)
                isTomorrow(item.pickupInterval.intervalStart!!) -> context.getString(R.string.favourites_pickup_tomorrow)
                else -> format(context, item.pickupInterval.intervalStart!!)
            }
        }

        /**
         * Fills one item slot of a large widget's RemoteViews. With an item it sets the click
         * target to visibility 0 and the empty view to 8, loads a cover at 304 by 88 dp and a logo
         * at 40 by 40 dp, and writes the title, item name, pickup label and price, with a tap
         * opening that item. With no item both visibilities are reversed, and only when
         * emptyViewId is given does the empty view get a tap that opens the app. The text and
         * visibility calls change only this RemoteViews object; they reach the screen once it is
         * passed to AppWidgetManager.
         */
        fun updateLargeWidgetItem(context: Context, remoteViews: RemoteViews, item: FavouriteWidgetItem?, imageViewId: Int, logoViewId: Int, titleViewId: Int, itemNameViewId: Int, priceViewId: Int, pickupTimeViewId: Int, pendingIntentViewId: Int, emptyViewId: Int?) {
            if (item != null) {
                remoteViews.setViewVisibility(pendingIntentViewId, 0)
                emptyViewId?.let { remoteViews.setViewVisibility(it, 8) }

                // isNullOrEmpty decides between a grey placeholder drawn right away and an
                // asynchronous load whose image reaches the view through WidgetImageTarget after
                // this method has returned.
                if (isNullOrEmpty(item.coverPicture.currentUrl)) {
                    remoteViews.setImageViewBitmap(imageViewId, drawableToBitmap(context, R.drawable.cell_default_grey, dpToPx(304), dpToPx(88)))
                } else {
                    val appWidgetName = ComponentName(context, FavouritesLargeWidget::class.java)
                    val currentUrl = item.coverPicture.currentUrl
                    loadWidgetImage(context, remoteViews, appWidgetName, imageViewId, currentUrl!!, dpToPx(304), dpToPx(88))
                }

                // The logo follows the same rule with an outlined circle placeholder, and a loaded
                // logo is circle-cropped before it is shown.
                if (isNullOrEmpty(item.logoPicture.currentUrl)) {
                    remoteViews.setImageViewBitmap(logoViewId, drawableToBitmap(context, R.drawable.bg_white_circle_outlined, dpToPx(40), dpToPx(40)))
                } else {
                    val appWidgetName2 = ComponentName(context, FavouritesLargeWidget::class.java)
                    val currentUrl2 = item.logoPicture.currentUrl
                    loadWidgetImageWithTransform(context, remoteViews, appWidgetName2, logoViewId, currentUrl2!!, dpToPx(40), dpToPx(40))
                }

                remoteViews.setTextViewText(titleViewId, item.storeNameAndBranch)
                val itemName = item.itemName
                // Falls back to a generic text when the item has no own name or repeats the store name
                val itemNameText = if (!itemName.isNullOrEmpty() && item.storeName != item.itemName) {
                    item.itemName!!
                } else {
                    context.getString(2132018091)
                }
                remoteViews.setTextViewText(itemNameViewId, itemNameText)
                // The pickup label and the price both come from the item's pickup interval.
                remoteViews.setTextViewText(pickupTimeViewId, getPickupTimeText(context, item))
                remoteViews.setTextViewText(priceViewId, formatPrice(context, item.pickupInterval))
                remoteViews.setOnClickPendingIntent(pendingIntentViewId, buildItemPendingIntent(context, item.itemId))
            } else {
                remoteViews.setViewVisibility(pendingIntentViewId, 8)
                emptyViewId?.let {
                    remoteViews.setViewVisibility(it, 0)
                    remoteViews.setOnClickPendingIntent(it, buildOpenAppIntent(context))
                }
            }
        }

        /**
         * Small-widget variant of updateLargeWidgetItem: the cover is narrower at 94 by 88 dp, the
         * logo is the same 40 dp, and no title or item name is written, so only pickup time, price
         * and the item link are set.
         */
        fun updateSmallWidgetItem(context: Context, remoteViews: RemoteViews, item: FavouriteWidgetItem?, imageViewId: Int, logoViewId: Int, priceViewId: Int, pickupTimeViewId: Int, pendingIntentViewId: Int, emptyViewId: Int?) {
            if (item != null) {
                remoteViews.setViewVisibility(pendingIntentViewId, 0)
                emptyViewId?.let { remoteViews.setViewVisibility(it, 8) }

                if (isNullOrEmpty(item.coverPicture.currentUrl)) {
                    remoteViews.setImageViewBitmap(imageViewId, drawableToBitmap(context, R.drawable.cell_default_grey, dpToPx(94), dpToPx(88)))
                } else {
                    val appWidgetName = ComponentName(context, FavouritesSmallWidget::class.java)
                    val currentUrl = item.coverPicture.currentUrl
                    loadWidgetImage(context, remoteViews, appWidgetName, imageViewId, currentUrl!!, dpToPx(94), dpToPx(88))
                }

                if (isNullOrEmpty(item.logoPicture.currentUrl)) {
                    remoteViews.setImageViewBitmap(logoViewId, drawableToBitmap(context, R.drawable.bg_white_circle_outlined, dpToPx(40), dpToPx(40)))
                } else {
                    val appWidgetName2 = ComponentName(context, FavouritesSmallWidget::class.java)
                    val currentUrl2 = item.logoPicture.currentUrl
                    loadWidgetImageWithTransform(context, remoteViews, appWidgetName2, logoViewId, currentUrl2!!, dpToPx(40), dpToPx(40))
                }

                remoteViews.setTextViewText(pickupTimeViewId, getPickupTimeText(context, item))
                remoteViews.setTextViewText(priceViewId, formatPrice(context, item.pickupInterval))
                remoteViews.setOnClickPendingIntent(pendingIntentViewId, buildItemPendingIntent(context, item.itemId))
            } else {
                remoteViews.setViewVisibility(pendingIntentViewId, 8)
                emptyViewId?.let {
                    remoteViews.setViewVisibility(it, 0)
                    remoteViews.setOnClickPendingIntent(it, buildOpenAppIntent(context))
                }
            }
        }

        /**
         * The price goes through parseDate and then formatCurrency, and the result fills the
         * single argument of the savings format string before being written into the given view.
         */
        fun setSavingsText(context: Context, remoteViews: RemoteViews, viewId: Int, price: String?) {
            val format = context.getString(R.string.favourites_savings)
            remoteViews.setTextViewText(viewId, String.format(format, formatCurrency(context, parseDate(price))))
        }

        // Whether rect lies further in the given focus direction than source
        fun isFullyBeyond(direction: Int, source: Rect, rect: Rect): Boolean {
            // Example for code 17 with source left 50 and right 100: a rect spanning 0 to 40 gives
            // true since 100 > 40 and 50 > 0, while one spanning 60 to 90 gives false because 50
            // is not greater than 60. Codes 33, 66 and 130 run the same test on the top edge, on
            // the right edge mirrored and on the bottom edge mirrored, and any other code throws
            // IllegalArgumentException.
            return when (direction) {
                17 -> (source.right > rect.right || source.left >= rect.right) && source.left > rect.left
                33 -> (source.bottom > rect.bottom || source.top >= rect.bottom) && source.top > rect.top
                66 -> (source.left < rect.left || source.right <= rect.left) && source.right < rect.right
                130 -> (source.top < rect.top || source.bottom <= rect.top) && source.bottom < rect.bottom
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
        }

        /**
         * Forwards each value the LiveData delivers to onEventUnhandled under LiveData's rules:
         * delivery happens only while owner is at least started, the latest value is replayed when
         * the owner becomes active again, and the observer is removed when the owner is destroyed.
         */
        fun <T> observeLifecycleEvents(eventLiveData: MutableLiveData<T>, owner: LifecycleOwner, onEventUnhandled: (T) -> Unit) {
            eventLiveData.observe(owner) { events -> onEventUnhandled(events) }
        }

        /** Collects flow while owner is at least started; values go to onEach on the main thread. */
        fun <T> collectFlow(flow: kotlinx.coroutines.flow.Flow<T>, owner: LifecycleOwner, onEach: (T) -> Unit) {
            // Each call launches its own collector, so calling it twice for the same flow delivers
            // each value twice. repeatOnLifecycle cancels the collection when the owner drops
            // below STARTED and starts a new collect when it returns, so a cold flow is collected
            // again from its start.
            owner.lifecycle.coroutineScope.launch {
                owner.repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.STARTED) {
                    flow.collect { onEach(it) }
                }
            }
        }

        @Composable
        fun getRewardMessage(specialReward: SpecialReward): String {
            // The message is chosen by the status enum's ordinal, so reordering the enum constants
            // changes which text each status gets. Ordinals 0 and 2 show the expiration date and
            // ordinal 1 the redeem date; a status string that names no constant makes valueOf
            // throw IllegalArgumentException, and an ordinal above 2 throws
            // NoWhenBranchMatchedException.
            return when (SpecialRewardStatus.valueOf(specialReward.status).ordinal) {
                0 -> stringResource(2132019149, formatDate(specialReward.expirationDate))
                1 -> stringResource(2132019152, formatDate(specialReward.redeemDate))
                2 -> stringResource(2132019147, formatDate(specialReward.expirationDate))
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @Composable
        fun RatingBar(modifier: Modifier, rating: Int?, onRatingClick: (Int) -> Unit) {
            // Stars for positions 1 to 5 are spread across the full width. Only the star whose
            // position equals rating is selected, not every star up to it, so a null rating or one
            // outside 1..5 leaves all five unselected. A tap passes the star's own position, so
            // tapping the fourth star calls onRatingClick(4).
            Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                for (position in 1..5) {
                    RatingStar(position, rating != null && position == rating, onClick = { onRatingClick(position) })
                }
            }
        }

        @Composable
        fun DateRow(icon: Int, text: String?, maxLines: Int, bottomPadding: Boolean = false) {
            // With a non-empty text the row is selected, its line colour comes from
            // isWithinDays(maxLines, text), and bottomPadding is passed as enabled, which hides
            // the connecting line in ListItemRow. A null or empty text gives an unselected row
            // whose line uses the inactive colour.
            if (!text.isNullOrEmpty()) {
                ListItemRow(icon, formatDate(text), isSelected = true, isAnimationFromLeft = isWithinDays(maxLines, text), enabled = bottomPadding)
            } else {
                ListItemRow(icon, formatDate(text))
            }
        }

        @Composable
        fun ToggleCheckbox(modifier: Modifier = Modifier, checked: Boolean, showIcon: Boolean, onClick: () -> Unit = {}, enabled: Boolean) {
            // The container animates between white when checked and PrimaryColor otherwise, and
            // the enabled, checked and showIcon flags are handed on to ToggleCheckboxContent.
            val containerColor by animateColorAsState(if (checked) Color.White else PrimaryColor, label = "")
            // Padding is applied before height, so the button itself is 40 dp tall and the whole
            // slot takes 24 + 40 + 16 = 80 dp.
            Button(
                onClick = { onClick() },
                modifier = modifier.padding(top = 24.dp, bottom = 16.dp).height(40.dp),
                shape = RoundedCornerShape(24.dp),
                colors = ButtonDefaults.buttonColors(containerColor = containerColor)
            ) {
                ToggleCheckboxContent(enabled, checked, showIcon)
            }
        }

        @Composable
        fun RatingStar(position: Int, selected: Boolean, onClick: () -> Unit) {
            // Container and content colours swap on selection, with PrimaryColor fill and
            // SurfaceColor content when selected and the reverse otherwise, both animated.
            // contentColor stays a State object, so RatingStarContent reads the animated value
            // itself.
            val containerColor by animateColorAsState(if (selected) PrimaryColor else SurfaceColor, label = "")
            val contentColor = animateColorAsState(if (selected) SurfaceColor else PrimaryColor, label = "")
            // requiredWidth and requiredHeight keep each star at 40 dp even when the parent offers
            // less room, so the five stars of RatingBar need at least 200 dp of width.
            OutlinedButton(
                onClick = { onClick() },
                modifier = Modifier.requiredWidth(40.dp).requiredHeight(40.dp),
                shape = CircleShape,
                colors = ButtonDefaults.outlinedButtonColors(containerColor = containerColor),
                border = BorderStroke(1.dp, PrimaryColor),
                contentPadding = PaddingValues(0.dp)
            ) {
                RatingStarContent(position, contentColor)
            }
        }

        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        fun SpecialRewardDialog(specialReward: SpecialReward, viewModel: SpecialRewardViewModel, onDismiss: () -> Unit, onRedeemRequested: () -> Unit) {
            val scope = rememberCoroutineScope()
            // skipPartiallyExpanded makes the sheet open fully expanded, with no half-height stop.
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            // isClaimed is seeded once from the reward's status; remember has no key, so a later
            // specialReward with a different status does not reset it.
            val isClaimed = remember { mutableStateOf(SpecialRewardStatus.valueOf(specialReward.status) == SpecialRewardStatus.CLAIMED) }
            val isRedeeming = remember { mutableStateOf(false) }
            val sliderOffset = remember { mutableFloatStateOf(100f) }
            // The composition is loaded from the app's assets and is handed to the sheet content
            // together with the slider offset, which starts at 100.
            val composition = rememberLottieComposition(LottieCompositionSpec.Asset("reward_collection_confirmed.json"))
            // Keyed on isRedeeming.value, so each flip of that flag cancels the running
            // observeRedeemState and starts it again with the same scope, view model and flag.
            LaunchedEffect(isRedeeming.value) {
                observeRedeemState(scope, viewModel, isRedeeming)
            }
            // A swipe-down or outside tap goes through dismissRewardSheet, together with the view
            // model and the isRedeeming flag, instead of calling onDismiss directly.
            ModalBottomSheet(
                onDismissRequest = { dismissRewardSheet(onDismiss, viewModel, isRedeeming) },
                sheetState = sheetState,
                shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
                containerColor = SurfaceColor
            ) {
                SpecialRewardSheetContent(specialReward, scope, sheetState, onDismiss, viewModel, isRedeeming, isClaimed, onRedeemRequested, sliderOffset, composition)
            }
        }

        @Composable
        fun SmallLogoAnimation(modifier: Modifier = Modifier) {
            // Shows the logo Lottie asset inside a fixed 70 dp rounded card; how it plays is left
            // to SmallLogoAnimationContent.
            val composition = rememberLottieComposition(LottieCompositionSpec.Asset("logo_animation.json"))
            Card(
                modifier = modifier.size(70.dp),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = LoaderCardColor)
            ) {
                SmallLogoAnimationContent(composition)
            }
        }

        @Composable
        fun VoucherList(vouchers: List<Any>, cta: (Any) -> Unit) {
            // Vouchers are typed Any, so voucherItems decides how each entry is drawn; the 12 dp
            // spacer sits above the list rather than inside it and so does not scroll with it.
            Spacer(Modifier.size(12.dp))
            LazyColumn(modifier = Modifier.padding(horizontal = 16.dp)) {
                voucherItems(vouchers, cta)
            }
        }

        @Composable
        fun CountryVoucherItem(voucher: CountryBasedVoucher, onClick: (CountryBasedVoucher) -> Unit) {
            // The whole card is the tap target and passes the voucher itself to onClick.
            Card(
                modifier = Modifier.fillMaxWidth().clickable { onClick(voucher) },
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = SurfaceColor),
                elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
            ) {
                CountryVoucherContent(voucher)
            }
        }

        @Composable
        fun OrderActionButton(order: Order?, openPopup: () -> Unit) {
            // order may be null here and is passed to OrderActionContent as it is, together with
            // openPopup.
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = SurfaceColor),
                elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
            ) {
                OrderActionContent(order, openPopup)
            }
        }

        @Composable
        fun RefundNotice(url: String?, testTag: Int, openPopup: () -> Unit) {
            // The value line comes from formatDatePlusDays with testTag and url, and isWithinDays
            // with the same two values picks the icon colour. gotHit is true, so the row drops its
            // connecting line and shows the trailing image that runs openPopup.
            ListItemRow(
                2132018747,
                stringResource(2132018748, formatDatePlusDays(testTag, url)),
                isSelected = isWithinDays(testTag, url),
                gotHit = true,
                onClick = openPopup
            )
        }

        @Composable
        fun DialogActions(modifier: Modifier = Modifier, onClick: () -> Unit, onDismiss: () -> Unit) {
            // Start, top and end share one dimension resource while the bottom uses another, so
            // the bottom gap can differ from the other three.
            Card(
                modifier = modifier.fillMaxWidth().wrapContentHeight().padding(
                    start = dimensionResource(2131166095),
                    top = dimensionResource(2131166095),
                    end = dimensionResource(2131166095),
                    bottom = dimensionResource(2131166100)
                ),
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(containerColor = BannerCardColor),
                elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
            ) {
                DialogActionsContent(onClick, onDismiss)
            }
        }

        @Composable
        fun ListItemRow(testTag: Int, checked: String?, isSelected: Boolean = false, isAnimationFromLeft: Boolean = false, gotHit: Boolean = false, enabled: Boolean = false, onClick: (() -> Unit)? = null) {
            // The icon colour follows isSelected and the line colour follows isAnimationFromLeft,
            // so a row can pair an active icon with an inactive line.
            val iconColor = if (isSelected) ActiveColor else InactiveColor
            val lineColor = if (isAnimationFromLeft) ActiveColor else InactiveColor
            Row {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Image(painterResource(2131231081), null, Modifier.size(24.dp), colorFilter = ColorFilter.tint(iconColor))
                    // The connecting line is left out for the last row
                    if (!gotHit && !enabled) {
                        // Padding comes after height and before background, so the 57 dp slot
                        // keeps 2 dp clear at the top and bottom and the drawn line is 53 dp long.
                        Spacer(Modifier.width(2.dp).height(57.dp).padding(top = 2.dp, bottom = 2.dp).background(lineColor, RoundedCornerShape(2.dp)))
                    }
                }
                Column(modifier = Modifier.padding(start = 16.dp)) {
                    Text(stringResource(testTag), style = LabelTextStyle)
                    Row {
                        // A null value is drawn as an empty string.
                        Text(checked ?: "", style = ValueTextStyle)
                        // The trailing image appears only with gotHit; its click calls onClick
                        // when one was given and does nothing otherwise.
                        if (gotHit) {
                            Image(
                                painterResource(2131231676),
                                null,
                                Modifier.padding(start = 12.dp).clickable { onClick?.invoke() }
                            )
                        }
                    }
                }
            }
        }

        @Composable
        fun CurrencyVoucherItem(voucher: CurrencyBasedVoucher, onClick: (CurrencyBasedVoucher) -> Unit) {
            // A voucher counts as expiring soon when isWithinDays(30, validToUtc) holds, and the
            // flag is worked out again on every recomposition.
            val isExpiringSoon = isWithinDays(30, voucher.validToUtc)
            Card(
                modifier = Modifier.fillMaxWidth().clickable { onClick(voucher) },
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = SurfaceColor),
                elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
            ) {
                CurrencyVoucherContent(voucher, isExpiringSoon)
            }
        }

        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        fun AddVoucherSheet(sheetState: SheetState, ctaAddVoucher: (String) -> Unit, onDismiss: () -> Unit, response: AddNewVoucherResponse? = null, hintText: String?) {
            val voucherCode = remember { mutableStateOf("") }
            // Maps the add-voucher result to an inline message id: three states share one text,
            // two states switch to a referral variant when the voucher type is USER_REFERRAL, and
            // a null response or any other state gives 0.
            val msgResId = when (response?.state) {
                AddVoucherState.INVALID -> R.string.voucher_error_already_used
                AddVoucherState.OWN_VOUCHER, AddVoucherState.NON_BUYER, AddVoucherState.EXPIRED -> R.string.voucher_error_own
                AddVoucherState.INVALID_CAMPAIGN -> {
                    if (response.type == VoucherType.USER_REFERRAL) R.string.voucher_error_referral_invalid
                    else R.string.voucher_error_invalid
                }
                AddVoucherState.CAMPAIGN_LIMIT_REACHED -> {
                    if (response.type == VoucherType.USER_REFERRAL) R.string.voucher_error_referral_limit_reached
                    else R.string.voucher_error_camp_limit_reached
                }
                AddVoucherState.NOT_FOUND -> R.string.voucher_error_not_found
                AddVoucherState.INVALID_COUNTRY -> R.string.voucher_error_invalid_country
                else -> 0
            }

            // When hintText is non-null it is written into voucherCode each time this function
            // composes, so it replaces whatever the remembered value held before that run.
            if (hintText != null) {
                voucherCode.value = hintText
            }

            // dragHandle is null, so the sheet shows no handle, and onDismiss serves both the
            // dismiss request and the close icon of the content.
            ModalBottomSheet(
                onDismissRequest = onDismiss,
                sheetState = sheetState,
                shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
                containerColor = SurfaceColor,
                dragHandle = null
            ) {
                VoucherCodeSheetContent(
                    inlineMsgRes = msgResId,
                    ctaAddVoucher = ctaAddVoucher,
                    onCloseIcon = onDismiss,
                    hintText = voucherCode
                )
            }
        }

        // Mirrors the beam comparison of focus search: whether rect1 is a better candidate than rect2
        fun isBetterFocusCandidate(direction: Int, source: Rect, rect1: Rect, rect2: Rect): Boolean {
            // Both rects are first tested for overlap with the source across the travel axis;
            // rect1 must overlap and rect2 must not, otherwise the result is false.
            val r1 = isOverlappingInDirection(direction, source, rect1)
            val r2 = isOverlappingInDirection(direction, source, rect2)

            if (r2 || !r1) {
                return false
            }

            // The result is true at once when rect2 is not entirely past the source's leading
            // edge, and for codes 17 and 66 it is also true once the earlier tests have passed.
            val notInDirection = when (direction) {
                17 -> source.left < rect2.right
                33 -> source.top < rect2.bottom
                66 -> source.right > rect2.left
                130 -> source.bottom > rect2.top
                else -> throw java.lang.IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
            if (notInDirection) {
                return true
            }

            if (direction == 17 || direction == 66) {
                return true
            }

            // For codes 33 and 130 the last test compares rect1's gap, clamped at 0, with rect2's
            // far-edge distance. Example for 130 with source bottom 10, rect1 top 20 and rect2
            // spanning 15 to 40: rect2 is past the edge since 10 > 15 fails, the gap is 10 and the
            // far distance is 30, and 10 < 30 gives true.
            val gap = getGapInDirection(direction, source, rect1)
            val farEdgeDistance = when (direction) {
                17 -> source.left - rect2.left
                33 -> source.top - rect2.top
                66 -> rect2.right - source.right
                130 -> rect2.bottom - source.bottom
                else -> throw java.lang.IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
            // The floor of 1 means a zero gap still wins when rect2's far edge lines up with the
            // source edge, since 0 < 1.
            return gap < Math.max(1, farEdgeDistance)
        }

        /**
         * Checks whether dest overlaps source on the axis across the travel direction. Both
         * comparisons are inclusive, so rects that only touch count: for code 17, source rows 0 to
         * 10 and dest rows 10 to 20 give 20 >= 0 and 10 <= 10, so true.
         */
        fun isOverlappingInDirection(direction: Int, source: Rect, dest: Rect): Boolean {
            return when (direction) {
                17, 66 -> dest.bottom >= source.top && dest.top <= source.bottom
                33, 130 -> dest.right >= source.left && dest.left <= source.right
                else -> throw java.lang.IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
        }

        fun getGapInDirection(direction: Int, source: Rect, dest: Rect): Int {
            val gap = when (direction) {
                17 -> source.left - dest.right
                33 -> source.top - dest.bottom
                66 -> dest.left - source.right
                130 -> dest.top - source.bottom
                else -> throw java.lang.IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
            // A negative distance, where dest overlaps or lies behind the source edge, is clamped
            // to 0; for code 130, source bottom 10 and dest top 5 give -5, which is returned as 0.
            return gap.coerceAtLeast(0)
        }

        fun areEqual(a: Int, b: Int): Boolean {
            return a == b
        }

        /**
         * Distance between the two centres on the axis across travel, with halves taken by integer
         * division. Example for code 17: source top 0 and height 11 give centre 5, dest top 10 and
         * height 4 give centre 12, so the result is 7.
         */
        fun getCenterDistance(direction: Int, source: Rect, dest: Rect): Int {
            return when (direction) {
                17, 66 -> kotlin.math.abs(source.top + source.height() / 2 - (dest.top + dest.height() / 2))
                33, 130 -> kotlin.math.abs(source.left + source.width() / 2 - (dest.left + dest.width() / 2))
                else -> throw java.lang.IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
        }

        @Composable
        fun LoyaltyPriceDialog(amount: Int, price: Price?, title: String?, subtitle: String?, loyaltyListener: LoyaltyListener, close: () -> Unit) {
            // onDismissRequest is empty, so back presses and taps outside do not close the dialog
            // and only the close callback given to the content can. usePlatformDefaultWidth set to
            // false lets the content choose its own width instead of the platform's default dialog
            // width.
            Dialog(onDismissRequest = {}, properties = DialogProperties(usePlatformDefaultWidth = false)) {
                LoyaltyPriceDialogContent(amount, price, title, subtitle, loyaltyListener, close)
            }
        }

        /**
         * Queues an asynchronous Coil request and returns at once; the image, sized to the given
         * pixel width and height, is delivered later to a WidgetImageTarget built for this view id
         * and component name.
         */
        fun loadWidgetImage(context: Context, remoteViews: RemoteViews, awn: ComponentName, viewId: Int, url: String, width: Int, height: Int) {
            val request = ImageRequest.Builder(context)
                .data(url)
                .target(WidgetImageTarget(context, awn, remoteViews, viewId))
                .size(width, height)
                .build()
            Coil.imageLoader(context).enqueue(request)
        }

        /**
         * Same as loadWidgetImage, except that a circle crop is applied before the target receives
         * the image.
         */
        fun loadWidgetImageWithTransform(context: Context, remoteViews: RemoteViews, awn: ComponentName, viewId: Int, logoUrl: String, width: Int, height: Int) {
            val request = ImageRequest.Builder(context)
                .data(logoUrl)
                .target(WidgetImageTarget(context, awn, remoteViews, viewId))
                .transformations(CircleCropTransformation())
                .size(width, height)
                .build()
            Coil.imageLoader(context).enqueue(request)
        }

        @Composable
        fun OrderStatusMessage(order: Order?, function: () -> Unit) {
            // A reinstated voucher takes priority over the order state and ends the function
            // early; its DateRow passes true as bottomPadding, so that row has no connecting line
            // below it.
            if (order?.paymentState == PaymentState.VOUCHER_REINSTATED) {
                SubtitleRow(2132018743, formatDate(order.cancelledOrRefundedAtUtc))
                DateRow(2132018762, order.cancelledOrRefundedAtUtc, order.expectedBankDays, true)
                return
            }
            // A cancelled order picks its subtitle by who cancelled: user and store differ only in
            // the text resource, and support prefers the support request time when there is one.
            // Any other cancelling entity, and any state not listed, renders nothing.
            when (order?.state) {
                OrderState.CANCELLED -> {
                    when (order.cancellingEntity) {
                        CancellingEntity.USER -> {
                            SubtitleRow(2132018743, formatDate(order.cancelledOrRefundedAtUtc))
                            DateRow(2132018742, order.cancelledOrRefundedAtUtc, order.expectedBankDays)
                            // The refund notice is added only when a cancel or refund time exists,
                            // because its date is worked out from that time.
                            order.cancelledOrRefundedAtUtc?.let {
                                RefundNotice(it, order.expectedBankDays, openPopup = { function() })
                            }
                        }
                        CancellingEntity.STORE -> {
                            SubtitleRow(2132018745, formatDate(order.cancelledOrRefundedAtUtc))
                            DateRow(2132018742, order.cancelledOrRefundedAtUtc, order.expectedBankDays)
                            order.cancelledOrRefundedAtUtc?.let {
                                RefundNotice(it, order.expectedBankDays, openPopup = { function() })
                            }
                        }
                        CancellingEntity.SUPPORT -> {
                            order.supportReqCreatedAtUtc?.let { SubtitleRow(2132018761, formatDate(it)) }
                                ?: SubtitleRow(2132018744, formatDate(order.cancelledOrRefundedAtUtc))
                            DateRow(2132018742, order.cancelledOrRefundedAtUtc, order.expectedBankDays)
                            order.cancelledOrRefundedAtUtc?.let {
                                RefundNotice(it, order.expectedBankDays, openPopup = { function() })
                            }
                        }
                        else -> {}
                    }
                }
                OrderState.REFUNDED, OrderState.PARTIALLY_REFUNDED -> {
                    // A refund shows the support request time when there is one and falls back to
                    // the cancel or refund time.
                    SubtitleRow(2132018761, formatDate(order.supportReqCreatedAtUtc ?: order.cancelledOrRefundedAtUtc))
                    DateRow(2132018758, order.cancelledOrRefundedAtUtc, order.expectedBankDays)
                    order.cancelledOrRefundedAtUtc?.let {
                        RefundNotice(it, order.expectedBankDays, openPopup = { function() })
                    }
                }
                else -> {}
            }
        }

        @Composable
        fun LogoLoader(primaryColor: Int) {
            // The parameter named primaryColor sets the square size in dp, so 48 gives a 48 by 48
            // dp loader, and the animation is told to play Int.MAX_VALUE iterations.
            val composition = rememberLottieComposition(LottieCompositionSpec.Asset("tgtg_logo_loader_green.json"))
            LottieAnimation(
                composition = composition.value,
                modifier = Modifier.size(primaryColor.dp),
                iterations = Int.MAX_VALUE
            )
        }

        @Composable
        fun ReasonList(title: String, reasons: List<Reason>, selectedOption: Reason?, onReasonSelect: (Reason) -> Unit) {
            // The whole list scrolls as one column. A row is selected when its reason equals
            // selectedOption, so a null selectedOption marks no row, and a tap only passes the
            // reason to onReasonSelect without changing the selection here.
            Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(bottom = 16.dp)) {
                Text(
                    title,
                    modifier = Modifier.padding(start = 24.dp, top = 40.dp, end = 24.dp).align(Alignment.Start),
                    style = TitleTextStyle
                )
                for (reason in reasons) {
                    SelectableRow(
                        modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp),
                        text = stringResource(reason.textRes),
                        onClick = { onReasonSelect(reason) },
                        selected = reason == selectedOption
                    )
                }
            }
        }

        @Composable
        fun FindStoreButton(storeName: String?, campaignName: String?, showDetails: String?, onFindStoreClicked: () -> Unit, onStoreNameClicked: () -> Unit, testTag: Boolean = false) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = SurfaceColor),
                elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
            ) {
                // All arguments go to FindStoreContent in a different order; the card itself has
                // no click handler.
                FindStoreContent(onStoreNameClicked, testTag, showDetails, onFindStoreClicked, storeName, campaignName)
            }
        }

        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        fun ProgressIndicator(painter: (() -> Unit)? = null, testTag: Int) {
            // Builds a top app bar: testTag goes to the title, the callback named painter goes to
            // TopBarNavigationIcon, and the actions come from TopBarActions.
            TopAppBar(
                title = { TopBarTitle(testTag) },
                navigationIcon = { TopBarNavigationIcon(painter) },
                actions = { TopBarActions() },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = SurfaceColor)
            )
        }

        /**
         * Lower-case alias that only calls LogoAnimation.
         */
        @Composable
        fun logoAnimation() = LogoAnimation()

        @Composable
        fun LogoAnimation() {
            val composition = rememberLottieComposition(LottieCompositionSpec.Asset("logo_animation.json"))
            // The dismiss request does nothing, so the dialog stays up for as long as the caller
            // keeps composing LogoAnimation.
            Dialog(onDismissRequest = {}) {
                LogoAnimationContent(composition)
            }
        }

        @Composable
        fun TagRow(tags: List<Any>) {
            // Example: on a screen with density 2 and font scale 1.3, a 12 sp tag label renders at
            // 24 px instead of about 31 px.
            val density = LocalDensity.current.density
            // Tags ignore the user's font scale
            CompositionLocalProvider(LocalDensity provides Density(density, 1f)) {
                TagRowContent(tags)
            }
        }

        /**
         * The default activity comes from LocalContext, and the cast throws ClassCastException
         * when that context is not an Activity instance, such as a wrapped context.
         */
        @Composable
        fun OrderStatusScreen(activity: Activity = LocalContext.current as Activity, viewModel: OrderCollectionViewModel, onBackClicked: () -> Unit, onSuccessfulCollection: () -> Unit) {
            val orderState by viewModel.orderState.collectAsState()
            // Three flags drive a chained entrance: startAnimation is handed to
            // startOrderCollection, and each animation's finish listener switches on the next
            // flag.
            val startAnimation = remember { mutableStateOf(false) }
            val showBlob = remember { mutableStateOf(false) }
            val showFooter = remember { mutableStateOf(false) }

            // The scale step runs 500 ms with linear easing after a 200 ms delay, and its finish
            // turns showBlob on.
            val animationValue by animateFloatAsState(
                if (startAnimation.value) 1f else 0f,
                tween(500, 200, LinearEasing),
                label = "animationValue",
                finishedListener = { showBlob.value = true }
            )
            // The blob step runs 300 ms after a 100 ms delay and turns showFooter on when done,
            // after which the footer fades in over 500 ms following a further 1000 ms. From the
            // start flag to a fully visible footer that is 200 + 500 + 100 + 300 + 1000 + 500 =
            // 2600 ms.
            val animationValueBlob by animateFloatAsState(
                if (showBlob.value) 1f else 0f,
                tween(300, 100, FastOutSlowInEasing),
                label = "animationValueBlob",
                finishedListener = { showFooter.value = true }
            )
            val startAnimationFooter by animateFloatAsState(
                if (showFooter.value) 1f else 0f,
                tween(500, 1000, EaseInOut),
                label = "startAnimationFooter"
            )

            // This is checked each time the state changes, so the callbacks fire once per change
            // to REDEEMED or CANCELLED.
            LaunchedEffect(orderState) {
                when (orderState) {
                    OrderState.REDEEMED -> onSuccessfulCollection()
                    OrderState.CANCELLED -> onBackClicked()
                    else -> {}
                }
            }

            // Keyed on a constant, so order collection starts once when the screen enters
            // composition and does not restart on recomposition.
            LaunchedEffect(true) {
                startOrderCollection(viewModel, startAnimation, activity, onBackClicked)
            }

            Box {
                Image(
                    painterResource(2131231649),
                    null,
                    Modifier.padding(horizontal = 24.dp, vertical = 24.dp).align(Alignment.TopEnd).clickable { onBackClicked() }
                )
                // The column scales from 0 to full size, and its bottom padding grows from 0 to 48
                // dp as the blob fades in, which lifts the content.
                Column(
                    modifier = Modifier.padding(bottom = (animationValueBlob * 48).dp).fillMaxHeight().align(Alignment.Center).scale(animationValue),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        stringResource(2132017378),
                        Modifier.padding(24.dp),
                        textAlign = TextAlign.Center,
                        style = HeadlineTextStyle.copy(
                            color = PrimaryColor,
                            fontSize = 32.sp,
                            letterSpacing = 0.64.sp,
                            lineHeight = 38.sp,
                            fontFamily = BrandFontFamily,
                            fontWeight = FontWeight.W500,
                            textAlign = TextAlign.Center
                        )
                    )
                    Text(
                        stringResource(2132017377),
                        Modifier.padding(start = 24.dp, end = 24.dp, bottom = (animationValueBlob * 40).dp),
                        textAlign = TextAlign.Center,
                        style = BodyTextStyle.copy(color = PrimaryColor, letterSpacing = 0.08.sp)
                    )
                    Box(modifier = Modifier.alpha(animationValueBlob)) {
                        Image(painterResource(2131231604), null)
                        // Only the last four characters of the saved order_id are shown,
                        // upper-cased for the current locale, so abc123xyz9 becomes XYZ9 and an id
                        // shorter than four characters is shown whole. Without an order_id only
                        // the image appears.
                        val orderId = viewModel.savedStateHandle.get<String>("order_id")
                        if (orderId != null) {
                            Text(
                                orderId.takeLast(4).toUpperCase(Locale.current),
                                Modifier.align(Alignment.Center),
                                style = OrderCodeTextStyle.copy(color = SurfaceColor, letterSpacing = 2.13.sp, fontWeight = FontWeight.W700)
                            )
                        }
                    }
                }
                // The footer text sits outside the scaled column, so it only fades in and does not
                // scale.
                Text(
                    stringResource(2132017376),
                    Modifier.padding(horizontal = 24.dp, vertical = 48.dp).align(Alignment.BottomCenter).alpha(startAnimationFooter),
                    textAlign = TextAlign.Center,
                    style = BodyTextStyle.copy(color = FooterTextColor, letterSpacing = 0.08.sp)
                )
            }
        }

        @Composable
        fun SubtitleRow(contentResId: Int, color: String?) {
            // The parameter named color carries the displayed text; the row is always selected,
            // and its connecting line turns active whenever that text is non-null.
            ListItemRow(contentResId, color, isSelected = true, isAnimationFromLeft = color != null)
        }

        @Composable
        fun InfoBanner(
            modifier: Modifier = Modifier,
            titleResId: Int,
            actionResId: Int,
            useHalfWidth: Boolean = false,
            onClick: () -> Unit
        ) {
            // highlightColor starts at SurfaceColor, and animateBannerHighlight runs once for as
            // long as the banner stays in composition.
            val highlightColor = remember { Animatable(SurfaceColor) }
            LaunchedEffect(Unit) {
                animateBannerHighlight(highlightColor)
            }
            // The animated colour is used only when useHalfWidth is true; otherwise the background
            // stays SurfaceColor while the animation still runs.
            Row(
                modifier = modifier.fillMaxWidth()
                    .background(if (useHalfWidth) highlightColor.value else SurfaceColor, RoundedCornerShape(8.dp))
                    .height(49.dp)
                    .clickable { onClick() }
            ) {
                // Color.Unspecified keeps the leading icon's own colours, while the trailing icon
                // uses the default tint.
                Icon(
                    painterResource(actionResId),
                    null,
                    Modifier.align(Alignment.CenterVertically).padding(dimensionResource(2131166107)),
                    tint = Color.Unspecified
                )
                // weight(1f) gives the text all the width left between the two icons, and a long
                // title ends in an ellipsis inside the fixed 49 dp height.
                Text(
                    stringResource(titleResId),
                    Modifier.weight(1f).align(Alignment.CenterVertically),
                    overflow = TextOverflow.Ellipsis,
                    style = BodyTextStyle.copy(color = BannerTextColor, textAlign = TextAlign.Start)
                )
                Icon(
                    painterResource(2131231643),
                    null,
                    Modifier.align(Alignment.CenterVertically).padding(dimensionResource(2131166107))
                )
            }
        }

    }

    /**
     * Subclasses supply these six suspend functions; each returns Any?, so callers must cast or
     * check the result themselves.
     */
    abstract suspend fun updateSettings(request: DeletionRequest): Any?
    abstract suspend fun fetchCurrentUser(): Any?
    abstract suspend fun handleIntentEvent(uri: Uri, inputEvent: InputEvent): Any?
    abstract suspend fun handleUri(uri: Uri): Any?
    abstract suspend fun updateProfile(request: WebSourceRegistrationRequest): Any?
    abstract suspend fun fetchPreviewState(request: WebTriggerRegistrationRequest): Any?
}
