package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable

/**
 * A backend environment the hidden server picker offers.
 */
@Serializable
data class Server(
    val name: String,
    val url: String,
)
