/*
 * Renders the rating questions inside a constraint layout scope: invoke resets the scope's
 * helpers, composes a pager with one page per question and calls onHelpersChanged when the
 * helpers' hash differs afterwards. Pages move only through the button, since swiping by the user
 * is turned off. The button is hidden while the keyboard is visible and shows the submit text on
 * the last page.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ratingquestions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.app.tgtg.R
import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment
import com.app.tgtg.model.remote.order.Order

/**
 * Lowered content of the rating questions' constraint layout, called with the composer by hand:
 * one pager page per question, each with a button to the next question (or to submit on the last
 * one). The layout is told when the scope's helpers changed.
 */
class RatingPagerContent(
    private val layoutScope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val order: Order,
    private val fragment: RatingQuestionsFragment,
    private val pagerState: PagerState,
    private val goToNextPage: () -> Unit,
    private val size: Int,
    private val scrollToPage: (Int) -> Unit,
    private val imeVisible: State<Boolean>,
    private val secondFlag: MutableState<Boolean>,
    private val firstFlag: MutableState<Boolean>,
    private val focusRequester: FocusRequester,
) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Bits of changed equal to 2 mean the parameters are known to be unchanged; with a
        // skipping composer the whole group is reused, e.g. changed 2 skips while changed 3
        // composes again.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The hash is read before reset so that a change to the helpers made during this
        // composition can be detected below.
        val previousHelpers = layoutScope.helpersHashCode
        layoutScope.reset()
        val pager: @Composable () -> Unit = { Pager() }
        (pager as (Composer, Int) -> Unit).invoke(composer, 0)
        // Only a changed hash calls onHelpersChanged; an identical set of helpers leaves the
        // layout alone.
        if (layoutScope.helpersHashCode != previousHelpers) onHelpersChanged()
    }

    @Composable
    private fun Pager() {
        // Read once per composition of the pager; a page index past the end of the list shows no
        // question name instead of failing.
        val questions = fragment.viewModel.questions.value
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize(), userScrollEnabled = false) { page ->
            Column(
                modifier = Modifier.fillMaxSize().padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                questions.getOrNull(page)?.let { Text(it.name) }
                // The button is hidden while the keyboard is open.
                if (!imeVisible.value) {
                    Button(onClick = goToNextPage) {
                        // The last page is size - 1, e.g. with size 3 page 2 shows the submit text
                        // while pages 0 and 1 show an arrow; the click calls the same goToNextPage
                        // either way.
                        if (page == size - 1) Text(stringResource(R.string.submit_rating))
                        else Icon(Icons.AutoMirrored.Filled.ArrowForward, contentDescription = null)
                    }
                }
            }
        }
    }
}
