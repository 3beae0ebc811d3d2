package com.app.tgtg.model.remote.manufacturer.request

import kotlinx.serialization.Serializable

/**
 * Layout kinds of a manufacturer feed group; each names the group subclass that carries it.
 */
@Serializable
enum class TypeMnuV2 {
    FILL, LIST
}
