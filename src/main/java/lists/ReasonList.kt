package lists

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import reasons.Reason
import uihelper.AppUiHelper

/**
 * The reasons to pick one from, under [title]; [selected] is the one picked so far. The list
 * scrolls on its own, so it gets a bounded height where it sits inside a scrolling list.
 */
@Composable
fun ReasonList(title: String, reasons: List<Reason>, selected: Reason?, onChange: (Reason) -> Unit) {
    Box(modifier = Modifier.heightIn(max = 640.dp)) {
        AppUiHelper.ReasonList(title, reasons, selected, onChange)
    }
}
