/*
 * Forwards a finished authorization to its owning AuthActivity. Every kind value runs the same two
 * calls: 0 through 6 and any other number alike. Each hides the loading state and then hands the
 * payload to handleAuthorization, so kind does not change what happens.
 */
package app.checkout.ui

import com.app.tgtg.model.remote.order.AuthorizationPayload
import app.auth2.AuthorizationListener

/**
 * The owner receives both calls for every result, and kind only picks a branch of the when in
 * onAuthorized.
 */
internal class AuthorizationCallback(
    private val owner: AuthActivity,
    private val kind: Int,
) : AuthorizationListener {

    /**
     * hideLoading runs before handleAuthorization, so the loading state is already cleared by the
     * time the payload is processed.
     */
    override fun onAuthorized(authorizationPayload: AuthorizationPayload) {
        when (kind) {
            0 -> {
                this.owner.hideLoading()
                this.owner.handleAuthorization(authorizationPayload)
            }

            1 -> {
                this.owner.hideLoading()
                this.owner.handleAuthorization(authorizationPayload)
            }

            2 -> {
                this.owner.hideLoading()
                this.owner.handleAuthorization(authorizationPayload)
            }

            3 -> {
                this.owner.hideLoading()
                this.owner.handleAuthorization(authorizationPayload)
            }

            4 -> {
                this.owner.hideLoading()
                this.owner.handleAuthorization(authorizationPayload)
            }

            5 -> {
                this.owner.hideLoading()
                this.owner.handleAuthorization(authorizationPayload)
            }

            6 -> {
                this.owner.hideLoading()
                this.owner.handleAuthorization(authorizationPayload)
            }

            else -> {
                this.owner.hideLoading()
                this.owner.handleAuthorization(authorizationPayload)
            }
        }
    }
}
