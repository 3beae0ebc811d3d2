/*
 * Decides whether a download the WebView starts can begin at once or must wait for storage
 * permission. Below API 23, and on API 33 or later, the file is downloaded straight away. Between
 * those versions the request is stored in the fragment's pending fields. A permission request or a
 * rationale dialog then follows, and ActivityResultHandler kind 0 finishes the download once
 * permission is granted.
 */
package webview

import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.LayoutInflater
import android.webkit.DownloadListener
import android.widget.Button
import android.widget.TextView
import androidx.core.app.ActivityCompat
import app.address.AlertDialogBuilder
import app.locationpicker.DialogButtonListener
import com.app.tgtg.R
import app.color.ColorResolver

internal class DownloadStartListener(
    private val owner: StoreWebFragment
) : DownloadListener {

    override fun onDownloadStart(
        downloadUrl: String,
        userAgent: String?,
        contentDisposition: String,
        mimetype: String,
        contentLength: Long
    ) {
        val owner = this.owner
        // Runtime permissions only exist from API 23, so older devices download without any check.
        if (Build.VERSION.SDK_INT < 23) {
            owner.downloadFile(downloadUrl, contentDisposition, mimetype)
            return
        }

        // WRITE_EXTERNAL_STORAGE is only checked below API 33. A result other than 0
        // (PERMISSION_GRANTED) means the permission is missing.
        if (Build.VERSION.SDK_INT < 33 &&
            ColorResolver.checkSelfPermission(
                owner.requireContext(),
                "android.permission.WRITE_EXTERNAL_STORAGE"
            ) != 0
        ) {
            // The request is stored before asking for permission, because the permission result
            // only carries a Boolean.
            owner.pendingUrl = downloadUrl
            owner.pendingContentDisposition = contentDisposition
            owner.pendingMimeType = mimetype
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    owner.requireActivity(),
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                )
            ) {
                // The rationale dialog reuses the location-permission layout with its title and
                // text replaced. Its window background is set to a transparent ColorDrawable.
                val view = LayoutInflater.from(owner.context)
                    .inflate(R.layout.dialog_location_permission_alert, null)
                val builder = AlertDialogBuilder(owner.requireActivity())
                builder.setView(view)
                val dialog = builder.create()
                dialog.window?.setBackgroundDrawable(ColorDrawable(0))

                view.findViewById<TextView?>(R.id.title)?.setText(R.string.download_warning)
                view.findViewById<TextView?>(R.id.content)?.setText(R.string.download_warning_content)

                // The positive button gets a DialogButtonListener that also receives the fragment,
                // and the negative button gets one that does not. The negative button is required
                // to exist, while the other views are optional.
                view.findViewById<Button?>(R.id.btnPositive)?.setOnClickListener(
                    DialogButtonListener(dialog, 12, owner)
                )
                view.findViewById<Button>(R.id.btnNegative)!!.setOnClickListener(
                    DialogButtonListener(dialog, 2)
                )

                dialog.show()
            } else {
                // With no rationale needed, the system permission prompt is launched directly.
                owner.permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE", null)
            }
        } else {
            owner.downloadFile(downloadUrl, contentDisposition, mimetype)
        }
    }
}
