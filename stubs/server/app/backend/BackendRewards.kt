// Stand-in for the app's backend: vouchers (codes, owners, states, store filters), special rewards
// (with their redeemed state), badges computed from the user's collected orders, and referral codes
// with their acceptance, per user. Every answer is computed from the data below and the server's
// users, stores and orders.
package app.backend

import com.app.tgtg.model.remote.badge.Badge
import com.app.tgtg.model.remote.badge.BadgeButton
import com.app.tgtg.model.remote.badge.BadgeCollection
import com.app.tgtg.model.remote.badge.BadgeProgress
import com.app.tgtg.model.remote.badge.BadgeUserStatus
import com.app.tgtg.model.remote.badge.response.UserBadgeDetailsResponse
import com.app.tgtg.model.remote.badge.response.UserBadgesResponse
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.specialrewards.SpecialReward
import com.app.tgtg.model.remote.user.response.CouponCodeState
import com.app.tgtg.model.remote.user.response.UserReferralCoupon
import com.app.tgtg.model.remote.user.response.UserReferralResponse
import com.app.tgtg.model.remote.voucher.AddVoucherState
import com.app.tgtg.model.remote.voucher.BasicVoucher
import com.app.tgtg.model.remote.voucher.CurrencyBasedVoucher
import com.app.tgtg.model.remote.voucher.VoucherFilterType
import com.app.tgtg.model.remote.voucher.VoucherState
import com.app.tgtg.model.remote.voucher.VoucherUsageDetail
import com.app.tgtg.model.remote.voucher.response.AddNewVoucherResponse
import com.app.tgtg.model.remote.voucher.response.BasicVoucherList
import com.app.tgtg.model.remote.voucher.response.VoucherDetailsResponse
import com.app.tgtg.model.remote.voucher.response.VoucherFilterResponse
import com.app.tgtg.model.remote.voucher.response.VoucherType
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * A voucher code. Until someone adds it, [owner] is null; adding it makes it the adder's (ACTIVE).
 * A code can be added once; an [expiresAt] in the past refuses it. [storeIds] with [filterType]
 * name the stores it works in (WHITELIST) or not (BLACKLIST).
 */
data class VoucherCode(
    val id: String,
    val code: String,
    val name: String,
    val amount: Price,
    val expiresAt: Instant = Instant.now().plus(90, ChronoUnit.DAYS),
    val type: VoucherType = VoucherType.REGULAR,
    val filterType: VoucherFilterType? = null,
    val storeIds: List<String> = emptyList(),
    @Volatile var owner: String? = null,
    @Volatile var state: VoucherState = VoucherState.ACTIVE,
    @Volatile var left: Price = amount,
    val usages: MutableList<VoucherUsageDetail> = CopyOnWriteArrayList(),
)

/** A special reward of [owner] at [storeId]; [redeemedAt] is set once it was redeemed. */
data class RewardRecord(
    val id: String,
    val owner: String,
    val storeId: String,
    val text: String,
    val expiresAt: Instant = Instant.now().plus(30, ChronoUnit.DAYS),
    val orderId: String? = null,
    @Volatile var redeemedAt: Instant? = null,
)

/** A badge the server awards: [target] of [measure] over the user's collected orders. */
data class BadgeRule(val id: Int, val group: String, val name: String, val description: String, val target: Int, val measure: (List<Order>) -> Int)

/** The referral of a user: the coupons they can hand to friends and whether they accepted the terms. */
data class ReferralRecord(
    val round: Int,
    val shareBy: Instant,
    val coupons: MutableList<UserReferralCoupon>,
    @Volatile var acceptance: String = "AWAITING_RESPONSE",
)

class BackendRewards(private val server: BackendServer, private val catalog: BackendCatalog) {

    private val ids = AtomicInteger(1)

    /** Every voucher code the server knows, claimed or not. */
    val vouchers = CopyOnWriteArrayList<VoucherCode>()

    /** Special rewards of all users. */
    val rewards = CopyOnWriteArrayList<RewardRecord>()

    /** Referrals per lower-case e-mail address; none until [giveReferral]. */
    val referrals = java.util.concurrent.ConcurrentHashMap<String, ReferralRecord>()

