package app.di

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.navigation.ActivityTransitions
import app.connectivity.NetworkChecker
import app.consent.CookieConsentDialog
import app.model.id.ItemId
import app.splash.CookieSettings
import app.splash.SplashNavigation
import app.util.Destination
import app.util.MainActivityLauncher
import com.app.tgtg.R
import androidx.activity.result.ActivityResultLauncher
import timber.log.Timber
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.main.MainCharityActivity
import com.app.tgtg.activities.orderview.charity.CharityOrderActivity
import com.app.tgtg.activities.orderview.manufacture.AlmeZaActivity
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.webview.WebViewActivity
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.order.OrderType
import java.util.HashMap
import java.util.Locale

/**
 * Central navigator for opening app screens, dialogs, web content, external links and maps.
 */
object ActivityNavigator {

    /**
     * Shows the cookie consent dialog fragment, marked as opened at app start.
     * @param fragmentManager Used to show the dialog fragment
     * @param deliveryPostalAddress Whether the dialog is opened from a deep link, optional
     * @param address Whether user is currently logged in
     * @param requestedDeliveryAddress Configuration object for dialog setup, optional
     * @param stateLocationManager Event listener for dialog actions, optional
     */
    fun showCookieConsent(
        fragmentManager: FragmentManager,
        deliveryPostalAddress: Boolean?,
        address: Boolean?,
        requestedDeliveryAddress: CookieSettings? = null,
        stateLocationManager: SplashNavigation? = null
    ) {
        val bundle = Bundle().apply {
            // Always true here, so the dialog can tell this path apart from other ways of opening
            // it.
            putBoolean("IS_FROM_APP_START", true)
            // The deep link flag is only written when known; an absent key lets the dialog fall
            // back to its own default.
            deliveryPostalAddress?.let { putBoolean("IS_FROM_DEEPLINK", it) }
            // The non-null assertion throws a NullPointerException if address is null, even though
            // the parameter type allows null.
            putBoolean("IS_LOGGED_IN", address!!)
        }
        CookieConsentDialog(stateLocationManager, requestedDeliveryAddress).apply {
            arguments = bundle
        }.show(fragmentManager, "Cookies Fragment")
    }

    /**
     * Opens the Help Center with optional navigation to specific sections.
     *
     * @param activity Current activity context
     * @param goToOrderHelp Whether to open directly to the order help section
     * @param goToHowTgtgWorks Whether to open directly to the "how it works" section
     * @param goToJoinTgtg Whether to open directly to the "join" section
     */
    fun openHelpCenter(
        activity: Activity,
        goToOrderHelp: Boolean = false,
        goToHowTgtgWorks: Boolean = false,
        goToJoinTgtg: Boolean = false
    ) {
        activity.startActivityForResult(
            Intent(activity, HelpCenterActivity::class.java).apply {
                if (goToOrderHelp) putExtra("GO_TO_ORDER_HELP", true)
                if (goToHowTgtgWorks) putExtra("GO_TO_HOW_TGTG_WORKS", true)
                if (goToJoinTgtg) putExtra("GO_TO_JOIN_TGTG", true)
            },
            720,
            ActivityTransitions.defaultOptions(activity)
        )
    }

    /**
     * Opens the main screen on the tab of [destination].
     */
    fun openMainTab(activity: Activity, destination: Destination) = openDestination(activity, destination)

    /**
     * Opens the specified destination in the app through a MainActivityLauncher.
     *
     * @param activity Current activity context
     * @param destination Target screen to open
     * @param fromWidget Whether opened from widget
     * @param toDeliveryFrom Optional value passed on to the launcher
     */
    fun openDestination(
        activity: Activity,
        destination: Destination,
        fromWidget: Boolean = false,
        toDeliveryFrom: String? = null,
    ) {
        MainActivityLauncher(activity).apply {
            this.destination = destination
            this.fromWidget = fromWidget
            // A null toDeliveryFrom is passed through as is; the launcher decides how to treat it.
            this.toDeliveryFrom = toDeliveryFrom
        }.launch()
    }

