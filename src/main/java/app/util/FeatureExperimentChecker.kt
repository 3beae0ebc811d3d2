/*
 * Finds the current user's variant of a feature experiment by matching the experiment's key
 * against the names in the user's featureExperiments list; the first match wins and no match gives
 * null.
 */
package app.util

import com.app.tgtg.model.remote.FeatureExperiment
import app.data.repository.UserRepository

class FeatureExperimentChecker(val userRepository: UserRepository) {
    fun getUserFeatureExperimentVariant(
        featureExperiment: Experiment,
    ): String? {
        return userRepository.currentUser()
            .featureExperiments
            .find { it.name == featureExperiment.key }
            ?.variant
    }

    fun isMpoInAppEnabled(): Boolean {
        // Enabled means the user has any variant at all, whatever its value.
        return getUserFeatureExperimentVariant(Experiment.APP_CC_MPO_IN_APP) != null
    }

    /** The user's variant of [experiment], or null when the user is not in it. */
    fun getVariant(experiment: ExperimentKey): String? = getUserFeatureExperimentVariant(experiment)

    fun findVariant(experiment: ExperimentKey): String? = getUserFeatureExperimentVariant(experiment)
}
