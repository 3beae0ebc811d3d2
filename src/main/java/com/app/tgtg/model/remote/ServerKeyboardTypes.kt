package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable

/**
 * Keyboard the server asks for an address field.
 */
@Serializable
enum class ServerKeyboardTypes {
    NORMAL, ALL_CAPS, ONLY_DIGITS, EMAIL_ADDRESS
}
