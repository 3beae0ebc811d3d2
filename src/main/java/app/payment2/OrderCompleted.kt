package app.payment2

/** The payment of order [orderId] went through: the order is paid. */
class OrderCompleted(val orderId: String) : Outcome()
