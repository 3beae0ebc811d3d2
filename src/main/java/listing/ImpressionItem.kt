package listing

/** A list row that can be reported as seen: its item id, its index in the feed and its label. */
data class ImpressionItem(
    val id: String?,
    val index: Int?,
    val label: String?,
)
