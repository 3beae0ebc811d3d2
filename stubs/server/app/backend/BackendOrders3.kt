// Stand-in for the app's backend: what the order screen's invitation calls read besides the orders
// area (BackendOrders.kt): the user ids of an invitation's sender and recipient.
package app.backend

/** The id of the user signed up with [email] (lower-case), or null when there is none. */
fun BackendServer.userIdOf(email: String): String? = users[email.trim().lowercase()]?.id
