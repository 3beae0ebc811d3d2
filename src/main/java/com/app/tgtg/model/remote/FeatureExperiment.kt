package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable

/**
 * An experiment the user takes part in and the variant assigned; a null variant means the user is
 * not in any variant.
 */
@Serializable
data class FeatureExperiment(
    val name: String,
    val variant: String? = null,
)
