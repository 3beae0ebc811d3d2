package order

/** What the checkout orders: how many of the item, and where the user found it. */
data class OrderCreation(val itemId: String, val quantity: Int, val itemOrigin: String? = null)
