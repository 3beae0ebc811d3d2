package app.nps.rating

/** Step of the rating survey of an order; [trackingName] is the tracked step name. */
sealed class NpsViewState(val trackingName: String) {
    data object ViewStateRating : NpsViewState("Rating")
    data object ViewStateFeedback : NpsViewState("Feedback")
    data object ViewStateDone : NpsViewState("Done")
}
