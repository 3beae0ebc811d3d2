package text

import android.widget.TextView
import app.ui.order.setLinkedHtmlText

/**
 * Shows [html] with clickable links, the way the app's legal texts are shown.
 */
fun TextView.setLinkedHtmlTextDefault(html: String) = setLinkedHtmlText(html)
