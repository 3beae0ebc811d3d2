package bottomsheet

import android.content.Context
import android.content.DialogInterface
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import sharing.ShareTarget

/**
 * Lets the user pick one of [targets]. Picking one calls [onPicked] with the target picked, closing
 * the dialog calls [onDismissed]; [cancelListener] is told when the dialog is cancelled.
 */
class ShareTargetDialog(
    private val context: Context,
    private val targets: List<ShareTarget>,
    private val onPicked: (ShareTarget) -> Unit,
    private val onDismissed: () -> Unit,
    private val cancelListener: DialogInterface.OnCancelListener,
) {
    fun show() {
        val adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, targets.map { it.label.orEmpty() })
        AlertDialog.Builder(context)
            .setAdapter(adapter) { _, which -> onPicked(targets[which]) }
            .setOnCancelListener(cancelListener)
            .setOnDismissListener { onDismissed() }
            .show()
    }
}
