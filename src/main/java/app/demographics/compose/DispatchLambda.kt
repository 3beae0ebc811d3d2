/*
 * Routes one call to one of about thirty small UI actions, picked by the integer taskId given at
 * construction. The untyped target and payload are cast to whatever types that case needs, so a
 * caller must pair each taskId with matching objects or the cast throws ClassCastException. Most
 * cases either forward a value to a callback, move between screens, or start work by building a
 * task object and handing it to CoroutineLauncher.launch with a scope taken from
 * ViewFinder.scopeOf on a view model. The result is Unit in most cases, null or Unit for the
 * haptic case, and a SerialDescriptor for any id the when block does not match other than 28.
 */
@file:OptIn(InternalSerializationApi::class)

package app.demographics.compose

import android.view.View
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.os.Vibrator
import android.text.style.URLSpan
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.actions.RefreshOrderTask
import app.address.AlertDialogBuilder
import app.address.PaymentProviderDialog
import app.auth2.UserPrefs
import app.buckets.BucketActions
import app.checkout2.AddressEmitContinuation
import app.color.ViewFinder
import app.coroutines.CoroutineLauncher
import app.contactus.SupportRequestTask
import app.data.repository.SpecialRewardsLoadAction
import app.di.ActivityNavigator
import app.discover.DiscoverFragment
import com.google.android.gms.dynamic.IObjectWrapper as WrappedObject
import com.google.android.gms.dynamic.IObjectWrapper.Stub as WrappedObjectStub
import app.seltaria.SeltaRiaHelper
import app.haptics.HapticFeedbackHolder
import app.helpdesk.HelpDeskObject
import app.helpdesk.HelpDeskTopic
import app.helpdesk.screens.AnimationsScreen
import app.helpdesk.screens.HelpDeskHandler
import app.helpdesk.screens.UpdateOptionChange
import app.helpdesk.screens.ViewModelFactory
import app.solbenia.DeleteHiddenStoreTask
import app.home.UserRefreshCoroutine
import almeza.OrderFetchTask
import app.map.MapViewModel
import app.browse.BrowseBounds
import app.map.CameraUpdateWrapper
import app.map.markers.BrowseMapFragment
import app.mapdelegate.MapCameraBinder
import app.map.MapAdapter
import app.map.MapAdapterImpl
import app.maps.util.MapCameraUtils
import app.mapsinit.CameraFactoryHolder
import android.os.VibrationEffect
import app.parcel.ParcelWriter
import app.payment.DeleteCardContinuation
import app.popup.AnalyticsTracker
import app.popup.CollectionSentBackPopup
import app.popup.ConfirmEmailPopup
import app.popup.OrderShareEvent
import app.postpurchase.PostPurchaseState
import app.profile.ui.SpecialRewardsScreen
import androidx.navigation.NavHostController as CheckoutFlowController
import app.runnables.DelayedAction
import androidx.compose.foundation.pager.PagerState as ScreenController
import app.scroll.isNetworkConnected
import kotlinx.serialization.descriptors.buildSerialDescriptor
import app.serialization.builders.SerialBuilder
import app.serialization.builders.SerialContext
import kotlinx.serialization.descriptors.StructureKind
import app.state.MutableColorState
import app.sollerel.StorePreviewFragment
import app.tracking.EventParam
import app.tracking.TrackingEvent
import com.google.android.gms.common.internal.Preconditions as MapsPreconditions
import app.ui.order.VoucherUiHelpers
import app.voucher.FetchListContinuation
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.orderview.manufacture.AlmeZaActivity
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import com.app.tgtg.activities.tabdiscover.model.buckets.HeaderBucketRow
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmepage.settings.solbenia.SolbeNiaActivity
import com.app.tgtg.activities.tabmepage.settings.paymentoptions.PaymentOptionsActivity
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.customview.xmlcheckoutaddressfragment.XmlCheckoutAddressFragment
import com.app.tgtg.model.remote.brief.BriefOrder
import com.app.tgtg.model.remote.item.CityGuide
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderType
import com.app.tgtg.model.remote.payment.SavedPaymentMethod
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import com.app.tgtg.model.remote.specialrewards.SpecialReward
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.voucher.CountryBasedVoucher
import com.app.tgtg.model.remote.voucher.CurrencyBasedVoucher
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.RuntimeRemoteException
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor

