package app.deeplink

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.util.MainActivityLauncher
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity

/**
 * Dialog for a voucher link: shows the code the hosting activity received under [KEY_DEEPLINK];
 * confirming opens the app with the vouchers screen on top, whose add sheet comes filled with the code.
 * Closing the dialog closes the hosting link screen.
 */
class AddVoucherDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val code = requireActivity().intent.getStringExtra(KEY_DEEPLINK).orEmpty()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.add_voucher_title)
            .setMessage(getString(R.string.add_voucher_message, code))
            .setPositiveButton(R.string.add_voucher_confirm) { _, _ ->
                val activity = requireActivity()
                MainActivityLauncher(activity).launch()
                activity.startActivity(
                    Intent(activity, VoucherActivity::class.java).putExtra("code", code).putExtra("IS_ONBOARDING", false),
                )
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
