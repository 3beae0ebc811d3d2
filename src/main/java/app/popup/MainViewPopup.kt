package app.popup

import app.ui.binding.MainBinding

/**
 * Popup or banner shown over the main screen. The popup manager shows a popup while it is pending,
 * marks it shown, and hides it again through [onHide].
 */
abstract class MainViewPopup {
    abstract val type: AdapterItem
    abstract val isPending: Boolean
    abstract val isDismissible: Boolean

    abstract fun markShown()

    abstract fun onShow(mainViewBinding: MainBinding)

    abstract fun onHide(mainViewBinding: MainBinding)
}
