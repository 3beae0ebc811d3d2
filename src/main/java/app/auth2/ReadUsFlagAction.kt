/*
 * Returns the stored flag. When none is stored, it returns true only if countryCode is "us" in any
 * case, e.g. "US".
 */
package app.auth2

import datastore.PreferenceFlowMapper
import app.flow.FlowStateInFactory

class ReadUsFlagAction(
    private val repository: RewardKeyDefaults
) {
    suspend operator fun invoke(): Boolean {
        val stored = FlowStateInFactory.first(
            PreferenceFlowMapper(repository.dataStore.data, 15)
        ) as Boolean?
        return stored ?: repository.countryCode.equals("us", ignoreCase = true)
    }
}
