/*
 * Runs as a posted task that reveals the alert banner: it makes the banner visible, then slides it
 * back to translationY 0 and fades it to full opacity, each over 400 ms. When popups are shown, it
 * also animates the content scroll and image views and the content container. That condition is
 * read at run time from showAll, the shared showPopupTwo reference and isPopupEnabled. When the
 * second popup is included, it is recorded as shown in UserPrefs.
 */
package app.popup

import android.view.View
import android.view.animation.LinearInterpolator
import app.ui.binding.MainBinding
import kotlin.jvm.internal.Ref
import app.auth2.UserPrefs

class AlertBannerRunnable(
    private val binding: MainBinding,
    private val showAll: Boolean,
    private val showPopupTwo: Ref.BooleanRef,
    private val owner: ReceiptsReadyPopup,
) : Runnable {
    override fun run() {
        with(binding) {
            with(owner) {
                // Pins the name to this runnable's own binding, so the with receivers cannot
                // supply a different one.
                val binding = this@AlertBannerRunnable.binding
                binding.alertBanner.visibility = View.VISIBLE
                binding.alertBanner.clearAnimation()
                listOf(
                    binding.alertBanner,
                    if ((showAll || showPopupTwo.element) && isPopupEnabled) binding.content.scrollView else null,
                    if ((showAll || showPopupTwo.element) && isPopupEnabled) binding.content.imageView else null
                ).forEach { view ->
                    view?.animate()
                        ?.translationY(0F)
                        ?.setInterpolator(LinearInterpolator())
                        ?.setDuration(400L)
                        ?.start()
                }
                listOf(
                    binding.alertBanner,
                    if ((showAll || showPopupTwo.element) && isPopupEnabled
                        && binding.tooltipContainer.visibility != View.VISIBLE
                    ) binding.content.contentContainer else null,
                ).forEach { view ->
                    view?.animate()
                        ?.alpha(1F)
                        ?.setInterpolator(LinearInterpolator())
                        ?.setDuration(400L)
                        ?.start()
                }
                if (isPopupEnabled && showPopupTwo.element) {
                    UserPrefs.setPopupTwoShown(true)
                }
            }
        }
    }
}
