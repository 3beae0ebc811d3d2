/*
 * Pads the fragment's root layout at the top by the current top inset and keeps its other padding;
 * it does nothing once the binding is gone.
 */
package app.discover

import app.base.servermessage.ActivityState

fun applyTopInset(it: ActivityState, fragment: DiscoverFragment) {
    fragment.binding?.rootLayout?.let { root ->
        root.setPadding(
            root.paddingLeft,
            it.topInset,
            root.paddingRight, root.paddingBottom
        )
    }
}
