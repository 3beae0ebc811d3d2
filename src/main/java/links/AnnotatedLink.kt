package links

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

/** [message], then [label] drawn in [style]; the label's range carries [label] as its "URL" annotation. */
fun annotatedLink(message: String, style: SpanStyle, label: String): AnnotatedString = buildAnnotatedString {
    append("$message ")
    pushStringAnnotation("URL", label)
    withStyle(style) { append(label) }
    pop()
}
