package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.Serializable

/**
 * Week days on which the daily reminder is sent.
 */
@Serializable
data class DailyReminder(
    var monday: Boolean = false,
    var tuesday: Boolean = false,
    var wednesday: Boolean = false,
    var thursday: Boolean = false,
    var friday: Boolean = false,
    var saturday: Boolean = false,
    var sunday: Boolean = false,
)
