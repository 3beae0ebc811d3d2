package l6

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment

suspend fun navigateNextQuestion(
    fragment: RatingQuestionsFragment,
    pagerState: PagerState,
    canGoNextState: MutableState<Boolean>,
    showNextState: MutableState<Boolean>
) {
    if (pagerState.canScrollForward) {
        val state = fragment.viewModel
        // A following page whose question is not shown is skipped.
        val currentPosition = pagerState.currentPage
        // Only one hidden page is skipped. If the page after it is hidden too, it is still landed
        // on. Pages past the end depend on how the pager clamps the target.
        if (state.isQuestionShown(currentPosition + 1)) {
            pagerState.animateScrollToPage(currentPosition + 1)
        } else {
            pagerState.animateScrollToPage(currentPosition + 2)
        }
    } else {
        // Last page: submit the rating and leave the screen.
        showLoadingThenNavigate(canGoNextState, showNextState, fragment)
    }
}
