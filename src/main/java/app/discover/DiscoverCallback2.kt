/*
 * Reacts to discover-screen events by running one of fourteen numbered branches (0 to 13) plus a
 * default branch, picked by caseId when the object is built. The same object can be passed as a
 * one-argument function or observed as an Observer, because onChanged forwards to invoke. Each
 * branch casts the incoming value to the type it expects. It then updates the fragment's binding
 * views, its view model or its adapter, or it starts another activity. The fragment is the shared
 * state: its binding is dereferenced with !!, so it must exist when a value arrives. Case 7 reads
 * the filterState that case 13 stores, so it has no effect until case 13 has run.
 */
package app.discover

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import app.profile.ContactType
import app.coroutines.CoroutineLauncher
import app.discover2.ItemListAdapter
import app.errors.DiscoverLoadError
import app.discover.DiscoverLoadState
import app.errors.DiscoverNetworkError
import app.discover.DiscoverItem
import app.color.ViewFinder
import app.logging.Logger3
import app.screens.ScreenLambda
import app.tracking.DiscoverImpression
import app.tracking.EventParam
import app.tracking.TrackingEvent
import app.navigation.ActivityTransitions
import app.util.Destination
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabdiscover.model.buckets.BucketCardRow
import com.app.tgtg.activities.tabdiscover.model.buckets.BucketCarouselRow
import com.app.tgtg.activities.tabdiscover.model.buckets.BucketRow
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.DynamicCardRow
import com.app.tgtg.activities.tabdiscover.model.buckets.ReferralCardRow
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.activities.tabprofile.userreferral.InviteFriendsActivity
import com.app.tgtg.customview.MessageBarView
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.CityGuide
import java.util.HashMap

