/*
 * Packs many unrelated callbacks into one function object: kind picks the behavior, and subject,
 * extra and payload are untyped slots that each kind casts to its own types. invoke is the entry
 * point. It routes kinds 0–2 to view clicks, 3–4 to rating, 5 to navigation graph setup, 6 and 8
 * to lazy list content, 7 to a ranged value read from a map, and every other kind to
 * undelivered-element handling. A kind given slots of the wrong types fails with a
 * ClassCastException at the cast. Only kind 7 returns something other than Unit.
 */
package app.home

import androidx.compose.runtime.MutableState
import app.feed.ItemGroupAdapter
import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavGraphBuilder
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.browse.ui.MapMultipleStoreItemView
import com.app.tgtg.activities.tabmepage.settings.specialrewards.SpecialRewardsActivity
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.order.Order
import app.ui.binding.BannerBinding
import kotlin.coroutines.CoroutineContext
import androidx.compose.foundation.lazy.items
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.app.tgtg.activities.tabmepage.settings.specialrewards.SpecialRewardsScreen
import com.app.tgtg.model.remote.specialrewards.SpecialReward
import app.util.DateFormatter
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException
import app.manufacturer.MapItemClickLambda
import app.popup.ReceiptsReadyPopup
import rangeconfig.RangedValue
import rating.RatingController
import rewarditems.RewardsPlaceholderLambda
import rewards.ui.SpecialRewardItemsLambda
import app.rewards.specialrewards.SpecialRewardsViewModel
import app.serverselect.ServerSelectFragment

