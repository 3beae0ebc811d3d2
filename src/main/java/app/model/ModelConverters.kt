package app.model

import android.database.Cursor
import com.app.tgtg.model.remote.brief.BriefOrder
import com.app.tgtg.model.remote.order.Order
import kotlinx.serialization.json.Json

/**
 * Converts the models the local database stores to and from their JSON column, and reads rows
 * back from a cursor.
 */
class ModelConverters {

    fun orderToJson(order: Order): String = json.encodeToString(Order.serializer(), order)

    fun jsonToOrder(value: String): Order = json.decodeFromString(Order.serializer(), value)

    fun briefOrderToJson(order: BriefOrder): String = json.encodeToString(BriefOrder.serializer(), order)

    fun jsonToBriefOrder(value: String): BriefOrder = json.decodeFromString(BriefOrder.serializer(), value)

    /** Reads the orders of a cursor over the `orders` table. */
    fun readOrders(cursor: Cursor): List<Order> {
        val data = cursor.getColumnIndexOrThrow("data")
        val needsSync = cursor.getColumnIndexOrThrow("needsSync")
        val result = ArrayList<Order>(cursor.count)
        while (cursor.moveToNext()) {
            val order = jsonToOrder(cursor.getString(data))
            order.needsSync = if (cursor.isNull(needsSync)) null else cursor.getInt(needsSync) != 0
            result.add(order)
        }
        return result
    }

    /** Reads the brief orders of a cursor over the `BriefOrder` table. */
    fun readBriefOrders(cursor: Cursor): List<BriefOrder> {
        val data = cursor.getColumnIndexOrThrow("data")
        val result = ArrayList<BriefOrder>(cursor.count)
        while (cursor.moveToNext()) result.add(jsonToBriefOrder(cursor.getString(data)))
        return result
    }

    companion object {
        private val json = Json {
            ignoreUnknownKeys = true
            coerceInputValues = true
        }
    }
}
