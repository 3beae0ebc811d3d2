package app.charity.download

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.charity.CharityDocumentType
import com.app.tgtg.activities.orderview.charity.CharityOrderActivity

/**
 * Waits for a charity document download to finish, then stops listening, hides the progress
 * overlay and opens the saved document.
 */
class DownloadCompleteReceiver(
    private val activity: CharityOrderActivity,
    private val type: CharityDocumentType,
    private val url: String,
    private val orderId: String,
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        activity.unregisterReceiver(this)
        if (activity.downloadReceiver === this) activity.downloadReceiver = null
        activity.loadingIndicator.hide()
        val viewModel = activity.viewModel
        val file = viewModel.localCards.loadExistingLocalCardSync(type, viewModel.cardDirectory())
        if (file != null) activity.openDocument(file, url, type, orderId)
    }
}
