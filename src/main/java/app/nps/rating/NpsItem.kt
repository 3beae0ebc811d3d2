package app.nps.rating

/**
 * Mutable state for one rating card: which view it shows, the chosen score from 0 to 10 (null if
 * none) and any typed feedback.
 */
data class NpsItem(
    val orderId: String,
    var viewState: NpsViewState = NpsViewState.ViewStateRating,
    val itemName: String,
    var rating: Int? = null,
    var feedback: String?,
    val showItemName: Boolean = true,
    var itemShown: Boolean = false
)
