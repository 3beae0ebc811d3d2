/*
 * Room data-access object for orders. It maps OrderType and BriefOrderChangeState to and from
 * their stored string names and runs order-state updates as write transactions. Its adapters and
 * statements are built once per instance from the database and handed out through public getters.
 * UpdateStateAction receives this DAO when a state update runs.
 */
package app.auth2

import com.app.tgtg.gateway.local.LocalDatabase_Impl
import com.app.tgtg.model.remote.brief.BriefOrderChangeState
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.OrderType
import app.model.ModelConverters
import androidx.room.CoroutinesRoom
import tasks.OrderStateUpdater

class OrderDao(
    private val database: LocalDatabase_Impl
) : OrderQueries {

    private val converter = ModelConverters()
    private val insertAdapter = NpsRatingListener(database, this, 0)
    private val upsertAdapter = NpsRatingListener(database, this, 1)
    private val updateAdapter = OrderStateUpdater(database, this, 1)
    private val stateUpdater = HeaderViewHolder(database, 2)
    private val typeUpdater = HeaderViewHolder(database, 3)
    private val clearer = HeaderViewHolder(database, 4)

    // Members the callables and the repository reach from outside.
    val db: LocalDatabase_Impl get() = database
    /**
     * Returns typeUpdater, the statement built with 3.
     */
    val stateStatement: HeaderViewHolder get() = typeUpdater
    val clearStatement: HeaderViewHolder get() = clearer
    val upsert: NpsRatingListener get() = upsertAdapter
    val update: OrderStateUpdater get() = updateAdapter

    /**
     * Each constant maps to exactly its own name, so stringToOrderType reverses it. Because this
     * `when` must be exhaustive, adding an enum constant stops compilation until a branch is
     * added.
     */
    fun orderTypeToString(value: OrderType): String {
        return when (value) {
            OrderType.MAGICBAG -> "MAGICBAG"
            OrderType.MANUFACTURER -> "MANUFACTURER"
            OrderType.CHARITY -> "CHARITY"
            OrderType.FLASH_SALES -> "FLASH_SALES"
            OrderType.UNKNOWN -> "UNKNOWN"
        }
    }

    /**
     * Matching is exact and case-sensitive: "magicbag" or any unlisted text throws
     * IllegalArgumentException rather than falling back to UNKNOWN.
     */
    fun stringToOrderType(value: String): OrderType {
        return when (value) {
            "MAGICBAG" -> OrderType.MAGICBAG
            "MANUFACTURER" -> OrderType.MANUFACTURER
            "CHARITY" -> OrderType.CHARITY
            "FLASH_SALES" -> OrderType.FLASH_SALES
            "UNKNOWN" -> OrderType.UNKNOWN
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
        }
    }

    /**
     * The stored text is the constant's own name, e.g. DELEGATED_FULFILLED becomes
     * "DELEGATED_FULFILLED". The exhaustive `when` keeps a new constant from being left unmapped.
     */
    fun briefChangeToString(value: BriefOrderChangeState): String {
        return when (value) {
            BriefOrderChangeState.NO_CHANGE -> "NO_CHANGE"
            BriefOrderChangeState.TIME_CHANGED -> "TIME_CHANGED"
            BriefOrderChangeState.CANCELLED -> "CANCELLED"
            BriefOrderChangeState.DELEGATE_ACCEPTED -> "DELEGATE_ACCEPTED"
            BriefOrderChangeState.DELEGATED_RETURNED -> "DELEGATED_RETURNED"
            BriefOrderChangeState.DELEGATED_CANCELLED -> "DELEGATED_CANCELLED"
            BriefOrderChangeState.DELEGATED_TIME_RETURNED -> "DELEGATED_TIME_RETURNED"
            BriefOrderChangeState.DELEGATED_FULFILLED -> "DELEGATED_FULFILLED"
        }
    }

    /**
     * The inverse of briefChangeToString; an unknown or differently cased string throws
     * IllegalArgumentException.
     */
    fun stringToBriefChange(value: String): BriefOrderChangeState {
        return when (value) {
            "NO_CHANGE" -> BriefOrderChangeState.NO_CHANGE
            "TIME_CHANGED" -> BriefOrderChangeState.TIME_CHANGED
            "CANCELLED" -> BriefOrderChangeState.CANCELLED
            "DELEGATE_ACCEPTED" -> BriefOrderChangeState.DELEGATE_ACCEPTED
            "DELEGATED_RETURNED" -> BriefOrderChangeState.DELEGATED_RETURNED
            "DELEGATED_CANCELLED" -> BriefOrderChangeState.DELEGATED_CANCELLED
            "DELEGATED_TIME_RETURNED" -> BriefOrderChangeState.DELEGATED_TIME_RETURNED
            "DELEGATED_FULFILLED" -> BriefOrderChangeState.DELEGATED_FULFILLED
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
        }
    }

    /**
     * Runs UpdateStateAction inside a write transaction, passing it this DAO along with the new
     * state and the order id.
     */
    override suspend fun updateState(state: OrderState, orderId: String) {
        CoroutinesRoom.execute(database, true, UpdateStateAction(this, state, orderId, 0))
    }

    companion object
}