class DiscoverCallback2(
    val fragment: DiscoverFragment,
    val caseId: Int
) : Function1<Any?, Unit>, Observer<Any?> {

    /**
     * Forwards to invoke, so observer updates and direct function calls share one code path.
     */
    override fun onChanged(value: Any?) = invoke(value)

    /**
     * The value of obj must have the type the chosen branch casts to, otherwise the cast throws
     * ClassCastException; any caseId outside 0–13 runs the else branch.
     */
    override fun invoke(obj: Any?) {
        when (caseId) {
            0 -> {
                // Case 0: the search text is trimmed before it is stored, so "  pizza " is stored
                // as "pizza".
                val searchText = obj as String
                val vm = fragment.discoverViewModel
                vm.filters.state.searchText = searchText.trim()
                // Expands the app bar with animation, then attaches the offset listener built
                // below.
                fragment.binding!!.appBar.setExpanded(true, true)
                val appBar = fragment.binding!!.appBar
                val block = DiscoverFragmentAction(fragment, 1)
                // Reacts to the app bar's offset changes after expanding it
                appBar.addOnOffsetChangedListener(OffsetListener(ScreenLambda(18, block, appBar)))
            }
            1 -> {
                // Case 1: a null value is ignored; true shows the loading view, and false hides it
                // and restores the list's scroll position from fragment.listState.
                val isScrolling = obj as Boolean?
                if (isScrolling != null) {
                    if (isScrolling) {
                        fragment.binding!!.loadingView.visibility = View.VISIBLE
                    } else {
                        fragment.binding!!.loadingView.visibility = View.GONE
                        // If the RecyclerView has no layout manager yet, the safe call skips the
                        // restore.
                        fragment.binding!!.recyclerView.layoutManager?.onRestoreInstanceState(fragment.listState)
                    }
                }
            }
            2 -> {
                // Case 2: any non-null state hides the loader and is handed to the error view.
                // Only the two error types also hide the search/filter bar and turn off the
                // app-bar scroll flags, which case 6 turns back on.
                val loadState = obj as DiscoverLoadState?
                if (loadState != null) {
                    fragment.setupLocation()
                    fragment.binding!!.loadingView.visibility = View.GONE
                    fragment.binding!!.errorView.showError(loadState)
                    if (loadState is DiscoverLoadError || loadState is DiscoverNetworkError) {
                        fragment.binding!!.searchPlusFilterView.visibility = View.GONE
                        fragment.setAppBarScrollFlags(false)
                    }
                }
            }
            3 -> {
                // Case 3 ignores obj and asks the view model to fetch the feed again with true and
                // the fragment's favorites listener.
                fragment.discoverViewModel.fetchDiscover(true, fragment.favoritesListener)
            }
            4 -> {
                // Case 4: only an explicit true counts; false and null do nothing.
                val isSuccess = obj as Boolean?
                if (isSuccess == true) {
                    fragment.hideVerifyBanner()
                    Toast.makeText(
                        fragment.context,
                        R.string.user_verification_toast_success_message,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            5 -> {
                // Case 5: only an explicit false sets up location and hides the error view; null
                // is ignored.
                val isEnabled = obj as Boolean?
                if (isEnabled == false) {
                    fragment.setupLocation()
                    fragment.binding!!.errorView.visibility = View.GONE
                }
            }
            6 -> {
                val rows = obj as List<DiscoverRow>
                // Case 6: an empty list skips tracking and leaves the adapter's current rows on
                // screen.
                if (rows.isNotEmpty()) {
                    val vm = fragment.discoverViewModel
                    // When settings turn off manufacturer items, matching rows are removed in
                    // place before tracking and display, which needs the list to be mutable.
                    if (!vm.userRepository.getSettings().showManufacturerItems) {
                        (rows as MutableList<DiscoverRow>).removeIf { ManufacturerRowFilter(it) }
                    }
                    Logger3.instance.log("trackScreen - Screen_Discover")
                    val properties = HashMap<EventParam, Any>()
                    properties[EventParam.VERIFY_SHOWN_BANNER] = vm.userRepository.isVerifyBannerShown()
                    properties[EventParam.DELIVERY_HAS_STOCK] = vm.userRepository.getSettings().isManufacturerSupplyAvailable
                    // Bucket and card properties come from vm.rowList, not from the filtered rows,
                    // and are added only when rowList is non-null.
                    vm.rowList?.let { rowList ->
                        rowList.name?.let { properties[EventParam.STATE] = it }
                        val bucketsShown = java.util.ArrayList<String>()
                        val rowsToTrack = rowList.rows
                        // Filler types are gathered type by type, not in row order: rows
                        // [BucketRow A, DiscoverBucket B] give [B, A].
                        rowsToTrack.filterIsInstance<DiscoverBucket>().forEach { bucketsShown.add(it.fillerType) }
                        rowsToTrack.filterIsInstance<BucketRow>().forEach { bucketsShown.add(it.bucket.fillerType) }
                        rowsToTrack.filterIsInstance<BucketCardRow>().forEach { bucketsShown.add(it.bucket.fillerType) }
                        rowsToTrack.filterIsInstance<BucketCarouselRow>().forEach { bucketsShown.add(it.bucket.fillerType) }
                        properties[EventParam.BUCKETS_SHOWN] = bucketsShown
                        properties[EventParam.C2B_REFERRAL_CARD_SHOWN] = rowsToTrack.any { it is ReferralCardRow }
                        properties[EventParam.DYNAMIC_CARD] = rowsToTrack.any { it is DynamicCardRow }
                        properties[EventParam.DYNAMIC_ITEM] = vm.config.dynamicItem
                    }
                    // The widget source is used once: the flag is reset after this event, so later
                    // refreshes are not tagged "Widget".
                    if (vm.sourceWidget) {
                        properties[EventParam.SOURCE] = "Widget"
                        vm.sourceWidget = false
                    }
                    vm.tracker.track(TrackingEvent.SCREEN_DISCOVER, properties)
                    val adapter = fragment.discoverAdapter
                    // The adapter's rows are replaced wholesale and fully redrawn.
                    adapter.rows.clear()
                    adapter.rows.addAll(rows)
                    adapter.notifyDataSetChanged()
                    // Undoes the error path of case 2; the visibility check avoids resetting the
                    // flags when the bar is already shown.
                    if (fragment.binding!!.searchPlusFilterView.visibility != View.VISIBLE) {
                        fragment.binding!!.searchPlusFilterView.visibility = View.VISIBLE
                        fragment.setAppBarScrollFlags(true)
                    }
                }
            }
            7 -> {
                // Case 7: a null bucket is ignored, and the safe call on filterState skips the
                // submit until case 13 has run.
                val bucket = obj as DiscoverBucket?
                bucket?.let {
                    fragment.filterState?.submitList(it.displayType, it.items, it.fillerType)
                }
            }
            8 -> {
                val isSafe = obj as Boolean?
                if (isSafe == true) {
                    // Case 8: the safe call covers a layout without the wallet message bar.
                    fragment.requireActivity().findViewById<MessageBarView?>(R.id.walletRestrictionMessageBar)?.dismiss()
                }
            }
            9 -> {
                // Case 9: only an explicit true opens the invite screen, tagged with "Discover" as
                // its source.
                val openInviteFriends = obj as Boolean?
                if (openInviteFriends == true) {
                    val activity = fragment.requireActivity()
                    val intent = Intent(activity, InviteFriendsActivity::class.java)
                    intent.putExtra("openedFrom", "Discover")
                    activity.startActivity(intent, ActivityTransitions.defaultOptions(activity))
                }
            }
            10 -> {
                val cityGuide = obj as CityGuide
                // Navigation happens only when the host is MainActivity, but the city-guide click
                // is tracked in either case.
                val activity = fragment.requireActivity() as? MainActivity
                activity?.navigateTo(Destination.MAP, cityGuide = cityGuide)
                fragment.discoverViewModel.tracker.track(
                    TrackingEvent.ACTION_CITY_GUIDE_CLICKED,
                    mutableMapOf(EventParam.CITY_NAME to cityGuide.cityNameInEnglish)
                )
            }
            11 -> {
                val impression = obj as DiscoverImpression
                // Case 11 only queues the impression on the view model; nothing is sent from here.
                fragment.discoverViewModel.impressions.add(impression)
            }
            12 -> {
                val item = obj as DiscoverItem
                val vm = fragment.discoverViewModel
                // Case 12 starts DiscoverItemCoroutine in the scope taken from the view model,
                // with the item and the favorites listener.
                CoroutineLauncher.launch(
                    ViewFinder.viewModelScope(vm), null, null,
                    DiscoverItemCoroutine(vm, item, fragment.favoritesListener, null),
                    3
                )
            }
            13 -> {
                val state = obj as ItemListAdapter
                // Case 13 stores the adapter that case 7 later fills.
                fragment.filterState = state
            }
            else -> {
                // The default branch starts a refresh coroutine and, without waiting for it, opens
                // EditDataActivity with ContactType.EMAIL under the "DATA" extra.
                val vm = fragment.discoverViewModel
                CoroutineLauncher.launch(
                    ViewFinder.viewModelScope(vm), null, null, RefreshCoroutine(vm, null), 3
                )
                val activity = fragment.requireActivity()
                val contactType = ContactType.EMAIL
                val intent = Intent(activity, EditDataActivity::class.java)
                intent.putExtra("DATA", contactType)
                activity.startActivity(intent, ActivityTransitions.defaultOptions(activity))
            }
        }
    }
}
