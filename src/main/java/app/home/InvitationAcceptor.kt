package app.home

import androidx.room.CoroutinesRoom
import app.auth2.OrderLocalDataSource
import app.auth2.StringUpdateCallable

/**
 * Requests the invitation and, if successful, runs a local database update for the invite code.
 */
class InvitationAcceptor(
    private val viewModel: HomeViewModel,
    private val inviteCode: String
) {
    suspend fun accept() {
        val result = viewModel.invitationRepository.acceptInvitation(inviteCode)
        // On failure nothing is written locally, so the invite code is stored only after the
        // server accepts it.
        if (result.isSuccess) {
            val localDataSource = viewModel.orderRepository.orderDao as OrderLocalDataSource
            CoroutinesRoom.execute(
                localDataSource.database,
                true,
                StringUpdateCallable(localDataSource, inviteCode, 1)
            )
        }
    }
}
