package app.data.repository

import android.content.Context
import app.auth2.OrderDao2
import app.remote.api.ApiService
import app.util.DateFormatter
import com.app.tgtg.model.remote.invitation.Invitation
import com.app.tgtg.model.remote.invitation.InvitationFromDeeplinkResponse
import com.app.tgtg.model.remote.order.Order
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
    suspend fun acceptInvitation(invitationExternalId: String?): Result<Invitation> =
        if (invitationExternalId == null) Result.failure(IllegalArgumentException("Invitation without a link id"))
        else apiService.acceptInvitation(invitationExternalId)

    /**
     * Marks the invitation's order as collected; [offline] tells the redeem happened earlier
     * without network.
     */
    suspend fun redeemInvitation(invitationId: String, offline: Boolean): Result<Invitation> =
        apiService.fulfillInvitation(invitationId, FulfillmentRequest(DateFormatter.nowUtc()))

    /** Makes (or enables again) the invitation of the user's order [orderId]; its external id goes in the link. */
    suspend fun createOrEnableInvitation(orderId: String): Result<Invitation> = apiService.createOrEnableInvitation(orderId)

    /** The owner withdraws the invitation [invitationId]. */
    suspend fun disableInvitation(invitationId: String): Result<Invitation> = apiService.disableInvitation(invitationId)

    /** The friend gives the order of invitation [invitationId] back. */
    suspend fun regretInvitation(invitationId: String): Result<Invitation> = apiService.regretInvitation(invitationId)

    /** The invitation a shared link carries, with its order. */
    suspend fun getInvitationFromDeeplink(invitationExternalId: String): Result<InvitationFromDeeplinkResponse> =
        apiService.getInvitationFromLink(invitationExternalId)

    /**
     * The friend collects the order of invitation [invitationId]; answers the order as it is after
     * that (REDEEMED once collected).
     */
    suspend fun refreshOrder(invitationId: String, offline: Boolean): Result<Order> =
        redeemInvitation(invitationId, offline).fold({ getInvitationOrder(invitationId) }, { Result.failure(it) })

    /** The order of invitation [invitationId] (the name the delegation calls use). */
    suspend fun getOrderForInvitation(invitationId: String): Result<Order> = getInvitationOrder(invitationId)

    /** The order of invitation [invitationId]. */
    suspend fun getInvitationOrder(invitationId: String): Result<Order> = apiService.getInvitationOrder(invitationId).map { it.order }

    /** The invitation of the user's order [orderId]. */
    suspend fun fetchInvitation(orderId: String): Result<Invitation> = apiService.getOrderInvitation(orderId)

    /** The friend reports the order of invitation [invitationId] as not collected. */
    suspend fun markNotCollected(invitationId: String): Result<Unit> =
        apiService.markInvitationNotCollected(invitationId).map { }
}
