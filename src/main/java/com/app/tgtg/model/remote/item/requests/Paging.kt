package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Paging of a list call. page counts from 0; months limits a history call to that many months.
 */
@Serializable
data class Paging(
    @SerialName("from_id") val fromId: String? = null,
    val offset: Int = 0,
    val page: Int? = null,
    val size: Int? = null,
    val months: Int? = null,
    @SerialName("until_date") val untilDate: String? = null,
)
