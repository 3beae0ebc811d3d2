package app.consent

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.window.OnBackInvokedDispatcher
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.dialogs.CallbackAdapter
import app.order.widgets.TrackingConsentViewModel
import app.splash.CookieSettings
import app.splash.SplashNavigation
import com.app.tgtg.R

/**
 * Asks at app start whether the app may collect data for analytics and marketing. The answer goes
 * through the tracking consent view model (the view model built from this dialog's arguments
 * `IS_FROM_APP_START`, `IS_FROM_DEEPLINK`, `IS_LOGGED_IN`): it is stored in the privacy settings,
 * applied to tracking and marked as given, so the next start does not ask again. Then the start
 * continues through [navigation] (main screen when signed in, landing page otherwise).
 */
class CookieConsentDialog(
    private val navigation: SplashNavigation? = null,
    private val settings: CookieSettings? = null
) : DialogFragment() {

    val viewModel: TrackingConsentViewModel by viewModels()

    /** The view models come from the hosting activity's factory, so they get the app's repositories. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    private val backCallback = CallbackAdapter(this, 2)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.cookie_consent_title)
            .setMessage(R.string.cookie_consent_text)
            .setPositiveButton(R.string.cookie_consent_accept) { _, _ -> answer(true) }
            .setNegativeButton(R.string.cookie_consent_decline) { _, _ -> answer(false) }
            .create()
        if (Build.VERSION.SDK_INT >= 33) {
            dialog.onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_OVERLAY, backCallback
            )
        }
        return dialog
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        continueStart()
    }

    /**
     * Back closes the dialog without an answer: nothing is stored, so the next start asks again,
     * and this start goes on.
     */
    fun handleBackInvoked() {
        dismiss()
        continueStart()
    }

    private fun answer(optIn: Boolean) {
        viewModel.updateAnalytics(optIn) { continueStart() }
    }

    private fun continueStart() {
        val loggedIn = arguments?.getBoolean("IS_LOGGED_IN") == true
        navigation?.myCallback?.invoke(if (loggedIn) 1 else 0)
    }
}
