package helpquestion

import androidx.fragment.app.Fragment
import app.helpdesk.screens.HelpDeskHandler
import app.helpdesk.screens.activityHelpDeskHandler
import app.helpdesk.screens.setHelpCenterTitle

/**
 * A screen of the help center: it shares the help center's state with the other screens and sets
 * the title of the help center's toolbar.
 */
abstract class HelpFragmentBase : Fragment() {

    fun getHelpDeskViewModel(): HelpDeskHandler = activityHelpDeskHandler()

    fun setToolbarTitle(title: String) = setHelpCenterTitle(title)
}
