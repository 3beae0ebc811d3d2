/*
 * Turns one captured value plus an integer selector into a single-argument action. Each call casts
 * the argument and the captured value to the types that selector expects, then runs the matching
 * navigation, click, favourite or setup step. invoke is the only entry point. Selectors 0–15 go to
 * navigate with an Activity, and 20, 21, 25 and 28 go to onViewClick with a View. Selector 19 and
 * every unlisted selector go to updateFavorite with a Boolean, and the rest run inline. A target
 * or argument of the wrong type for its selector fails at the cast rather than being ignored.
 */
package app.deeplink

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.PopupWindow
import kotlinx.coroutines.launch
import app.di.ActivityNavigator
import kotlinx.coroutines.Dispatchers
import androidx.fragment.app.Fragment as EntryFragment
import app.itemlist.CardItemViewHolder
import app.itemlist.FavoriteItemAdapter
import app.itemview.AttachmentDownloadJob
import kotlinx.serialization.json.JsonBuilder as JsonSettings
import androidx.compose.foundation.lazy.LazyListScope as ListScope
import androidx.compose.foundation.lazy.LazyListScope as ListScopeContent
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController as navControllerOf
import androidx.lifecycle.viewModelScope
import app.listkeys.ContentTypeMapper
import app.location.LocationPreferences
import app.locationpicker.LocationPickerView
import timber.log.Timber
import app.camera.CameraUpdateConsumer
import app.map.MapAdapter
import app.map.CameraUpdateWrapper
import app.map.MapAdapterImpl
import app.locationpicker.DeviceLocationCallback as l_2
import app.locationpicker.PickerFollowUp as s_2
import app.navigation.NavigationEvent
import app.navigation.StartActivityEvent
import app.network2.NetworkFactory
import app.profile.ProfileFragment
import app.profilelist.ProfileRowContent
import app.profilemenu.NavigateToDestination
import app.profilemenu.NavigateToPage
import app.profilemenu.NavigateToScreen
import app.profilemenu.NavigateToTab
import app.profilemenu.OpenCareers
import app.profilemenu.OpenContactUs
import app.profilemenu.OpenUrl
import app.profilemenu.ProfileEvent
import app.profilemenu.OpenScreen
import app.profilemenu.ProfileMenuAction
import app.profilemenu.ProfileState
import app.profilerows.ProfileEntryType
import app.itemview2.SoldOutAnimationRunnable
import app.splash.SplashViewModel
import app.navigation.ActivityTransitions
import app.ui.binding.ItemActivityBinding
import app.ui.binding.PulseImageBinding
import app.util.Destination
import app.util.MainActivityLauncher
import app.itemlist.PulseInterpolator
import com.app.tgtg.customview.FavoriteIconView
import com.app.tgtg.activities.seltaria.item.SeltaRiaItemActivity
import com.app.tgtg.activities.flashsales.list.FlashSalesListActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.itemview.modules.ItemAddressModuleView
import com.app.tgtg.activities.orderview.manufacture.AlmeZaActivity
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.AccountDetailsActivity
import com.app.tgtg.activities.tabmepage.settings.solbenia.SolbeNiaActivity
import com.app.tgtg.activities.tabprofile.impact.orderList.OrderListActivity
import com.app.tgtg.activities.tabprofile.legal.LegalActivity
import com.app.tgtg.model.remote.item.DonationsItemInformation
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import kotlin.jvm.internal.Lambda

/**
 * Single-argument function whose behaviour is selected by [kind]; [target] holds the value captured for that kind.
 */
