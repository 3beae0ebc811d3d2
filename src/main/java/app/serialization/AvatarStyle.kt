package app.serialization

import androidx.compose.ui.graphics.Color

/**
 * The look of the user's avatar on the profile tab: which avatar and its two colours.
 */
data class AvatarStyle(
    val avatarIndex: Int,
    val primaryColor: Color,
    val secondaryColor: Color,
)
