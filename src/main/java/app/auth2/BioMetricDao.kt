package app.auth2

import app.request.ImpressionEntity

/**
 * Access to the `biodata` table: the secrets saved for biometric payment confirmation, one per
 * saved payment method.
 */
interface BioMetricDao {
    suspend fun getSecret(id: String): String?

    suspend fun insert(entity: ImpressionEntity)

    suspend fun deleteByKey(key: String)
}
