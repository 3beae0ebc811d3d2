/*
 * Receives activity results for StoreWebFragment. The kind value says which launcher the result
 * came from. Kind 0 handles the storage-permission answer that resumes a deferred download. Any
 * other kind handles the file chooser result that goes back to the web page's file input.
 */
package webview

import androidx.activity.result.ActivityResult
import activityresult.ActivityResultListener
import android.net.Uri

internal class ActivityResultHandler(
    private val owner: StoreWebFragment,
    private val kind: Int
) : ActivityResultListener {

    override fun onResult(result: Any?) {
        when (kind) {
            0 -> {
                // Only a granted permission starts the download, using the URL, disposition and
                // MIME type that DownloadStartListener stored. When permission is denied, the
                // pending values are left as they are.
                if (result as Boolean) {
                    owner.downloadFile(
                        owner.pendingUrl,
                        owner.pendingContentDisposition,
                        owner.pendingMimeType
                    )
                    // The pending fields go back to empty strings so a later grant cannot download
                    // the same file again.
                    owner.pendingUrl = ""
                    owner.pendingContentDisposition = ""
                    owner.pendingMimeType = ""
                }
            }
            else -> {
                val activityResult = result as ActivityResult
                val callback = owner.filePathCallback
                // A result code of -1 is Activity.RESULT_OK. At most one URI is returned, taken
                // from the intent's dataString, and null is passed when there is none.
                if (activityResult.resultCode == -1) {
                    if (callback != null) {
                        val data = activityResult.data
                        val dataString = data?.dataString
                        val uris = if (dataString != null) arrayOf(Uri.parse(dataString)) else null
                        callback.onReceiveValue(uris)
                    }
                } else if (callback != null) {
                    // A cancelled or failed pick still answers the callback with null. The
                    // fragment's filePathCallback field is not cleared here.
                    callback.onReceiveValue(null)
                }
            }
        }
    }
}
