/*
 * Forwards each float from the shared flow into the scale state's factor.
 */
package app.view

import kotlinx.coroutines.flow.SharedFlow

suspend fun CollectCoroutine(
    flow: SharedFlow<Float>,
    collector: ScaleState
) {
    flow.collect(EventCollector(collector, 0))
}
