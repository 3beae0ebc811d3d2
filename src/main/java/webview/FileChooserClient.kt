/*
 * Supplies file-chooser handling for two web views, with the kind value picking which one. Kind 0
 * serves StoreWebFragment and passes the WebView's own chooser intent to the fragment's launcher.
 * ActivityResultHandler then delivers the picked URI. Other kinds serve WebViewActivity: they
 * check camera and storage permissions, then open a chooser that offers a camera capture next to a
 * gallery pick.
 */
package webview

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import app.ui.dispatch.StringFormatter
import com.app.tgtg.R
import com.app.tgtg.activities.webview.WebViewActivity
import app.color.ColorResolver
import app.logging.Logger3
import java.io.File
import java.io.IOException

internal class FileChooserClient(
    private val owner: Any,
    private val kind: Int
) : WebChromeClient() {

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        when (kind) {
            0 -> {
                val fragment = owner as StoreWebFragment
                // The callback is stored before launching so the result handler can answer it
                // later. Returning true tells the WebView that the callback will be invoked.
                fragment.filePathCallback = filePathCallback
                val intent = fileChooserParams?.createIntent()
                if (intent != null) {
                    fragment.fileChooserLauncher.launch(intent, null)
                }
                return true
            }
            else -> {
                val activity = owner as WebViewActivity
                // From API 33 only CAMERA is requested. Below that, WRITE_EXTERNAL_STORAGE is also
                // needed, and both permissions are requested together if either one is missing.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (ColorResolver.checkSelfPermission(activity, "android.permission.CAMERA") == -1) {
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf("android.permission.CAMERA"),
                            12345
                        )
                        // Returning false tells the WebView that this callback will not be
                        // invoked, so the user has to open the chooser again after granting. 12345
                        // is the request code.
                        return false
                    }
                } else if (ColorResolver.checkSelfPermission(activity, "android.permission.CAMERA") == -1 ||
                    ColorResolver.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == -1
                ) {
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(
                            "android.permission.CAMERA",
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                        ),
                        12345
                    )
                    return false
                }

                // A callback that is still waiting is answered with null before it is replaced.
                // This keeps an earlier chooser from being left without an answer.
                val callback = activity.filePathCallback
                if (callback != null) {
                    callback.onReceiveValue(null)
                    activity.filePathCallback = null
                }
                activity.filePathCallback = filePathCallback
                var fileUri: Intent? = null
                val intent = Intent("android.media.action.IMAGE_CAPTURE")
                // Only when a camera app resolves is a file created for the photo. If creating the
                // file throws an IOException, the error is logged and photoFile stays null, so no
                // camera option is added in that branch.
                if (intent.resolveActivity(activity.packageManager) != null) {
                    var photoFile: File? = null
                    try {
                        photoFile = WebViewActivity.createImageFile(owner as WebViewActivity)
                        intent.putExtra("PhotoPath", (owner as WebViewActivity).cameraImageUrl)
                    } catch (ex: IOException) {
                        Logger3.instance.error(ex)
                    }
                    if (photoFile != null) {
                        // The "file:" path is kept on the activity for the result, and the camera
                        // writes to a FileProvider URI whose authority is the package name plus
                        // ".fileprovider".
                        activity.cameraImageUrl =
                            StringFormatter.concat("file:", photoFile.absolutePath)
                        intent.putExtra("output", FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", photoFile))
                        fileUri = intent
                    }
                } else {
                    fileUri = intent
                }

                // The main chooser target is a GET_CONTENT pick limited to openable images. The
                // camera intent, if any, goes in as an extra initial option.
                val contentSelectionIntent = Intent("android.intent.action.GET_CONTENT")
                contentSelectionIntent.addCategory("android.intent.category.OPENABLE")
                contentSelectionIntent.setType("image/*")

                // An empty array is passed when there is no capture intent, so the chooser shows
                // only the content pick.
                val intentArray = if (fileUri != null) arrayOf(fileUri) else arrayOf<Intent>()
                val chooserIntent = Intent("android.intent.action.CHOOSER")
                chooserIntent.putExtra("android.intent.extra.INTENT", contentSelectionIntent)
                chooserIntent.putExtra("android.intent.extra.TITLE", activity.getString(R.string.choose_image_source))
                chooserIntent.putExtra("android.intent.extra.INITIAL_INTENTS", intentArray)

                // The chooser is started with request code 148.
                activity.startActivityForResult(chooserIntent, 148)
                return true
            }
        }
    }
}
