package app.share

import android.app.Activity
import android.content.Context
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.widget.Button
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem

/** Builds and starts the system share sheet for links of the app. */
class ShareUtils(private val activity: Activity) {

    val context: Context get() = activity

    /** The content address of the drawable [resId] of the app, for sharing it as an image. */
    fun uriForDrawable(resId: Int): Uri =
        Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + activity.packageName + "/" + resId)

    /** A plain-text share of [text], with [subject] when there is one. */
    fun createShareIntent(text: String, subject: String?): Intent =
        Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
            if (subject != null) putExtra(Intent.EXTRA_SUBJECT, subject)
        }

    /** Shares the link of [item]; nothing happens without an item. */
    fun shareItem(activity: Activity = this.activity, item: BasicItem?) {
        if (item == null) return
        val url = "https://share.shop.example/item/" + item.information.itemId.value + "/"
        activity.startActivity(Intent.createChooser(createShareIntent(url, null), ""))
    }

    /**
     * Buttons that share the link the screen was opened with (its "SHARING_URL" extra) through the
     * system share sheet. A click shares whatever click listener the screen sets on the button.
     */
    fun createShareButtons(): List<Button> {
        val url = activity.intent.getStringExtra("SHARING_URL") ?: return emptyList()
        val button = object : Button(activity) {
            override fun performClick(): Boolean {
                val handled = super.performClick()
                activity.startActivity(Intent.createChooser(createShareIntent(url, null), ""))
                return handled
            }
        }
        button.setText(R.string.share_button)
        return listOf(button)
    }
}
