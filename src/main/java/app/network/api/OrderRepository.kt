/*
 * Keeps the device's stored orders in step with the server: it fetches, redeems, cancels and
 * expires orders, and writes the results through orderDao and briefOrderDao. Server calls return
 * Result values; successes are saved locally, and failures often fall back to the stored copy.
 * When a redeem call fails, the order is marked redeemed locally and a background worker is
 * scheduled; syncUnsyncedOrders later sends every order flagged needsSync. Detected changes are
 * kept in shared state: ordersFlow holds changed brief orders and pendingOrders holds changed full
 * orders. Server responses also refresh the device-to-server clock offset saved in preferences.
 */
package app.network.api

import kotlinx.coroutines.Job

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.withTransaction

import androidx.work.WorkManager

import app.work.RedeemSyncWorker

import timber.log.Timber

import android.content.Context
import android.os.CancellationSignal

import com.app.tgtg.model.remote.brief.BriefOrder
import com.app.tgtg.model.remote.brief.BriefOrderChangeState
import com.app.tgtg.model.remote.item.requests.Paging
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrder
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrderList
import com.app.tgtg.model.remote.order.CancelOrderState
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderListMonthlyResult
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.OrderType
import com.app.tgtg.model.remote.order.RedeemState
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.request.ListOrdersRequest
import com.app.tgtg.model.remote.user.requests.RedeemOrderRequest

import app.auth2.FavoriteDao
import app.auth2.FavoriteDao_Impl
import app.auth2.AlmeZaPreferences
import app.auth2.OrderDao2
import app.auth2.OrderDao2_Impl
import app.auth2.OrderFlowCallable
import app.auth2.UpdateOrderStateAction
import app.auth2.PreferencesManager
import app.auth2.StreamlinedTransaction
import app.auth2.StringUpdateCallable

import app.remote.api.ApiService

import app.util.DateFormatter

import app.scroll.isNotNullOrEmpty

import app.tasks.MultiTaskCallable

import app.data.repository.InvitationRepository

import app.tracking.EventParam
import app.tracking.EventTrackingManager
import app.tracking.TrackingEvent

import app.errors.ApiException2

import app.session.ActiveOrderHolder

import app.orders.updateOrderStateLocal

import java.util.concurrent.TimeUnit

import retrofit2.HttpException

/**
 * Several methods cast orderDao and briefOrderDao to their generated _Impl classes to reach the
 * database, so any other implementation of those interfaces throws ClassCastException there.
 */
