/*
 * Shows a web page in a WebView set up from intent extras and from values in the view model's
 * saved state: zoom, referral styling, cookie clearing, the title and the URL or blog destination.
 * onCreate wires the back button, the loading view, the web and chrome clients and a JavaScript
 * bridge, then loads the URL with a webview=1 query flag added. File-chooser results come back
 * through onActivityResult, which passes the picked URI, or cameraImageUrl when no URI comes back,
 * to the pending filePathCallback.
 */
package com.app.tgtg.activities.webview

import android.view.View
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.webkit.CookieManager
import android.webkit.ValueCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import app.ui.selection.BackPressedCallback
import app.base.servermessage.BaseActivity
import app.ui.binding.AbstractLoadingWebViewBinding
import com.app.tgtg.R
import app.scroll.setStatusBarStyle
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import app.logging.Logger
import web.WebAppInterface
import web.WebViewModel
import webclient.AppWebViewClient
import webview.FileChooserClient

class WebViewActivity : BaseActivity() {
    /**
     * Supplies the saved-state keys STRING_TITLE, TITLE, DESTINATION and URL, and the settings
     * repository that holds the blog address.
     */
    val viewModel: WebViewModel by viewModels()

    lateinit var binding: AbstractLoadingWebViewBinding
    /**
     * Pending file-chooser callback, answered once in onActivityResult and then cleared.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Fallback result, read when the chooser returns no intent data, as after a camera capture.
     */
    var cameraImageUrl: String? = null
    var clearCookies = false
    var allowZoom = false
    var storeReferral = false

    var initialized = true

    private val onBackPressedCallback = BackPressedCallback(this, 19)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK; any other code, including cancel, yields null.
        val results: Array<Uri>? = when (resultCode == -1) {
            true -> {
                // A picked file comes back as intent data, otherwise the camera wrote to cameraImageUrl
                when (data == null || data.data == null) {
                    true -> cameraImageUrl?.let { arrayOf(it.toUri()) }
                    else -> data?.dataString?.let { arrayOf(it.toUri()) }
                }
            }
            else -> null
        }
        // The callback gets null on cancel or when there is no URI. Clearing it afterwards stops a
        // later result from reaching the same callback.
        filePathCallback?.onReceiveValue(results)
        filePathCallback = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AbstractLoadingWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.setStatusBarStyle(this, R.color.transparent, true)
        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        if (intent.hasExtra("ALLOW_ZOOM")) {
            allowZoom = intent.getBooleanExtra("ALLOW_ZOOM", false)
        }

        if (intent.hasExtra("STORE_REFERRAL")) {
            storeReferral = intent.getBooleanExtra("STORE_REFERRAL", false)
        }

        clearCookies = intent.getBooleanExtra("CLEAR_COOKIES", false)

        binding.includedLayout.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.loadingView.setVisibility(View.GONE)
        binding.webView.apply {
            setProgressView(binding.loadingView)
            setActivity(this@WebViewActivity)
            webViewClient = AppWebViewClient(this@WebViewActivity, 2)
            webChromeClient = FileChooserClient(this@WebViewActivity, 1)

            // JavaScript must be on for the page and for the bridge added below, which page
            // scripts reach as window.Android.
            settings.javaScriptEnabled = true
            if (allowZoom) {
                settings.builtInZoomControls = true
                settings.setSupportZoom(true)
            }
            addJavascriptInterface(WebAppInterface(this@WebViewActivity), "Android")
        }

        // A STRING_TITLE string wins. Otherwise a nonzero TITLE resource id is used, and with
        // neither the title keeps its layout text.
        if (!viewModel.savedStateHandle.get<String>("STRING_TITLE").isNullOrEmpty()) {
            binding.includedLayout.titleView.text = viewModel.savedStateHandle.get<String>("STRING_TITLE")
        } else {
            val titleRes = viewModel.savedStateHandle.get<Int>("TITLE")
            if (titleRes != null && titleRes != 0) {
                binding.includedLayout.titleView.setText(viewModel.savedStateHandle.get<Int>("TITLE") ?: 0)
            }
        }
        // This runs before loadUrl, so the page opens without earlier cache, history or cookies.
        if (clearCookies) {
            binding.webView.clearCache(true)
            binding.webView.clearHistory()
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
        }
        // This runs after the first setStatusBarStyle, so the yellow status bar replaces the
        // transparent one.
        if (storeReferral) {
            binding.includedLayout.container.background =
                ColorDrawable(ContextCompat.getColor(this, R.color.brand_yellow))
            binding.includedLayout.backButton.setImageResource(R.drawable.close_black)
            window.setStatusBarStyle(this, R.color.brand_yellow, true)
        }
        // DESTINATION "blog" takes the URL from settings. Any other value uses the URL entry, and
        // if that is null nothing loads.
        var url = if (viewModel.savedStateHandle.get<String>("DESTINATION").equals("blog")) {
            viewModel.settingsRepository.getSettings().blogUrl
        } else {
            viewModel.savedStateHandle.get<String>("URL")
        }
        // Mark the page as opened inside the app
        if (url != null && !url.contains("webview=1")) {
            // For example, "/offers?id=7" becomes "/offers?id=7&webview=1".
            val uri = Uri.parse(url)
            val updatedUri = uri.buildUpon().appendQueryParameter("webview", "1").build()
            url = updatedUri.toString()
        }
        url?.let {
            Logger.log("setupView   URL = $it")
            binding.webView.loadUrl(it)
        }
        observeContentView()
    }

    override fun onDestroy() {
        super.onDestroy()
        onBackPressedCallback.remove()
    }

    /**
     * Creates a temp file in the public Pictures directory named "JPEG_" plus a yyyyMMdd_HHmmss
     * timestamp, random characters and ".jpg". The random part keeps names unique within one
     * second.
     */
    fun createImageFile() = File
        .createTempFile(
            "JPEG_${SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())}_",
            ".jpg",
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        )

    companion object {
        /** Creates the file a camera picture for the web page is written to. */
        @JvmStatic
        fun createImageFile(activity: WebViewActivity): File = activity.createImageFile()
    }
}
