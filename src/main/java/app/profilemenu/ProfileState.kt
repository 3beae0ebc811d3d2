package app.profilemenu

import androidx.annotation.StringRes

/** One row of the profile menu: its title and the event a tap sends. */
data class ProfileEntry(@StringRes val titleRes: Int, val event: ProfileEvent)

/** What the profile menu shows: its rows, and where a tapped row's event goes. */
data class ProfileState(
    val entries: List<ProfileEntry>,
    val onEvent: (ProfileEvent) -> Unit = {},
)
