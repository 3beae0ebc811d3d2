// Stand-in for an unavailable library internal: the navigation host's lambda that draws a destination's content (internal to the navigation-compose library).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package C

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator

/** Kind 11: draws the composable destination of the back stack entry [a] in the scope [b]. */
class Q_2(
    @JvmField val kind: Int,
    @JvmField val a: Any?,
    @JvmField val b: Any?,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val entry = a as NavBackStackEntry
        val destination = entry.destination as ComposeNavigator.Destination
        (destination.content as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>)
            .invoke(b as AnimatedContentScope, entry, composer, 72)
    }
}
