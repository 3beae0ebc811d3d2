package databinding

import android.view.View

import androidx.viewbinding.ViewBinding

/**
 * The notification settings screen's e-mail newsletter toggle.
 */
class ActivityNotificationSettingsBinding(
    private val rootView: View,
    val emailToggle: View,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
