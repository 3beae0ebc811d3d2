package app.data.repository

import android.content.Context
import app.auth2.OrderDao2
import app.remote.api.ApiService
import app.util.DateFormatter
import com.app.tgtg.model.remote.invitation.Invitation
import com.app.tgtg.model.remote.invitation.requests.FulfillmentRequest

/**
 * Orders shared with a friend: accepting an invitation and collecting an order for someone else.
 */
class InvitationRepository(
    private val context: Context,
    private val orderDao: OrderDao2,
    private val apiService: ApiService
) {
    /** Accepts the invitation of a shared link. */
    suspend fun acceptInvitation(invitationExternalId: String): Result<Invitation> =
        apiService.acceptInvitation(invitationExternalId)

    /**
     * Marks the invitation's order as collected; [offline] tells the redeem happened earlier
     * without network.
     */
    suspend fun redeemInvitation(invitationId: String, offline: Boolean): Result<Invitation> =
        apiService.fulfillInvitation(invitationId, FulfillmentRequest(DateFormatter.nowUtc()))
}
