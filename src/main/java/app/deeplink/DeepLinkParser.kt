/*
 * Turns an app link's non-empty path segments into a DeepLink. A trailing "widget" segment is
 * removed and kept as a flag. The first remaining segment picks the link type, and the later
 * segments or query parameters fill in its values. queryMap gathers the query parameters for links
 * that keep them. parse returns null when a required value is missing, for example
 * "email-confirmation" with no code.
 */
package app.deeplink

import android.net.Uri

/**
 * Turns an app link (https://share.app.example/<path>) into its [DeepLink]. Path segments after a
 * link's own path carry its values (ids, codes); query parameters are kept where a link has a map.
 * A link with no path opens the app; an unknown path gives an [UnknownDeepLink].
 */
object DeepLinkParser {

    fun parse(uri: Uri): DeepLink? {
        // Empty segments are dropped so that the indexes below count only real segments.
        val segments = uri.pathSegments.filter { it.isNotEmpty() }
        val fromWidget = segments.lastOrNull() == "widget"
        // Example: /stores/map/favorites/widget sets fromWidget to true and leaves parts as
        // [stores, map, favorites], which gives FavoritesDeepLink(true).
        val parts = if (fromWidget) segments.dropLast(1) else segments
        // A link with no path, or with only "widget", opens the main screen. For example, /widget
        // gives CheckoutViewModel(true).
        val first = parts.getOrNull(0) ?: return CheckoutViewModel(fromWidget)
        val second = parts.getOrNull(1)
        val third = parts.getOrNull(2)
        // Branches that need a value use ?.let, so a missing value yields null instead of a link.
        // For example, /item alone returns null.
        return when (first) {
            "blog" -> BlogDeepLink
            "email-confirmation" -> second?.let { ConfirmEmailDeepLink(it) }
            "contactus" ->
                if (second == "order" && third == "followup") parts.getOrNull(3)?.let { ContactUsFollowUpDeepLink(it) }
                else ContactUsDeepLink
            "discover" -> if (second == "bucket" && third != null) BucketDeepLink(third) else FeedDeepLink
            "campaign" -> (third ?: uri.getQueryParameter("code"))?.let { AddVoucherDeepLink(it) }
            "unlock" -> (third ?: uri.getQueryParameter("code"))?.let { UnlockHiddenStoreDeepLink(it) }
            "store" ->
                when (second) {
                    // A bare /store returns null. /store/42/item/7 gives StoreItemDeepLink("7",
                    // "42", query), and /store/42 gives StoreDetailDeepLink("42").
                    null -> null
                    "collaboration" -> third?.let { StoreDetailCollaborationDeepLink(it) }
                    else -> if (third == "item" && parts.size > 3) StoreItemDeepLink(parts[3], second, queryMap(uri, null)) else StoreDetailDeepLink(second)
                }
            "item" -> second?.let { ItemDeepLink(it, queryMap(uri, if (fromWidget) "widget" else third)) }
            "order" ->
                when {
                    // A bare /order lists the current orders, since the history flag is false.
                    second == null -> ShowOrdersDeepLink(false)
                    // /order/5/rating rates order 5. Any other third segment opens the order
                    // itself.
                    third == "rating" -> RatingDeepLink(second)
                    else -> OrderDeepLink(second)
                }
            "orders" -> ShowOrdersDeepLink(second == "history")
            "rating" -> RatingReminderDeepLink(third)
            "invitation" -> if (second == "external") third?.let { DiscoverFragment(it) } else second?.let { IndexedContinuation(it) }
            "flashsales" -> second?.let { ItemViewModel(it) }
            "manufacturer" ->
                if (second == "item" && third != null) Startable(third, queryMap(uri, null))
                else ManufacturerDeepLink(second, third)
            "stores" ->
                if (second == "map" && third == "favorites") FavoritesDeepLink(fromWidget)
                else MapDeepLink(second, fromWidget)
            "browse" -> ProductFragment(null, second ?: "list")
            "search" -> SearchDeepLink(second ?: uri.getQueryParameter("q"))
            "category" -> CategoryDeepLink(second)
            "feed" -> FeedDeepLink
            "home" -> HomeDeepLink
            "help" -> HelpDeepLink
            "location" -> LocationDeepLink
            "web" -> WebDeepLink(uri.getQueryParameter("url"))
            "payment" -> PaymentDeepLink(second)
            "postpurchase" -> PostPurchaseDeepLink(second, third)
            "me" ->
                when (second) {
                    // A bare /me and any unknown second segment both open the profile. The
                    // settings branch defaults to "notifications" and replaces null keys and
                    // values with empty strings.
                    null -> ProfileDeepLink
                    "badge" -> BadgesDeepLink(third)
                    "referral" -> ReferralDeepLink
                    "wallet" -> WalletDeepLink
                    "settings" -> SettingsDeepLink(third ?: "notifications", queryMap(uri, null)?.let { map -> HashMap(map.mapKeys { it.key.orEmpty() }.mapValues { it.value.orEmpty() }) })
                    "impact" ->
                        when (third) {
                            "co2e" -> Co2eSavedDeepLink
                            "telvarex" -> TelvaRexDeepLink
                            else -> ImpactDeepLink
                        }
                    else -> ProfileDeepLink
                }
            else -> UnknownDeepLink(uri.toString())
        }
    }

    /** The link's query parameters, plus "source" when given; null when there are none. */
    private fun queryMap(uri: Uri, source: String?): HashMap<String?, String?>? {
        val map = HashMap<String?, String?>()
        // getQueryParameterNames throws on opaque (non-hierarchical) URIs, so those links
        // contribute no query values.
        if (!uri.isOpaque) {
            for (name in uri.queryParameterNames) map[name] = uri.getQueryParameter(name)
        }
        // "source" is set after the query values, so it overrides a query parameter with that
        // name. For example, /item/9/share?source=x stores source "share".
        if (source != null) map["source"] = source
        // An empty map becomes null, so links with neither query values nor a source carry null
        // params.
        return map.ifEmpty { null }
    }
}
