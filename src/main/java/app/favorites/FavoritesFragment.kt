/*
 * Shows the user's favorite items in a paged RecyclerView and switches between that list, an
 * animated empty state and an error view, while sending screen and impression tracking events.
 * onViewCreated wires the layout manager, pagination listener and adapter, then starts a loader
 * coroutine. onResume registers view-model observers once per view and launches a resume task.
 * loadPage and reload drive paging through the shared fields loading, nextPageNumber and
 * scrollToElement on an activity-scoped view model. Members that dereference binding with !! must
 * only run between onCreateView and onDestroyView.
 */
package app.favorites

import app.tracking.EventParam
import app.tracking.FavoriteListType
import app.tracking.TrackingEvent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.favorites.`FragmentFavorites$setupPagingAdapter$1`
import com.app.tgtg.activities.main.fragments.favorites.UserReferralCardView
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.Item
import app.util.DateFormatter
import app.util.Destination
import app.util.DiscountLabelMapper
import app.util.ImpressionHelper
import app.ui.binding.FavoritesBaseBinding
import errors.ErrorResponse
import app.lifecycle.observeEvent
import com.app.tgtg.listeners.FavoritesForSaleListener
import app.di.ActivityNavigator
import pagination.ItemAction
import app.manufacturer.PaginationListener
import pagination.RefreshListener
import app.manufacturer.ItemSelectedCallback as ViewClickDispatcher
import app.favorites.FavoriteItemWrapper
import app.auth2.PreferencesManager
import tasks.AdapterRunnable
import app.address.BottomSheetHelper
import utils.detailsActivityClass
import utils.onClick
import java.util.ArrayList
import java.util.HashMap
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The fragment passes itself to its own adapter and implements FavoriteItemListener, whose
 * overrides are onItemClick and onFavoriteRemoved below.
 */
class FavoritesFragment : BaseFragment(), FavoriteItemListener {

    /**
     * Holds a value only from onCreateView until onDestroyView; code using binding!! throws
     * outside that window, while binding?.let blocks silently do nothing.
     */
    var binding: FavoritesBaseBinding? = null

    @Inject
    lateinit var impressionHelper: ImpressionHelper

    @Inject
    lateinit var discountLabelMapper: DiscountLabelMapper

    override fun getAnalyticsScreen(): Destination = Destination.FAVORITES

    /**
     * Scoped to the host activity, so paging state and fetched data outlive this fragment's view
     * and are shared with other fragments of that activity.
     */
    val viewModel: FavoritesViewModel by activityViewModels()

    var heartAnimation: LottieAnimationView? = null
    /**
     * Guards sendEmptyStateEvent so SCREEN_FAVORITES is tracked at most once between pauses;
     * onPause resets it.
     */
    var emptyEventSent = false
    /**
     * Copied from MainActivity.fromWidget in onViewCreated and cleared after the first screen
     * event, so only that first event carries the "Widget" source.
     */
    var openedFromWidget = false

    /**
     * Lazy, so the helper is first built on the first onPause.
     */
    val pauseHelper: BottomSheetHelper by lazy(FavoritesLambda(this, 1))

    val listType = FavoriteListType.FAVORITE_LIST

    /**
     * Created with the fragment rather than the view, so it survives view recreation; reload
     * empties its items.
     */
    val adapter = FavoritesAdapter(this, ArrayList(), FavoritesLambda(this, 0))

    var shouldLoad = true
    /**
     * Assigned in onViewCreated; reading it earlier throws.
     */
    lateinit var paginationListener: PaginationListener

