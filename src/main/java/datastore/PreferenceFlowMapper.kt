package datastore

import androidx.datastore.preferences.core.Preferences
import app.auth2.RewardKeyDefaults
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A DataStore's [upstream] snapshots as the value of one preference, chosen by [index] as in
 * `app/flow/IndexedEmitter` (null while unset).
 */
class PreferenceFlowMapper(
    private val upstream: Flow<Preferences>,
    private val index: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val key = when (index) {
            10 -> app.actions.SurpriseBagOrderViewModel.preferenceKey
            15 -> RewardKeyDefaults.primaryKey
            else -> RewardKeyDefaults.secondaryKey
        }
        upstream.collect { collector.emit(it[key]) }
    }
}
