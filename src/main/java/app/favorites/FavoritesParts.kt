package app.favorites

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.address.BottomSheetHelper
import app.auth2.PreferencesManager
import app.di.AppComponent
import app.discover.DiscoverLoadState
import app.list.PagingFavoritesAdapter
import app.tracking.EventTrackingManager
import app.util.Destination
import app.util.DiscountLabelMapper
import app.util.ImpressionHelper
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.seltaria.favorites.SeltaRiaFavoritesListActivity
import com.app.tgtg.listeners.FavoritesForSaleListener
import com.app.tgtg.model.remote.item.response.BasicItem
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * Base of the favourites screen: the screen names its analytics destination, and its injected
 * fields are set from the application's component when it is attached.
 */
abstract class BaseFragment : app.base.fragment.BaseFragment() {
    abstract fun getAnalyticsScreen(): Destination

    override fun getScreenType(): Destination = getAnalyticsScreen()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val holder = context.applicationContext as? GeneratedComponentManagerHolder ?: return
        val component = holder.generatedComponent() as? AppComponent ?: return
        if (this is FavoritesFragment) {
            impressionHelper = component.impressionHelperProvider.get() as ImpressionHelper
            discountLabelMapper = component.discountLabelMapperProvider.get() as DiscountLabelMapper
        }
    }
}

/** What a favourites list hears from its rows. */
interface FavoriteItemListener {
    /** The row of [item] was clicked. */
    fun onItemClick(item: BasicItem)

    /** The user took [item] off the favourites (its heart was switched off). */
    fun onFavoriteRemoved(item: BasicItem)

    /** An item of a group row was clicked. */
    fun onItemClicked(item: BasicItem) = onItemClick(item)
}

/** The adapter of the favourites screen. */
typealias FavoritesAdapter = FavoritesBucketAdapter

/** The rows of the favourites adapter (favourite items, flash-sale group, loading row). */
val PagingFavoritesAdapter.items: ArrayList<Any?>?
    get() = rows

/** The discount label mapper of the item rows (read when a row holder is created). */
var FavoritesBucketAdapter.discountLabelMapper: DiscountLabelMapper?
    get() = adapterListener
    set(value) {
        adapterListener = value
    }

/** Loads the heart animation's composition; kind 0 leaves it at its start. */
typealias HeartCompositionListener = CompositionListener

/**
 * The favourites screen's own factories: kind 0 opens the user's favourite flash sales (the group
 * row's "see all"), kind 1 creates the helper that hides sheets when the screen pauses.
 */
class FavoritesLambda<T>(private val fragment: FavoritesFragment, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        0 -> {
            val activity = fragment.requireActivity()
            activity.startActivity(Intent(activity, SeltaRiaFavoritesListActivity::class.java))
            Unit as T
        }
        else -> BottomSheetHelper(fragment.context) as T
    }
}

/** Hides the sheets of the screen when it pauses. */
fun BottomSheetHelper.onPause() = hide()

/**
 * The favourites screen's observers and clicks, by [kind]: 0 an item shown (impression), 1 a
 * page of rows, 2 fetching on/off, 3 an error, 4 the list's title, 5 whether favourites are for
 * sale (the tab badge), 6 the empty state's "go to discover" button.
 */
class FavoritesCallback(private val fragment: FavoritesFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val item = value as? BasicItem ?: return
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch {
                    viewModel.eventRepository.storeImpression(item.information.itemId.value, fragment.listType.name)
                }
            }
            1 -> onRows(value as List<*>)
            2 -> if (value == false) {
                fragment.adapter.isLoadingMore = false
                fragment.adapter.hideLoadingIndicator()
                fragment.binding?.swipeRefresh?.isRefreshing = false
            }
            3 -> fragment.showError(value as DiscoverLoadState)
            4 -> fragment.binding?.tvTitle?.text = value as String?
            5 -> (fragment.activity as? FavoritesForSaleListener)?.showFavoritesForSale(value == true)
            6 -> (fragment.activity as? MainActivity)?.navigateToDestination(Destination.DISCOVER)
        }
    }

    private fun onRows(rows: List<*>) {
        val adapter = fragment.adapter
        adapter.isLoadingMore = false
        adapter.hideLoadingIndicator()
        fragment.viewModel.loading = false
        val list = adapter.items ?: return
        val start = list.size
        list.addAll(rows)
        adapter.notifyItemRangeInserted(start, rows.size)
        val binding = fragment.binding ?: return
        binding.swipeRefresh.isRefreshing = false
        if (list.none { it is FavoriteItemWrapper }) {
            fragment.showEmptyState()
        } else {
            binding.emptyState.emptyFavoriteContent.visibility = View.GONE
            fragment.showContent()
            fragment.sendEmptyStateEvent(isEmpty = false)
            // Impressions are tracked again after the next layout pass.
            fragment.shouldLoad = true
        }
    }
}

