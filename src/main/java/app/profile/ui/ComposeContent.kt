package app.profile.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import app.di.ActivityNavigator
import app.ui.order.ProfileHeader
import com.app.tgtg.model.remote.order.Order

/** Kind 0 renders the profile header (called with a Composer and its change flags);
 * the other kinds open the given order. */
class ComposeContent(
    val owner: SpecialRewardsScreen,
    val kind: Int,
) : (Any?, Any?) -> Unit {
    /**
     * Nothing renders until the profile state is non-null.
     */
    private val header: @Composable () -> Unit = {
        val screen = owner
        val profile by screen.viewModel.profileState.collectAsState()
        profile?.let { p ->
            val avatarStyle by screen.viewModel.avatarStyleState.collectAsState()
            ProfileHeader(
                profile = p,
                avatarStyle = avatarStyle,
                onFaceSwapClick = ProfileAction(screen, 0),
                onAvatarStyleChanged = ProfileUpdater(screen, 0),
                onEditClick = ProfileAction(screen, 1),
                showManageAccount = run {
                    val viewModel = screen.viewModel
                    // The setting is read in an effect, off the composition; until the store answers
                    // the dialog counts as visible. Manage account shows only for a logged-in user
                    // when that dialog is not visible.
                    val dialogVisible by produceState(true, viewModel) { value = viewModel.settingsStore.isAnonymousUserLimitedAccessDialogVisible() }
                    viewModel.userState.isLoggedIn() && !dialogVisible
                },
                onManageAccountClick = ProfileAction(screen, 2),
            )
        }
    }

    /**
     * The cast relies on a composable lambda taking the Composer and change flags as two extra
     * arguments; the two parameters carry them for kind 0.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?, o1: Any?) {
        val screen = owner
        when (kind) {
            // a composable lambda is invoked with the Composer and the change flags
            0 -> (header as (Composer, Int) -> Unit)(value as Composer, o1 as Int)
            else -> { val order = value as Order;
        val isAbortable = o1 as Boolean;
        ActivityNavigator.openOrderView(
            screen.requireActivity(), order.orderId, order.invitationId, order.orderType, null, isAbortable) }
        }
    }
}
