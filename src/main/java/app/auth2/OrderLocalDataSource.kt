/*
 * Reads and writes Order rows in the Room database for coroutine callers, and converts three enums
 * to and from their stored text. The insert, update and delete methods run through
 * CoroutinesRoom.execute with inTransaction set, each giving WriteTransactionCallable the action
 * code 0, 1 or 2. The read methods build a RoomSQLiteQuery, bind their arguments and give
 * OrderQueryCallable the code 2, 3 or 4 along with a CancellationSignal. The adapters and shared
 * statements are built once, from the same database, and exposed through public members so the
 * callables and outside code can reach them.
 */
package app.auth2

import android.os.CancellationSignal
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.CoroutinesRoom
import androidx.room.SharedSQLiteStatement
import app.model.ModelConverters
import app.navigation.AddressType
import app.tasks.InsertionAdapter
import app.tasks.UpdateAdapter
import com.app.tgtg.gateway.local.LocalDatabase_Impl
import com.app.tgtg.model.remote.item.DeliveryMethod
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderType

class OrderLocalDataSource(__db: LocalDatabase_Impl) : Startable {
    val converters: ModelConverters = ModelConverters()
    private val __db: RoomDatabase = __db
    private val __insertionAdapterOfOrder: InsertionAdapter = InsertionAdapter(__db, this, 8)
    private val __deletionAdapterOfOrder: DeletionAdapter = DeletionAdapter(__db, 1)
    private val __updateAdapterOfOrder: UpdateAdapter = UpdateAdapter(__db, this, 2)
    private val __preparedStmtOfDeleteAllOrders: SharedStatement = SharedStatement(__db, 6)

    /**
     * Kotlin runs initializers in declaration order, so this statement is built after the one with
     * 6 and before the one with 8.
     */
    init {
        // Built without keeping a reference
        SharedStatement(__db, 7)
    }

    private val __preparedStmtOfClearCache: SharedStatement = SharedStatement(__db, 8)
    private val __preparedStmtOfDeleteExpired: SharedStatement = SharedStatement(__db, 9)
    private val __preparedStmtOfUpdateState: SharedStatement = SharedStatement(__db, 10)
    private val __preparedStmtOfUpdateTimestamp: SharedStatement = SharedStatement(__db, 11)

    // Members the callables and the repository reach from outside.
    @JvmField val database: RoomDatabase = __db
    /**
     * Public alias of the statement built with 9. Despite the different name, it and the private
     * field are one object.
     */
    @JvmField val deleteBriefForecast: SharedSQLiteStatement = __preparedStmtOfDeleteExpired
    /**
     * Same object as the statement built with 10, exposed under a public name.
     */
    @JvmField val updateOrderState: SharedSQLiteStatement = __preparedStmtOfUpdateState
    /**
     * Returns the same RoomDatabase as the database field, so either member reaches it.
     */
    val db: RoomDatabase get() = __db
    val insertionAdapter: InsertionAdapter get() = __insertionAdapterOfOrder
    val updateAdapter: UpdateAdapter get() = __updateAdapterOfOrder
    val deletionAdapter: DeletionAdapter get() = __deletionAdapterOfOrder

    /**
     * Runs in a write transaction, so a failure inside the callable leaves no partial write.
     */
    override suspend fun insertOrder(order: Order) {
        CoroutinesRoom.execute(__db, true,
                WriteTransactionCallable(this@OrderLocalDataSource, order, 0))
    }

