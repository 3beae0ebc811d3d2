/*
 * Renders an order card inside a Compose column in one of two layouts, chosen by which secondary
 * constructor built it. The first constructor sets mode 0 and supplies state holders for a
 * clickable row with a store logo, optional badge, an embedded flash-sales logo view, title,
 * rating, status text and action button. The second sets mode 1 and supplies callbacks that are
 * handed on to the charity or invitation card composables. Both go through the private
 * constructor, which sets the other mode's fields to null. The content extension reads the
 * MutableState values while composing, so when the caller changes them the card recomposes.
 */
package app.profile.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.app.tgtg.model.remote.invitation.Invitation
import com.app.tgtg.model.remote.order.Order
import components.CharityOrderCard
import components.InvitationCard
import app.image.NetworkImage
import components.OrderActionButton
import components.OrderCardContent
import theme.bodyTextStyle
import theme.primaryTextColor
import theme.titleTextStyle
import widgets.RatingStars

/**
 * Holds the inputs of both modes at once; the callbacks and state holders that content reads with
 * !! are non-null only when mode matches the constructor that set them, so mode must never
 * disagree with the filled fields.
 */
class SeltaRiaCard private constructor(
    private val mode: Int,
    private val order: Order,
    private val selectedState: MutableState<Boolean>,
    private val logoVisible: MutableState<Boolean>,
    private val badgeVisible: MutableState<Boolean>,
    private val onClick: ((Boolean) -> Unit)?,
    private val logoText: String?,
    private val badgeIcon: MutableIntState?,
    private val flashLogoVisible: MutableState<Boolean>?,
    private val title: String?,
    private val ratingVisible: MutableState<Boolean>?,
    private val statusVisible: MutableState<Boolean>?,
    private val statusText: MutableState<String>?,
    private val actionVisible: MutableState<Boolean>?,
    private val expiresAt: Long?,
    private val isExpired: Boolean?,
    private val onPrimaryClick: (() -> Unit)?,
    private val onSecondaryClick: (() -> Unit)?,
    private val onTertiaryClick: (() -> Unit)?,
    private val invitation: Invitation?,
    private val onAccept: (() -> Unit)?,
    private val onDecline: (() -> Unit)?,
    private val onDetails: (() -> Unit)?,
) {

    /**
     * Builds a mode-0 card. onClick receives false for a tap on the row and true for a tap on the
     * action button. logoText and title may be null.
     */
    constructor(
        onClick: (Boolean) -> Unit,
        selectedState: MutableState<Boolean>,
        order: Order,
        logoText: String?,
        logoVisibleState: MutableState<Boolean>,
        badgeVisibleState: MutableState<Boolean>,
        badgeIcon: MutableIntState,
        flashLogoVisible: MutableState<Boolean>,
        title: String?,
        ratingVisible: MutableState<Boolean>,
        statusVisible: MutableState<Boolean>,
        statusText: MutableState<String>,
        actionVisible: MutableState<Boolean>,
    ) : this(
        mode = 0,
        order = order,
        selectedState = selectedState,
        logoVisible = logoVisibleState,
        badgeVisible = badgeVisibleState,
        onClick = onClick,
        logoText = logoText,
        badgeIcon = badgeIcon,
        flashLogoVisible = flashLogoVisible,
        title = title,
        ratingVisible = ratingVisible,
        statusVisible = statusVisible,
        statusText = statusText,
        actionVisible = actionVisible,
        expiresAt = null,
        isExpired = null,
        onPrimaryClick = null,
        onSecondaryClick = null,
        onTertiaryClick = null,
        invitation = null,
        onAccept = null,
        onDecline = null,
        onDetails = null,
    )

    /**
     * Builds a mode-1 card. expiresAt, isExpired and invitation may be null and are passed
     * unchanged to whichever card composable content picks.
     */
    constructor(
        order: Order,
        expiresAt: Long?,
        isExpired: Boolean?,
        onPrimaryClick: () -> Unit,
        onSecondaryClick: () -> Unit,
        onTertiaryClick: () -> Unit,
        selectedState: MutableState<Boolean>,
        invitation: Invitation?,
        onAccept: () -> Unit,
        onDecline: () -> Unit,
        onDetails: () -> Unit,
        logoVisibleState: MutableState<Boolean>,
        badgeVisibleState: MutableState<Boolean>,
    ) : this(
        mode = 1,
        order = order,
        selectedState = selectedState,
        logoVisible = logoVisibleState,
        badgeVisible = badgeVisibleState,
        onClick = null,
        logoText = null,
        badgeIcon = null,
        flashLogoVisible = null,
        title = null,
        ratingVisible = null,
        statusVisible = null,
        statusText = null,
        actionVisible = null,
        expiresAt = expiresAt,
        isExpired = isExpired,
        onPrimaryClick = onPrimaryClick,
        onSecondaryClick = onSecondaryClick,
        onTertiaryClick = onTertiaryClick,
        invitation = invitation,
        onAccept = onAccept,
        onDecline = onDecline,
        onDetails = onDetails,
    )

    /**
     * Branches on mode, and each branch reads only the fields its own constructor filled, which is
     * what keeps every !! dereference here from throwing.
     */
    @Composable
    fun ColumnScope.content() {
        if (mode == 0) {
            // Captured once so the row tap and the action button share one callback and differ
            // only in the Boolean they pass.
            val click = onClick!!
            // The selected semantics property follows selectedState, so accessibility services
            // report the current selection; a tap anywhere on the row outside the action button
            // calls the callback with false.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimensionResource(2131166095))
                    .semantics { selected = selectedState.value }
                    .clickable { click(false) },
            ) {
                // Stacks the store logo, its corner badge and the flash logo in one box,
                // vertically centred in the row.
                Box(modifier = Modifier.wrapContentSize().align(Alignment.CenterVertically)) {
                    // store logo with an optional badge in the corner
                    if (logoVisible.value) {
                        // storeLogo may be null, in which case a null URL is passed; the last
                        // argument uses one drawable for donation orders and another for all other
                        // orders.
                        val storeLogo = order.storeLogo
                        NetworkImage(
                            storeLogo?.currentUrl,
                            Modifier.clip(CircleShape).size(48.dp),
                            null,
                            painterResource(if (order.isDonation()) 2131231036 else 2131231154),
                        )
                        // The badge is drawn only when the logo is, at the box's bottom-end
                        // corner. Its drawable comes from badgeIcon.intValue, so changing that
                        // state swaps the icon, and the Unspecified tint leaves the drawable's own
                        // colours untouched.
                        if (badgeVisible.value) {
                            Icon(
                                painter = painterResource(badgeIcon!!.intValue),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp).align(Alignment.BottomEnd),
                                tint = Color.Unspecified,
                            )
                        }
                    }
                    // This flag is checked independently of logoVisible, so the network logo and
                    // the flash logo can both show, overlapping in the same box.
                    if (flashLogoVisible!!.value) {
                        AndroidViewBinding(
                            SeltaRiaLogoInflater,
                            Modifier.height(45.dp).width(45.dp),
                        ) {
                            // Runs after inflation and again on recomposition, so the root view's
                            // content description keeps following logoText, including null.
                            root.contentDescription = logoText
                        }
                    }
                }
                // Fixed gap between the logo box and the text column, sized from a dimension
                // resource.
                Spacer(modifier = Modifier.size(dimensionResource(2131166098)))
                // weight(1f) gives the text column all the row width left over after the logo box
                // and spacer.
                Column(modifier = Modifier.weight(1f).align(Alignment.CenterVertically)) {
                    // A null title is skipped entirely rather than drawn as empty text; a long
                    // title is cut to one line ending in an ellipsis.
                    if (title != null) {
                        Text(
                            text = title,
                            modifier = Modifier.fillMaxWidth(),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = titleTextStyle.copy(color = primaryTextColor, textAlign = TextAlign.Start),
                        )
                    }
                    // A null overallRating is passed as 0, so the stars still render for unrated
                    // orders.
                    if (ratingVisible!!.value) {
                        RatingStars(
                            Modifier.padding(top = dimensionResource(2131166100)),
                            order.overallRating ?: 0,
                        )
                    }
                    // The status line reads statusText only while statusVisible is true, so the
                    // text can be updated without being shown.
                    if (statusVisible!!.value) {
                        Text(
                            text = statusText!!.value,
                            modifier = Modifier.fillMaxWidth().padding(top = dimensionResource(2131166096)),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = bodyTextStyle.copy(color = primaryTextColor, textAlign = TextAlign.Start),
                        )
                    }
                    // The action button calls the shared callback with true, which lets the caller
                    // tell it apart from a row tap; the two numeric arguments are resource ids
                    // handed straight to OrderActionButton.
                    if (actionVisible!!.value) {
                        OrderActionButton(
                            Modifier.fillMaxWidth().padding(top = dimensionResource(2131166107)),
                            order,
                            2132019041,
                            2132019040,
                        ) { click(true) }
                    }
                }
            }
        } else {
            // Mode 1: charity orders go to CharityOrderCard with all three click callbacks, and
            // every other order goes to InvitationCard, which gets the invitation handlers and
            // both visibility states.
            if (order.isCharity()) {
                CharityOrderCard(
                    expiresAt,
                    isExpired,
                    order,
                    onPrimaryClick!!,
                    onSecondaryClick!!,
                    onTertiaryClick!!,
                    selectedState,
                )
            } else {
                InvitationCard(
                    invitation,
                    onAccept!!,
                    onDecline!!,
                    onDetails!!,
                    logoVisible,
                    badgeVisible,
                ) {
                    // The order content inside the invitation card receives the same expiry
                    // values, order and selection state as the charity path, plus the primary and
                    // secondary callbacks.
                    OrderCardContent(
                        expiresAt,
                        isExpired,
                        order,
                        onPrimaryClick!!,
                        onSecondaryClick!!,
                        selectedState,
                    )
                }
            }
        }
    }
}
