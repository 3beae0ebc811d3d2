/*
 * Collects form fields as key=value strings for a URL-encoded body, encoding only the value, in
 * UTF-8.
 */
package app.shared

import app.forms.FieldSink
import java.net.URLEncoder
import java.util.ArrayList
import java.util.Locale

class FormBodyBuilder(
    val encodedPairs: ArrayList<String> = ArrayList(),
) : FieldSink {
    override fun addField(key: String, value: String) {
        encodedPairs.add(String.format(Locale.US, "%s=%s", key, URLEncoder.encode(value, "UTF-8")))
    }
}