    /** The badges, in their groups' order. */
    val badgeRules: List<BadgeRule> = listOf(
        BadgeRule(1, "Getting started", "First rescue", "Collect your first surprise bag.", 1) { orders -> bags(orders) },
        BadgeRule(2, "Getting started", "Food saver", "Collect 5 surprise bags.", 5) { orders -> bags(orders) },
        BadgeRule(3, "Explorer", "Local explorer", "Collect bags from 3 different stores.", 3) { orders -> orders.mapNotNull { it.storeId ?: catalog.item(it.itemId.value)?.storeId }.toSet().size },
    )

    /** The me page rows of the rewards screens: badges and special rewards always, inviting friends with a referral. */
    fun menuItems(email: String): List<com.app.tgtg.model.remote.user.response.MePageMenuItem> = buildList {
        add(com.app.tgtg.model.remote.user.response.MePageMenuItem("BADGES"))
        add(com.app.tgtg.model.remote.user.response.MePageMenuItem("SPECIAL_REWARDS"))
        if (referrals.containsKey(email)) add(com.app.tgtg.model.remote.user.response.MePageMenuItem("INVITE_FRIENDS"))
    }

    // ---- Vouchers

    /** Adds a code anyone may claim; returns it. */
    fun addVoucherCode(code: String, name: String, amountMinor: Long, currency: String = "EUR", owner: String? = null,
                       expiresAt: Instant = Instant.now().plus(90, ChronoUnit.DAYS),
                       filterType: VoucherFilterType? = null, storeIds: List<String> = emptyList()): VoucherCode {
        val voucher = VoucherCode("v${ids.getAndIncrement()}", code, name, Price(currency, amountMinor, 2), expiresAt,
            filterType = filterType, storeIds = storeIds, owner = owner?.lowercase())
        vouchers += voucher
        return voucher
    }

    fun model(v: VoucherCode): BasicVoucher = CurrencyBasedVoucher(
        id = v.id,
        name = v.name,
        state = if (v.state == VoucherState.ACTIVE && v.expiresAt.isBefore(Instant.now())) VoucherState.EXPIRED else v.state,
        validFromUtc = null,
        validToUtc = v.expiresAt.truncatedTo(ChronoUnit.SECONDS).toString(),
        currentAmount = v.left,
        originalAmount = v.amount,
        shortDescription = v.filterType?.let { if (it == VoucherFilterType.WHITELIST) "Valid in selected stores" else "Not valid in some stores" },
    )

    fun active(email: String) = BasicVoucherList(vouchers.filter { it.owner == email }.map(::model)
        .filter { it.state == VoucherState.ACTIVE || it.state == VoucherState.PENDING })

    fun used(email: String) = BasicVoucherList(vouchers.filter { it.owner == email }.map(::model)
        .filter { it.state == VoucherState.USED || it.state == VoucherState.EXPIRED })

    /**
     * Claims [rawCode] for [email]. A friend's referral coupon gives a referral voucher and marks the
     * coupon claimed; the user's own coupon, an unknown, used or expired code are refused with the
     * state saying why.
     */
    fun addVoucher(email: String, rawCode: String): AddNewVoucherResponse {
        val code = rawCode.trim()
        if (code.isEmpty()) return AddNewVoucherResponse(AddVoucherState.NOT_FOUND)
        referrals.entries.firstOrNull { (_, r) -> r.coupons.any { it.couponCode.equals(code, ignoreCase = true) } }?.let { (referrer, referral) ->
            val index = referral.coupons.indexOfFirst { it.couponCode.equals(code, ignoreCase = true) }
            val coupon = referral.coupons[index]
            return when {
                referrer == email -> AddNewVoucherResponse(AddVoucherState.OWN_VOUCHER, VoucherType.USER_REFERRAL)
                coupon.state == CouponCodeState.CLAIMED || coupon.state == CouponCodeState.USED ->
                    AddNewVoucherResponse(AddVoucherState.INVALID, VoucherType.USER_REFERRAL)
                vouchers.any { it.owner == email && it.type == VoucherType.USER_REFERRAL } ->
                    AddNewVoucherResponse(AddVoucherState.CAMPAIGN_LIMIT_REACHED, VoucherType.USER_REFERRAL)
                else -> {
                    referral.coupons[index] = coupon.copy(state = CouponCodeState.CLAIMED)
                    syncReferral(referrer)
                    val voucher = VoucherCode("v${ids.getAndIncrement()}", coupon.couponCode!!, "Friend's invite", Price("EUR", 500, 2),
                        type = VoucherType.USER_REFERRAL, owner = email)
                    vouchers += voucher
                    AddNewVoucherResponse(AddVoucherState.OK, VoucherType.USER_REFERRAL, model(voucher))
                }
            }
        }
        val voucher = vouchers.firstOrNull { it.code.equals(code, ignoreCase = true) }
            ?: return AddNewVoucherResponse(AddVoucherState.NOT_FOUND)
        return when {
            voucher.owner != null || voucher.state != VoucherState.ACTIVE -> AddNewVoucherResponse(AddVoucherState.INVALID, voucher.type)
            voucher.expiresAt.isBefore(Instant.now()) -> AddNewVoucherResponse(AddVoucherState.EXPIRED, voucher.type)
            else -> {
                voucher.owner = email
                AddNewVoucherResponse(AddVoucherState.OK, voucher.type, model(voucher))
            }
        }
    }

