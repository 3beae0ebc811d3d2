package ratingquestions

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.focus.FocusRequester
import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Runs on each page change: the last page, where comments are written, takes the focus. */
class PageEffect(
    private val fragment: RatingQuestionsFragment,
    private val pagerState: PagerState,
    private val focusRequester: FocusRequester,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (pagerState.pageCount > 0 && pagerState.currentPage == pagerState.pageCount - 1) {
            runCatching { focusRequester.requestFocus() }
        }
    }
}