    /**
     * Opens a WebView activity without a custom string title.
     *
     * @param activity Current activity context
     * @param destination Type of WebView content to load
     * @param navigationData URL to load, optional
     * @param title Resource ID for the title
     * @param allowZoom Whether zoom controls should be enabled
     * @param isJsEnabled Asks for JavaScript, which the WebView activity always runs
     */
    fun openWebViewDefault(
        activity: Activity,
        destination: String,
        navigationData: String? = null,
        title: Int?,
        allowZoom: Boolean = false,
        @Suppress("UNUSED_PARAMETER") isJsEnabled: Boolean = false,
    ) {
        openWebView(activity, destination, navigationData, title, allowZoom, null)
    }

    /**
     * Opens an order view with the specified parameters.
     *
     * Simplified version that sets autoShowRedeemerView to false.
     *
     * @param activity Current activity context
     * @param orderId Unique identifier for the order, optional
     * @param invitationId Invitation code for shared orders, optional
     * @param orderType Type of order to open
     * @param callback Launcher used instead of the activity when given
     */
    fun openOrderViewDefault(
        activity: Activity,
        orderId: String? = null,
        invitationId: String? = null,
        orderType: OrderType,
        callback: ActivityResultLauncher<Intent>?
    ) {
        openOrderView(activity, orderId, invitationId, orderType, callback, false)
    }

    /**
     * Opens the notification settings screen.
     *
     * @param activity Current activity context
     * @param setVlogger URL parameters from deep linking, optional
     * @param mode Whether to open system settings instead of app settings
     */
    fun openNotificationSettings(
        activity: Activity,
        setVlogger: HashMap<String, Any>? = null,
        mode: Boolean = false
    ) {
        activity.startActivity(
            Intent(activity, NotificationSettingsActivity::class.java).apply {
                // A null map is still written as an extra, so the key is present with a null
                // value.
                putExtra("deeplinkParametersMap", setVlogger)
                putExtra("openSystemSettings", mode)
            },
            ActivityTransitions.defaultOptions(activity)
        )
    }

    /**
     * Opens an item view with extensive configuration options.
     *
     * Without a network connection a toast is shown instead; when opened from the
     * widget the main screen is launched in that case.
     *
     * @param itemActivityClass Activity class used to show the item
     * @param hostActivity Current activity context
     * @param itemId Unique identifier for the item
     * @param broadcastHandler Deeplink ID, optional
     * @param longDescription Where the user came from, optional
     * @param viewType Type of item display, optional
     * @param activityResultCallback Whether to resume payment flow
     * @param buttonMediaTypeManager Whether to finish the activity after launching this one
     * @param automationEventManager Whether this was opened from a deeplink
     * @param userEventDataManager Where the item was opened from, optional
     * @param mediaTypesResolver Filler type, optional
     * @param themeColorResolver Additional parameters from deep links, optional
     */
    fun consumeRedeemCode(
        itemActivityClass: Class<*> = ItemViewActivity::class.java,
        hostActivity: Activity,
        itemId: String,
        broadcastHandler: String? = null,
        longDescription: String? = null,
        viewType: String? = null,
        activityResultCallback: Boolean = false,
        buttonMediaTypeManager: Boolean = false,
        automationEventManager: Boolean = false,
        userEventDataManager: String? = null,
        mediaTypesResolver: String? = null,
        themeColorResolver: HashMap<String, Any>? = null
    ) {
        // Check if network service is available before proceeding
        if (!NetworkChecker.isNetworkConnected(hostActivity)) {
            Toast.makeText(
                hostActivity,
                R.string.no_connection,
                Toast.LENGTH_SHORT
            ).show()
            // Only the widget path is rerouted to the main screen; every other caller just sees
            // the toast and stays where it is.
            if (userEventDataManager == "Widget")
                MainActivityLauncher(hostActivity).apply {
                    fromWidget = true
                }.launch()
            // Nothing else runs without a connection, including the optional finish of the host
            // activity.
            return
        }

        hostActivity.startActivityForResult(
            Intent(hostActivity, itemActivityClass).apply {
                // The raw id is wrapped in ItemId, so the receiving screen must read it back as
                // that type rather than as a String.
                putExtra("item_id", ItemId(itemId))
                broadcastHandler?.let { putExtra("deeplink_id", it) }
                longDescription?.let { putExtra("enter_from", it) }
                putExtra("resumePaymentFlow", activityResultCallback)
                putExtra("isFromDeeplink", automationEventManager)
                putExtra("openedFrom", userEventDataManager)
                putExtra("displayType", viewType)
                putExtra("fillerType", mediaTypesResolver)
                putExtra("deeplinkParametersMap", themeColorResolver)
            },
            701,
            ActivityTransitions.customOptions(
                hostActivity,
                2130772026,
                2130772032
            )
        )

        // Finishing after the start lets the item screen replace the host; the result for request
        // 701 is then not delivered to the finished host.
        if (buttonMediaTypeManager)
            hostActivity.finish()
    }