    private fun owned(email: String, id: String): VoucherCode =
        vouchers.firstOrNull { it.id == id && it.owner == email } ?: throw ApiFailure(404, "VOUCHER_NOT_FOUND", "No voucher $id")

    fun details(email: String, id: String): VoucherDetailsResponse = owned(email, id).let {
        VoucherDetailsResponse(model(it), it.usages.toList())
    }

    fun storeFilter(email: String, id: String): VoucherFilterResponse = owned(email, id).let { v ->
        VoucherFilterResponse(v.filterType, v.storeIds.mapNotNull { catalog.store(it) }.map { catalog.storeInformation(it, 0.0) })
    }

    // ---- Special rewards

    /** Gives [email] a reward at [storeId]; returns it. */
    fun giveReward(email: String, storeId: String, text: String, orderId: String? = null,
                   expiresAt: Instant = Instant.now().plus(30, ChronoUnit.DAYS)): RewardRecord {
        val reward = RewardRecord("r${ids.getAndIncrement()}", email.lowercase(), storeId, text, expiresAt, orderId)
        rewards += reward
        return reward
    }

    fun model(r: RewardRecord): SpecialReward {
        val store = catalog.store(r.storeId)
        val status = when {
            r.redeemedAt != null -> "REDEEMED"
            r.expiresAt.isBefore(Instant.now()) -> "EXPIRED"
            else -> "CLAIMED"
        }
        return SpecialReward(
            id = r.id,
            status = status,
            expirationDate = r.expiresAt.truncatedTo(ChronoUnit.SECONDS).toString(),
            redeemDate = r.redeemedAt?.truncatedTo(ChronoUnit.SECONDS)?.toString(),
            storeName = store?.name,
            storeLogoUrl = store?.logoUrl,
            storeAddress = store?.address,
            rewardFullText = r.text,
            rewardTextFirstPart = r.text,
        )
    }

    fun specialRewards(email: String): List<SpecialReward> = rewards.filter { it.owner == email }.map(::model)

    /** Redeems reward [id] of [email]; one redeemed or expired is refused. */
    fun redeem(email: String, id: String) {
        val reward = rewards.firstOrNull { it.id == id && it.owner == email } ?: throw ApiFailure(404, "REWARD_NOT_FOUND", "No reward $id")
        if (reward.redeemedAt != null) throw ApiFailure(409, "REWARD_ALREADY_REDEEMED", "Reward $id was redeemed")
        if (reward.expiresAt.isBefore(Instant.now())) throw ApiFailure(410, "REWARD_EXPIRED", "Reward $id expired")
        reward.redeemedAt = Instant.now()
    }

    /** The reward for collected order [orderId] of [email]: given at the order's store once, then the same. */
    fun claimOrderReward(email: String, orderId: String): SpecialReward {
        val order = server.profile.collectedOrders(email).firstOrNull { it.orderId == orderId }
            ?: throw ApiFailure(404, "ORDER_NOT_COLLECTED", "No collected order $orderId")
        val existing = rewards.firstOrNull { it.owner == email && it.orderId == orderId }
        val storeId = order.storeId ?: catalog.item(order.itemId.value)?.storeId ?: throw ApiFailure(404, "STORE_NOT_FOUND")
        return model(existing ?: giveReward(email, storeId, "A free drink with your next bag", orderId))
    }

    // ---- Badges

    private fun bags(orders: List<Order>) = orders.sumOf { it.quantity.coerceAtLeast(1) }

