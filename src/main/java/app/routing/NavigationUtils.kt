package app.routing

import androidx.navigation.NavController
import androidx.navigation.NavOptions

/** Navigation calls of the Compose screens, in the form their helpers call them. */
object NavigationUtils {

    /**
     * Opens [route] in [controller] with [options]; [defaults] is the mask of the arguments the
     * caller left at their defaults (the navigator extras are always left out here).
     */
    @JvmStatic
    fun trackScreen(controller: NavController, route: String, options: NavOptions?, defaults: Int) {
        controller.navigate(route, options)
    }
}
