// Stand-in for the app's backend: charity partners and the donations offered to them. Partners are
// kept in the order they joined; passing an item on offers it to the next partner in that order
// (wrapping round, skipping the one passing it on), and it leaves the list of the one passing it.
package app.backend

import app.model.id.ItemId
import com.app.tgtg.model.remote.FeatureExperiment
import com.app.tgtg.model.remote.item.DonationsItemInformation
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.CharityItem
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.order.OrderListResult
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.user.response.charity.CharityHomeResponse

class BackendCharity(private val server: BackendServer) {

    /** A donation on offer: item id, what it is and which store gives it. */
    class Offer(val itemId: String, val name: String, val storeName: String, val quantity: Int)

    private class Partner(val email: String, val charityName: String, val offers: MutableList<Offer> = mutableListOf())

    private val partners = mutableListOf<Partner>()

    private fun key(email: String) = email.trim().lowercase()

    private fun partner(email: String): Partner? = partners.firstOrNull { it.email == key(email) }

    /**
     * Makes [email] (an existing user) the charity partner [charityName]: the user is marked as a
     * charity user and put in the charity experiment, as the app's start-up routing reads them.
     */
    fun addPartner(email: String, charityName: String) = synchronized(this) {
        val id = key(email)
        val user = server.users[id] ?: error("No user $email")
        server.users[id] = user.copy(
            isCharityUser = true,
            featureExperiments = user.featureExperiments.filter { it.name != CHARITY_EXPERIMENT } +
                FeatureExperiment(CHARITY_EXPERIMENT, "enabled"),
        )
        if (partner(id) == null) partners += Partner(id, charityName)
    }

    /** Offers [quantity] of [name] from [storeName] to the partner [email] under the item id [itemId]. */
    fun offer(email: String, itemId: String, name: String, storeName: String, quantity: Int = 1) = synchronized(this) {
        (partner(email) ?: error("$email is no charity partner")).offers += Offer(itemId, name, storeName, quantity)
    }

    /**
     * Makes [email] the charity partner [charityName] with the first [count] seed items of the
     * stand-in on offer (for the start command).
     */
    fun seedPartner(email: String, charityName: String, count: Int = 2) {
        addPartner(email, charityName)
        if (offeredTo(email).isNotEmpty()) return
        server.items.take(count).forEach { item ->
            offer(email, "donation-" + item.id, item.name, server.stores.first { it.id == item.storeId }.name)
        }
    }

    /** The item ids on offer to [email], in the order offered. */
    fun offeredTo(email: String): List<String> = synchronized(this) { partner(email)?.offers?.map { it.itemId }.orEmpty() }

    /** The charity home of [email]: its name, the items on offer to it, its active orders and its order history. */
    fun home(email: String): CharityHomeResponse = synchronized(this) {
        val partner = partner(email) ?: throw ApiFailure(403, "NOT_A_CHARITY", "$email is no charity partner")
        CharityHomeResponse(
            charityName = partner.charityName,
            charityItems = partner.offers.map { toItem(it) },
            storesLogos = emptyList(),
            charityActiveOrders = OrderListResult(orderList = server.orderBook.ordersOf(email).filter { it.state == OrderState.ACTIVE }),
            charityOrderHistory = server.orderBook.history(email, 0, 0),
        )
    }

    /**
     * [email] passes the item [itemId] on: it leaves [email]'s list and is offered to the next
     * partner after [email] that does not have it yet; with no such partner it is offered to none.
     */
    fun passOn(email: String, itemId: String) = synchronized(this) {
        val from = partner(email) ?: throw ApiFailure(403, "NOT_A_CHARITY", "$email is no charity partner")
        val offer = from.offers.firstOrNull { it.itemId == itemId } ?: throw ApiFailure(404, "ITEM_NOT_FOUND", "No offer $itemId")
        from.offers.remove(offer)
        val start = partners.indexOf(from)
        (1 until partners.size).map { partners[(start + it) % partners.size] }
            .firstOrNull { next -> next.offers.none { it.itemId == itemId } }
            ?.offers?.add(offer)
    }

    /** The donation [itemId] as offered to any partner; null when none has it on offer. */
    fun item(itemId: String): CharityItem? = synchronized(this) { partners.flatMap { it.offers }.firstOrNull { it.itemId == itemId }?.let(::toItem) }

    private fun toItem(offer: Offer) = CharityItem(
        information = DonationsItemInformation(itemId = ItemId(offer.itemId), name = offer.name),
        store = StoreInformation(storeId = "s-" + offer.itemId, storeName = offer.storeName, storeNameAndBranch = offer.storeName),
        itemState = if (offer.quantity > 0) ItemState.AVAILABLE else ItemState.NO_ITEMS,
        itemsAvailable = offer.quantity,
    )

    private companion object {
        const val CHARITY_EXPERIMENT = "APP_CHARITY_ENABLED"
    }
}
