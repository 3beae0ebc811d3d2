// Stand-in for an unavailable library internal: the bottom sheet state with its anchored-drag state (internal parts of the material3 library).
package material

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/** State of a bottom sheet; [anchoredState] decides which values the sheet may move to. */
@OptIn(ExperimentalMaterial3Api::class)
class ExpandableState(@JvmField val sheetState: SheetState) {
    @JvmField
    val anchoredState = AnchoredState()

    /** Opens the sheet fully. */
    suspend fun expand() = sheetState.expand()

    /** Closes the sheet. */
    suspend fun hide() = sheetState.hide()

    /** The anchored-drag part of the sheet state. */
    class AnchoredState {
        @JvmField
        val confirmValueChange: (Any?) -> Any? = { true }
    }
}
