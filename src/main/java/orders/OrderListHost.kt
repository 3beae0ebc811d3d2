package orders

/**
 * Marks a screen that shows the order history list; the list's callbacks cast it to the activity.
 */
interface OrderListHost
