package app.actions

// Reports a missing order id through the view model's error flow.
class SurpriseBagMissingIdEmitter(
    private val viewModel: SurpriseBagOrderViewModel,
) {
    suspend fun run() {
        val q = viewModel.errorFlow
        // The missing id is reported as an error value on the flow instead of being thrown, so
        // collectors decide how to show it.
        val e = NullPointerException("OrderId is null")
        q.emit(e)
    }
}
