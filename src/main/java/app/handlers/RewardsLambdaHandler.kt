package app.handlers

import app.sections.RewardsLambdaSource

/** Receives taps on the rows of a sectioned list. */
interface RewardsLambdaHandler {
    /** The row at [index] of [source] was tapped. */
    fun onRowClick(source: RewardsLambdaSource, index: Int)
}
