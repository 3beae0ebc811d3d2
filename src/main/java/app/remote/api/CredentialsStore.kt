package app.remote.api

import com.app.tgtg.model.remote.token.RefreshToken
import com.app.tgtg.model.remote.token.RefreshTokenResult
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The token endpoint, on a client of its own without the token authenticator, so a refresh never
 * triggers another refresh.
 */
interface CredentialsStore {
    /**
     * Trades the refresh token for a new token pair.
     */
    @Headers("withoutAuthorization: true")
    @POST("api/auth/v5/token/refresh")
    suspend fun refreshToken(@Body request: RefreshToken): Result<RefreshTokenResult>
}
