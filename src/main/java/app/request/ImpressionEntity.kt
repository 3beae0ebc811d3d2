package app.request

/**
 * A row of the `biodata` table: the secret saved for one payment method.
 */
data class ImpressionEntity(val id: String, val secret: String)
