/*
 * Routes many unrelated click behaviours through one View.OnClickListener. The integer kind, fixed
 * at construction, chooses the branch, and the untyped target supplies the object that branch acts
 * on. onClick casts target to the type that branch expects and then runs its action. Actions
 * include back navigation, dismissing dialogs, invoking optional callbacks, opening bottom sheets
 * or a popup, launching the main activity, toggling state, or completing an app update. The
 * listener keeps no state of its own: branches that remember anything write it into the target,
 * its view model or shared preferences.
 */
package com.adyen.checkout.ui.core

import android.app.Dialog
import android.util.Log
import android.view.View
import app.actions.SwipeCallback
import app.address.BottomSheet
import app.address.InfoPopup
import app.appupdate.AppUpdateService
import app.appupdate.UpdateTask
import app.auth2.UserPrefs
import app.base.servermessage.BaseActivity
import app.browse.BrowseActions
import app.browse.BrowseFragment
import app.dialog.DismissibleDialog
import app.discover.SortByFavoritesFragment
import app.discover.SortByListenerAdapter
import app.favorites.ItemBinder
import app.info.CategoryClickHandler
import app.item.carousel.BaseItemHolder
import app.item.carousel.CategoryCardHolder
import app.item.carousel.CategoryCardItemHolder
import app.item.carousel.ItemCardHolder
import app.locationpicker.LocationPickerFragment
import app.playcore.PlayCoreLogger
import app.prefs.PrefsWriter
import app.serverselect.ServerSelectFragment
import app.sollerel.InfoBinder
import app.tasks.TaskCompletion
import app.tasks.TaskCompletionSource
import app.tracking.TrackingEvent
import app.util.Destination
import app.util.MainActivityLauncher
import com.adyen.checkout.components.core.internal.ui.ComponentDelegate
import com.adyen.checkout.ui.core.internal.ui.ButtonDelegate
import com.adyen.checkout.ui.core.internal.ui.view.PaymentInProgressView
import com.app.tgtg.activities.seltaria.favorites.SeltaRiaFavoritesListActivity
import com.app.tgtg.activities.flashsales.list.FlashSalesListActivity
import com.app.tgtg.activities.itemview.modules.NearByStoresModuleViewExp
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.main.fragments.browse.ui.MapMultipleStoreItemView
import com.app.tgtg.activities.main.fragments.favorites.UserReferralCardView
import com.app.tgtg.activities.orderview.charity.CharityOrderActivity
import com.app.tgtg.activities.tabmepage.settings.solbenia.SolbeNiaActivity
import com.app.tgtg.activities.tabmepage.storelogin.RecommendStoreSuccessFragment
import com.app.tgtg.activities.tabprofile.impact.orderList.OrderListActivity
import com.app.tgtg.activities.tabprofile.legal.privacy.trackingconsent.TrackingConsentDetailActivity
import com.app.tgtg.activities.tabprofile.loyaltycard.LoyaltyCardView
import com.app.tgtg.activities.webview.WebViewActivity
import com.app.tgtg.customview.DiscoverLocationView
import com.app.tgtg.customview.ExpandableTextView
import com.google.android.play.core.install.InstallException

