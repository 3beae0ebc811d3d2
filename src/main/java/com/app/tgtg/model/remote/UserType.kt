package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable

/**
 * Kind of account; decides which discover buckets are asked for.
 */
@Serializable
enum class UserType {
    USER, CONSUMER, BUSINESS, CHARITY
}
