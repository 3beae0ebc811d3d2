/*
 * Lays out the rating questions screen from the fragment's view model and the pager state. The
 * current page index feeds the top bar's page number, the progress bar, the answer-missing flow
 * and the last-question flag, so a page change recomposes all of them. Each pager page renders
 * through RatingQuestionPage. The bottom bar gets whether the current answer is missing, whether
 * this is the last question and whether it is the how-much-spent question.
 */
package l6

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import bottombar.RatingBottomBar
import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment
import com.app.tgtg.model.remote.order.Order
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import app.store.QuestionType
import theme.QuestionsBackground
import topbar.RatingTopBar

// Rating questions screen body: top bar, an overlay above the pager,
// the question pager and the bottom bar, laid out in a ConstraintLayout.
@Composable
fun RatingQuestionsContent(
    orderDetails: Order,
    fragment: RatingQuestionsFragment,
    pagerState: PagerState,
    canGoNext: State<Boolean>,
    showPrevious: MutableState<Boolean>,
    showNext: MutableState<Boolean>,
    pendingNavigate: j0.k_2,
    onSubmitQuestion: () -> Unit,
    totalQuestions: Int,
    onQuestionNextTap: () -> Unit
) {
    ConstraintLayout {
        val (topBarRef, overlayRef, pagerRef, bottomBarRef) = createRefs()

        val storeName = orderDetails.storeNameAndBranch.orEmpty()
        // Collected as state so the top bar recomposes whenever the view model's count changes.
        val questionCount by fragment.viewModel.questionCount.collectAsState()
        // Pager pages are zero-based, so page index 2 is shown as question 3.
        val pageNumber = pagerState.currentPage + 1

        // The back callback goes through the activity's back-pressed dispatcher, while the close
        // callback finishes the activity outright.
        RatingTopBar(
            Modifier.constrainAs(topBarRef) {
                top.linkTo(parent.top)
            },
            storeName,
            questionCount,
            pageNumber,
            onSubmitQuestion,
            { fragment.requireActivity().onBackPressedDispatcher.onBackPressed() },
            { fragment.requireActivity().finish() },
            canGoNext.value
        )

        // zIndex 1 draws this box above the pager, which is linked to the same top edge.
        Box(
            Modifier
                .animateContentSize()
                .constrainAs(overlayRef) {
                    top.linkTo(topBarRef.bottom)
                    // Only while showPrevious is true is the bottom also tied to the pager's
                    // bottom, which stretches the box; animateContentSize animates the resulting
                    // size change.
                    if (showPrevious.value) {
                        bottom.linkTo(pagerRef.bottom)
                    }
                }
                .zIndex(1f)
        ) {
            if (!showNext.value) {
                // Progress counts the current page as done: on page index 2 of 5 it is 3 / 5 =
                // 0.6, reaching 1.0 on the last page.
                LinearProgressIndicator(
                    progress = (pagerState.currentPage + 1).toFloat() / totalQuestions,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }

        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .constrainAs(pagerRef) {
                    top.linkTo(topBarRef.bottom)
                    bottom.linkTo(bottomBarRef.top)
                    // The pager's height is whatever space lies between the top bar and the bottom
                    // bar.
                    height = Dimension.fillToConstraints
                }
                .fillMaxWidth()
                .background(QuestionsBackground),
            verticalAlignment = Alignment.Top
        ) { page ->
            RatingQuestionPage(fragment, page, pendingNavigate, onQuestionNextTap)
        }

        // Emits true while the question on the current page has no answer yet.
        val viewModel = fragment.viewModel
        // The question type at the current page picks the source. Every answer is collected
        // live, and the first combines answer and details together. The list must have an entry
        // for the current page, or the lookup throws.
        val answerMissingFlow: Flow<Boolean> =
            when (viewModel.questions.value[pagerState.currentPage].ordinal) {
                // The first question counts as missing while either its answer or its details is
                // still null.
                0 -> combine(
                    viewModel.firstQuestionAnswer,
                    viewModel.firstQuestionDetails
                ) { answer, details -> answer == null || details == null }
                1 -> viewModel.secondQuestionAnswer.map { it == null }
                2 -> viewModel.thirdQuestionAnswer.map { it == null }
                3 -> viewModel.fourthQuestionAnswer.map { it == null }
                4 -> viewModel.fifthQuestionAnswer.map { it == null }
                5 -> viewModel.sixthQuestionAnswer.map { it == null }
                6 -> viewModel.seventhQuestionAnswer.map { it == null }
                7 -> viewModel.eighthQuestionAnswer.map { it == null }
                8 -> viewModel.ninthQuestionAnswer.map { it == null }
                9 -> viewModel.tenthQuestionAnswer.map { it == null }
                else -> throw NoWhenBranchMatchedException()
            }
        // The answer counts as missing until the flow's first value arrives.
        val isAnswerMissing by answerMissingFlow.collectAsState(initial = true)

        // With 5 questions, page index 4 gives 4 + 1 == 5, so it is the last question.
        val isLastQuestion = pagerState.currentPage + 1 == totalQuestions
        // flowOf emits the comparison once, so the state starts false and then takes that value.
        val isHowMuchSpent by flowOf(
            fragment.viewModel.questions.value[pagerState.currentPage] == QuestionType.HOW_MUCH_SPENT
        ).collectAsState(initial = false)

        // Pinned to the parent's bottom; the pager's bottom edge links to this bar's top.
        RatingBottomBar(
            Modifier.constrainAs(bottomBarRef) {
                bottom.linkTo(parent.bottom)
            },
            isAnswerMissing,
            isLastQuestion,
            onQuestionNextTap,
            isHowMuchSpent
        )
    }
}
