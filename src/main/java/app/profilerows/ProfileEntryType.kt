package app.profilerows

import app.profilemenu.ProfileEntry
import app.profilemenu.ProfileMenuAction

/** Content type of a profile menu row for the lazy list: fixed menu entries and links differ. */
class ProfileEntryType : (ProfileEntry) -> Any? {
    override fun invoke(entry: ProfileEntry): Any? =
        if (entry.event is ProfileMenuAction) "menu" else "link"

    companion object {
        @JvmField
        val instance = ProfileEntryType()
    }
}
