package app.browse

import app.util.Destination

/**
 * Base of the browse tab's fragment: a main-screen tab ([getNavigationTab] names it) that also
 * tells whether the bottom navigation is to be shown over it.
 */
abstract class BaseFragment : app.base.fragment.BaseFragment() {

    abstract fun getNavigationTab(): Destination

    override fun getScreenType(): Destination = getNavigationTab()

    /** Whether the main screen's bottom navigation shows while this tab is open. */
    var isVisibleNavigation: Boolean = true
}