    /**
     * Opens an item for [activeItemId]; [isFromCheckoutReturn] resumes its unfinished payment.
     */
    fun openItemView(activity: Activity, activeItemId: String, isFromCheckoutReturn: Boolean = false) {
        consumeRedeemCode(hostActivity = activity, itemId = activeItemId, activityResultCallback = isFromCheckoutReturn)
    }

    /**
     * Opens an item in [itemActivityClass]: [itemSource] is where it was opened from, [itemType]
     * its display type, [homeNavBarTab] the tab ("Widget" for the widgets) and [targetLocation] the
     * values of the link that opened it.
     */
    fun openItemView(
        itemActivityClass: Class<*>,
        activity: Activity,
        itemId: String,
        itemSource: String? = null,
        itemType: String? = null,
        fromDeepLink: Boolean = false,
        homeNavBarTab: String? = null,
        targetLocation: Map<*, *>? = null,
    ) {
        consumeRedeemCode(
            itemActivityClass,
            activity,
            itemId,
            longDescription = itemSource,
            viewType = itemType,
            automationEventManager = fromDeepLink,
            userEventDataManager = homeNavBarTab,
            themeColorResolver = targetLocation?.let { map -> HashMap(map.entries.associate { it.key.toString() to (it.value ?: "") }) },
        )
    }

    /**
     * Opens the item [itemId] in [activityClass] from a list: [openedFrom] names the list,
     * [sourceScreen] the screen, [displayType] and [fillerType] the bucket it was shown in.
     */
    fun openItemView(
        activityClass: Class<*>,
        activity: Activity,
        itemId: ItemId,
        deeplinkId: String? = null,
        openedFrom: String? = null,
        displayType: String? = null,
        fillerType: String? = null,
        sourceScreen: String? = null,
    ) {
        consumeRedeemCode(
            activityClass,
            activity,
            itemId.value,
            broadcastHandler = deeplinkId,
            longDescription = sourceScreen,
            viewType = displayType,
            userEventDataManager = openedFrom,
            mediaTypesResolver = fillerType,
        )
    }

    /**
     * Opens the item [itemId] in [activityClass] from a list, in the long form the favourites list
     * calls: [openedFrom] names the list, [sourceScreen] the screen; [defaults] is the compiler's
     * mask of the arguments left out.
     */
    fun openItemDetails(
        activityClass: Class<*>,
        activity: Activity,
        itemId: ItemId,
        deeplinkId: String?,
        openedFrom: String?,
        displayType: String?,
        fromDeepLink: Boolean,
        fromWidget: Boolean,
        isFromCheckoutReturn: Boolean,
        sourceScreen: String?,
        fillerType: String?,
        targetLocation: Map<*, *>?,
        defaults: Int,
    ) = openItemView(activityClass, activity, itemId, deeplinkId, openedFrom, displayType, fillerType, sourceScreen)

    /** Opens the item [itemId] in [activityClass]; [fromWhere] names where it was opened from. */
    fun start(activityClass: Class<*>, activity: Activity, itemId: ItemId, fromWhere: String? = null) {
        consumeRedeemCode(activityClass, activity, itemId.value, userEventDataManager = fromWhere)
    }

    /** Opens the store [storeId]; [openInTabbar] tells that a link opened it. */
    fun openStoreView(activity: Activity, storeId: String?, openInTabbar: Boolean) {
        openStoreView(activity, shortDescription = storeId, longDescription = openInTabbar)
    }

    /** Opens the store [store]. */
    fun openStoreView(activity: Activity, store: StoreInformation?) {
        openStoreView(activity, shortDescription = null, broadcastHandler = store)
    }

