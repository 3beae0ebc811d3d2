package app.util

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** An underlined link in a text that hands its taps to [callback]; [url] is the address it stands for. */
class ClickableUrlSpan(
    private val context: Context,
    private val callback: UrlClickCallback,
    val url: String,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        callback.onUrlClicked()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = true
    }
}
