/*
 * Turns the charity documents screen's live data into UI: one observer is attached per kind, and
 * each shows the loading icon, opens the document in another app or shows a toast.
 */
package charity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import com.app.tgtg.R
import com.app.tgtg.activities.charity.legacy.CharityDocumentsActivity
import java.io.File

/**
 * Shows the charity documents screen's states, chosen by kind: 0 loading, 1 a document to open
 * (a downloaded file or an online link), 2 a message.
 */
class DocumentObserver(private val activity: CharityDocumentsActivity, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> activity.binding.iconView.visibility = if (value == true) View.VISIBLE else View.GONE
            1 -> {
                // A File is shared through the app's FileProvider with read permission granted,
                // since a viewer app cannot read the files directory directly; any other value is
                // ignored.
                val intent = when (value) {
                    is File -> Intent(Intent.ACTION_VIEW).setDataAndType(
                        FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", value),
                        "application/pdf",
                    ).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    is String -> Intent(Intent.ACTION_VIEW, Uri.parse(value))
                    else -> return
                }
                // When no installed app can show the document, a toast says so instead of the
                // activity crashing.
                try {
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(activity, R.string.charity_documents_no_viewer, Toast.LENGTH_SHORT).show()
                }
            }
            else -> (value as? Int)?.let { Toast.makeText(activity, it, Toast.LENGTH_SHORT).show() }
        }
    }
}
