/*
 * Fragment that shows the user's store page in a loading WebView and wires that WebView to file
 * downloads and file uploads. onCreateView builds the URL, loads it and attaches
 * DownloadStartListener and FileChooserClient. It also keeps the WebView margins in line with the
 * status bar and the activity's bottom inset. The pending download fields and filePathCallback are
 * the shared state between this fragment and those listeners. The two result launchers are how the
 * listeners get answers back. onResume reloads the page when it has been away for more than ten
 * minutes.
 */
package webview

import activityresult.ActivityResultCallback
import android.app.DownloadManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.accountdetails.UserViewModel
import app.home.HomeViewModel
import app.scroll.addBottomMargin
import app.scroll.addTopMargin
import app.scroll.isNullOrEmpty
import app.tasks.ComposeErrors
import app.ui.binding.AbstractLoadingWebViewBinding
import app.util.Destination
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import contracts.PermissionContract
import contracts.StartForResultContract
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.flow.collectLatest
import java.util.concurrent.TimeUnit

/**
 * Both launchers are registered in field initializers, so they exist before the fragment is
 * created, which registerForActivityResult requires.
 */
internal class StoreWebFragment : NpsRatingListener() {

    /**
     * Set when the page is first loaded and after each timed reload. It stays 0 if no URL was
     * loaded.
     */
    private var lastResumeTime: Long = 0L
    private var binding: AbstractLoadingWebViewBinding? = null
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    private val storeViewModel: UserViewModel by viewModels()

    private val webViewModel: HomeViewModel by activityViewModels()

    /**
     * These fields are empty when no download is waiting. DownloadStartListener fills them, and
     * ActivityResultHandler kind 0 uses and clears them.
     */
    var pendingUrl: String? = ""
    var pendingContentDisposition: String? = ""
    var pendingMimeType: String? = ""

    /**
     * The file chooser result goes to handler kind 1, which answers filePathCallback.
     */
    val fileChooserLauncher: ActivityResultCallback =
        registerForActivityResult(StartForResultContract(), ActivityResultHandler(this, 1))

    /**
     * The storage permission result goes to handler kind 0, which runs the pending download.
     */
    val permissionLauncher: ActivityResultCallback =
        registerForActivityResult(PermissionContract(0), ActivityResultHandler(this, 0))

    override fun getScreenType() = Destination.MY_STORE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val localBinding = AbstractLoadingWebViewBinding.inflate(inflater, container, false)
        binding = localBinding

        // The included layout is hidden before anything loads.
        localBinding.includedLayout.root.visibility = View.GONE
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        )

        // The URL is null when the user has no store URL, and otherwise has the app version added
        // as an extra query parameter.
        var url = storeViewModel.userRepository.currentUser().myStoreUrl?.plus(
            "&appversion=24.6.1"
        )

        // A selected label overrides the store URL and is cleared, so it is used only once.
        if (webViewModel.selectedLabel != null) {
            url = webViewModel.selectedLabel
            webViewModel.selectedLabel = null
        }

        // With no URL, the page is not loaded and neither listener is attached.
        if (url != null) {
            val currentBinding = binding!!
            // The loading view is hidden and handed to the WebView, which shows it as its progress
            // view.
            currentBinding.loadingView.visibility = View.GONE
            currentBinding.webView.setProgressView(currentBinding.loadingView)
            currentBinding.webView.loadUrl(url)
            lastResumeTime = System.currentTimeMillis()
            currentBinding.webView.setDownloadListener(DownloadStartListener(this))
            currentBinding.webView.setWebChromeClient(FileChooserClient(this, 0))
        }

        if (activity is MainActivity) {
            var statusBarHeight = 0
            // The status bar height is read from the system dimen resource and stays 0 if that
            // resource is not found.
            val resourceId = resources.getIdentifier(
                "status_bar_height",
                "dimen",
                "android"
            )
            if (resourceId > 0) {
                statusBarHeight = resources.getDimensionPixelSize(resourceId)
            }

            val mainActivity = activity as MainActivity
            val currentBinding = binding!!
            val webView = currentBinding.webView

            // The bottom margin starts at the activity's snackbar offset. Later inset changes are
            // added on top of it.
            webView.addBottomMargin(mainActivity.getSnackbarOffset(false))
            webView.addTopMargin(statusBarHeight)

            CoroutineLauncher.launch(
                ComposeErrors.lifecycleScope(viewLifecycleOwner),
                null,
                null,
                {
                    // Adds the change of the window bottom inset to the web view margin whenever the
                    // insets change.
                    var appliedBottomInset = 0
                    mainActivity.uiStateFlow.collectLatest { wrapper ->
                        val innerBinding = binding!!
                        // Only the change is added. Insets of 0, then 48, then 20 add 48 and then
                        // -28, so the extra margin always equals the current inset.
                        innerBinding.webView.addBottomMargin(wrapper.bottomInset - appliedBottomInset)
                        appliedBottomInset = wrapper.bottomInset
                    }
                },
                3
            )
        }

        return localBinding.root
    }

    override fun onResume() {
        super.onResume()
        val now = System.currentTimeMillis()
        // Ten minutes is 600000 ms. Because lastResumeTime is 0 when no URL was loaded, any resume
        // reloads in that case.
        if (now - lastResumeTime > TimeUnit.MINUTES.toMillis(10L)) {
            val currentBinding = binding!!
            currentBinding.webView.reload()
            lastResumeTime = System.currentTimeMillis()
        }
    }

    override fun onStart() {
        super.onStart()
        val currentBinding = binding!!
        val webView = currentBinding.webView
        // The WebView is given the current activity each time the fragment starts.
        webView.setActivity(activity)
    }

    fun downloadFile(
        url: String?,
        contentDisposition: String?,
        mimeType: String?
    ) {
        // A null or empty URL does nothing. This covers the cleared pending fields.
        if (isNullOrEmpty(url)) {
            return
        }

        Toast.makeText(
            activity,
            R.string.download_pdf_start,
            Toast.LENGTH_SHORT
        ).show()

        // Every "blob:" occurrence is removed from the request URL, while the cookie lookup still
        // uses the original URL.
        val downloadUrl = url!!.replace("blob:", "", false)
        val request = DownloadManager.Request(Uri.parse(downloadUrl))
        request.addRequestHeader(
            "Cookie",
            CookieManager.getInstance().getCookie(url)
        )

        // The file name is guessed from the URL, the disposition and the MIME type. The MIME type
        // set on the request comes from the name's extension and may be null when the extension is
        // unknown.
        val fileName = URLUtil.guessFileName(url, contentDisposition, mimeType)
        val extension = MimeTypeMap.getFileExtensionFromUrl(fileName)
        request.setMimeType(
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        )
        request.allowScanningByMediaScanner()
        // Visibility 1 keeps the notification shown during and after completion. The file is saved
        // under the public Downloads directory with the same guessed name.
        request.setNotificationVisibility(1)
        request.setDestinationInExternalPublicDir(
            Environment.DIRECTORY_DOWNLOADS,
            URLUtil.guessFileName(url, contentDisposition, mimeType)
        )

        // "download" is the DOWNLOAD_SERVICE name, and enqueue hands the request to the system
        // download manager.
        val downloadManager =
            requireActivity().getSystemService("download") as DownloadManager
        downloadManager.enqueue(request)
    }
}
