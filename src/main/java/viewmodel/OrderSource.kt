package viewmodel

/** Where the rating of an order was started from; [value] is the tracked name. */
enum class OrderSource(val value: String) {
    ORDER("Order"),
    NOTIFICATION("Notification"),
    DISCOVER("Discover"),
    ORDER_LIST("Order_List"),
}
