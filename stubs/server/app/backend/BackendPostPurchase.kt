// Stand-in for the app's backend: what happens after a purchase. The e-mail prompt of the
// post-purchase screens asks to mail an order's confirmation to an address; the request is
// recorded, and a user without an e-mail address keeps that address from then on (so the prompt
// is not shown to them again). Stores may take donations: a donation item of the store, given
// in steps of its unit price, bought through the checkout like any item, so each donation is an
// order of that item.
package app.backend

import com.app.tgtg.model.remote.order.Order
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class BackendPostPurchase(private val server: BackendServer) {

    /** One request to mail an order's confirmation. */
    data class ConfirmationMail(val email: String, val orderId: String, val address: String)

    /** Confirmation mails asked for, oldest first. */
    val confirmationMails = CopyOnWriteArrayList<ConfirmationMail>()

    private fun fail(status: Int, code: String, detail: String? = null): Nothing = throw ApiFailure(status, code, detail)

    private fun key(email: String) = email.trim().lowercase()

    fun sendOrderConfirmedEmail(email: String, orderId: String, sent: String?) = synchronized(this) {
        server.orderBook.own(email, orderId) ?: fail(404, "ORDER_NOT_FOUND")
        val address = sent?.trim()?.lowercase().orEmpty()
        if (!EMAIL.matches(address)) fail(400, "INVALID_EMAIL")
        val user = server.users[key(email)] ?: fail(401, "UNAUTHORIZED")
        if (user.email.isNullOrBlank()) server.users[key(email)] = user.copy(email = address)
        confirmationMails += ConfirmationMail(key(email), orderId, address)
    }

    /** Ids of the donation items. */
    val donationItemIds: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /**
     * Lets the store [storeId] take donations for [name], in steps of [stepMinorUnits]: the item
     * "donation-<storeId>" is added to the catalogue, with no stock limit that matters.
     */
    fun addDonation(storeId: String, name: String, stepMinorUnits: Long): ItemData {
        val store = server.stores.firstOrNull { it.id == storeId } ?: error("No store $storeId")
        val id = "donation-" + store.id
        server.items.firstOrNull { it.id == id }?.let { return it }
        val item = ItemData(id, store.id, name, "A donation to the food charity $name.", stepMinorUnits, stepMinorUnits, stock = 1000)
        server.items += item
        donationItemIds += id
        return item
    }

    /** The donations [email] has made: their orders of donation items. */
    fun donations(email: String): List<Order> =
        server.orders[key(email)].orEmpty().filter { it.itemId.value in donationItemIds }

    private companion object {
        val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
    }
}
