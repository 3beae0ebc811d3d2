/*
 * Function object that returns a new FirstLaunchTracker<Boolean> on every call.
 */
package app.checkout2

import app.firstlaunch.FirstLaunchTracker

internal object LiveDataFactory : () -> FirstLaunchTracker<Boolean> {
    override fun invoke(): FirstLaunchTracker<Boolean> {
        return FirstLaunchTracker()
    }
}