/** Runs when the empty state has faded in: plays the heart animation. */
class EmptyStateAnimationEnd(private val fragment: FavoritesFragment, private val kind: Int) : Runnable {
    override fun run() {
        fragment.heartAnimation?.playAnimation()
    }
}

/** First load of the screen once its view exists: the list from its first page. */
class FavoritesLoader(
    private val hostActivity: MainActivity,
    private val fragment: FavoritesFragment,
    private val activity: Any?,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        FavoritesChanges.consume()
        fragment.reload()
    }
}

/** On every resume: reloads the list when favourites were changed elsewhere since it was loaded. */
class FavoritesResumeTask(private val fragment: FavoritesFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (FavoritesChanges.consume()) fragment.reload()
    }
}

/** Loads page [page] of the favourites (with the favourite flash sales) into the view model. */
class PageLoader(private val viewModel: FavoritesViewModel, private val page: Int, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LoadFavoritesLambda(viewModel, page).invoke()
    }
}

/** Sends the removal of [item] from the favourites. */
class FavoriteRemover(private val viewModel: FavoritesViewModel, private val item: BasicItem, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        item.favorite = false
        FavoriteToggleLambda(viewModel, item).invoke()
    }
}

/** The "favourites changed" flag a favourite change sets, read once by the favourites screen. */
object FavoritesChanges {
    private const val KEY = "hasFavoritesChanged"

    /** Whether the flag was set; clears it. */
    fun consume(): Boolean {
        val settings = PreferencesManager.appsettings
        val changed = settings.getBoolean(KEY, false)
        if (changed) settings.edit().putBoolean(KEY, false).apply()
        return changed
    }
}

/** Whether the user has closed the referral card of the favourites screen. */
fun PreferencesManager.Companion.hasSeenReferralFavorites(): Boolean =
    usersettings.getBoolean("${getCurrentUserId()}_seenReferralFavorites", false)

/** Remembers that the user closed the referral card of the favourites screen. */
fun PreferencesManager.Companion.setSeenReferralFavorites() =
    usersettings.edit().putBoolean("${getCurrentUserId()}_seenReferralFavorites", true).apply()

// ---- The view model's state under the names the screen reads.

/** Pages of rows, each once. */
val FavoritesViewModel.favorites: MutableLiveData<app.map.LatLngEventWrapper<List<FavoriteItemWrapper>>>
    get() = itemsLiveData

/** Whether a page is being fetched. */
val FavoritesViewModel.isFetching: MutableLiveData<Boolean>
    get() = loadingLiveData

/** Load errors, each once. */
val FavoritesViewModel.errorEvents: MutableLiveData<app.map.LatLngEventWrapper<DiscoverLoadState>>
    get() = errorLiveData

/** The list's title from the server. */
val FavoritesViewModel.user: LiveData<String>
    get() = titleLiveData

/** Whether any favourite of the first page is for sale now (the tab badge). */
val FavoritesViewModel.error: LiveData<Boolean>
    get() = emptyLiveData

val FavoritesViewModel.tracker: EventTrackingManager
    get() = eventTrackingManager

var FavoritesViewModel.loading: Boolean
    get() = isLoading
    set(value) {
        isLoading = value
    }

/** The next page to fetch. */
var FavoritesViewModel.nextPageNumber: Int
    get() = pageIndex
    set(value) {
        pageIndex = value
    }

var FavoritesViewModel.currentPage: Int
    get() = pageIndex
    set(value) {
        pageIndex = value
    }

/** Whether the last page has been fetched. */
var FavoritesViewModel.scrollToElement: Boolean
    get() = hasMoreItems
    set(value) {
        hasMoreItems = value
    }

var FavoritesViewModel.hasMore: Boolean
    get() = hasMoreItems
    set(value) {
        hasMoreItems = value
    }

/** The page after which no more pages are fetched. */
val FavoritesViewModel.extraItemsTriggerIndex: Int
    get() = prefetchThreshold

val FavoritesViewModel.lastPage: Int
    get() = prefetchThreshold

// ---- Library calls under their minified names.

/** RecyclerView.addOnScrollListener. */
fun RecyclerView.k(listener: RecyclerView.OnScrollListener) = addOnScrollListener(listener)

/** RecyclerView.scrollToPosition. */
fun RecyclerView.i0(position: Int) = scrollToPosition(position)

/** LottieAnimationView.playAnimation. */
fun LottieAnimationView.d() = playAnimation()

/** MutableLiveData.setValue. */
fun <T> MutableLiveData<T>.i(value: T) = setValue(value)

/** View.setOnClickListener for a handler that receives the view. */
fun View.setOnClickHandler(handler: (View) -> Any?) = setOnClickListener { handler(it) }

/** Shows [tags] on the tag row. */
fun com.app.tgtg.customview.TagContainerView.setTags(tags: List<com.app.tgtg.model.remote.item.ItemTagInfo>) {
    this.tags = tags
}
