/*
 * Draws the badges screen in Compose from the view model's flows and three pieces of state owned
 * by the caller: the selected badge id, and flags for the info banner and the share sheet. Clicks
 * in the list write to that state, and a launched effect turns a new selection into a details
 * request. The details sheet, banner and share sheet each appear only while their state allows,
 * and their dismiss actions write that state back.
 */
package app.badges

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import app.badgebanner.BadgeBanner
import app.badgedetails.BadgeDetailsSheet
import app.badgelist.BadgesList
import app.badgeshare.BadgeShareSheet
import app.style.BadgeBannerType
import app.typography.ColorTokens
import com.app.tgtg.activities.badges.BadgesFragment

class BadgesScreenContent(
    private val fragment: BadgesFragment,
    private val composeView: ComposeView,
    private val selectedBadgeId: MutableIntState,
    private val showBadgeBanner: MutableState<Boolean>,
    private val showShareButton: MutableState<Boolean>,
) {
    @Composable
    fun Content(values: PaddingValues) {
        Column(
            modifier = Modifier
                .background(Color(ColorTokens.background.toULong()), RectangleShape)
                .padding(values)
                .fillMaxWidth()
                .fillMaxHeight()
                .navigationBarsPadding(),
        ) {
            Column {
                // collectAsState recomposes this block whenever BadgesLoader emits; until the
                // first successful load the value is null and no list is drawn.
                val userBadgesResponse = fragment.viewModel.userBadges.collectAsState().value
                if (userBadgesResponse != null) {
                    val badgesViewModel = fragment.viewModel
                    // remember keeps one lambda instance across recompositions; it writes the
                    // caller's state objects, so it keeps working as long as those objects stay
                    // the same.
                    val onBadgeClick = remember { { badgeId: Int -> selectedBadgeId.intValue = badgeId } }
                    val onInfoClick = remember { { showBadgeBanner.value = true } }
                    BadgesList(
                        userBadgesResponse = userBadgesResponse,
                        badgesViewModel = badgesViewModel,
                        onBadgeClick = onBadgeClick,
                        onInfoClick = onInfoClick,
                    )
                }
                // Keyed on the selected id, so each new selection cancels any load still running
                // for the previous one and starts a fresh one; -1 starts nothing.
                LaunchedEffect(selectedBadgeId.intValue) {
                    if (selectedBadgeId.intValue != -1) {
                        BadgeDetailsLoader(fragment.viewModel, selectedBadgeId.intValue).load()
                    }
                }
                val userBadgeDetailsResponse = fragment.viewModel.badgeDetails.collectAsState().value
                if (userBadgeDetailsResponse != null) {
                    // Details stay in the view model after a dismiss, so this id check keeps an
                    // old sheet from reappearing: with badge 3's details held and badge 7 just
                    // selected, nothing shows until badge 7's details arrive.
                    if (userBadgeDetailsResponse.badgeId == selectedBadgeId.intValue) {
                        // -1 means no badge is selected
                        val onDismiss = remember { { selectedBadgeId.intValue = -1 } }
                        BadgeDetailsSheet(
                            userBadgeDetailsResponse = userBadgeDetailsResponse,
                            onDismiss = onDismiss,
                            onCtaClick = BadgeClickHandler(fragment, 0),
                            onFavoriteClick = BadgeClickHandler(fragment, 1),
                            onShown = BadgesFragmentCallback(fragment, 1),
                        )
                    }
                }
                if (showBadgeBanner.value) {
                    val achievedAt = fragment.viewModel.formatAchievedAt(composeView.context)
                    val onDismiss = remember { { showBadgeBanner.value = false } }
                    // Tapping the banner and dismissing it both do the same thing: they hide it.
                    val onClick = remember { { showBadgeBanner.value = false } }
                    BadgeBanner(
                        type = BadgeBannerType.BADGES,
                        achievedAt = achievedAt,
                        onDismiss = onDismiss,
                        onClick = onClick,
                    )
                }
                if (showShareButton.value) {
                    val achievedAt = fragment.viewModel.formatAchievedAt(composeView.context)
                    val badgesUrl = fragment.viewModel.userRepository.getUser().userBadgesUrl ?: ""
                    val onDismiss = remember { { showShareButton.value = false } }
                    BadgeShareSheet(
                        achievedAt = achievedAt,
                        badgesUrl = badgesUrl,
                        onDismiss = onDismiss,
                    )
                }
            }
        }
    }
}
