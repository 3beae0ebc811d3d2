package app.auth2

/**
 * Access to the status cache of the local database.
 */
interface StatusCacheApi
