package app.auth2

import datastore.PreferenceFlowMapper
import flows.FlowStateInFactory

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
