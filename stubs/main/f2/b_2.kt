// Stand-in for an unavailable library internal: the navigation options lambdas of the navigation UI helpers (lambdas inside that library).
package f2

import androidx.navigation.AnimBuilder
import androidx.navigation.PopUpToBuilder

/** Static option blocks: [m] switches the transition animations off, [n] keeps the state of the popped destinations. */
class b_2 {
    companion object {
        @JvmField
        val m: AnimBuilder.() -> Unit = {
            enter = -1
            exit = -1
            popEnter = -1
            popExit = -1
        }

        @JvmField
        val n: PopUpToBuilder.() -> Unit = {
            saveState = true
        }
    }
}
