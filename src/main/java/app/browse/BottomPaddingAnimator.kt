/*
 * Animates the bottom layout's bottom padding from its current value to the bottom inset plus the
 * snackbar offset over 420 ms, and passes each frame to ValueUpdateListener; insets must be
 * assigned before animate() runs.
 */
package app.browse

import android.animation.ValueAnimator
import app.animation.ValueUpdateListener
import app.base.servermessage.ActivityState

internal class BottomPaddingAnimator(
    private val fragment: BrowseFragment,
) {
    lateinit var insets: ActivityState

    fun animate() {
        val inset = insets.bottomInset
        val mainActivity = fragment.mainActivity
        val hiddenPadding = inset +
                mainActivity.getSnackbarOffset(false)

        ValueAnimator.ofInt(
            fragment.binding!!.bottomLayout.paddingBottom,
            hiddenPadding
        ).apply {
            duration = 420
            addUpdateListener(ValueUpdateListener(fragment, 4))
            start()
        }
    }
}
