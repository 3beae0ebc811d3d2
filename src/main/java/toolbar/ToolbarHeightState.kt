package toolbar

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.Saver

/**
 * Height of a collapsing header between [heightRange]'s bounds (pixels); [scrollOffset] is how far
 * the content under it has scrolled.
 */
class ToolbarHeightState(range: IntRange, offset: Int = 0) {
    val minHeight = range.first
    val maxHeight = range.last
    val heightRange = maxHeight - minHeight
    val scrollOffset = mutableIntStateOf(offset)

    companion object {
        val Saver = Saver<ToolbarHeightState, List<Int>>(
            save = { listOf(it.minHeight, it.maxHeight, it.scrollOffset.intValue) },
            restore = { ToolbarHeightState(IntRange(it[0], it[1]), it[2]) },
        )
    }
}
