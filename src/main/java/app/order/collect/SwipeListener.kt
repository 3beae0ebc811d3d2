package app.order.collect

/** Hears the swipe that redeems an order. */
fun interface SwipeListener {
    fun onRedeem()
}