    /** Opens [url] in the app's web view for [destination], titled [titleRes]. */
    fun openWebPage(activity: Activity, destination: String, url: String?, titleRes: Int) {
        openWebView(activity, destination, url, titleRes)
    }

    /**
     * Opens the location picker.
     *
     * @param activity Current activity context
     */
    fun openLocationPicker(activity: Activity) {
        activity.startActivityForResult(
            Intent(activity, LocationPickerActivity::class.java).apply {
                putExtra("IS_ONBOARDING", false)
            },
            1212,
            ActivityTransitions.customOptions(
                activity,
                2130772024,
                2130772036
            )
        )
    }

    /**
     * Opens an order view with specific type handling.
     *
     * Depending on the order type, opens the appropriate activity:
     * - MANUFACTURER
     * - MAGICBAG, FLASH_SALES, CHARITY
     * - Default (charity)
     *
     * @param activity Current activity context
     * @param orderId Unique identifier for the order, optional
     * @param invitationId Invitation code for shared orders, optional
     * @param orderType Type of order to open
     * @param callback Launcher used instead of the activity when given
     * @param autoShowRedeemerView Whether to show the redeemer view directly
     */
    fun openOrderView(
        activity: Activity,
        orderId: String? = null,
        invitationId: String? = null,
        orderType: OrderType,
        callback: ActivityResultLauncher<Intent>?,
        autoShowRedeemerView: Boolean
    ) {
        // Any order type not listed, including future enum values, falls into the charity order
        // screen.
        val intent = when (orderType) {
            OrderType.MANUFACTURER -> Intent(activity, AlmeZaActivity::class.java)
            OrderType.MAGICBAG, OrderType.FLASH_SALES, OrderType.CHARITY ->
                Intent(activity, SurpriseBagOrderActivity::class.java)
            else -> Intent(activity, CharityOrderActivity::class.java)
        }.apply {
            orderId?.let { putExtra("ORDERID", it) }
            invitationId?.let { putExtra("invitationId", it) }
            putExtra("autoShowRedeemerView", autoShowRedeemerView)
        }

        // A non-null callback takes the intent and the activity is never started here; only a null
        // callback falls through to startActivityForResult with request code 333.
        callback?.launch(intent, null)
            ?: activity.startActivityForResult(
                intent,
                333,
                ActivityTransitions.defaultOptions(activity)
            )
    }

