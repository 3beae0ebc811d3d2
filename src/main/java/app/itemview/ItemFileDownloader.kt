/*
 * Queues a system download of the given URL into the app's external Downloads folder, named after
 * the view model's attachment file name, with a visible notification, and stores the returned
 * download id in the view model.
 */
package app.itemview

import android.app.DownloadManager
import android.net.Uri
import android.os.Environment

class ItemFileDownloader(
    private val viewModel: ItemDetailsViewModel,
    private val url: String,
) {
    fun download() {
        val fileName = viewModel.getAttachmentFileName()

        val repository = viewModel.charityRepository
        val request =
            DownloadManager.Request(Uri.parse(url)).apply {
                setDestinationInExternalFilesDir(repository.context, Environment.DIRECTORY_DOWNLOADS, fileName)
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
            }
        val downloadId = repository.downloadManager.enqueue(request)
        viewModel.lastDownloadId = downloadId
    }
}
