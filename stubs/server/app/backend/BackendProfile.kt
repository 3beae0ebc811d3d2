// Stand-in for the app's backend: the profile tab's data (me page, impact figures) computed from
// the server's users, orders and items.
package app.backend

import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.user.response.MePageMenuItem
import com.app.tgtg.model.remote.user.response.DailyReminder
import com.app.tgtg.model.remote.user.response.MePageResponse
import com.app.tgtg.model.remote.user.response.MoneySavedResponse
import com.app.tgtg.model.remote.user.response.MonthlyMoneySaved
import com.app.tgtg.model.remote.user.response.PushNotificationSettingsRequestResponse
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** Profile answers for the users of [server]; reads its live data on every call. */
class BackendProfile(private val server: BackendServer, private val catalog: BackendCatalog) {

    /** The orders of [email] that were picked up: the ones that count for the impact figures. */
    fun collectedOrders(email: String): List<Order> =
        server.orders[email].orEmpty().filter { it.state in COLLECTED_STATES }

    /** Money saved: what the collected bags were worth minus what was paid, in the orders' currency. */
    fun moneySaved(email: String): Price {
        val orders = collectedOrders(email)
        var saved = 0L
        var currency = ""
        var decimals = 2
        for (order in orders) {
            val item = catalog.item(order.itemId.value) ?: continue
            val paid = order.totalPrice.minorUnits
            saved += (item.valueMinorUnits * order.quantity.coerceAtLeast(1) - paid).coerceAtLeast(0L)
            currency = order.totalPrice.currency.ifEmpty { item.currency }
            decimals = order.totalPrice.decimals
        }
        return Price(currency.ifEmpty { "EUR" }, saved, decimals)
    }

    /**
     * Money saved in total and per month of purchase (newest month first), from the same collected
     * orders as [moneySaved]; an order without a purchase time counts in the current month.
     */
    fun moneySavedReport(email: String): MoneySavedResponse {
        val total = moneySaved(email)
        val byMonth = collectedOrders(email).groupBy { purchaseMonth(it) }
        val months = byMonth.entries.sortedByDescending { it.key.first * 12 + it.key.second }.map { (month, orders) ->
            var spent = 0L
            var worth = 0L
            for (order in orders) {
                val item = catalog.item(order.itemId.value) ?: continue
                val value = item.valueMinorUnits * order.quantity.coerceAtLeast(1)
                spent += order.totalPrice.minorUnits
                worth += maxOf(value, order.totalPrice.minorUnits)
            }
            MonthlyMoneySaved(
                year = month.first, month = month.second,
                moneySpent = Price(total.currency, spent, total.decimals),
                originalPrice = Price(total.currency, worth, total.decimals),
                telvaRex = Price(total.currency, worth - spent, total.decimals),
                magicBagCount = orders.sumOf { it.quantity.coerceAtLeast(1) },
            )
        }
        return MoneySavedResponse(telvaRexTotal = total, telvaRexList = months)
    }

    private fun purchaseMonth(order: Order): Pair<Int, Int> {
        val time = order.timeOfPurchase
        val date = runCatching { java.time.OffsetDateTime.parse(time).toLocalDate() }.getOrNull()
            ?: java.time.LocalDate.now(java.time.ZoneOffset.UTC)
        return date.year to date.monthValue
    }

    /** Surprise bags collected. */
    fun bagsCollected(email: String): Int = collectedOrders(email).sumOf { it.quantity.coerceAtLeast(1) }

    /** CO2e avoided, in kg to one decimal: a fixed amount per bag collected. */
    fun co2eSaved(email: String): Double = Math.round(bagsCollected(email) * CO2E_KG_PER_BAG * 10) / 10.0

    /** The me page of [user]: its menu lists careers only when the app settings name a careers page. */
    fun mePage(email: String, user: UserData): MePageResponse {
        val careersUrl = server.appSettings.careersUrl
        val menu = buildList {
            add(MePageMenuItem("ORDERS"))
            add(MePageMenuItem("ACCOUNT"))
            add(MePageMenuItem("CONTACT_US"))
            addAll(server.rewards.menuItems(email))
            if (!careersUrl.isNullOrEmpty()) add(MePageMenuItem("CAREERS", url = careersUrl))
        }
        return MePageResponse(user = user, moneySaved = moneySaved(email), co2eSaved = co2eSaved(email), menuItems = menu)
    }

    /** E-mail changes asked for, by user: the new address the confirmation link was mailed to. */
    val emailChangeRequests = ConcurrentHashMap<String, String>()

    /** Mails [newEmail] a confirmation link; the address changes only once it is confirmed. */
    fun requestEmailChange(email: String, newEmail: String) {
        val address = newEmail.trim().lowercase()
        if (!EMAIL.matches(address)) throw ApiFailure(400, "INVALID_EMAIL", "Not an e-mail address")
        if (address != email && server.users.containsKey(address)) throw ApiFailure(409, "EMAIL_TAKEN", "Another account has this address")
        val user = server.users[email] ?: throw ApiFailure(401, "UNAUTHORIZED", "User no longer exists")
        emailChangeRequests[email] = address
        emailChangeTokens.values.remove(email)
        emailChangeTokens[UUID.randomUUID().toString()] = email
        server.users[email] = user.copy(hasActiveEmailChangeRequest = true)
    }

