package selection

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import components.SelectableRow

/** The entry chosen in a selection list; null while none is. */
typealias SelectionState = MutableState<Any?>

/** [entry] as a row, marked while it is the [selection]; a tap hands it to [onSelect]. */
@Composable
fun SelectableEntry(entry: Any, selection: SelectionState, onSelect: (Any) -> Unit) {
    SelectableRow(text = entry.toString(), onClick = { onSelect(entry) }, selected = selection.value == entry)
}