    override suspend fun getActiveOrders(): List<Order> {
        // Selects orders in any of three states, newest purchase first. Rows in other states are
        // excluded.
        val _sql: String = "SELECT * FROM orders WHERE state == 'ACTIVE' OR state == 'COLLECTION_OFFERED' OR state == 'COLLECTION_DELEGATED' ORDER BY timeOfPurchase DESC"
        // The second argument is the number of bind slots. This query has no placeholders, so it
        // is 0.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        // The signal lets CoroutinesRoom abort the running query when the calling coroutine is
        // cancelled.
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal,
                OrderQueryCallable(this@OrderLocalDataSource, _statement, 2))
    }

    override suspend fun getOrderById(orderId: String): Order? {
        val _sql: String = "SELECT * FROM orders WHERE orderId = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        // SQLite bind indices start at 1, so the only placeholder is slot 1.
        var _argIndex: Int = 1
        _statement.bindString(_argIndex, orderId)
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        // The same callable class handles every read. Code 3 picks the lookup by order id, with
        // the bound statement as input.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal,
                OrderQueryCallable(this@OrderLocalDataSource, _statement, 3))
    }

    override suspend fun getOrderByInvitationId(invitationId: String): Order? {
        val _sql: String = "SELECT * FROM orders WHERE invitationId = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        // Binds the id to the single placeholder, as in getOrderById.
        _statement.bindString(_argIndex, invitationId)
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal,
                OrderQueryCallable(this@OrderLocalDataSource, _statement, 4))
    }

    override suspend fun updateOrder(order: Order) {
        // Uses the same transactional path as insertOrder, with action code 1.
        CoroutinesRoom.execute(__db, true,
                WriteTransactionCallable(this@OrderLocalDataSource, order, 1))
    }

    override suspend fun deleteOrder(order: Order) {
        // Action code 2 of the shared write callable, also run in a transaction.
        CoroutinesRoom.execute(__db, true,
                WriteTransactionCallable(this@OrderLocalDataSource, order, 2))
    }

    fun deliveryMethodToString(value: DeliveryMethod): String {
        // The when is an expression over the enum, so it must cover every constant. A new
        // DeliveryMethod constant fails to compile until it is added here.
        val _tmp: String = when (value) {
            DeliveryMethod.HOME -> "HOME"
            DeliveryMethod.PICKUP -> "PICKUP"
            DeliveryMethod.HOME_AND_PICKUP -> "HOME_AND_PICKUP"
            DeliveryMethod.POSTNL -> "POSTNL"
        }
        return _tmp
    }

    fun stringToDeliveryMethod(value: String): DeliveryMethod {
        // Matching is exact and case-sensitive. For example, "home" or "" throws
        // IllegalArgumentException, so a stored value that is not one of these four names fails
        // the read.
        val _tmp: DeliveryMethod = when (value) {
            "HOME" -> DeliveryMethod.HOME
            "PICKUP" -> DeliveryMethod.PICKUP
            "HOME_AND_PICKUP" -> DeliveryMethod.HOME_AND_PICKUP
            "POSTNL" -> DeliveryMethod.POSTNL
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
        }
        return _tmp
    }

    fun orderTypeToString(value: OrderType): String {
        // Exhaustive over the five OrderType constants. Each is stored as its own name.
        val _tmp: String = when (value) {
            OrderType.MAGICBAG -> "MAGICBAG"
            OrderType.MANUFACTURER -> "MANUFACTURER"
            OrderType.CHARITY -> "CHARITY"
            OrderType.FLASH_SALES -> "FLASH_SALES"
            OrderType.UNKNOWN -> "UNKNOWN"
        }
        return _tmp
    }

    fun stringToOrderType(value: String): OrderType {
        // Mirror of orderTypeToString. Any other text throws, so the pair round-trips only these
        // five names.
        val _tmp: OrderType = when (value) {
            "MAGICBAG" -> OrderType.MAGICBAG
            "MANUFACTURER" -> OrderType.MANUFACTURER
            "CHARITY" -> OrderType.CHARITY
            "FLASH_SALES" -> OrderType.FLASH_SALES
            "UNKNOWN" -> OrderType.UNKNOWN
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
        }
        return _tmp
    }

    fun addressTypeToString(value: AddressType): String {
        // Writes each AddressType as its constant name, covering all five.
        val _tmp: String = when (value) {
            AddressType.HOME -> "HOME"
            AddressType.WORK -> "WORK"
            AddressType.OTHER -> "OTHER"
            AddressType.DELIVERY -> "DELIVERY"
            AddressType.UNKNOWN -> "UNKNOWN"
        }
        return _tmp
    }

    fun stringToAddressType(value: String): AddressType {
        // Unknown or differently cased text throws instead of falling back to UNKNOWN.
        val _tmp: AddressType = when (value) {
            "HOME" -> AddressType.HOME
            "WORK" -> AddressType.WORK
            "OTHER" -> AddressType.OTHER
            "DELIVERY" -> AddressType.DELIVERY
            "UNKNOWN" -> AddressType.UNKNOWN
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
        }
        return _tmp
    }

    companion object
}