    /** The token of each mailed confirmation link: the user whose change it confirms. */
    val emailChangeTokens = ConcurrentHashMap<String, String>()

    /** The link's [token] confirms its user's pending change: the new address becomes the user's. */
    fun confirmEmail(token: String) {
        val email = emailChangeTokens.remove(token) ?: throw ApiFailure(404, "UNKNOWN_TOKEN", "No e-mail change for this token")
        val address = emailChangeRequests.remove(email) ?: throw ApiFailure(404, "UNKNOWN_TOKEN", "No e-mail change pending")
        val user = server.users[email] ?: throw ApiFailure(401, "UNAUTHORIZED", "User no longer exists")
        server.users[email] = user.copy(email = address, hasActiveEmailChangeRequest = false)
    }

    /** Push settings per user; a user without an entry gets every category on and no reminders. */
    val pushSettings = ConcurrentHashMap<String, PushNotificationSettingsRequestResponse>()

    fun pushSettings(email: String): PushNotificationSettingsRequestResponse =
        pushSettings[email] ?: PushNotificationSettingsRequestResponse(true, true, true, DailyReminder())

    /** Takes over the switches the app sent; the ones left out (null) keep their stored value. */
    fun updatePushSettings(email: String, sent: PushNotificationSettingsRequestResponse): PushNotificationSettingsRequestResponse {
        val old = pushSettings(email)
        val updated = PushNotificationSettingsRequestResponse(
            announcements = sent.announcements ?: old.announcements,
            transactional = sent.transactional ?: old.transactional,
            supplyAlerts = sent.supplyAlerts ?: old.supplyAlerts,
            dailyReminder = (sent.dailyReminder ?: old.dailyReminder)?.copy(),
        )
        pushSettings[email] = updated
        return updated
    }

    /** A request for a copy of the data of the user [email], mailed to [sendTo]. */
    data class ExportRequest(val email: String, val sendTo: String?)

    /** Data exports asked for, oldest first. */
    val exportRequests = CopyOnWriteArrayList<ExportRequest>()

    /** E-mail addresses of the accounts deleted, oldest first. */
    val deletedAccounts = CopyOnWriteArrayList<String>()

    /** The signed-in user [email] may only ask about its own [userId]. */
    private fun requireOwnId(email: String, userId: String) {
        val user = server.users[email] ?: throw ApiFailure(401, "UNAUTHORIZED", "User no longer exists")
        if (user.id != userId) throw ApiFailure(403, "FORBIDDEN", "Not your account")
    }

    fun exportUserData(email: String, userId: String, sendTo: String?) {
        requireOwnId(email, userId)
        exportRequests += ExportRequest(email, sendTo ?: email)
    }

    /** Deletes the account with its sessions, orders, favourites and settings. */
    fun deleteUser(email: String, userId: String) {
        requireOwnId(email, userId)
        server.users.remove(email)
        server.sessions.filter { it.email == email }.forEach { it.revoked = true }
        server.orders.remove(email)
        server.favourites.remove(email)
        server.pushTokens.remove(email)
        pushSettings.remove(email)
        emailChangeRequests.remove(email)
        unlockedStores.remove(email)
        deletedAccounts += email
    }

    /** Hidden stores: store id to the code that unlocks it. A hidden store is listed only to users who unlocked it. */
    val hiddenStores = ConcurrentHashMap<String, String>()

    /** Hidden stores each user unlocked, by store id. */
    val unlockedStores = ConcurrentHashMap<String, MutableSet<String>>()

    fun hiddenStoreIdsFor(email: String): Set<String> = hiddenStores.keys - unlockedStores[email].orEmpty()

    /** The items of the hidden stores [email] unlocked, as listed for [ctx]. */
    fun unlockedItems(email: String, ctx: ListingContext) =
        catalog.allItems(ctx).filter { it.store.storeId in unlockedStores[email].orEmpty() && hiddenStores.containsKey(it.store.storeId) }

    /** Unlocks the hidden store whose code is [code] (case and spaces ignored); an unknown code is refused. */
    fun unlockHiddenStore(email: String, code: String): String {
        val storeId = hiddenStores.entries.firstOrNull { it.value.equals(code.trim(), ignoreCase = true) }?.key
            ?: throw ApiFailure(404, "HIDDEN_STORE_NOT_FOUND", "No hidden store has this code")
        unlockedStores.computeIfAbsent(email) { ConcurrentHashMap.newKeySet() }.add(storeId)
        return "SUCCESS"
    }

    /** Hides [storeId] from [email] again. */
    fun removeHiddenStore(email: String, storeId: String?): String {
        if (storeId == null || unlockedStores[email]?.remove(storeId) != true) {
            throw ApiFailure(404, "HIDDEN_STORE_NOT_FOUND", "This store is not unlocked")
        }
        return "SUCCESS"
    }

    companion object {
        private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")

        /** Kilograms of CO2e one surprise bag avoids. */
        const val CO2E_KG_PER_BAG = 2.7

        val COLLECTED_STATES = setOf(OrderState.REDEEMED, OrderState.COLLECTED)
    }
}