    private fun badge(rule: BadgeRule, orders: List<Order>): Badge {
        val done = rule.measure(orders).coerceAtMost(rule.target)
        val achieved = done >= rule.target
        return Badge(
            badgeId = rule.id,
            name = rule.name,
            description = rule.description,
            achievedAtUtc = if (achieved) achievedAt(rule, orders) else null,
            progress = BadgeProgress(done, rule.target),
            badgeUserStatus = if (achieved) BadgeUserStatus.ACCOMPLISHED else BadgeUserStatus.IN_PROGRESS,
        )
    }

    /** When the badge was reached: the purchase time of the order that completed it, else now. */
    private fun achievedAt(rule: BadgeRule, orders: List<Order>): String {
        val sorted = orders.sortedBy { it.timeOfPurchase.orEmpty() }
        val completing = sorted.indices.firstOrNull { rule.measure(sorted.subList(0, it + 1)) >= rule.target }
        return completing?.let { sorted[it].timeOfPurchase } ?: Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()
    }

    fun userBadges(email: String): UserBadgesResponse {
        val orders = server.profile.collectedOrders(email)
        val badges = badgeRules.map { badge(it, orders) }
        val latest = badges.filter { it.achievedAtUtc != null }.maxByOrNull { it.achievedAtUtc!! }
        val groups = badgeRules.map { it.group }.distinct().map { group ->
            BadgeCollection(group, badgeRules.filter { it.group == group }.map { rule -> badges.first { it.badgeId == rule.id } })
        }
        return UserBadgesResponse(latest, groups)
    }

    fun badgeDetails(email: String, badgeId: String): UserBadgeDetailsResponse {
        val rule = badgeRules.firstOrNull { it.id.toString() == badgeId } ?: throw ApiFailure(404, "BADGE_NOT_FOUND", "No badge $badgeId")
        val badge = badge(rule, server.profile.collectedOrders(email))
        return UserBadgeDetailsResponse(
            badgeId = badge.badgeId,
            name = badge.name,
            description = badge.description,
            achievedAt = badge.achievedAtUtc,
            progress = badge.progress,
            callToAction = if (badge.achievedAtUtc == null) BadgeButton("Find surprise bags", "DISCOVER") else null,
        )
    }

    // ---- Referral

    /** Gives [email] a referral with [count] coupons to share (codes derived from the user id). */
    fun giveReferral(email: String, count: Int = 3, round: Int = 1): ReferralRecord {
        val key = email.lowercase()
        val user = server.users[key] ?: throw IllegalArgumentException("No user $email")
        val coupons = CopyOnWriteArrayList((1..count).map { UserReferralCoupon("${(user.id ?: key.substringBefore("@")).uppercase()}-FRIEND$it", CouponCodeState.GENERATED) })
        val record = ReferralRecord(round, Instant.now().plus(14, ChronoUnit.DAYS), coupons)
        referrals[key] = record
        syncReferral(key)
        return record
    }

    fun referralModel(record: ReferralRecord) = UserReferralResponse(
        userReferralRound = record.round,
        userReferralShareByDateUtc = record.shareBy.truncatedTo(ChronoUnit.SECONDS).toString(),
        userReferralUnusedCoupons = record.coupons.count { it.state == CouponCodeState.GENERATED || it.state == CouponCodeState.GENERATED_REAL_PURCHASE },
        userReferralCoupons = record.coupons.toList(),
        userReferralAcceptanceState = record.acceptance,
    )

    /** Writes the referral onto the stored user, where the app reads it. */
    private fun syncReferral(email: String) {
        val record = referrals[email] ?: return
        server.users.computeIfPresent(email) { _, user -> user.copy(mobileUserReferral = referralModel(record)) }
    }

    /** Stores the user's answer to the referral terms. */
    fun updateAcceptance(email: String, state: String): UserReferralResponse {
        if (state !in ACCEPTANCE_STATES) throw ApiFailure(400, "INVALID_ACCEPTANCE_STATE", state)
        val record = referrals[email] ?: throw ApiFailure(404, "NO_REFERRAL", "No referral for this user")
        record.acceptance = state
        syncReferral(email)
        return referralModel(record)
    }

    companion object {
        val ACCEPTANCE_STATES = setOf("AWAITING_RESPONSE", "RESPONSE_TIME_EXTENDED", "ACCEPTED", "DECLINED")
    }
}
