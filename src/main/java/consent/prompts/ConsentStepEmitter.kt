/*
 * Advances the post-purchase flow by one step per call, emitting END directly in manufacture mode
 * or when no steps remain.
 */
package consent.prompts

class ConsentStepEmitter(
    private val viewModel: PostPurchaseViewModel,
    private val enabled: Boolean
) {
    suspend operator fun invoke() {
        if (viewModel.isManufacture()) {
            viewModel.stepChannel.emit(PostPurchaseState.END)
            return
        }

        if (viewModel.steps.isNotEmpty()) {
            // Removal consumes the step from the view model's shared list.
            var step = viewModel.steps.removeAt(0)
            step.enabled = enabled
            viewModel.stepChannel.emit(step)
        } else {
            viewModel.stepChannel.emit(PostPurchaseState.END)
        }
    }
}