class ActionDispatcher(
    val target: Any?,
    val kind: Int,
) : Lambda<Any>(1), (Any?) -> Any {

    /** Order card taps: an invitation id with its order type, set by the screen listing orders. */
    var onInvitationClick: ((String, com.app.tgtg.model.remote.order.OrderType) -> Unit)? = null

    /** Order card taps: an order id with its order type. */
    var onOrderClick: ((String, com.app.tgtg.model.remote.order.OrderType) -> Unit)? = null

    /**
     * Every branch yields Unit except selector 16, which yields a Boolean. Selector 24 is the only
     * one that casts its argument to a nullable type, so passing null to any other selector fails
     * at the cast.
     */
    override fun invoke(argument: Any?): Any {
        return when (kind) {
            // All sixteen navigation selectors take the Activity to start from, and navigate
            // switches on the same kind again to pick the route.
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15 -> navigate(argument as Activity)
            16 -> {
                val item = argument as SeltaRiaItem
                // Items are compared by itemId alone, so two different item instances with the
                // same id match, and the rest of their data is not checked.
                item.information.itemId == (target as SeltaRiaItem).information.itemId
            }
            17 -> {
                val event = argument as ProfileEvent
                // The four Navigate* events take the same path, through the nav controller of the
                // captured ProfileFragment with a null arguments bundle. The other events start
                // activities from the fragment's host activity.
                when (event) {
                    is NavigateToScreen -> navControllerOf(target as ProfileFragment).navigate(event.destinationId, null)
                    is NavigateToTab -> navControllerOf(target as ProfileFragment).navigate(event.destinationId, null)
                    is NavigateToPage -> navControllerOf(target as ProfileFragment).navigate(event.destinationId, null)
                    is NavigateToDestination -> navControllerOf(target as ProfileFragment).navigate(event.destinationId, null)
                    is OpenContactUs -> {
                        // requireActivity throws IllegalStateException if the fragment is not
                        // attached, so these branches assume the event arrives while the fragment
                        // is on screen.
                        val activity = (target as ProfileFragment).requireActivity()
                        val intent = Intent(activity, ContactUsActivity::class.java)
                        intent.putExtra("entryData", event.entryData)
                        // Request code 1000 is also used for the orders list below, so results
                        // from Contact Us and from the orders screen come back under the same
                        // code.
                        activity.startActivityForResult(intent, 1000, ActivityTransitions.makeOptions(activity))
                    }
                    is OpenCareers -> {
                        val activity = (target as ProfileFragment).requireActivity()
                        ActivityNavigator.openWebPage(activity, "career", event.url, 2132019416)
                    }
                    is OpenScreen -> {
                        val activity = (target as ProfileFragment).requireActivity()
                        // The target screen class comes from the event itself, and every such
                        // launch is tagged with openedFrom set to "Profile".
                        activity.startActivity(Intent(activity, event.screen).putExtra("openedFrom", "Profile"))
                    }
                    is OpenUrl -> {
                        val activity = (target as ProfileFragment).requireActivity()
                        // The VIEW intent has no explicit component, so the system picks the
                        // handler for the URL. If no app can handle it, startActivity throws
                        // ActivityNotFoundException.
                        activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(event.url)))
                    }
                    // These constant actions are matched by equality, after the type checks above.
                    // Any event matching neither a type nor a constant falls through to the empty
                    // else branch.
                    ProfileMenuAction.ORDERS -> {
                        val activity = (target as ProfileFragment).requireActivity()
                        activity.startActivityForResult(
                            Intent(activity, OrderListActivity::class.java),
                            1000,
                            ActivityTransitions.makeOptions(activity),
                        )
                    }
                    // The legal screen uses request code 2, unlike the 1000 shared by Contact Us
                    // and the orders list.
                    ProfileMenuAction.LEGAL -> {
                        val activity = (target as ProfileFragment).requireActivity()
                        activity.startActivityForResult(
                            Intent(activity, LegalActivity::class.java),
                            2,
                            ActivityTransitions.makeOptions(activity),
                        )
                    }
                    // The three account actions differ only in the named flag passed to
                    // showAccountOptions: none, expanded, or scrolled.
                    ProfileMenuAction.SHOW_ACCOUNT -> (target as ProfileFragment).showAccountOptions()
                    ProfileMenuAction.SHOW_ACCOUNT_EXPANDED -> (target as ProfileFragment).showAccountOptions(expanded = true)
                    ProfileMenuAction.SHOW_ACCOUNT_SCROLLED -> (target as ProfileFragment).showAccountOptions(scrolled = true)
                    else -> {}
                }
                // The branch yields Unit whichever event was handled, including unmatched ones.
                Unit
            }
            18 -> {
                // Selector 18 fills a lazy list with one row per profile entry. The content type
                // mapper and the row content both capture the same entries list, so index n refers
                // to the same entry in both.
                val lazyListScope = argument as ListScope
                val state = target as ProfileState
                val entries = state.entries
                val entryType = ProfileEntryType.instance
                // The size is read once here, so rows are built for the entries present at this
                // call.
                val size = entries.size
                val contentType = ContentTypeMapper(8, entries, entryType)
                // A null key is passed to items, so rows are identified by position rather than by
                // entry.
                val itemContent = ProfileRowContent(3, entries, state)
                (lazyListScope as ListScopeContent).items(size, null, contentType) { index -> itemContent.Content(index) }
                Unit
            }
            // Selector 19 updates the item screen's favourite icons; see updateFavorite.
            19 -> updateFavorite(argument as Boolean)
            // Selectors 20, 21, 25 and 28 are click handlers and share onViewClick; 28 ends up in
            // its else branch.
            20, 21, 25, 28 -> onViewClick(argument as View)
            22 -> {
                // Selector 22 runs when the map is ready. It stores and initializes the adapter,
                // moves the camera, sets up the location buttons, marks the picker ready, then
                // schedules a follow-up step.
                val mapAdapter = argument as MapAdapter
                val pickerView = target as LocationPickerView
                pickerView.mapAdapter = mapAdapter
                val context = pickerView.context
                (pickerView.mapAdapter as MapAdapterImpl).initialize(context)
                val viewFragment = pickerView.viewFragment
                val viewModel = viewFragment.viewModel
                val cameraUpdateConsumer = CameraUpdateConsumer(viewFragment, 2)
                val userRepository = viewModel.userRepository
                // The camera target depends on the stored location name. "Your location" uses
                // stored coordinates and also requests a fresh device location. "Selected
                // location" uses stored coordinates unchecked. Any other name uses stored
                // coordinates unless one of them is 0.0. For example, the name "Your location"
                // with latitude 0.0 and longitude 12.5 fits the user's bounds, because either
                // coordinate being 0.0 selects the bounds path.
                if (LocationPreferences.locationName() == "Your location") {
                    if (LocationPreferences.latitude() == 0.0 || LocationPreferences.longitude() == 0.0) {
                        // The bounds update needs the map's pixel size, taken from the view
                        // model's mapWidth and mapHeight.
                        val bounds = userRepository.userSettings().parseUserBounds()
                        cameraUpdateConsumer.accept(
                            CameraUpdateWrapper(bounds = bounds, width = viewModel.mapWidth, height = viewModel.mapHeight),
                        )
                    } else {
                        val info = LatLngInfo(LocationPreferences.latitude(), LocationPreferences.longitude())
                        cameraUpdateConsumer.accept(CameraUpdateWrapper(info))
                    }
                    // Only this branch asks for a device location, and it does so after the camera
                    // has already been moved to the stored position or bounds.
                    viewModel.locationProvider.requestLocation(true, l_2(4, viewModel, cameraUpdateConsumer))
                } else if (LocationPreferences.locationName() == "Selected location") {
                    // Unlike the other branches, "Selected location" does not test for 0.0, so
                    // zero coordinates are used as they are.
                    val info = LatLngInfo(LocationPreferences.latitude(), LocationPreferences.longitude())
                    cameraUpdateConsumer.accept(CameraUpdateWrapper(info))
                } else if (LocationPreferences.latitude() == 0.0 || LocationPreferences.longitude() == 0.0) {
                    val bounds = userRepository.userSettings().parseUserBounds()
                    cameraUpdateConsumer.accept(
                        CameraUpdateWrapper(bounds = bounds, width = viewModel.mapWidth, height = viewModel.mapHeight),
                    )
                } else {
                    val info = LatLngInfo(LocationPreferences.latitude(), LocationPreferences.longitude())
                    cameraUpdateConsumer.accept(CameraUpdateWrapper(info))
                }
                // When location is disabled, the button and its label become INVISIBLE, not GONE,
                // so they keep their space in the layout.
                if (!viewFragment.viewModel.isLocationEnabled()) {
                    val binding = viewFragment.view.binding
                    binding.locationButton.visibility = View.INVISIBLE
                    binding.locationLabel.visibility = View.INVISIBLE
                }
                // The marked-location button appears only when the selection is not manual and
                // location is enabled. In every other case the location button is hidden.
                if (!viewFragment.isManualSelection && viewFragment.viewModel.isLocationEnabled()) {
                    viewFragment.view.showMarkedLocationButton()
                    viewFragment.view.setTextOnBtnUseMarkedLocation(2132018165)
                } else {
                    viewFragment.view.setLocationButtonVisible(false)
                }
                (pickerView.mapAdapter as MapAdapterImpl).onReady()
                // isMapReady is set only after the camera and buttons are configured, and the
                // delayed step below is posted after that.
                pickerView.isMapReady = true
                // The follow-up receives both the picker view and the adapter, and runs half a
                // second after the map was marked ready.
                Handler().postDelayed(s_2(24, pickerView, mapAdapter), 500L)
                Unit
            }
            23 -> {
                // Selector 23 pulses the image. X scales from 0.9 to 1.0 and Y from 1.2 to 1.0,
                // pivoting at half the width and 80% of the height. The image starts narrower and
                // taller, then settles to its natural size over one second.
                val pulseImage: View = (target as PulseImageBinding).pulseImage
                val animation: Animation =
                    ScaleAnimation(
                        0.9f,
                        1.0f,
                        1.2f,
                        1.0f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.8f,
                    )
                animation.duration = 1000L
                animation.interpolator = PulseInterpolator()
                // fillAfter keeps the final frame applied once the animation ends, so the image
                // stays at its natural scale.
                animation.fillAfter = true
                pulseImage.startAnimation(animation)
                Unit
            }
            24 -> {
                // Selector 24 receives an optional error. A null error does nothing. A non-null
                // one is logged and the splash loading state is turned off.
                val error = argument as Throwable?
                if (error != null) {
                    Timber.e(error)
                    (target as SplashViewModel).setLoading(false)
                }
                Unit
            }
            26 -> {
                // Selector 26 acts only on StartActivityEvent, and any other navigation event is
                // ignored.
                val event = argument as NavigationEvent
                if (event is StartActivityEvent) {
                    val fragment = target as EntryFragment
                    val intent = event.createIntent(fragment.requireActivity())
                    fragment.startActivity(intent, ActivityTransitions.makeOptions(fragment.requireActivity()))
                    // finishAffinity runs after the new activity has been started. It closes the
                    // current activity and those below it with the same affinity, so the new
                    // screen becomes the start of the task.
                    if (event.finishCurrent) {
                        fragment.requireActivity().finishAffinity()
                    }
                }
                Unit
            }
            27 -> {
                // Selector 27 configures the JSON parser. With explicitNulls false, null
                // properties are left out on encoding. With ignoreUnknownKeys true, unknown fields
                // in responses are skipped instead of causing an error. Custom serializers come
                // from the factory's module.
                val settings = argument as JsonSettings
                settings.explicitNulls = false
                settings.ignoreUnknownKeys = true
                settings.serializersModule = (target as NetworkFactory).serializersModule
                Unit
            }
            else -> updateFavorite(argument as Boolean)
        }
    }

    /**
     * Switches on kind again to pick a destination and starts it from the given activity. invoke
     * calls this only for kinds 0–15, so the else branch handles kind 15.
     */
    fun navigate(activity: Activity) {
        when (kind) {
            // Kind 0 opens the favourites destination and passes the captured adapter's token.
            0 -> ActivityNavigator.openDestination(activity, Destination.FAVORITES, (target as FavoritesAdapter).token)
            1 -> {
                // An empty filler type does nothing at all: no screen opens and there is no
                // fallback.
                val fillerType = (target as ItemViewModel).fillerType
                if (fillerType.isNotEmpty()) {
                    val intent =
                        Intent(activity, FlashSalesListActivity::class.java).apply {
                            putExtra(
                                "FILLER_TYPE",
                                fillerType,
                            )
                            // DISPLAY_TYPE and TITLE are stored with null values, so the extras
                            // exist but carry nothing.
                            putExtra(
                                "DISPLAY_TYPE",
                                null as String?,
                            )
                            putExtra(
                                "TITLE",
                                null as String?,
                            )
                        }
                    activity.startActivity(intent, ActivityTransitions.makeOptions(activity))
                }
            }
            2 -> {
                // An empty item id falls back to the main activity with fromWidget false, instead
                // of opening an item screen.
                val startable = target as Startable
                val itemId = startable.itemId
                if (itemId.isNotEmpty()) {
                    ActivityNavigator.openItemView(
                        SeltaRiaItemActivity::class.java,
                        activity,
                        itemId,
                        itemType = "MANUFACTURER",
                        fromDeepLink = true,
                        targetLocation = startable.params,
                    )
                } else {
                    MainActivityLauncher(activity).apply {
                        this.fromWidget = false
                    }
                        .launch()
                }
            }
            3 -> {
                // Kind 3 always opens the main activity, copying fromWidget from the checkout view
                // model.
                val fromWidget = (target as CheckoutViewModel).fromWidget
                MainActivityLauncher(activity).apply {
                    this.fromWidget = fromWidget
                }
                    .launch()
            }
            4 -> {
                // Kind 4 opens the surprise bag order screen and passes the invitation id under
                // invitationFromDeeplink.
                val inviteToken = (target as DiscoverFragment).invitationExternalId
                val intent =
                    Intent(
                        activity,
                        SurpriseBagOrderActivity::class.java,
                    ).apply {
                        putExtra("invitationFromDeeplink", inviteToken)
                    }
                activity.startActivity(intent, ActivityTransitions.makeOptions(activity))
            }
            5 -> {
                // Kind 5 passes the id under invitationId, a different key from kind 4, then
                // finishes the current activity.
                val invitationId = (target as IndexedContinuation).invitationId
                val intent =
                    Intent(activity, SurpriseBagOrderActivity::class.java).apply {
                        putExtra("invitationId", invitationId)
                    }
                activity.startActivityForResult(
                    intent,
                    333,
                    ActivityTransitions.makeOptions(activity),
                )
                intent.flags = 268468224
                // The current activity is finished after the order screen has been started for
                // result.
                activity.finish()
            }
            6 -> {
                val viewMapHolder = target as ViewMapHolder
                val itemId = viewMapHolder.itemId
                if (itemId.isNotEmpty()) {
                    // The source is compared exactly with "widget". For example, source "widget"
                    // sends a null item source and home tab "Widget", while source "push" sends
                    // "push" and a null tab.
                    val isWidget = "widget" == viewMapHolder.source
                    ActivityNavigator.openItemView(
                        ItemViewActivity::class.java,
                        activity,
                        itemId,
                        itemSource = if (isWidget) null else viewMapHolder.source,
                        itemType = null,
                        fromDeepLink = true,
                        homeNavBarTab =
                            if (isWidget) {
                                "Widget"
                            } else {
                                null
                            },
                        targetLocation = viewMapHolder.extras,
                    )
                } else {
                    MainActivityLauncher(activity).apply {
                        this.fromWidget = false
                    }
                        .launch()
                }
            }
            7 -> {
                val viewMode = (target as BrowseModeDeepLink).mode
                // Only a mode of exactly "map" opens the map. Any other mode, including null,
                // opens the list.
                if (viewMode == "map") {
                    ActivityNavigator.openDestination(activity, Destination.MAP)
                } else {
                    ActivityNavigator.openDestination(activity, Destination.LIST)
                }
            }
            8 -> {
                val orderDeepLink = target as OrderDeepLink
                val orderId = orderDeepLink.orderId
                val intent =
                    if (orderDeepLink.isManufacturer) {
                        Intent(activity, AlmeZaActivity::class.java)
                    } else {
                        Intent(activity, SurpriseBagOrderActivity::class.java)
                    }
                intent.apply {
                    putExtra("ORDERID", orderId)
                    // Order deep links set from_rating_notification to false, while the two rating
                    // kinds below set it to true.
                    putExtra("from_rating_notification", false)
                }
                activity.startActivityForResult(
                    intent,
                    333,
                    ActivityTransitions.makeOptions(activity),
                )
                intent.flags = 268468224
                activity.finish()
            }
            9 -> {
                // Kind 9 always opens the surprise bag order screen for the given id and finishes
                // the current activity.
                val orderId = (target as RatingDeepLink).orderId
                val intent =
                    Intent(
                        activity,
                        SurpriseBagOrderActivity::class.java,
                    ).apply {
                        putExtra("ORDERID", orderId)
                        putExtra("from_rating_notification", true)
                    }
                activity.startActivityForResult(
                    intent,
                    333,
                    ActivityTransitions.makeOptions(activity),
                )
                intent.flags = 268468224
                activity.finish()
            }
            10 -> {
                val orderId = (target as RatingReminderDeepLink).orderId
                // A null order id opens the orders list with request code 1000 instead, and the
                // current activity is not finished in that case.
                if (orderId != null) {
                    val intent =
                        Intent(activity, SurpriseBagOrderActivity::class.java).apply {
                            putExtra("ORDERID", orderId)
                            putExtra("from_rating_notification", true)
                        }
                    activity.startActivityForResult(
                        intent,
                        333,
                        ActivityTransitions.makeOptions(activity),
                    )
                    intent.flags = 268468224
                    activity.finish()
                } else {
                    activity.startActivityForResult(
                        Intent(
                            activity,
                            OrderListActivity::class.java,
                        ),
                        1000,
                        ActivityTransitions.makeOptions(activity),
                    )
                }
            }
            11 -> {
                val settingsDeepLink = target as SettingsDeepLink
                val viewName = settingsDeepLink.view
                // Only the views "notifications" and "email" open notification settings with the
                // deep-link parameters. Any other value, including null, opens account details.
                if (viewName == "notifications" || viewName == "email") {
                    ActivityNavigator.openNotificationSettings(
                        activity,
                        settingsDeepLink.deeplinkParameters,
                    )
                } else {
                    activity.startActivity(
                        Intent(activity, AccountDetailsActivity::class.java),
                        ActivityTransitions.makeOptions(activity),
                    )
                }
            }
            12 -> {
                // Kinds 12 and 13 behave the same and differ only in the captured deep-link type.
                // An empty store id falls back to the main activity.
                val storeId = (target as StoreCollaborationDeepLink).storeId
                if (storeId.isNotEmpty()) {
                    ActivityNavigator.openStoreView(
                        activity,
                        storeId,
                        openInTabbar = true,
                    )
                } else {
                    MainActivityLauncher(activity).apply {
                        this.fromWidget = false
                    }
                        .launch()
                }
            }
            13 -> {
                val storeId = (target as StoreDetailDeepLink).storeId
                if (storeId.isNotEmpty()) {
                    ActivityNavigator.openStoreView(
                        activity,
                        storeId,
                        openInTabbar = true,
                    )
                } else {
                    MainActivityLauncher(activity).apply {
                        this.fromWidget = false
                    }
                        .launch()
                }
            }
            14 -> {
                val viewFragment = target as ProductFragment
                // The filter may be null, and then the launcher receives a null item filter.
                val currentFilter = viewFragment.filter
                val destination =
                    if ("map" == viewFragment.mode) {
                        Destination.MAP
                    } else {
                        Destination.LIST
                    }

                activity.let {
                    MainActivityLauncher(it, destination = destination, filter = currentFilter?.toItemFilter()).launch()
                }
            }
            else -> {
                // The code extra is added only when a code is present, so the screen may open
                // without one.
                val code = (target as UnlockHiddenStoreDeepLink).code
                val intent = Intent(activity, SolbeNiaActivity::class.java)
                if (code != null) {
                    intent.putExtra("code", code)
                }
                activity.startActivity(intent, ActivityTransitions.makeOptions(activity))
            }
        }
    }

    /**
     * Handles clicks for kinds 20, 21, 25 and 28 and ignores the clicked view. Kind 28 reaches the
     * else branch.
     */
    fun onViewClick(view: View) {
        when (kind) {
            20 -> {
                // Kind 20 downloads a donation attachment. If the item is missing, is not a
                // donation, or lacks properties or a URL, the click does nothing.
                val viewModel = (target as ItemViewActivity).viewModel
                val item = viewModel.item.value
                val information = item?.information
                val donationInformation = information as? DonationsItemInformation
                if (donationInformation != null) {
                    val additionalItemProperties = donationInformation.additionalItemProperties
                    if (additionalItemProperties != null) {
                        val attachmentUrl = additionalItemProperties.attachmentUrl
                        if (attachmentUrl != null) {
                            // Loading is set on the calling thread before the download starts on
                            // the IO dispatcher, so the loading state is already on while the job
                            // runs.
                            viewModel.mutableLoading.value = true
                            viewModel.viewModelScope.launch(Dispatchers.IO) {
                                AttachmentDownloadJob(viewModel, attachmentUrl)()
                            }
                        }
                    }
                }
            }
            21 -> {
                val addressModuleView = target as ItemAddressModuleView
                val activity = addressModuleView.context as Activity
                // The !! throws if the module's item has not been set before the click.
                val item = addressModuleView.item!!
                ActivityNavigator.openStoreView(
                    activity,
                    store = item.store,
                )
            }
            // Kind 25 just dismisses the captured popup.
            25 -> (target as PopupWindow).dismiss()
            else -> {
                // Kind 28 passes the adapter's item to its changeFavorite function through an
                // unchecked cast, and the result is discarded.
                val adapter = target as FavoriteItemAdapter
                @Suppress("UNCHECKED_CAST")
                (adapter.changeFavorite as (Any?) -> Any?)(adapter.item)
            }
        }
    }

    /**
     * Kind 19 updates the item screen. Every other kind updates the favourite icon of the captured
     * card view holder.
     */
    fun updateFavorite(favorite: Boolean) {
        when (kind) {
            19 -> {
                val binding = target as app.binding.ItemActivityBindingAlias
                val soldOutView = binding.soldOutView
                // The sold-out overlay is updated only while it is VISIBLE. Its follow-up
                // animation is posted on the main looper after 2000 ms when favourited, or
                // straight away when unfavourited.
                if (soldOutView.visibility == View.VISIBLE) {
                    soldOutView.binding.ibSoldOutFavorite.setFavorite(favorite, true, false)
                    Handler(
                        Looper.getMainLooper(),
                    )
                        .postDelayed(
                            SoldOutAnimationRunnable(soldOutView, favorite, 0),
                            if (favorite) 2000L else 0L,
                        )
                }
                // The main favourite icon is updated whether or not the sold-out overlay is shown.
                // Its last flag is true here, while the overlay and card icons pass false.
                binding.favoriteIcon.setFavorite(favorite, true, true)
            }
            else -> ((target as CardItemViewHolder).favoriteIcon as FavoriteIconView).setFavorite(favorite, true, false)
        }
    }
}
