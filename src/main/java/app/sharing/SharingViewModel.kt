/*
 * Starts a share of a link held in saved state under "SHARING_URL", or of a bundled image, to the
 * platform chosen by a ShareTag. For Twitter and Snapchat, share builds an Intent and publishes it
 * in shareContentLiveData for the UI to launch. For Facebook, it opens the SDK's ShareDialog
 * directly. The loading and progress flags are set true on entry and cleared by clearBusy when
 * input is missing, or by the Facebook callbacks. The caller must assign shareContext, and for
 * Facebook also callbackManager, before calling share.
 */
package app.sharing

import app.firstlaunch.FirstLaunchTracker
import share.ShareTag
import app.share.ShareUtils
import app.data.repository.UserRepository
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SharingViewModel(val savedStateHandle: SavedStateHandle, val userRepository: UserRepository) : ViewModel() {

    /**
     * Supplies createShareIntent, uriForDrawable and the host context; share returns without
     * touching any flag while it is null.
     */
    var shareContext: ShareUtils? = null
    /**
     * Read only by the Facebook branch; when it is null, that branch clears both flags and
     * returns.
     */
    var callbackManager: CallbackManager? = null

    val eventLiveData = FirstLaunchTracker<Intent>()

    /**
     * Nullable, so the result of createShareIntent is published exactly as returned.
     */
    val shareContentLiveData = FirstLaunchTracker<Intent?>()
    val progressLiveData = FirstLaunchTracker<Boolean>()
    val loadingLiveData = FirstLaunchTracker<Boolean>()

    /**
     * Both flags are raised before branching; a tag other than the three handled falls to the else
     * branch, which changes nothing further.
     */
    fun share(tag: ShareTag) {
        if (shareContext == null) return
        loadingLiveData.value = true
        progressLiveData.value = true
        when (tag) {
            ShareTag.TWITTER -> {
                val sharingUrl = savedStateHandle.get<String>("SHARING_URL")
                if (!sharingUrl.isNullOrEmpty()) {
                    shareContentLiveData.value = shareContext!!.createShareIntent(sharingUrl, null)
                } else {
                    // A null or empty URL, such as "", publishes no intent, and both flags are
                    // reset.
                    clearBusy()
                }
            }

            ShareTag.SNAPCHAT -> {
                if (progressLiveData.value != true) {
                    progressLiveData.value = true
                }
                // The image URI is resolved on the IO dispatcher, then the intent is built and
                // published from Main.
                viewModelScope.launch(Dispatchers.IO) {
                    // drawable resource of the image shared to Snapchat
                    val uri = shareContext!!.uriForDrawable(2131231116)
                    withContext(Dispatchers.Main) {
                        // the share helper must still be attached
                        shareContext!!
                        val snapchatIntent = Intent(Intent.ACTION_SEND)
                        snapchatIntent.type = "image/*"
                        snapchatIntent.putExtra(Intent.EXTRA_STREAM, uri)
                        // Targets one named activity directly instead of letting the system offer
                        // a chooser.
                        snapchatIntent.setClassName(
                            "com.snapchat.android",
                            "com.snapchat.android.LandingPageActivity"
                        )
                        shareContentLiveData.value = snapchatIntent
                    }
                }
            }

            ShareTag.FACEBOOK -> {
                if (callbackManager == null) { clearBusy(); return }
                val sharingUrl = savedStateHandle.get<String>("SHARING_URL")
                if (sharingUrl.isNullOrEmpty() || callbackManager == null) { clearBusy(); return }
                // run's return exits share itself, because run is inline, so no dialog is built
                // without a helper.
                val utils = shareContext ?: run { clearBusy(); return }
                val facebookCM = callbackManager!!
                // Success, cancel and error all clear the progress flag.
                val success = { progressLiveData.value = false }
                val content = ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(sharingUrl))
                    .setShareHashtag(ShareHashtag.Builder().setHashtag("#TooGoodToGo").build())
                    .build()
                // Throws ClassCastException if the helper's context is not an Activity.
                val shareDialog = ShareDialog(utils.context as Activity)
                // The SDK reports the result through facebookCM, so the host must forward activity
                // results to that same manager.
                shareDialog.registerCallback(facebookCM, object : FacebookCallback<Sharer.Result> {
                    override fun onSuccess(result: Sharer.Result) {
                        success()
                    }

                    override fun onCancel() {
                        progressLiveData.value = false
                    }

                    override fun onError(error: FacebookException) {
                        progressLiveData.value = false
                    }
                })
                shareDialog.show(content)
            }

            else -> Unit
        }
    }

    /**
     * Shared reset for every early exit in which nothing is published or shown.
     */
    private fun clearBusy() {
        loadingLiveData.value = false
        progressLiveData.value = false
    }
}