//--Dispatch Lambda
class DispatchLambda(val taskId: Int, val target: Any?, val payload: Any?) : Function0<Any?> {
    /**
     * Each numbered branch returns from inside the when block. Control reaches the code after it
     * only when taskId matched no branch, and that code then splits between id 28 and every other
     * id.
     */
    override fun invoke(): Any? {
        when (taskId) {
            0 -> {
                // Wraps the pager state in a PreviousQuestionCoroutine and launches it in the
                // scope passed as target.
                CoroutineLauncher.launch(target as CoroutineScope, null, null, PreviousQuestionCoroutine(payload as ScreenController, null), 3)
                return Unit
            }
            1 -> {
                // Hands the clicked item to the helper's static handler, with false as the fixed
                // third argument.
                SeltaRiaHelper.onItemClicked(target as SeltaRiaHelper, payload as SeltaRiaItem, false)
                return Unit
            }
            // Passes the clicked item straight to the callback held in target.
            2 -> {
                (target as Function1<SeltaRiaItem, Unit>).invoke(payload as SeltaRiaItem)
                return Unit
            }
            3 -> {
                val helpDeskHandler = target as HelpDeskHandler
                val helpDeskObject = payload as HelpDeskObject
                // Each of the three listed topics opens its own new screen object. If the enum has
                // any other values, they open nothing and the branch still returns Unit.
                when (helpDeskObject.topic) {
                    HelpDeskTopic.ORDER -> {
                        helpDeskHandler.navigateTo(ViewModelFactory())
                    }
                    HelpDeskTopic.FAQ -> {
                        helpDeskHandler.navigateTo(UpdateOptionChange())
                    }
                    HelpDeskTopic.JOIN_TGTG -> {
                        helpDeskHandler.navigateTo(AnimationsScreen())
                    }
                }
                return Unit
            }
            4 -> {
                val activity = target as MainActivity
                val viewModel = activity.viewModel
                // The payload list must hold at least one order, because get(0) throws on an empty
                // list. Only the first order is logged.
                val order = (payload as List<BriefOrder>).get(0)
                // The safe-call chains pass null for the store name or item id when the order
                // lacks store or item info, so logging goes ahead without them.
                viewModel.eventTrackingManager.logEvent("Magic Bag", null, null, order.briefStoreInfo?.storeDisplayName, order.briefItemInfo?.itemId?.value)
                return Unit
            }
            5 -> {
                val popup = target as CollectionSentBackPopup
                val orderId = popup.briefOrder.orderId
                val activity = payload as MainActivity
                val navigator = activity.navigator
                val orderType = popup.briefOrder.orderType
                // The navigator gets OrderType.MAGICBAG whenever the order carries no type.
                navigator.navigateToOrder(orderId = orderId, orderType = orderType ?: OrderType.MAGICBAG)
                // The popup is closed after navigation, and the !! throws if the activity's main
                // binding is null at that moment.
                val mainBinding = activity.mainViewBinding!!
                activity.popupManager.closePopup(mainBinding)
                return Unit
            }
            6 -> {
                // Nothing happens unless the popup reports the email as confirmed.
                if ((target as ConfirmEmailPopup).confirmed) {
                    val activity = payload as MainActivity
                    val navigator = activity.navigator
                    // The banner is hidden and the user refreshed only when the navigator's
                    // current fragment is the discover screen. Any other fragment skips both
                    // steps.
                    if (navigator.findOrCreateFragment() is DiscoverFragment) {
                        val fragment = activity.navigator.findOrCreateFragment()
                        (fragment as DiscoverFragment).hideVerifyBanner()
                        val viewModel = activity.viewModel
                        val scope = ViewFinder.scopeOf(viewModel)
                        // Launches a UserRefreshCoroutine in the view model's scope so user data
                        // is loaded again after confirmation.
                        CoroutineLauncher.launch(scope, null, null, UserRefreshCoroutine(viewModel, null), 3)
                    }
                }
                return Unit
            }
            7 -> {
                val event = target as OrderShareEvent
                val invitationId = event.briefOrder.invitationId
                val briefOrder = event.briefOrder
                // An order with an invitation id opens by that id. Otherwise it opens by its own
                // order id. Both routes fall back to OrderType.MAGICBAG when the type is null.
                if (invitationId != null) {
                    val navigator = (payload as MainActivity).navigator
                    val invitationId1 = briefOrder.invitationId
                    val orderType = briefOrder.orderType
                    navigator.navigateToOrder(invitationId = invitationId1, orderType = orderType ?: OrderType.MAGICBAG)
                } else {
                    val orderId = briefOrder.orderId
                    val navigator = (payload as MainActivity).navigator
                    val orderType = briefOrder.orderType
                    navigator.navigateToOrder(orderId = orderId, orderType = orderType ?: OrderType.MAGICBAG)
                }
                // The popup is closed on both routes, and only after navigation has been
                // requested.
                val activity = payload as MainActivity
                val tracker: AnalyticsTracker = activity.popupManager
                val mainBinding = activity.mainViewBinding!!
                tracker.closePopup(mainBinding)
                return Unit
            }
            8 -> {
                val list = target as List<BasicItem>
                // Two or more items open a store preview sheet built from the first item's store
                // id. A single item opens that item's details. An empty list throws at get(0) on
                // either route.
                if (list.size > 1) {
                    val fragment = payload as BrowseMapFragment
                    val item = list.get(0)
                    // The preview fragment reads these two keys from its arguments, so they must
                    // keep these exact names.
                    val hashMapOf = CoroutineLauncher.bundleOf(
                        Pair("storeId", item.store.storeId),
                        Pair("openedFrom", "Screen_Browse_Map")
                    )
                    val storePreview = StorePreviewFragment()
                    storePreview.arguments = hashMapOf
                    // The sheet is shown through the parent fragment manager of the map fragment,
                    // under the tag StorePreviewFragment.
                    storePreview.show(fragment.getParentFragmentManager(), "StorePreviewFragment")
                } else {
                    BrowseMapFragment.showItemDetails(payload as BrowseMapFragment, list.get(0))
                }
                return Unit
            }
            9 -> {
                val browse = target as BrowseMapFragment
                // The camera position comes from the first case that applies: the city guide's
                // bounding box, then saved browse coordinates if no location was chosen and the
                // activity was not refreshed from a result, and otherwise the fragment's last
                // known position.
                val cityGuide: CityGuide? = browse.cityGuide
                val mapAdapter = payload as MapAdapter
                if (cityGuide != null) {
                    val southEast = LatLngInfo(cityGuide.getSouthEastLocation().getLatitude(), cityGuide.getSouthEastLocation().getLongitude())
                    val northWest = LatLngInfo(cityGuide.getNorthWestLocation().getLatitude(), cityGuide.getNorthWestLocation().getLongitude())
                    BrowseBounds(southEast, northWest)
                    val adapterImpl = mapAdapter as MapAdapterImpl
                    val builder = LatLngBounds.Builder()
                    builder.include(VoucherUiHelpers.toLatLng(southEast))
                    builder.include(VoucherUiHelpers.toLatLng(northWest))
                    // The bounds are built from the guide's south-east and north-west corners, so
                    // the camera frames the whole guide area.
                    val bounds: LatLngBounds = builder.build()
                    // Requests a bounds camera update from the maps service (transaction 10, no padding)
                    val cameraUpdate: WrappedObject?
                    try {
                        // The factory is a shared static holder. checkNotNull fails fast with the
                        // given message if maps initialisation has not set it yet.
                        val factory = CameraFactoryHolder.factory
                        MapsPreconditions.checkNotNull(factory, "CameraUpdateFactory is not initialized")
                        val data = factory.obtainData()
                        ParcelWriter.writeParcelable(data, bounds)
                        data.writeInt(0)
                        val reply = factory.transactAndRead(data, 10)
                        // The binder must be read from the reply before recycle, because a
                        // recycled parcel can no longer be read.
                        cameraUpdate = WrappedObjectStub.asInterface(reply.readStrongBinder())
                        reply.recycle()
                        MapsPreconditions.checkNotNull(cameraUpdate)
                    } catch (e: RemoteException) {
                        // Remote failures are rethrown as the unchecked RuntimeRemoteException, so
                        // callers need no checked-exception handling.
                        throw RuntimeRemoteException(e)
                    }
                    // Moves the map camera to the update (transaction 4)
                    val holder = adapterImpl.cameraHolder
                    try {
                        // The update built above is written into a second transaction on the
                        // adapter's camera delegate, which is what actually moves the map.
                        val delegate = holder.delegate as MapCameraBinder
                        val data = delegate.obtainData()
                        ParcelWriter.writeStrongInterface(data, cameraUpdate)
                        delegate.transactVoid(data, 4)
                    } catch (e: RemoteException) {
                        throw RuntimeRemoteException(e)
                    }
                } else if (!browse.viewModel.isLocationSelected() && !MainActivity.refreshedFromResult) {
                    val preferences: SharedPreferences = UserPrefs.preferences()
                    val latKeyPrefix = UserPrefs.userKey()
                    // Coordinates are stored as the raw long bits of a double. A missing key
                    // returns the bits of 0.0, so latitude reads as 0.0. The key is the user key
                    // followed by "lat_browse". If the user key is null, the literal text "null"
                    // is used as the prefix, giving "nulllat_browse".
                    val latitude: Double = java.lang.Double.longBitsToDouble(
                        preferences.getLong(
                            (if (latKeyPrefix != null) latKeyPrefix else "null") + "lat_browse",
                            java.lang.Double.doubleToLongBits(0.0)
                        )
                    )
                    val preferences1: SharedPreferences = UserPrefs.preferences()
                    val lngKeyPrefix = UserPrefs.userKey()
                    val longitude: Double = java.lang.Double.longBitsToDouble(
                        preferences1.getLong(
                            (if (lngKeyPrefix != null) lngKeyPrefix else "null") + "lng_browse",
                            java.lang.Double.doubleToLongBits(0.0)
                        )
                    )
                    // Both the saved-coordinate path and the last-position path use the view
                    // model's static browse zoom level.
                    val zoom = MapViewModel.browseZoomLevel
                    val cameraUpdate = CameraUpdateWrapper(LatLngInfo(latitude, longitude), 0.0)
                    MapCameraUtils.moveCamera(browse.mapAdapter, cameraUpdate, zoom, 4)
                } else {
                    val point = browse.lastPosition
                    val zoom = MapViewModel.browseZoomLevel
                    BrowseMapFragment.moveToPosition(browse, point, zoom)
                    // The flag is cleared only on this path, after the move, so the next call can
                    // use the saved coordinates again.
                    MainActivity.refreshedFromResult = false
                }
                return Unit
            }
            10 -> {
                val rewards = target as SpecialRewardsScreen
                val settingsStore = rewards.viewModel.settingsStore
                // runBlocking blocks the calling thread until the settings update finishes. Only
                // then is the state flag set and the removal event tracked.
                CoroutineLauncher.runBlocking(SpecialRewardsLoadAction(settingsStore, true, null))
                val state = payload as MutableColorState
                state.value = true
                val viewModel = rewards.viewModel
                viewModel.eventTrackingManager.trackEvent(TrackingEvent.ACTION_REMOVE_SPECIAL_REWARDS)
                return Unit
            }
            11 -> {
                val context: Context = target as AlmeZaActivity
                // The payload action runs only while a network connection exists. Otherwise a long
                // toast shows a string resource and the action is dropped.
                if (context.isNetworkConnected()) {
                    (payload as Function0<Unit>).invoke()
                } else {
                    Toast.makeText(
                        context,
                        context.getString(2132017846),
                        Toast.LENGTH_LONG
                    ).show()
                }
                return Unit
            }
            12 -> {
                val activity = target as AlmeZaActivity
                val viewModel = activity.getViewModel()
                // A fetch is launched only when the order store currently holds an order. The
                // state flag below is set to false either way.
                val value = viewModel.orderStore.order.value as Order?
                if (value != null) {
                    val scope = ViewFinder.scopeOf(viewModel)
                    CoroutineLauncher.launch(scope, null, null, OrderFetchTask(viewModel, value, null), 3)
                }
                val state = payload as MutableColorState
                state.value = false
                return Unit
            }
            13 -> {
                val itemId = (target as Order).itemId.value
                // With a non-null item id, the checkout controller navigates to the route
                // "donation_item/" plus the id. For example, an id of 42 gives "donation_item/42".
                // A null id does nothing.
                if (itemId != null) {
                    (payload as CheckoutFlowController).navigate("donation_item/" + itemId)
                }
                return Unit
            }
            14 -> {
                // The state passed as payload goes into a RefreshOrderTask launched in the target
                // scope.
                CoroutineLauncher.launch(target as CoroutineScope, null, null, RefreshOrderTask(payload as MutableColorState, null), 3)
                return Unit
            }
            15 -> {
                // Forwards the post-purchase state to the activity's static handler.
                PostPurchaseActivity.handleState(target as PostPurchaseActivity, payload as PostPurchaseState)
                return Unit
            }
            16 -> {
                val cell = payload as HeaderBucketRow
                val item = cell.bucket
                // Opens the bucket held by the tapped header row.
                BucketActions.openBucket(target as BucketActions, item)
                return Unit
            }
            17 -> {
                val activity = target as ContactUsActivity
                val supportRequestId = payload as String
                // The loading view is shown before the support request starts, and the task
                // receives the id passed as payload.
                activity.showLoading()
                val viewModel = activity.viewModel
                val scope = ViewFinder.scopeOf(viewModel)
                CoroutineLauncher.launch(scope, null, null, SupportRequestTask(viewModel, supportRequestId, null), 3)
                return Unit
            }
            18 -> {
                val activity = target as SolbeNiaActivity
                val binding = activity.binding
                // Before deletion starts, the loading view is shown and the recycler view hidden.
                val loadingComponent: Any = binding.loadingView
                (loadingComponent as TGTGLoadingView).setVisibility(View.VISIBLE)
                (activity.binding.recyclerView as RecyclerView).setVisibility(View.GONE)
                val adapter = activity.adapter
                val list = adapter.items
                // The adapter's list is cleared and the adapter notified, so no stale rows remain
                // while the hidden store is deleted.
                list.clear()
                adapter.notifyDataSetChanged()
                val viewModel = activity.viewModel
                val basicItem = payload as BasicItem
                val scope = ViewFinder.scopeOf(viewModel)
                CoroutineLauncher.launch(scope, null, null, DeleteHiddenStoreTask(viewModel, basicItem, null), 3)
                return Unit
            }
            19 -> {
                val activity = target as PaymentOptionsActivity
                val viewModel = activity.getViewModel()
                val item = payload as SavedPaymentMethod
                // The delete request carries the card's provider and identifier. The whole method
                // object is passed to the continuation as well.
                val request = DeleteCardRequest(item.getPaymentProvider(), item.getCardIdentifier())
                val scope = ViewFinder.scopeOf(viewModel)
                CoroutineLauncher.launch(scope, null, null, DeleteCardContinuation(viewModel, request, item, null), 3)
                return Unit
            }
            20 -> {
                (target as Function1<SpecialReward, Unit>).invoke(payload as SpecialReward)
                return Unit
            }
            // Navigation to "screen_expired" happens first. Then the voucher list is fetched again
            // in the view model's scope.
            21 -> {
                (target as CheckoutFlowController).navigate("screen_expired")
                val activity = payload as VoucherActivity
                val viewModel = VoucherActivity.getViewModel(activity)
                val scope = ViewFinder.scopeOf(viewModel)
                CoroutineLauncher.launch(scope, null, null, FetchListContinuation(viewModel, null), 3)
                return Unit
            }
            22 -> {
                // The state's current value must be a String, because it is cast before being
                // passed to the callback.
                val state = payload as MutableColorState
                (target as Function1<String, Unit>).invoke(state.value as String)
                return Unit
            }
            // Passes the country-based voucher's id to the callback.
            23 -> {
                (target as Function1<String, Unit>).invoke((payload as CountryBasedVoucher).getId())
                return Unit
            }
            // Passes the currency-based voucher's id to the callback.
            24 -> {
                (target as Function1<String, Unit>).invoke((payload as CurrencyBasedVoucher).getId())
                return Unit
            }
            25 -> {
                val dialogBuilder = target as AlertDialogBuilder
                val url = (payload as URLSpan).getURL()
                val activity = dialogBuilder.activity
                // The tapped span's URL opens as a web page only while the builder still has an
                // activity. With no activity the tap is ignored.
                if (activity != null) {
                    ActivityNavigator.openWebPage(
                        activity,
                        "allergensCustomUrl",
                        url,
                        2132018100,
                    )
                }
                return Unit
            }
            26 -> {
                val paymentDialog = target as PaymentProviderDialog
                val dialog: Dialog? = paymentDialog.dialog
                // Nothing happens when the provider dialog is null. Otherwise the cancel is
                // tracked and the dialog dismissed.
                if (dialog != null) {
                    val orderId = payload as String?
                    val activity = paymentDialog.activity
                    // A DelayedAction is posted to the main looper 500 ms later, with a code that
                    // depends on whether the host is an item view or a donation activity. Any
                    // other activity type skips this step but is still tracked and dismissed.
                    if (activity is ItemViewActivity) {
                        val itemViewActivity = paymentDialog.activity as ItemViewActivity
                        Handler(Looper.getMainLooper()).postDelayed(
                            DelayedAction(itemViewActivity, 25),
                            500L
                        )
                    } else if (activity is DonationActivity) {
                        val donationActivity = paymentDialog.activity as DonationActivity
                        Handler(Looper.getMainLooper()).postDelayed(
                            DelayedAction(donationActivity, 23),
                            500L
                        )
                    }
                    // A null order id is logged as an empty string.
                    paymentDialog.eventTrackingManager.trackEventWithParam(
                        TrackingEvent.ACTION_CANCEL_THIRDPARTY_PAYMENT,
                        EventParam.ORDER_ID,
                        orderId ?: ""
                    )
                    dialog.dismiss()
                }
                return Unit
            }
            27 -> {
                val holder = target as HapticFeedbackHolder
                // The optional trigger callback runs whether or not haptic data is present.
                holder.onTrigger?.invoke()
                val hapticData = holder.hapticData
                val result: Unit?
                if (hapticData != null) {
                    val vibrator = payload as Vibrator
                    val timings = ArrayList<Long>()
                    val amplitudes = ArrayList<Int>()
                    // An odd pulse count makes the pattern end on a vibrating step
                    var pulses = hapticData.pulseCount
                    // Examples: a pulse count of 4 becomes 5, 0 becomes 1, and 5 stays 5.
                    if (pulses % 2 == 0) {
                        pulses++
                    }
                    var frequency = hapticData.frequency
                    if (frequency < 1) {
                        frequency = 1
                    }
                    // Frequency is clamped to 1..100 Hz and turned into a step length in
                    // milliseconds. Examples: 20 gives 50 ms, 0 gives 1000 ms, and 250 gives 10
                    // ms.
                    val duration = 1000 / (if (frequency > 100) 100 else frequency)
                    var intensity = hapticData.intensity
                    if (intensity < 1) {
                        intensity = 1
                    }
                    // Intensity is clamped to 1..100 and scaled to an amplitude from 0 to 255 with
                    // integer division. Examples: 50 gives 12750 / 100 = 127, and 150 gives 255.
                    val amplitude = (if (intensity > 100) 100 else intensity) * 255 / 100
                    var current = amplitude
                    // Steps alternate between the amplitude and silence, all with the same length.
                    // Five pulses at amplitude 127 give 127, 0, 127, 0, 127.
                    for (pulse in 1..pulses) {
                        timings.add(duration.toLong())
                        amplitudes.add(current)
                        current = if (current == amplitude) 0 else amplitude
                    }
                    // A negative pulse count stays odd, so the loop above runs zero times. This
                    // check then skips the vibration. A repeat index of -1 plays the waveform
                    // once.
                    if (!timings.isEmpty()) {
                        vibrator.vibrate(VibrationEffect.createWaveform(timings.toLongArray(), amplitudes.toIntArray(), -1))
                    }
                    result = Unit
                } else {
                    // Without haptic data the branch returns null instead of Unit, and the payload
                    // is never cast to Vibrator.
                    result = null
                }
                return result
            }
        }
        // Every taskId the when block did not match, other than 28, builds a serial descriptor. It
        // is named by the target string, has StructureKind.OBJECT and no type parameters, and gets
        // a SerialBuilder made from the payload context.
        if (taskId != 28) {
            return buildSerialDescriptor(target as String, StructureKind.OBJECT, *arrayOf<SerialDescriptor>(), builder = SerialBuilder(payload as SerialContext, 1))
        }
        val fragment = target as XmlCheckoutAddressFragment
        // The ignore event is tracked before anything else, whether or not an address exists.
        fragment.viewModel.eventTrackingManager.trackEvent(TrackingEvent.ACTION_IGNORE_INPUT_WARNING)
        val currentAddress = fragment.userAddress
        if (currentAddress != null) {
            // The address is copied field by field into a new UserAddress, keeping every field
            // except the last, which is replaced by the payload string (possibly null). The copy
            // is then emitted through the view model.
            val extraField = payload as String?
            val address = UserAddress(
                currentAddress.name,
                currentAddress.email,
                currentAddress.phoneCountryCode,
                currentAddress.phone,
                currentAddress.address1,
                currentAddress.address2,
                currentAddress.city,
                currentAddress.state,
                currentAddress.postalCode,
                currentAddress.country,
                currentAddress.streetName, currentAddress.houseNumber,
                currentAddress.houseNumberAddition,
                currentAddress.userAddressType,
                extraField
            )
            val viewModel = fragment.viewModel
            val scope = ViewFinder.scopeOf(viewModel)
            CoroutineLauncher.launch(scope, null, null, AddressEmitContinuation(viewModel, address, null), 3)
        }
        // The fragment's activity goes back in every case, including when no address was present
        // to emit.
        fragment.requireActivity().onBackPressed()
        return Unit
    }
}
