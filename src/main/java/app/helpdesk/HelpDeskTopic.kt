package app.helpdesk

/**
 * The help desk page a HelpDeskObject belongs to.
 */
enum class HelpDeskTopic {
    FAQ,
    ORDER,
    JOIN_TGTG,
}
