// Stand-in for an unavailable library internal: the key comparison of the Compose foundation text key mapping.
package keys

import androidx.compose.ui.input.key.Key

/** Key comparisons. */
object KeyValue {
    fun matches(key: Key, other: Key): Boolean = key == other
}
