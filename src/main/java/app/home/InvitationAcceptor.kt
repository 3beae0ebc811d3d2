package app.home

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
            T0.o_2.h(
                localDataSource.database,
                StringUpdateCallable(localDataSource, inviteCode, 1)
            )
        }
    }
}
