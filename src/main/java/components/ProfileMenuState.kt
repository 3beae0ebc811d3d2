/*
 * Fills a FrameLayout with a Compose view of the profile menu. The menu uses the view model of the
 * SpecialRewardsScreen fragment that holds the given ComposeView. Content collects the view
 * model's profile page and profile state and redraws whenever either emits. The header and order
 * opening come from remembered ComposeContent objects, the loyalty card from an Android view with
 * its own updater, and the badge tap from a ProfileAction. bind needs composeView already attached
 * inside that fragment.
 */
package components

import android.widget.FrameLayout
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentManager
import app.profile.ui.ComposeContent
import app.profile.ui.ProfileAction
import app.profile.ui.ProfileUpdater
import app.profile.ui.SpecialRewardsScreen
import app.profile.ui.ViewFactory
import com.app.tgtg.R

/**
 * What the profile screen shows in the host it gives: the header (avatar, name, edit, account
 * options), the loyalty card of a user who has one, the latest badge and the pending orders, each
 * opening what the profile screen's actions open.
 */
class ProfileMenuState(private val composeView: ComposeView) {

    /** Fills [host] once; later calls leave it as it is. */
    fun bind(host: FrameLayout) {
        // The child count keeps repeated bind calls from stacking a second Compose view into the
        // host.
        if (host.childCount > 0) return
        // findFragment walks up from composeView to its fragment and throws if none is found.
        val screen = FragmentManager.findFragment<SpecialRewardsScreen>(composeView)
        host.addView(ComposeView(host.context).apply {
            setContent { Content(screen) }
        })
    }

    @Composable
    private fun Content(screen: SpecialRewardsScreen) {
        val viewModel = screen.viewModel
        val page by viewModel.profilePage.collectAsState()
        val profile by viewModel.profileState.collectAsState()
        Column(modifier = Modifier.fillMaxWidth()) {
            // The header, as the screen's lowered content lambda draws it.
            val header = remember(screen) { ComposeContent(screen, 0) }
            // The header object is remembered per screen, so recompositions reuse it and only
            // invoke it with the current composer.
            header(currentComposer as Composer, 0)
            // The loyalty card view exists only while the profile state has a loyalty card. It
            // leaves the composition when that becomes null.
            if (profile?.mobileUserLoyaltyCard != null) {
                // ViewFactory.INSTANCE_LOYALTY creates the card view, and ProfileUpdater built
                // with 1 is the update that fills it.
                AndroidView(
                    factory = ViewFactory.INSTANCE_LOYALTY,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    update = ProfileUpdater(screen, 1),
                )
            }
            // The badge row formats the badge name, empty when null, into profile_latest_badge. A
            // tap runs ProfileAction built with 3.
            page?.latestBadge?.let { badge ->
                Text(
                    text = stringResource(R.string.profile_latest_badge, badge.name.orEmpty()),
                    modifier = Modifier.fillMaxWidth().clickable(onClick = ProfileAction(screen, 3)).padding(16.dp, 8.dp),
                    fontSize = 16.sp,
                )
            }
            // A null page and a null pending list both give no orders, which hides the heading and
            // the rows.
            val orders = page?.pendingOrders.orEmpty()
            if (orders.isNotEmpty()) {
                Text(stringResource(R.string.profile_pending_orders), Modifier.padding(16.dp, 8.dp), fontSize = 18.sp)
                // A second ComposeContent, built with 1, is remembered per screen and called with
                // the order and false when a row is tapped.
                val openOrder = remember(screen) { ComposeContent(screen, 1) }
                // Each label joins the store (storeNameAndBranch over storeName) and the item name
                // with " · ". For example, "Bakery, Centre" and "Bread" give "Bakery, Centre ·
                // Bread". With neither, the label is the order id.
                orders.forEach { order ->
                    Text(
                        text = listOfNotNull(order.storeNameAndBranch ?: order.storeName, order.itemName).joinToString(" · ").ifEmpty { order.orderId },
                        modifier = Modifier.fillMaxWidth().clickable { openOrder(order, false) }.padding(16.dp, 8.dp),
                        fontSize = 16.sp,
                    )
                }
            }
        }
    }
}
