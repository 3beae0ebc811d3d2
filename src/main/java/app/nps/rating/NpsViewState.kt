package app.nps.rating

/** Step of an NPS row, in the order the adapter's branches read; [trackingName] is the tracked step name. */
enum class NpsViewState(val trackingName: String) {
    ViewStateRating("Rating"),
    ViewStateFeedback("Feedback"),
    ViewStateThankYou("ThankYou")
}