// Shared click listener: kind selects which action runs on target.
class ViewClickDispatcher(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    /**
     * Every cast is unchecked, so kind and target must be paired correctly when the listener is
     * built; a mismatch throws ClassCastException only when the user clicks. The clicked view is
     * forwarded only for kinds 0 and 1.
     */
    @Suppress("CyclomaticComplexMethod")
    override fun onClick(view: View?) {
        when (kind) {
            0 -> AdyenComponentView.a(target as ButtonDelegate, view)
            1 -> PaymentInProgressView.j(target as ComponentDelegate, view)
            2 -> {
                // Kind 2 asks the activity's update manager to complete an update, identified by
                // the app's own package name, through the manager's service connection.
                val mgr = (target as BaseActivity).getAppUpdateManager()
                val id = mgr.context.packageName
                val m = mgr.service
                val l = m.connection
                // With no connection, the error code -9 is logged and turned into a failed task
                // carrying InstallException(-9), and nothing is posted.
                if (l == null) {
                    val logger = AppUpdateService.logger
                    // The isLoggable guard means the message is only formatted when the PlayCore
                    // tag is enabled at ERROR level.
                    if (Log.isLoggable("PlayCore", Log.ERROR)) {
                        Log.e("PlayCore", PlayCoreLogger.format(logger.tag, "onError(%d)", -9))
                    }
                    TaskCompletion.forException(InstallException(-9))
                } else {
                    AppUpdateService.logger.info("completeUpdate(%s)", id)
                    // One completion source serves both task arguments. The package-specific task
                    // is wrapped in a second task posted to the connection's handler, so the work
                    // runs on that handler's thread, not in the click callback.
                    val taskSource = TaskCompletionSource<Void>()
                    val completeUpdate = UpdateTask(m, taskSource, taskSource, id, 1)
                    l.getHandler().post(UpdateTask(l, taskSource, taskSource, completeUpdate, 2))
                }
            }
            // Kinds 3, 4, 6, 24, 25 and 27 go through the back-press dispatcher, so any registered
            // back callbacks run before the default back behaviour.
            3 -> (target as SeltaRiaFavoritesListActivity).onBackPressedDispatcher.onBackPressed()
            4 -> (target as FlashSalesListActivity).onBackPressedDispatcher.onBackPressed()
            // Kinds 5, 10, 26 and 28 invoke a nullable callback with ?., so a click with no
            // callback set does nothing.
            5 -> (target as NearByStoresModuleViewExp).onViewAllStoresClicked?.invoke()
            6 -> (target as LocationPickerFragment).hostActivity.onBackPressedDispatcher.onBackPressed()
            7 -> {
                val activity = target as LoginActivity
                val now = System.currentTimeMillis()
                val prev = activity.lastTimestamp
                // Counts taps in a burst. lastTimestamp is set only when a burst starts, so the
                // 3000 ms window is measured from the first tap. Taps at 0, 1000 and 2500 ms give
                // a count of 3. A tap at 3500 ms starts a new burst with count 1. A prev of 0
                // means no earlier tap.
                if (prev != 0L && now - prev <= 3000L) {
                    activity.retryCount += 1
                } else {
                    activity.lastTimestamp = now
                    activity.retryCount = 1
                }
                // The check is for exactly 7, so a seventh tap within the window opens the server
                // selector once, and further taps in the same burst do not reopen it.
                if (activity.retryCount == 7) {
                    ServerSelectFragment()
                        .show(activity.getSupportFragmentManager(), "ServerSelector")
                }
            }
            // Kinds 8 and 23 only dismiss; no result is passed back.
            8 -> (target as DismissibleDialog).dismiss()
            9 -> {
                val fragment = target as BrowseFragment
                // Kinds 9 and 11 show the same bottom sheet under the same tag and differ only in
                // the listener attached. The sort-by tap is tracked after the sheet is shown.
                BottomSheet().also {
                    it.listener = BrowseActions(fragment, 3)
                }.show(fragment.getParentFragmentManager(), "SortByBottomSheetFragment")
                fragment.getMapViewModel().tracker.track(TrackingEvent.ACTION_LIST_SORTBY_TAPPED)
            }
            10 -> (target as MapMultipleStoreItemView).onCloseButtonClicked?.invoke()
            11 -> {
                val fragment = target as SortByFavoritesFragment
                BottomSheet().also {
                    it.listener = SortByListenerAdapter(fragment, 0)
                }.show(fragment.getParentFragmentManager(), "SortByBottomSheetFragment")
                fragment.getMapViewModel().tracker.track(TrackingEvent.ACTION_LIST_SORTBY_TAPPED)
            }
            12 -> {
                val binder = target as ItemBinder
                binder.changedCallback.onItemChanged(binder.item)
            }
            13 -> {
                val view = target as UserReferralCardView
                val editor = UserPrefs.getSharedPreferences().edit()
                val userId = UserPrefs.getUserId()
                // With no user id, the key is built from the literal text "null". After the flag
                // is written, the card is hidden at once.
                PrefsWriter.putBoolean(userId ?: "null", "_userReferralFavoritesBeenSeen", editor, true)
                view.visibility = View.GONE
            }
            14 -> {
                // Kinds 14, 16 and 17 need itemChangedCallback to be set and to be a
                // CategoryClickHandler; otherwise the cast throws.
                val holder = target as CategoryCardHolder
                (holder.itemChangedCallback as CategoryClickHandler)
                    .onCategoryClick(holder.categoryCard)
            }
            15 -> {
                val holder = target as ItemCardHolder
                val callback = holder.itemChangedCallback
                // Kind 15 is the only holder branch that tolerates a missing callback. It passes
                // the nested item, not the holder's wrapper.
                if (callback != null) {
                    (callback as CategoryClickHandler).onItemClick(holder.item.item)
                }
            }
            16 -> {
                val holder = target as CategoryCardItemHolder
                (holder.itemChangedCallback as CategoryClickHandler)
                    .onCategoryClick(holder.categoryCard)
            }
            17 -> {
                val holder = target as BaseItemHolder
                (holder.itemChangedCallback as CategoryClickHandler).onItemClick(holder.item)
            }
            // Kind 18 launches the main activity but leaves the charity screen open; kind 19 below
            // also finishes its activity.
            18 -> MainActivityLauncher((target as CharityOrderActivity))
                .apply { launchFlag = false }
                .launch()
            19 -> {
                val callback = target as SwipeCallback
                val activity = callback.activity
                MainActivityLauncher(activity)
                    .apply { launchFlag = false }
                    .launch()
                activity.finishAfterTransition()
            }
            20 -> {
                val binder = target as InfoBinder
                val inflater = binder.inflater
                val binding = binder.binding
                // Builds the popup from the binder's inflater, two string resources and the value
                // 50, and anchors it to the binding's info view.
                InfoPopup(
                    inflater,
                    binding.rootView.resources.getString(2132017900),
                    binding.rootView.resources.getString(2132017899),
                    50,
                ).show(binding.info)
            }
            21 -> {
                val viewModel = (target as SolbeNiaActivity).getViewModel()
                val mode = viewModel.displayMode.value.value
                val displayMode = viewModel.displayMode
                // Any value other than 0, including null, switches to 0, and 0 switches to 1:
                // null→0, 1→0, 2→0, 0→1.
                if (mode == null || mode != 0) {
                    displayMode.value.value = 0
                } else {
                    displayMode.value.value = 1
                }
            }
            22 -> {
                // requireActivity throws if the fragment is not attached. The main activity then
                // opens on DISCOVER with the task cleared.
                val activity = (target as RecommendStoreSuccessFragment).requireActivity()
                MainActivityLauncher(activity)
                    .apply {
                        destination = Destination.DISCOVER
                        clearTask = true
                    }
                    .launch()
            }
            23 -> (target as Dialog).dismiss()
            24 -> (target as OrderListActivity).onBackPressedDispatcher.onBackPressed()
            25 -> (target as TrackingConsentDetailActivity).onBackPressedDispatcher.onBackPressed()
            26 -> (target as LoyaltyCardView).onCloseButtonClicked?.invoke()
            27 -> (target as WebViewActivity).onBackPressedDispatcher.onBackPressed()
            // Any kind not listed, including negative or above 28, falls to the final branch,
            // which treats target as an ExpandableTextView.
            28 -> (target as DiscoverLocationView).onChangeLocation?.invoke()
            else -> (target as ExpandableTextView).onClickView()
        }
    }
}
