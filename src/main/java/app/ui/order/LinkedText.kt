package app.ui.order

import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.text.TextUtils
import android.widget.TextView
import androidx.annotation.StringRes

/**
 * Builds the HTML of the text [textRes] whose "%s" placeholder becomes a link labelled [linkTextRes]
 * that points to [url].
 */
fun formatLinkedString(@StringRes textRes: Int, @StringRes linkTextRes: Int, context: Context, url: String): String {
    val link = "<a href=\"" + TextUtils.htmlEncode(url) + "\">" + TextUtils.htmlEncode(context.getString(linkTextRes)) + "</a>"
    return context.getString(textRes, link)
}

/** Shows [html] with clickable links. */
fun TextView.setLinkedHtmlText(html: String) {
    text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
    movementMethod = LinkMovementMethod.getInstance()
}
