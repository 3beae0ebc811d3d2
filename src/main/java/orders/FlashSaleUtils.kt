package orders

import com.app.tgtg.model.remote.order.Order

/**
 * Rules for lists of orders that contain flash-sale orders.
 */
object FlashSaleUtils {
    /**
     * Orders are narrowed to those with time left to collect as soon as one flash-sale order is
     * among them; [flashSaleOrders] holds the flash-sale orders of the list.
     */
    fun shouldFilterByTimeLeft(flashSaleOrders: List<Order>): Boolean = flashSaleOrders.isNotEmpty()
}
