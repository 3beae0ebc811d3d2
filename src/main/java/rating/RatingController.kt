package rating

/**
 * Receives the rating a user picks for an order.
 */
fun interface RatingController {
    fun onRatingSelected(rating: Int)

    companion object {
        fun onRatingSelected(controller: RatingController, rating: Int) {
            controller.onRatingSelected(rating)
        }
    }
}
