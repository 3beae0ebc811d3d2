package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable

/**
 * The list of backend environments.
 */
@Serializable
data class EnvironmentListResult(
    val environments: List<Server> = emptyList(),
)
