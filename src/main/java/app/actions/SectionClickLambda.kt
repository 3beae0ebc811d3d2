package app.actions

import app.handlers.RewardsLambdaHandler
import app.sections.RewardsLambdaSource

/** Tap on the row at [index] of [source]; hands it to [handler]. */
class SectionClickLambda(
    val handler: RewardsLambdaHandler,
    val source: RewardsLambdaSource,
    val index: Int,
) : () -> Unit {
    override fun invoke() {
        handler.onRowClick(source, index)
    }
}
