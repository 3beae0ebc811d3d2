package app.profilemenu

import contact.ContactEntryData

/** What a tap in the profile tab asks for; ActionDispatcher kind 17 carries it out. */
sealed interface ProfileEvent

/** Opens the activity [screen], telling it it was opened from the profile tab. */
data class OpenScreen(val screen: Class<out android.app.Activity>) : ProfileEvent

/** Opens the screen [destinationId] of the profile navigation graph. */
data class NavigateToScreen(val destinationId: Int) : ProfileEvent

/** Opens the tab [destinationId] of the profile navigation graph. */
data class NavigateToTab(val destinationId: Int) : ProfileEvent

/** Opens the page [destinationId] of the profile navigation graph. */
data class NavigateToPage(val destinationId: Int) : ProfileEvent

/** Opens the destination [destinationId] of the profile navigation graph. */
data class NavigateToDestination(val destinationId: Int) : ProfileEvent

/** Opens the contact form, filled in from [entryData]. */
data class OpenContactUs(val entryData: ContactEntryData?) : ProfileEvent

/** Opens the careers page [url] in the app's web view. */
data class OpenCareers(val url: String?) : ProfileEvent

/** Opens [url] in the browser. */
data class OpenUrl(val url: String) : ProfileEvent
