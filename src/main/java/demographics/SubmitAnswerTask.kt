/*
 * Wraps one demographics answer as a suspend function of a coroutine scope; invoking it hands the
 * stored question and answer to the view model's submitAnswer.
 */
package demographics

import com.app.tgtg.activities.demographics.questions.DemographicsQuestionsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Submits one demographics answer in the view model's scope. */
class SubmitAnswerTask(
    private val viewModel: DemographicsQuestionsViewModel,
    private val question: String,
    private val answer: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.submitAnswer(question, answer)
    }
}
