package app.charity

/**
 * Kind of document a charity partner gets for a donation order.
 */
enum class CharityDocumentType {
    THANK_YOU_NOTE,
    PICKUP_DOCUMENT,
    MANIFEST;

    /** Documents are served as PDF files. */
    val mimeType: String
        get() = "application/pdf"
}
