package app.util

/** The expiry date of a card as the profile shows it; null when there is none. */
object ExpiryFormatter {
    fun format(expiryDate: String?): String? = expiryDate?.takeIf { it.isNotBlank() }?.let { DateFormatter.formatDate(it) }
}
