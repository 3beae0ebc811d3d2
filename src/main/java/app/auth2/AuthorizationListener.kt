package app.auth2

import com.app.tgtg.model.remote.order.AuthorizationPayload

/** Takes the result of a payment step the shopper went through (a 3DS2 challenge) for its authorisation. */
interface AuthorizationListener {
    fun onAuthorized(authorizationPayload: AuthorizationPayload)
}
