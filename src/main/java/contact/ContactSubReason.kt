package contact

/**
 * A narrower reason inside a ContactReason, preselected when the contact form is opened from a
 * link about one order.
 */
enum class ContactSubReason {
    MISSED_COLLECTION_CONTACT_AGAIN,
    STORE_CLOSED,
    NO_FOOD_LEFT,
    ALLERGIC,
    DELIVERY_ISSUE,
}
