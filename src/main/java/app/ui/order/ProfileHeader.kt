/*
 * Shows the profile header and picks its avatar from a fixed cycle of colour pairs. The header
 * keeps no avatar state of its own: it draws the style it is given and falls back to the first
 * avatar. On a tap it reports the next style through a callback, so the caller can store that
 * style and pass it back.
 */
package app.ui.order

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.serialization.AvatarStyle
import com.app.tgtg.R
import com.app.tgtg.model.remote.UserData

/** The avatars a user can swap through, each with its two colours. */
private val AVATAR_COLORS = listOf(
    Color(0xFF00615F) to Color(0xFFB8E3C4),
    Color(0xFFE3734B) to Color(0xFFFCE3D5),
    Color(0xFF4F5BD5) to Color(0xFFDCE0FA),
    Color(0xFF8A4A9E) to Color(0xFFEBDDF0),
    Color(0xFFC9A227) to Color(0xFFF7EDC8),
)

/** The avatar that follows [current] when the user taps it; the first one when none was picked. */
fun nextAvatarStyle(current: AvatarStyle?): AvatarStyle {
    // Indices wrap at the list size: with five pairs, index 4 is followed by (4 + 1) % 5 = 0, the
    // first avatar again.
    val index = if (current == null) 0 else (current.avatarIndex + 1) % AVATAR_COLORS.size
    // The first colour of a pair becomes the primary colour and the second the secondary.
    val (primary, secondary) = AVATAR_COLORS[index]
    return AvatarStyle(index, primary, secondary)
}

/**
 * The top of the profile: the user's avatar (a tap swaps it for the next one), name and e-mail, a
 * button to edit the profile and, when [showManageAccount], one to the account options.
 */
@Composable
fun ProfileHeader(
    profile: UserData,
    avatarStyle: AvatarStyle?,
    onFaceSwapClick: () -> Unit,
    onAvatarStyleChanged: (AvatarStyle) -> Unit,
    onEditClick: () -> Unit,
    showManageAccount: Boolean,
    onManageAccountClick: () -> Unit,
) {
    // Without a stored style the first avatar is drawn, but this choice is not reported to the
    // caller.
    val style = avatarStyle ?: nextAvatarStyle(null)
    val avatarDescription = stringResource(R.string.profile_header_avatar)
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A 64 dp circle filled with the secondary colour and ringed with the primary one; the
        // semantics give the tappable circle a description for accessibility.
        Box(
            modifier = Modifier
                .size(64.dp)
                .background(style.secondaryColor, CircleShape)
                .border(3.dp, style.primaryColor, CircleShape)
                .semantics { contentDescription = avatarDescription }
                .clickable {
                    // Both callbacks run on each tap, the swap notice first. The new style only
                    // shows once the caller passes it back as avatarStyle.
                    onFaceSwapClick()
                    onAvatarStyleChanged(nextAvatarStyle(style))
                },
            contentAlignment = Alignment.Center,
        ) {
            // The initial is the first character of the trimmed name in upper case, so " ana"
            // shows "A"; a null or blank name shows nothing.
            Text(
                text = profile.name?.trim()?.firstOrNull()?.uppercase().orEmpty(),
                color = style.primaryColor,
                fontSize = 28.sp,
            )
        }
        // The weight gives this column all the width left after the avatar and the optional
        // button, which keeps that button at the row's end.
        Column(modifier = Modifier.weight(1f).padding(start = 16.dp)) {
            Text(profile.name.orEmpty(), fontSize = 22.sp)
            profile.email?.let { Text(it, fontSize = 14.sp) }
            TextButton(onClick = onEditClick) { Text(stringResource(R.string.profile_header_edit)) }
        }
        if (showManageAccount) {
            IconButton(onClick = onManageAccountClick) {
                Icon(Icons.Filled.Settings, stringResource(R.string.profile_header_manage_account))
            }
        }
    }
}
