package app.view

import android.view.View
import app.flow.FlowAwait
import app.shared.ScrollState
import app.shared.StatePredicate
import com.app.tgtg.R

// Waits on the owner's state, then clears the view's tag if it still points at this owner.
suspend fun TagResetCoroutine(
    owner: ScrollState,
    scrollView: View
) {
    // Runs on cancellation too, and leaves the tag alone if another owner has since claimed it.
    try {
        FlowAwait.awaitMatch(owner.state, StatePredicate(2, null))
    } finally {
        if (ViewTags.getOwner(scrollView) === owner) {
            scrollView.setTag(R.id.tag_scroll_owner, null)
        }
    }
}
