// Stand-in for an unavailable library internal: the key mapping of Compose foundation text fields (internal there).
package text

import android.view.KeyEvent

/** Maps a key press to a text field command, or null when the key has no binding. */
interface KeyBindings {
    fun mapKeyEvent(event: KeyEvent): TextKeyCommand?
}
