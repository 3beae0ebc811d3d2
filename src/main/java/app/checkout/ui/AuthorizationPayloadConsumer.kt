/*
 * Receives an authorization payload, hides the checkout fragment's loading state, then hands the
 * payload to that fragment for submission.
 */
package app.checkout.ui

import app.auth2.AuthorizationListener
import com.app.tgtg.model.remote.order.AuthorizationPayload

class AuthorizationPayloadConsumer(
    private val owner: CheckoutFragment,
    private val selector: Int,
) : AuthorizationListener {
    override fun onAuthorized(authorizationPayload: AuthorizationPayload) {
        owner.hideLoading()
        owner.submitAuthorization(authorizationPayload)
    }
}
