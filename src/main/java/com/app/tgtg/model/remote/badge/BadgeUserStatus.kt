package com.app.tgtg.model.remote.badge

import kotlinx.serialization.Serializable

/**
 * Whether the user has earned a badge or is still working towards it.
 */
@Serializable
enum class BadgeUserStatus {
    IN_PROGRESS, ACCOMPLISHED
}
