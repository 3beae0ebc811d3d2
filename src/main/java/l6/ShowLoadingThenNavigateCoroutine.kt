/*
 * Sets the first flag, waits 600 ms, sets the second flag and waits another 600 ms, then submits
 * the rating and navigates. About 1.2 seconds pass before the submission.
 */
package l6

import androidx.compose.runtime.MutableState
import androidx.navigation.fragment.findNavController
import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment
import kotlinx.coroutines.delay

suspend fun showLoadingThenNavigate(
    submitInProgress: MutableState<Boolean>,
    showProgress: MutableState<Boolean>,
    fragment: RatingQuestionsFragment
) {
    submitInProgress.value = true
    delay(600L)
    showProgress.value = true
    delay(600L)
    fragment.submitRating(true)
    fragment.findNavController()
        .navigate(2131363762, null)
}
