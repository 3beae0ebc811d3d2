package app.consent

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.splash.CookieSettings
import app.splash.SplashNavigation
import com.app.tgtg.R

/**
 * Asks the user whether the app may collect data for analytics and marketing, and stores the
 * answer with the privacy settings.
 */
class CookieConsentDialog(
    private val navigation: SplashNavigation? = null,
    private val settings: CookieSettings? = null
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.cookie_consent_title)
            .setMessage(R.string.cookie_consent_text)
            .setPositiveButton(R.string.cookie_consent_accept) { _, _ -> store(true) }
            .setNegativeButton(R.string.cookie_consent_decline) { _, _ -> store(false) }
            .create()

    /** Back closes the dialog without an answer, so it is asked again. */
    fun handleBackInvoked() = dismiss()

    private fun store(allowed: Boolean) {
        requireContext().getSharedPreferences("TGTGp.PREF", Context.MODE_PRIVATE).edit()
            .putBoolean("allowMarketingDataCollection", allowed)
            .putBoolean("isTrackingSettingsSaved", true)
            .apply()
    }
}
