/*
 * Reads the first preferences snapshot through PreferenceFlowMapper with 16 and returns false when
 * nothing is stored.
 */
package app.auth2

import datastore.PreferenceFlowMapper
import app.flow.FlowStateInFactory

class ReadFlagAction(
    private val repository: RewardKeyDefaults
) {
    suspend operator fun invoke(): Boolean {
        val stored = FlowStateInFactory.first(
            PreferenceFlowMapper(repository.dataStore.data, 16)
        ) as Boolean?
        return stored ?: false
    }
}
