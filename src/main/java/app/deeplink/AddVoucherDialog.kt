package app.deeplink

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.auth2.PreferencesManager
import app.util.MainActivityLauncher
import com.app.tgtg.R

/**
 * Dialog for a voucher link: shows the code the hosting activity received under [KEY_DEEPLINK];
 * confirming keeps it for the voucher screen (as "deeplink_voucher_code") and opens the app.
 * Closing the dialog closes the hosting link screen.
 */
class AddVoucherDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val code = requireActivity().intent.getStringExtra(KEY_DEEPLINK).orEmpty()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.add_voucher_title)
            .setMessage(getString(R.string.add_voucher_message, code))
            .setPositiveButton(R.string.add_voucher_confirm) { _, _ ->
                PreferencesManager.appsettings.edit().putString("deeplink_voucher_code", code).apply()
                MainActivityLauncher(requireActivity()).launch()
            }
            .setNegativeButton(R.string.add_voucher_cancel, null)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        activity?.finish()
    }

    companion object {
        const val KEY_DEEPLINK = "KEY_DEEPLINK"

        fun newInstance() = AddVoucherDialog()
    }
}
