/*
 * Sets the search view's top padding to the state's top inset, keeping its other sides, and does
 * nothing once the binding is null.
 */
package app.browse

import app.base.servermessage.ActivityState

internal class SearchPaddingUpdater(private val fragment: BrowseFragment) {
    lateinit var insets: ActivityState

    fun update() {
        val binding = fragment.binding ?: return
        binding.searchView.run {
            setPadding(paddingLeft, insets.topInset, paddingRight, paddingBottom)
        }
    }
}