// Shared one-argument lambda; [kind] selects which action runs
class MultiActionLambda(
    private val kind: Int,
    private val subject: Any?,
    private val extra: Any?,
    private val payload: Any?,
) : (Any?) -> Any? {

    /**
     * Rating form: the order goes to payload and the state to subject, which is where applyRating
     * reads them.
     */
    constructor(order: Order?, state: MutableState<Int>, extra: Any?, kind: Int) : this(kind, state, extra, order)

    fun applyRating(rating: Int) {
        when (kind) {
            3 -> {
                val order = payload as Order?
                if (order != null && !order.isRated) {
                    @Suppress("UNCHECKED_CAST") (subject as MutableState<Int>).value = rating
                    @Suppress("UNCHECKED_CAST") val onRated = extra as (Int) -> Unit
                    onRated.invoke(rating)
                    order.isRated = true
                }
            }

            else -> {
                // Other kinds require a non-null order and leave isRated untouched here, passing
                // the rating to RatingController with the controller taken from extra.
                val order = payload as Order
                if (!order.isRated) {
                    @Suppress("UNCHECKED_CAST") (subject as MutableState<Int>).value = rating
                    RatingController.onRatingSelected(extra as RatingController, rating)
                }
            }
        }
    }

    fun buildLazyList(scope: LazyListScope) {
        when (kind) {
            6 -> {
                // A null list yields a single placeholder item instead of reward rows.
                val list = subject as List<*>?
                if (list != null) {
                    val viewModel = extra as SpecialRewardsViewModel
                    @Suppress("UNCHECKED_CAST") val action = payload as (SpecialReward) -> Unit
                    @Suppress("UNCHECKED_CAST")
                    val content = SpecialRewardItemsLambda(list as List<SpecialReward>, DateFormatter, action, 1)
                    // Row count comes from list.size, and the content lambda receives each row
                    // index.
                    scope.items(list.size, itemContent = content)
                } else {
                    scope.item(content = RewardsPlaceholderLambda.INSTANCE)
                }
            }

            else -> {
                // For kind 8, a null server list adds no items at all.
                val list = subject as List<*>?
                if (list != null) {
                    val fragment = extra as ServerSelectFragment
                    val server = payload as Server
                    // One row per server, the payload server marked as the selected one.
                    scope.items(list.map { it as Server }) { row ->
                        fragment.ServerRow(row, row == server, fragment::selectServer)
                    }
                }
            }
        }
    }

    fun onViewClick(view: View) {
        when (kind) {
            0 -> {
                val activity = subject as MainActivity
                activity.hideFavoritesOverlay()
                val popup = extra as ReceiptsReadyPopup
                // With more than one ready receipt the order list opens. With one or none, the
                // payload order is opened by invitation id when it has one, otherwise by order id.
                if (popup.receiptsReadyForPickup.size > 1) {
                    activity.navigator.openOrderList()
                } else {
                    val order = payload as Order
                    if (order.invitationId != null) {
                        activity.navigator.navigateToOrder(
                            invitationId = order.invitationId,
                            orderType = order.orderType,
                        )
                    } else {
                        activity.navigator.navigateToOrder(
                            orderId = order.orderId,
                            orderType = order.orderType,
                        )
                    }
                }
            }

            1 -> {
                val activity = subject as MainActivity
                activity.hideFavoritesOverlay()
                val orders = extra as List<*>
                // Same choice, driven by the extra list. For a single order, the payload decides
                // between invitation and order id, while the id and type come from the first list
                // entry. An empty list reaches orders[0] and throws IndexOutOfBoundsException.
                if (orders.size > 1) {
                    activity.navigator.openOrderList()
                } else {
                    if ((payload as Order).invitationId != null) {
                        activity.navigator.navigateToOrder(
                            invitationId = (orders[0] as Order).invitationId,
                            orderType = (orders[0] as Order).orderType,
                        )
                    } else {
                        activity.navigator.navigateToOrder(
                            orderId = (orders[0] as Order).orderId,
                            orderType = (orders[0] as Order).orderType,
                        )
                    }
                }
            }

            else -> {
                // Kind 2 switches the banner to its list view and hides both info views.
                val binding = subject as BannerBinding
                val storeView = extra as MapMultipleStoreItemView

                // Set visibility for views
                binding.listLayout.visibility = View.VISIBLE
                binding.infoLayout.visibility = View.GONE
                binding.infoView.visibility = View.GONE

                // Create an ItemGroupAdapter and set it as the adapter for the RecyclerView
                val adapter = ItemGroupAdapter()
                val recyclerView = binding.storeList as RecyclerView
                recyclerView.adapter = adapter

                // Set up a LinearLayoutManager and set it as the layout manager for the RecyclerView
                recyclerView.layoutManager = LinearLayoutManager(storeView.context, LinearLayoutManager.VERTICAL, false)

                val items = payload as Collection<*>
                @Suppress("UNCHECKED_CAST") val groups = adapter.groups as ArrayList<Any?>
                // The adapter's groups list is refilled in place with the payload, then
                // notifyDataSetChanged redraws every row; each click builds a fresh adapter.
                groups.clear()
                groups.addAll(items)
                adapter.notifyDataSetChanged()

                // Set up item and group click listeners
                adapter.onSingleItemClick = MapItemClickLambda(storeView, 0)::invoke

                // Both listeners target the same store view and differ only in the second
                // argument.
                adapter.onGroupClick = MapItemClickLambda(storeView, 1)::invoke
            }
        }
    }

    @OptIn(InternalCoroutinesApi::class)
    fun handleUndelivered(cause: Throwable) {
        when (kind) {
            9 -> {
                // Kind 9: subject is the undelivered element and is skipped when null. A failure
                // in the callback goes to handleCoroutineException with the payload context
                // instead of propagating.
                if (subject != null) {
                    @Suppress("UNCHECKED_CAST") val onUndelivered = extra as (Any?) -> Unit
                    val context = payload as CoroutineContext
                    try {
                        onUndelivered(subject)
                    } catch (exception: Throwable) {
                        handleCoroutineException(context, exception)
                    }
                }
            }

            else -> {
                // Other kinds swap roles: subject is the callback and extra is the element, with
                // no null check.
                @Suppress("UNCHECKED_CAST") val onUndelivered = subject as (Any?) -> Unit
                val context = payload as CoroutineContext
                try {
                    onUndelivered(extra)
                } catch (exception: Throwable) {
                    handleCoroutineException(context, exception)
                }
            }
        }
    }

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0, 1, 2 -> onViewClick(arg as View)

            3, 4 -> applyRating((arg as Number).toInt())

            5 -> {
                val builder = arg as NavGraphBuilder
                val activity = subject as SpecialRewardsActivity
                val state = extra as MutableState<*>
                val navController = payload as NavHostController
                // Registers both destinations, "screen_list" and "screen_used_and_expired_list",
                // in the navigation graph; both show the rewards screen, which lists used and
                // expired rewards too.
                builder.composable("screen_list") { SpecialRewardsScreen(activity.getViewModel()) }
                builder.composable("screen_used_and_expired_list") { SpecialRewardsScreen(activity.getViewModel()) }
            }

            6, 8 -> buildLazyList(arg as LazyListScope)

            7 -> {
                val map = arg as Map<*, *>
                // Three lookups, keyed by the strings in subject, extra and payload, give the
                // range start, the range end and the value. With keys "lo", "hi", "v" and the map
                // {lo=1, hi=10, v=5}, the result is RangedValue(5, 1..10). A missing key or a
                // non-Int value throws at the cast.
                val start = map[subject as String] as Int
                val end = map[extra as String] as Int
                val range = IntRange(start, end)
                val value = map[payload as String] as Int
                return RangedValue(value, range)
            }

            else -> handleUndelivered(arg as Throwable)
        }
        // Every kind except 7 ends here and returns Unit.
        return Unit
    }
}