class OrderRepository (
    val context: Context,
    val orderDao : OrderDao2,
    val briefOrderDao: FavoriteDao,
    val apiService: ApiService,
    val invitationRepository: InvitationRepository,
    val eventTrackingManager: EventTrackingManager
){

    /**
     * Holds the brief orders tagged by the last updateBriefOrderChanges call. It starts empty and
     * is reset to empty at the start of each call, before the new list is set.
     */
    val ordersFlow = MutableStateFlow<List<BriefOrder>>(ArrayList<BriefOrder>())
    /**
     * Read-only view for collectors; values change only through ordersFlow.
     */
    val ordersSharedFlow = ordersFlow.asStateFlow()

    /**
     * Set by updateCollectionChanges to the orders whose pickup time moved or that vanished from
     * the server list; null until that method has run once.
     */
    var pendingOrders: List<Order>? = null
    /**
     * Last list passed to updateRateableManufacturerOrders.
     */
    var briefOrders: List<BriefOrder?>? = null
    /**
     * If this job is still active when refreshOrderState runs, it is cancelled first.
     */
    var optionalService: Job? = null

    /**
     * Takes the server's active orders. Each one whose stored copy is flagged needsSync is saved
     * as REDEEMED, and every other server order is saved as sent. Example: stored A (needsSync
     * true) and B (false), server list A, B: A is written as REDEEMED, B unchanged, and
     * redeemedCount ends at 1.
     */
    suspend fun markRedeemedOrders(list: List<Order>?) {
        if (list == null) return
        var redeemedCount = 0
        var localOrders: List<Order> = emptyList()
        try {
            // If this read fails, localOrders stays empty, so every server order is written
            // unchanged and the count stays zero.
            localOrders = orderDao.getActiveOrders()
        } catch (e: Throwable) {
            Timber.e(e)
        }
        try {
            for (order in list) {
                for (i in localOrders) {
                    if (i.orderId == order.orderId) {
                        // A null needsSync counts as not needing sync.
                        if (i.needsSync == true) {
                            redeemedCount++
                            order.state = OrderState.REDEEMED
                            // Clears the flag on the in-memory stored copy, so a duplicate id
                            // later in the server list is neither counted nor marked again.
                            i.needsSync = false
                        }
                    }
                }
                // Runs for every server order, matched or not. An exception here ends the loop, so
                // later orders are not written.
                orderDao.updateOrder(order)
            }
        } catch (e: Throwable) {
            Timber.e(e)
        }
        // Nothing is left to sync, so the pending redeem work is cancelled
        if (redeemedCount == 0) {
            val w = WorkManager.getInstance(context)
            w.cancelUniqueWork("Redeem")
        }
    }

    /**
     * Returns the server's cancel state, or null when the call fails or carries no state. Only a
     * non-null state triggers a forced refresh through updateCollectionChanges.
     */
    suspend fun cancelOrder(orderId: String): CancelOrderState? {
        val response = apiService.cancelOrder(orderId, CancelOrderRequest("1"))
        val cancelState = response.getOrNull()?.state
        if (cancelState != null) {
            updateCollectionChanges(true)
        }
        return cancelState

    }

    /**
     * Compares each stored brief order with the entry of the same id in newOrders and tags the new
     * copy; the first matching rule wins. Example: stored COLLECTION_DELEGATED for 10:00-11:00 and
     * new 12:00-13:00 gives DELEGATED_TIME_RETURNED. The same time with new state ACTIVE gives
     * DELEGATED_RETURNED.
     */
    suspend fun updateBriefOrderChanges(newOrders: List<BriefOrder?>) {
        val briefDao = briefOrderDao as FavoriteDao_Impl
        val query = RoomSQLiteQuery.acquire("SELECT * FROM brieforder", 0)
        // Reads every brieforder row before newOrders is stored, so the comparison is against the
        // previous contents.
        val allBriefOrders = CoroutinesRoom.execute(briefDao.db, false, CancellationSignal(), MultiTaskCallable(4, briefDao, query)) as List<BriefOrder?>
        // Collectors first see an empty list, then the changed list once the new rows are saved.
        ordersFlow.value = ArrayList<BriefOrder>()
        val changedOrders = ArrayList<BriefOrder>()
        for (storedOrder in allBriefOrders) {
            for (newOrder in newOrders) {
                // A null entry in either list throws NullPointerException here. Orders found in
                // only one of the two lists get no change state.
                if (storedOrder!!.orderId == newOrder!!.orderId) {
                    // A time change takes priority over any state change for the same order.
                    if (storedOrder.timeInterval != newOrder.timeInterval) {
                        if (storedOrder.orderState == OrderState.COLLECTION_DELEGATED) {
                            newOrder.changeState = BriefOrderChangeState.DELEGATED_TIME_RETURNED
                            changedOrders.add(newOrder)
                        } else {
                            newOrder.changeState = BriefOrderChangeState.TIME_CHANGED
                            changedOrders.add(newOrder)
                        }
                    } else if (storedOrder.orderState == OrderState.COLLECTION_DELEGATED && newOrder.orderState == OrderState.ACTIVE) {
                        newOrder.changeState = BriefOrderChangeState.DELEGATED_RETURNED
                        changedOrders.add(newOrder)
                    } else if (storedOrder.orderState == OrderState.COLLECTION_OFFERED && newOrder.orderState == OrderState.COLLECTION_DELEGATED) {
                        newOrder.changeState = BriefOrderChangeState.DELEGATE_ACCEPTED
                        changedOrders.add(newOrder)
                    } else if (storedOrder.orderState == OrderState.COLLECTION_DELEGATED && newOrder.orderState == OrderState.REDEEMED) {
                        newOrder.changeState = BriefOrderChangeState.DELEGATED_FULFILLED
                        changedOrders.add(newOrder)
                    } else if (storedOrder.orderState != newOrder.orderState) {
                        if (storedOrder.orderState == OrderState.COLLECTION_DELEGATED && newOrder.orderState == OrderState.CANCELLED) {
                            newOrder.changeState = BriefOrderChangeState.DELEGATED_CANCELLED
                            changedOrders.add(newOrder)
                        } else if (newOrder.orderState == OrderState.CANCELLED) {
                            newOrder.changeState = BriefOrderChangeState.CANCELLED
                            changedOrders.add(newOrder)
                        }
                    }
                }
            }
        }
        val logger = Timber
        logger.tag("CHANGED_ORDERS")
        logger.d("changedList: $changedOrders")
        // ordersFlow is set only after this transaction returns, so an exception here leaves
        // collectors with the empty list.
        briefDao.db.withTransaction(StreamlinedTransaction(briefDao, newOrders, null))
        ordersFlow.value = changedOrders
    }

    /**
     * Always returns success. The order comes back unchanged while its redeem end plus a grace
     * period has not passed; otherwise the stored row is updated and a copy with state UNREDEEMED
     * is returned. Magic bag and charity orders get five minutes, manufacturer orders never expire
     * here, and other types get none. Example: a magic bag ending at 12:00 is unchanged at 12:04
     * and UNREDEEMED at 12:06.
     */
    suspend fun expireOrderIfNeeded(order: Order): Result<Order> {
        val orderType = order.orderType
        val millis: Long

        when (orderType) {
            OrderType.MAGICBAG, OrderType.CHARITY -> millis = TimeUnit.MINUTES.toMillis(5L)
            OrderType.MANUFACTURER -> return Result.success(order)
            else -> millis = 0L
        }
        if (DateFormatter.now() <= millis + DateFormatter.toMillis(order.redeemInterval?.intervalEnd)) {
            return Result.success(order)
        }
        // The stored row changes only if it is currently ACTIVE, but the returned copy is
        // UNREDEEMED either way.
        updateActiveOrderId(order.orderId)
        return Result.success(order.copy(state = OrderState.UNREDEEMED))
    }

    suspend fun refreshOrder(orderId: String) {
        val dao = orderDao as OrderDao2_Impl
        // Runs StringUpdateCallable for orderId inside a database transaction.
        CoroutinesRoom.execute(dao.db, true, StringUpdateCallable(dao, orderId, 0))
    }

    /**
     * Room reruns this query and emits a new list whenever the orders table changes. The list
     * holds ACTIVE, COLLECTION_OFFERED and COLLECTION_DELEGATED orders, newest purchase first.
     */
    fun getActiveOrdersFlow(): Flow<List<Order>>{
        val dao = orderDao as OrderDao2_Impl
        val query = RoomSQLiteQuery.acquire("SELECT * FROM orders WHERE state == 'ACTIVE' OR state == 'COLLECTION_OFFERED' OR state == 'COLLECTION_DELEGATED' ORDER BY timeOfPurchase DESC", 0)
        return CoroutinesRoom.createFlow(dao.db, false, arrayOf("orders"), OrderFlowCallable(dao, query, 0))
    }

    /**
     * First handles stored orders past their redeem end and keeps the re-read active list as a
     * fallback. That fallback is replaced by the server list when the call succeeds with one, and
     * the time offset and redeemed marks are updated on the way. Only ClassCastException is
     * caught; other exceptions reach the caller.
     */
    suspend fun fetchOrders(): List<Order> {
        var orders: List<Order> = getOrdersPastPickupEnd()
        try {
            val response = apiService.getActiveOrders()
            if (response.isSuccess) {
                val result = response.getOrNull()
                if (result != null) {
                    updateServerTimeOffset(result.currentServerTime)
                    markRedeemedOrders(result.orderList)
                    result.orderList?.let { orders = it }
                }
            }
        } catch (e: ClassCastException) {
            Timber.e(e)
        }
        return orders
    }

    /**
     * Requests one page of orders. On success the server time offset is updated; the response is
     * returned unchanged either way.
     */
    suspend fun getActiveOrdersPage(page: Int?, limit: Int?): Result<OrderListMonthlyResult> {
        val response = apiService.listOrders(ListOrdersRequest(Paging(null, 0, page, limit, 3, null)))
        response.onSuccess { updateServerTimeOffset(it.currentServerTime) }
        return response
    }

    /**
     * Returns the server result for the charity pickup document as is, with nothing stored.
     */
    suspend fun fetchOrderById(charityOrderCode: String): Result<*> {
        return apiService.getCharityPickupDocument(charityOrderCode)
    }

    /**
     * Passes the stored active orders whose redeem end is now or earlier to MultiTaskCallable in a
     * transaction, then re-reads and returns the active orders. Example: at 12:00, orders ending
     * 11:59 and 12:30 give a list of one passed order.
     */
    suspend fun getOrdersPastPickupEnd(): List<Order> {
        val activeOrders = orderDao.getActiveOrders()
        val expiredOrders = ArrayList<Order>()
        for (order in activeOrders) {
            // A stored active order without a redeemInterval throws NullPointerException here.
            if (DateFormatter.toMillis(order.redeemInterval!!.intervalEnd) - DateFormatter.now() <= 0) {
                expiredOrders.add(order)
            }
        }
        val dao = orderDao as OrderDao2_Impl
        CoroutinesRoom.execute(dao.db, true, MultiTaskCallable(dao, expiredOrders, 9))
        return orderDao.getActiveOrders()
    }

    /**
     * Prefers the server copy and saves it. If the call reports an error or throws, it falls back
     * to the stored order passed through expireOrderIfNeeded. It fails with the error only when
     * nothing is stored.
     */
    suspend fun fetchOrderResult(orderId: String): Result<Order> {
        return try {
            val response = apiService.getOrder(orderId)
            val error = response.exceptionOrNull()
            if (error == null) {
                val order = response.getOrThrow().order
                orderDao.updateOrder(order)
                Result.success(order)
            } else {
                val localOrder = orderDao.getOrderById(orderId)
                if (localOrder != null) {
                    expireOrderIfNeeded(localOrder)
                } else {
                    Result.failure(error)
                }
            }
        } catch (e: Exception) {
            val order = orderDao.getOrderById(orderId)
            if (order != null) {
                expireOrderIfNeeded(order)
            } else {
                Result.failure(e)
            }
        }
    }

    /**
     * Sends every stored order flagged needsSync: a plain redeem for own orders, or through
     * invitationRepository for invited ones. Success and HTTP 400 both clear the flag and rewrite
     * the row. Any other error leaves the order flagged and makes the result false, but the
     * remaining orders are still tried. Example: success, 400 and a timeout return false, with one
     * order still flagged.
     */
    suspend fun syncUnsyncedOrders(): Boolean {
        var failed = false

        val dao = orderDao as OrderDao2_Impl
        val query = RoomSQLiteQuery.acquire("SELECT * FROM orders ORDER BY timeOfPurchase DESC", 0)
        // Reads all stored orders, then keeps only those with needsSync true; false and null are
        // skipped.
        val allOrders = CoroutinesRoom.execute(dao.db, false, CancellationSignal(), OrderFlowCallable(dao, query, 1)) as List<Order>
        for (order in allOrders.filter { it.needsSync == true }) {
            val result = if (order.invitationId == null) {
                apiService.redeemOrder(order.orderId, RedeemOrderRequest(null, true, 1, null))
            } else {
                invitationRepository.redeemInvitation(order.invitationId, true)
            }

            if (result.isSuccess) {
                if (order.invitationId == null) {
                    val currency = order.totalPrice.currency
                    val value = order.totalPrice.value
                    // Only own purchases are tracked as collected items; invited redeems log only
                    // the event below.
                    eventTrackingManager.trackItemCollected("Magic Bag", currency, value, order.storeName, order.itemId)
                }

                val collectionType = if (order.invitationId == null) "I_AM_COLLECTING_MY_PURCHASE" else "COLLECTING_FOR_SOMEONE_ELSE"
                // Logged with METHOD "Offline" for both kinds of redeem.
                eventTrackingManager.trackEvent(
                    TrackingEvent.OTHER_PURCHASE_COLLECTED,
                    mapOf(
                        Pair(EventParam.ITEM_TYPE, order.orderType),
                        Pair(EventParam.COLLECTION_TYPE, collectionType),
                        Pair(EventParam.PICKUP_WINDOW_START_SECOND, order.pickupInterval?.pickupWindowStartSecond),
                        Pair(EventParam.ORDER_ID, order.orderId),
                        Pair(EventParam.STATE, order.state),
                        Pair(EventParam.METHOD, "Offline")
                    )
                )
                order.needsSync = false
                orderDao.insertOrder(order)
            }

            val error = result.exceptionOrNull()
            if (error != null) {
                // A 400 is treated as final: the flag is cleared, so this order is not sent again.
                if (error is HttpException && error.code() == 400) {
                    order.needsSync = false
                    orderDao.insertOrder(order)
                } else {
                    failed = true
                }
            }
        }

        return !failed
    }


    /**
     * The server must answer RedeemState.SUCCESS; otherwise this fails with ORDER_NOT_REDEEMABLE
     * and storage is untouched. On success the stored order becomes REDEEMED and a collected item
     * is tracked. If the call itself fails, RedeemSyncWorker is scheduled and the state is updated
     * with true as the last argument.
     */
    suspend fun redeemOrder(orderId: String, myScaCode: String?): Result<Order> {
        val response = apiService.redeemOrder(orderId, RedeemOrderRequest(myScaCode, false))
        val error = response.exceptionOrNull()
        if (error == null) {
            val state = response.getOrThrow().state
            if (state != RedeemState.SUCCESS) {
                return Result.failure(ApiException2("ORDER_NOT_REDEEMABLE", null, null))
            }

            val result = updateOrderState(orderId, OrderState.REDEEMED, false)
            result.onSuccess { order ->
                val currency = order.totalPrice.currency
                val value = order.totalPrice.value
                eventTrackingManager.trackItemCollected("Magic Bag", currency, value, order.storeName, order.itemId)
            }
            return result
        }
        RedeemSyncWorker.schedule(context)
        Timber.e(error)
        return updateOrderState(orderId, OrderState.REDEEMED, true)
    }

    // Stores the difference between the device clock and the server clock
    fun updateServerTimeOffset(serverTime: String?) {
        if (serverTime == null) return
        val offset = System.currentTimeMillis() - DateFormatter.toMillis(serverTime)
        PreferencesManager.settings.edit().putLong("timeScrew", offset).apply()
    }

    /**
     * Keeps the list and runs change detection on it. Then it saves the manufacturer orders marked
     * rateable, or null when there are none, replacing what was saved before.
     */
    suspend fun updateRateableManufacturerOrders(orders: List<BriefOrder?>) {
        this.briefOrders = orders
        updateBriefOrderChanges(orders)
        val manufacturerRateableOrders = ArrayList<ManufacturerRateableOrder>()
        for (order in orders) {
            // A null entry throws NullPointerException here.
            if (order!!.orderType == OrderType.MANUFACTURER && order.briefRatingInfo?.isRateable == true) {
                manufacturerRateableOrders.add(
                    ManufacturerRateableOrder(
                        order.orderId,
                        order.briefItemInfo?.itemName
                    )
                )
            }
        }

        if (manufacturerRateableOrders.isNotNullOrEmpty()) {
            AlmeZaPreferences.saveRateableOrders(ManufacturerRateableOrderList(manufacturerRateableOrders))
        } else {
            AlmeZaPreferences.saveRateableOrders(null)
        }
    }

    /**
     * Returns the server copy, or null when the stored copy still awaits sync, the call fails, or
     * anything throws. The server copy is saved only when the order is already stored, with change
     * flags set by comparing it to that stored copy.
     */
    suspend fun refreshOrderState(orderId: String): Order? {
        val job = this.optionalService
        if (job != null && job.isActive) {
            this.optionalService?.cancel()
        }

        val orderById = orderDao.getOrderById(orderId)
        // A pending local change is not overwritten by the server copy before it is sent.
        if (orderById != null && orderById.needsSync == true) {
            return null
        }
        var order: Order? = null

        try {
            val response = apiService.getOrder(orderId)
            if (response.isFailure) {
                return order
            }
            val orderResult = response.getOrThrow()
            if (orderById != null) {
                val remoteOrder = orderResult.order
                val pickupInterval = remoteOrder.pickupInterval
                // The time counts as changed only if the interval differs and its new end has not
                // passed. Example: moved to end at 18:00 gives true when checked at 17:00 and
                // false at 19:00.
                remoteOrder.hasCollectionTimeChanged = (orderById.pickupInterval != pickupInterval) && (DateFormatter.toMillis(pickupInterval?.intervalEnd) >= DateFormatter.now())
                remoteOrder.hasCollectionStateChanged = remoteOrder.state != orderById.state

                orderDao.updateOrder(remoteOrder)
            }
            order = orderResult.order
        } catch (e: Exception) {
            Timber.e(e)
            // Every exception is logged under the class-cast debug event, whatever its real type.
            eventTrackingManager.trackEvent(TrackingEvent.DEBUG_CLASS_CAST_EXCEPTION, mapOf(Pair(EventParam.EXCEPTION, e.toString())))
        }

        return order
    }

    /**
     * Builds pendingOrders from the stored active orders. It keeps those whose pickup interval
     * moved on the server and those missing from the server list, but only non-manufacturer orders
     * whose end is still ahead.
     */
    suspend fun updateCollectionChanges(forceFetch: Boolean) {
        val orderPastPickup = getOrdersPastPickupEnd()
        // With forceFetch false and no stored active orders, the server is not asked and
        // pendingOrders becomes empty.
        val orders = if (!forceFetch && orderPastPickup.isEmpty()) {
            emptyList()
        } else {
            // If the server call fails, fetchOrders returns the stored list, so every order
            // matches itself and nothing is added.
            fetchOrders()
        }

        val changedOrders = ArrayList<Order>()
        for (order in orderPastPickup) {
            var inServerList = false
            for (serverOrder in orders) {
                if (order.orderId == serverOrder.orderId) {
                    if (order.pickupInterval != serverOrder.pickupInterval) {

                        if (DateFormatter.toMillis(serverOrder.pickupInterval?.intervalEnd) >= System.currentTimeMillis() && serverOrder.orderType != OrderType.MANUFACTURER) {
                            changedOrders.add(serverOrder)
                            // The flag is set on the server copy, which is the one kept in
                            // pendingOrders.
                            serverOrder.hasCollectionTimeChanged = true
                        }
                    }
                    inServerList = true
                }
            }
            if (!inServerList) {
                // Missing from the server list counts as a state change, unless the pickup already
                // ended or the order is a manufacturer order.
                if (DateFormatter.toMillis(order.pickupInterval?.intervalEnd) >= System.currentTimeMillis() && order.orderType != OrderType.MANUFACTURER) {
                    order.hasCollectionStateChanged = true
                    changedOrders.add(order)
                }
                // Orders whose needsSync is true or null are not rewritten here.
                if (order.needsSync == false) {
                    orderDao.insertOrder(order)
                }
            }
        }
        pendingOrders = changedOrders
    }

    /**
     * The stored state changes to NOT_COLLECTED only after the server accepts. A server error is
     * returned as is.
     */
    suspend fun markOrderNotCollected(orderId: String): Result<Order> {
        val error = apiService.markOrderNotCollected(orderId).exceptionOrNull()
        if (error != null) {
            return Result.failure(error)
        }
        return updateOrderState(orderId, OrderState.NOT_COLLECTED, false)
    }

    /**
     * Only a stored ACTIVE order is switched to UNREDEEMED, and its id is then kept in
     * ActiveOrderHolder. Missing or non-active orders are left alone.
     */
    suspend fun updateActiveOrderId(orderId: String) {
        val order = orderDao.getOrderById(orderId)
        if (order == null || order.state != OrderState.ACTIVE) return

        val dao = orderDao as OrderDao2_Impl
        dao.db.withTransaction(UpdateOrderStateAction(dao, orderId, OrderState.UNREDEEMED, false))
        ActiveOrderHolder.unredeemedOrderId = orderId
    }

    /**
     * Tries the local update first. When updateOrderStateLocal returns null, the result comes from
     * fetchOrderResult instead and may not carry the requested state.
     */
    suspend fun updateOrderState(
        orderId: String,
        orderState: OrderState,
        myScaCode: Boolean
    ): Result<Order> {
        return updateOrderStateLocal(
            orderDao,
            orderId,
            orderState,
            myScaCode
        )?.let { Result.success(it) } ?: fetchOrderResult(orderId)
    }

    /** The order with [orderId], from the server or else as stored; throws when neither has it. */
    suspend fun getStoryIndex(orderId: String): Order = fetchOrderResult(orderId).getOrThrow()

    /** Fetches the active orders again and updates the stored ones. */
    suspend fun refreshOrders() {
        updateCollectionChanges(true)
    }

    /** The stored active orders, updated whenever they change. */
    fun observePendingOrders(): Flow<List<Order>> = getActiveOrdersFlow()

    /**
     * Uses the same offset rule as updateServerTimeOffset without touching stored orders. A failed
     * call or a missing time leaves the saved offset unchanged.
     */
    suspend fun fetchOrderListAndSyncTime(){
        val orderList = apiService.getActiveOrders()
        val serverTime = orderList.getOrNull()?.currentServerTime
        if (serverTime != null) {
            PreferencesManager.settings.edit().putLong("timeScrew", System.currentTimeMillis() - DateFormatter.toMillis(serverTime)).apply()
        }
    }
}
