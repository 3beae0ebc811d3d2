// Stand-in for an unavailable library internal: the keys the Compose foundation text key mapping reads (internal there).
package text

import androidx.compose.ui.input.key.Key

/** The keys of the text field key bindings. */
object MappedKeyCodes {
    val selectAllKey = Key.A
    val copyKey = Key.C
    val deleteBackKey = Key.H
    val pasteKey = Key.V
    val cutKey = Key.X
    val redoKey = Key.Y
    val undoKey = Key.Z
    val deselectKey = Key.Backslash
    val leftKey = Key.DirectionLeft
    val rightKey = Key.DirectionRight
    val upKey = Key.DirectionUp
    val downKey = Key.DirectionDown
    val pageUpKey = Key.PageUp
    val pageDownKey = Key.PageDown
    val homeKey = Key.MoveHome
    val endKey = Key.MoveEnd
    val insertKey = Key.Insert
    val enterKey = Key.Enter
    val backspaceKey = Key.Backspace
    val deleteKey = Key.Delete
    val pasteButtonKey = Key.Paste
    val cutButtonKey = Key.Cut
    val copyButtonKey = Key.Copy
    val tabKey = Key.Tab
}
