package app.helpdesk

/**
 * What the button under a help desk answer does: open the contact form with a preset reason, the
 * order list, the privacy settings or a web page.
 */
enum class HelpDeskAction {
    PRIVACY_SETTINGS,
    ORDER_LIST,
    CONTACT_US_BAD_XP,
    CONTACT_US_BAD_XP_STORE_CLOSED,
    CONTACT_US_MISSED_COLLECTION,
    CONTACT_US_ALLERGIC,
    CONTACT_US_NO_FOOD,
    CONTACT_US_DELIVERY_ISSUE,
    CONTACT_US_SUGGEST_STORE,
    WEBVIEW_CAREER_SITE,
    WEBVIEW_JOIN_AS_A_STORE,
}
