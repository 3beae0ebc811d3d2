package app.locationpicker

import android.app.Dialog
import android.view.View
import webview.StoreWebFragment

/**
 * A button of a permission explanation dialog: kind 12 closes the dialog and asks for the storage
 * permission the store page needs to download a file; any other kind only closes the dialog.
 */
class DialogButtonListener(
    private val dialog: Dialog,
    private val kind: Int,
    private val owner: Any? = null,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
        if (kind == 12) {
            (owner as StoreWebFragment).permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE", null)
        }
    }
}
