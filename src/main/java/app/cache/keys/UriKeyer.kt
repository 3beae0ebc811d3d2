package app.cache.keys

import coil.key.Keyer as b_2
import coil.request.Options as o_2
import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri

/**
 * Builds cache keys for URIs so that entries for the same URI can be told apart when they resolve
 * differently.
 */
class UriKeyer : b_2<Uri> {
    override fun key(value: Uri, options: o_2): String? {
        return if (value.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // Resource URIs also depend on the night-mode bits of the current configuration
            val configuration: Configuration = options.context.resources.configuration
            "$value-${configuration.uiMode and 0x30}"
        } else {
            // Any URI other than an android.resource one keys on its full string form, unchanged.
            value.toString()
        }
    }
}