    /**
     * The view lifecycle owner that observers were last registered with, compared by identity in
     * onResume.
     */
    private var observedViewOwner: Any? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FavoritesBaseBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resetting observedViewOwner makes the next view's first onResume register its observers
        // again.
        binding = null
        observedViewOwner = null
    }

    override fun onPause() {
        super.onPause()
        // Lets the next resume send a fresh screen event.
        emptyEventSent = false
        pauseHelper.onPause()
    }

    override fun onResume() {
        super.onResume()
        val vm = viewModel
        // Observers are registered with viewLifecycleOwner on the first resume of each view, so
        // later pause/resume cycles do not add more registrations.
        if (observedViewOwner !== viewLifecycleOwner) {
            observedViewOwner = viewLifecycleOwner
            observeEvent(vm.favorites, viewLifecycleOwner, FavoritesCallback(this, 1))
            vm.isFetching.observe(viewLifecycleOwner, Observer(FavoritesCallback(this, 2)))
            observeEvent(vm.errorEvents, viewLifecycleOwner, FavoritesCallback(this, 3))
            vm.user.observe(viewLifecycleOwner, Observer(FavoritesCallback(this, 4)))
            vm.error.observe(viewLifecycleOwner, Observer(FavoritesCallback(this, 5)))
        }
        // Runs on every resume and is tied to the view lifecycle, so destroying the view cancels
        // it.
        viewLifecycleOwner.lifecycleScope.launch(block = FavoritesResumeTask(this, null))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved under the key that onViewStateRestored reads; when there is no view this stores
        // null and nothing is restored later.
        val recyclerState = binding?.favoritesRv?.layoutManager?.onSaveInstanceState()
        outState.putParcelable("bundle_fav_recycler_layout", recyclerState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val g1 = binding!!
        val itemAnimator = g1.favoritesRv.itemAnimator as DefaultItemAnimator
        // Item change notifications then redraw rows in place instead of cross-fading them.
        itemAnimator.supportsChangeAnimations = false
        // Set before the adapter is attached below, so the first bind already has the mapper.
        adapter.discountLabelMapper = discountLabelMapper
        binding!!.favoritesRv.layoutManager = `FragmentFavorites$setupPagingAdapter$1`(this)
        val layoutManager = binding!!.favoritesRv.layoutManager!!
        // Needs the layout manager set on the line above; the page size comes from the view model.
        paginationListener = PaginationListener(this, viewModel.pageSize, layoutManager, ViewClickDispatcher(this, 1))
        binding!!.favoritesRv.k(paginationListener)
        binding!!.favoritesRv.setHasFixedSize(true)
        binding!!.favoritesRv.adapter = adapter
        val activity = requireActivity()
        // Reads and clears the activity flag, so a later view recreation does not treat the screen
        // as opened from the widget again.
        if (activity is MainActivity) {
            val mainActivity = activity
            openedFromWidget = mainActivity.fromWidget
            mainActivity.fromWidget = false
        }
        binding!!.swipeRefresh.setOnRefreshListener(RefreshListener(this, 1))
        heartAnimation = binding!!.emptyState.heartAnimation
        // The asset loads asynchronously; the listener receives the animation view to use once the
        // composition arrives.
        heartAnimation?.let { animation ->
            LottieCompositionFactory.fromAsset(context, "favourite_heart_card.json")
                .addListener(HeartCompositionListener(animation, 0))
        }
        // Unlike the checked branch above, this cast requires the host to be a MainActivity and
        // throws otherwise.
        val hostActivity = activity as MainActivity
        // Uses the fragment's scope rather than the view's, so this loader keeps running across
        // view recreation until the fragment is destroyed.
        this.lifecycleScope.launch(block = FavoritesLoader(hostActivity, this, activity, null))
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let { bundle ->
            BundleCompat.getParcelable(bundle, "bundle_fav_recycler_layout", Parcelable::class.java)?.let { state ->
                binding!!.favoritesRv.layoutManager?.onRestoreInstanceState(
                    state
                )
            }
        }
    }

    fun loadPage(page: Int) {
        // Set first and cleared again on the early-exit branch, so a later call is not blocked.
        viewModel.loading = true
        val vm = viewModel
        val ad = adapter
        // Nothing more to fetch once the last page has been reached
        if (vm.nextPageNumber > 0 && vm.scrollToElement) {
            vm.loading = false
        } else {
            if (!ad.isLoadingMore) {
                // Posted only when a load-more is not already showing, so repeated scroll triggers
                // do not queue the same runnable again.
                Handler(Looper.getMainLooper()).post(AdapterRunnable(ad, 14))
            }
            ad.isLoadingMore = true
            vm.isFetching.i(true)
            // Runs in the view model's scope on the IO dispatcher, so the fetch survives view
            // destruction.
            vm.viewModelScope.launch(Dispatchers.IO, block = PageLoader(vm, page, null))
        }
    }

    fun reload() {
        binding!!.favoritesRv.i0(0)
        adapter.items!!.clear()
        adapter.notifyDataSetChanged()
        // Paging state is reset before loading, for example nextPageNumber 0 and scrollToElement
        // false, so loadPage's stop condition is false and the fetch goes ahead.
        viewModel.nextPageNumber = 0
        viewModel.scrollToElement = false
        viewModel.loading = false
        // With nextPageNumber just set to 0, this holds only when extraItemsTriggerIndex is
        // negative.
        if (viewModel.nextPageNumber > viewModel.extraItemsTriggerIndex) {
            viewModel.scrollToElement = true
        }
        // Post-increment: loadPage receives 0 and nextPageNumber is 1 afterwards.
        loadPage(viewModel.nextPageNumber++)
    }

    fun trackImpressions() {
        // Without an item list nothing is tracked.
        val items = adapter.items ?: return
        val helper = impressionHelper
        // Only single-item rows are counted for impressions; the flash-sale group row and the
        // loading row are skipped.
        val favItems = items.filterIsInstance<FavoriteItemWrapper>().mapNotNull { it.data as? Item }
        // The cast requires the RecyclerView's layout manager to be a LinearLayoutManager.
        helper.track(
            favItems,
            binding!!.favoritesRv.layoutManager as LinearLayoutManager,
            listType,
            onExposed = FavoritesCallback(this, 0)
        )
    }

    override fun onItemClick(item: BasicItem) {
        val activityClass = detailsActivityClass(item)
        ActivityNavigator.openItemDetails(
            activityClass,
            requireActivity(),
            item.information.itemId,
            null,
            "FAVORITES",
            null,
            false,
            false,
            false,
            "Screen_Favorites",
            null,
            null,
            3552
        )
    }

    override fun onFavoriteRemoved(item: BasicItem) {
        // The row disappears locally at once; the removal on the view model follows at the end.
        val favorites = adapter.favorites
        favorites?.removeAll(ItemAction(item, 4))
        adapter.notifyDataSetChanged()
        // A null list counts as empty, so the empty state also appears when the adapter never had
        // favorites.
        if (favorites == null || favorites.size == 0) {
            showEmptyState()
            // The host is told only when it implements FavoritesForSaleListener.
            if (requireActivity() is FavoritesForSaleListener) {
                (requireActivity() as FavoritesForSaleListener).showFavoritesForSale(false)
            }
        }
        val vm = viewModel
        // Launched in the view model's scope, so leaving the screen does not cancel the removal.
        vm.viewModelScope.launch(block = FavoriteRemover(vm, item, null))
    }

    fun showEmptyState() {
        // Without a view nothing changes on screen, but the screen event below is still sent.
        binding?.let {
            it.tvTitle.visibility = View.GONE
            it.favoritesRv.visibility = View.GONE
            it.errorView.visibility = View.GONE
            updateReferralCard(false)

            it.emptyState.let {
                it.emptyFavoriteContent.visibility = View.VISIBLE
                it.emptyFavoriteContent.apply {
                    // Fades in from fully transparent to opaque over 500 ms.
                    alpha = 0f
                    visibility = View.VISIBLE
                    animate()
                        .alpha(1f)
                        .setDuration(500)
                        .withEndAction(EmptyStateAnimationEnd(this@FavoritesFragment, 0))
                        .start()
                }

                it.gotoDiscoverBtn.onClick(FavoritesCallback(this, 6))
            }
        }

        // Deduplicated by emptyEventSent, so calling showEmptyState twice before a pause tracks
        // only once.
        sendEmptyStateEvent(isEmpty = true)
    }

    fun showError(error: ErrorResponse) {
        // Clearing loading lets pagination try again after the error.
        viewModel.loading = false
        binding?.let {
            it.swipeRefresh.isRefreshing = false
            it.tvTitle.visibility = View.GONE
            it.favoritesRv.visibility = View.GONE
            it.emptyState.emptyFavoriteContent.visibility = View.GONE
            it.errorView.visibility = View.VISIBLE
            it.errorView.bind(error)
            updateReferralCard(false)
        }
    }

    fun showContent() {
        // Dereferences binding with !!, so it must only be called while a view exists.
        binding!!.errorView.visibility = View.GONE
        binding!!.tvTitle.visibility = View.VISIBLE
        binding!!.favoritesRv.visibility = View.VISIBLE
        updateReferralCard(true)
    }

    /**
     * The card appears only when a referral exists, hasSeenReferralFavorites() is false, unused
     * coupons exceed 0 and showIfAvailable is true; every other case hides it.
     */
    fun updateReferralCard(showIfAvailable: Boolean) {
        binding?.let { binding ->
            val referral = viewModel.userRepository.getUser().mobileUserReferral
            if (referral != null) {
                val viewed = PreferencesManager.hasSeenReferralFavorites()
                if (!viewed && referral.userReferralUnusedCoupons > 0 && showIfAvailable) {
                    binding.cvUserReferral.visibility = View.VISIBLE
                    val remainingDays = DateFormatter.daysUntil(
                        DateFormatter.parse(viewModel.userRepository.getUser().mobileUserReferral?.userReferralShareByDateUtc),
                        true
                    ).toInt()
                    val remainingHours = DateFormatter.hoursUntil(
                        DateFormatter.parse(viewModel.userRepository.getUser().mobileUserReferral?.userReferralShareByDateUtc)
                    ).toInt()
                    val cardView = binding.cvUserReferral
                    val cardBinding = cardView.binding
                    // Days win over hours, for example 0 days and 5 hours shows the hour text, and
                    // 0 days with 0 hours leaves an empty description.
                    cardBinding.descriptionText.text = when {
                        remainingDays >= 1 -> {
                            UserReferralCardView.formatCountdown(remainingDays, 2131886095, cardView)
                        }

                        remainingHours >= 1 -> {
                            UserReferralCardView.formatCountdown(remainingHours, 2131886096, cardView)
                        }

                        else -> {
                            SpannableStringBuilder()
                        }
                    }
                    cardBinding.actionButton.setOnClickListener(com.adyen.checkout.ui.core.a_2(cardView, 13))
                    cardView.onClick(ItemAction(cardView, 5))
                } else {
                    binding.cvUserReferral.visibility = View.GONE
                }
            } else {
                binding.cvUserReferral.visibility = View.GONE
            }
        }
    }

    fun sendEmptyStateEvent(isEmpty: Boolean) {
        // Example: two empty-state calls before one pause send one event.
        if (!emptyEventSent) {
            val params = HashMap<EventParam, Any>()
            params[EventParam.IS_EMPTY] = isEmpty
            if (openedFromWidget) {
                // Sent only for the first event after a widget launch, because the flag is cleared
                // below.
                params[EventParam.SOURCE] = "Widget"
            }
            viewModel.tracker.track(TrackingEvent.SCREEN_FAVORITES, params)
            emptyEventSent = true
            openedFromWidget = false
        }
    }

    companion object {
        /** Tracks the rows [fragment] shows; its layout manager calls this after a layout pass. */
        @JvmStatic
        fun trackImpressions(fragment: FavoritesFragment) = fragment.trackImpressions()
    }
}
