package lists

import androidx.compose.runtime.Composable
import reasons.Reason
import uihelper.AppUiHelper

/** The reasons to pick one from, under [title]; [selected] is the one picked so far. */
@Composable
fun ReasonList(title: String, reasons: List<Reason>, selected: Reason?, onChange: (Reason) -> Unit) {
    AppUiHelper.ReasonList(title, reasons, selected, onChange)
}
