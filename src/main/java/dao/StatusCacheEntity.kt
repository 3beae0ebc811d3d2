package dao

/**
 * A cached status value of the local database.
 */
data class StatusCacheEntity(val id: String, val data: String)
