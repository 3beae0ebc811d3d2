/*
 * Moves the question pager back one page, or back two when the preceding question is not shown,
 * skipping at most one hidden page per call. On the first page it does nothing.
 */
package l6

import androidx.compose.foundation.pager.PagerState
import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment

suspend fun navigatePreviousQuestion(
    fragment: RatingQuestionsFragment,
    pagerState: PagerState
) {
    if (pagerState.canScrollBackward) {
        val state = fragment.viewModel
        // A preceding page whose question is not shown is skipped.
        val currentPosition = pagerState.currentPage
        if (state.isQuestionShown(currentPosition - 1)) {
            pagerState.animateScrollToPage(currentPosition - 1)
        } else {
            pagerState.animateScrollToPage(currentPosition - 2)
        }
    }
}
