package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.Serializable

/**
 * Gender the user gave in the demographics questions.
 */
@Serializable
enum class UserGender {
    MALE, FEMALE, OTHER
}