    /**
     * Opens the post-purchase screen, or the charity post-purchase link when both
     * charity flags are set.
     *
     * @param activity Current FragmentActivity context
     * @param receiptId Unique identifier for the purchase
     * @param sharingUrl URL for sharing the purchase
     * @param deepLinkUri Whether this is a donation purchase
     * @param shortDescription Whether this is a manufacturer purchase
     * @param longDescription Whether this is a charity purchase
     * @param isCharityMode Whether to show the charity post-purchase screen
     * @param cornerBr_X Name of the store where purchase was made, optional
     * @param isCharityValue Quantity purchased
     */
    fun openPostPurchase(
        activity: FragmentActivity,
        receiptId: String,
        sharingUrl: String,
        deepLinkUri: Boolean,
        shortDescription: Boolean,
        longDescription: Boolean,
        isCharityMode: Boolean,
        cornerBr_X: String?,
        isCharityValue: Int,
    ) {
        // Handle Charity Mode
        if (longDescription && isCharityMode) {
            // Charity mode returns early and does not finish the current activity, unlike the
            // normal post-purchase path.
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    android.net.Uri.parse("https://charity.example/post_purchase"),
                    activity,
                    MainCharityActivity::class.java
                )
            )
            return
        }

        val intent = Intent(activity, PostPurchaseActivity::class.java).apply {
            putExtra("RECEIPT_ID", receiptId)
            putExtra("SHARING_URL", sharingUrl)
            putExtra("STORE_NAME", cornerBr_X)
            putExtra("QUANTITY", isCharityValue)
            putExtra("IS_MANUFACTURE", shortDescription)
            // IS_CHARITY is always false on this path because the charity case has already
            // returned above.
            putExtra("IS_CHARITY", false)
            putExtra("IS_DONATION", deepLinkUri)
        }

        activity.startActivity(
            intent,
            ActivityTransitions.defaultOptions(activity)
        )
        // Finishing removes the purchase screen from the back stack so back does not return to it.
        activity.finish()
    }

    /**
     * Opens the store view.
     *
     * @param activity Current activity context
     * @param shortDescription Unique identifier for the store, optional
     * @param broadcastHandler Store information object, optional
     * @param longDescription Whether the store was opened from a deeplink
     * @param viewType Display type for the store view, optional
     * @param mediaTypesResolver Filler type for the store view, optional
     * @param withTransition Whether to start the activity with the default transition
     */
    fun openStoreView(
        activity: Activity,
        shortDescription: String? = null,
        broadcastHandler: StoreInformation? = null,
        longDescription: Boolean? = false,
        viewType: String? = null,
        mediaTypesResolver: String? = null,
        withTransition: Boolean = true
    ) {
        activity.startActivity(
            Intent(activity, StoreViewActivity::class.java).apply {
                shortDescription?.let { putExtra("store_id", it) }
                broadcastHandler?.let { putExtra("store", it) }
                viewType?.let { putExtra("displayType", it) }
                mediaTypesResolver?.let { putExtra("fillerType", it) }
                // longDescription is nullable and is stored as a nullable Boolean extra, so a null
                // value reaches the receiver as a missing boolean.
                putExtra("from_deeplink", longDescription)
            },
            if (withTransition) ActivityTransitions.defaultOptions(activity) else null
        )
    }

    /**
     * Opens a WebView activity with the specified configuration.
     *
     * The "storesignup" and "webform" destinations are started for a result.
     *
     * @param activity Current activity context
     * @param destination Type of WebView content to load
     * @param navigationData URL to load, optional
     * @param title Resource ID for the title
     * @param allowZoom Whether zoom controls should be enabled
     * @param aLong Custom String Title
     */
    fun openWebView(
        activity: Activity,
        destination: String,
        navigationData: String? = null,
        title: Int?,
        allowZoom: Boolean = false,
        aLong: String? = null
    ) {
        val intent = Intent(activity, WebViewActivity::class.java).apply {
            putExtra("DESTINATION", destination)
            putExtra("URL", navigationData)
            // title is nullable in the signature but asserted here; a null title throws a
            // NullPointerException before anything is started.
            putExtra("TITLE", title!!)
            putExtra("ALLOW_ZOOM", allowZoom)
            putExtra("STRING_TITLE", aLong)
        }
        // Only these two destinations return a result, under request code 1234; all others start
        // without one.
        if (destination != "storesignup" && destination != "webform") {
            activity.startActivity(intent, ActivityTransitions.defaultOptions(activity))
        } else {
            activity.startActivityForResult(intent, 1234, ActivityTransitions.defaultOptions(activity))
        }
    }

    /**
     * Opens a URL in an external browser or appropriate app.
     *
     * Automatically adds http:// prefix if no scheme is specified.
     *
     * @param activity Current activity context
     * @param url URL to open
     */
    fun openUrl(activity: Activity, url: String?) {
        if (url == null) return
        val completeUrl = if (!url.startsWith("http://") && !url.startsWith("https://")) {
            "http://$url"
        } else {
            url
        }

        activity.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(completeUrl.replace(" ", "")))
        )
    }

    /**
     * Opens a map application at the specified coordinates.
     *
     * @param activity Current activity context
     * @param latitude Geographic latitude
     * @param precisionScore Geographic longitude
     */
    fun openMap(activity: Activity, latitude: Double, precisionScore: Double) {
        // The geo URI puts the coordinates in the query with origin 0,0; for example 55.6 and 12.5
        // give "geo:0,0?q=55.6, 12.5". Locale.ENGLISH only governs format; the numbers are already
        // interpolated by Kotlin's own toString.
        val mapUri = Uri.parse(String.format(Locale.ENGLISH, "geo:0,0?q=$latitude, $precisionScore"))
        val mapIntent = Intent(Intent.ACTION_VIEW, mapUri)
        // Checking for a handler first avoids ActivityNotFoundException when no map app is
        // installed.
        if (mapIntent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(mapIntent)
        } else {
            Timber.d("no map installed")
            Toast.makeText(activity, R.string.map_app_not_available, Toast.LENGTH_SHORT).show()
        }
    }
}
