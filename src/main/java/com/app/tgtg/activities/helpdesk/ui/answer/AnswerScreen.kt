/*
 * Draws a help center answer in Compose and wires its buttons to help-desk actions. The two
 * Fragment extensions only hand on to activityHelpDeskHandler and setHelpCenterTitle. AnswerScreen
 * reads the handler's selected question, takes all text from that question's string resource ids,
 * and lets its buttons run runHelpDeskAction with the activity found from the composition and the
 * handler's answer page.
 */
package com.app.tgtg.activities.helpdesk.ui.answer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import app.helpdesk.screens.AnimationsScreen
import app.helpdesk.screens.HelpDeskHandler
import app.helpdesk.screens.HelpDeskNavigation
import app.helpdesk.screens.activityHelpDeskHandler
import app.helpdesk.screens.runHelpDeskAction
import app.helpdesk.screens.setHelpCenterTitle
import app.scroll.findActivity
import com.app.tgtg.R

/** The help center's state, shared with its other screens. */
internal fun Fragment.helpDeskHandler(): HelpDeskHandler = activityHelpDeskHandler()

/**
 * Sets the help center's toolbar title from a fragment.
 */
internal fun Fragment.setToolbarTitle(title: String) = setHelpCenterTitle(title)

/**
 * The answer of the question [helpDeskHandler] holds: its title and paragraphs (or its titled
 * parts), the button of its action where it has one, and the way on to the contact form.
 */
@Composable
fun AnswerScreen(helpDeskHandler: HelpDeskHandler) {
    // Runs before the null check, so the navigation is still drawn when no question is selected.
    HelpDeskNavigation(helpDeskHandler)
    // With no question selected, nothing else is drawn.
    val question = helpDeskHandler.question ?: return
    val page = helpDeskHandler.answerPage()
    // Both buttons need this activity; when it is null, neither button is shown.
    val activity = LocalContext.current.findActivity()
    Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(24.dp)) {
        // The handler's name for the question wins; otherwise questionTxt is used, and if both are
        // null no heading is drawn.
        val name = helpDeskHandler.questionName() ?: question.questionTxt?.let { stringResource(it) }
        name?.let { Text(it, fontSize = 20.sp, fontWeight = FontWeight.Bold) }
        // A titleTxt of 0 means no title, since 0 is never a resource id.
        if (question.titleTxt != 0) Paragraph(stringResource(question.titleTxt), bold = true)
        question.answerTxt?.forEach { Paragraph(stringResource(it)) }
        val answers = question.multipleAnswers.orEmpty()
        // Titles and answers pair up by index: with 3 titles and 2 answers, the third title stands
        // alone, and answers past the last title are never shown.
        question.multipleTitles.orEmpty().forEachIndexed { index, title ->
            Paragraph(stringResource(title), bold = true)
            answers.getOrNull(index)?.let { Paragraph(stringResource(it)) }
        }
        val action = question.btnAction
        // Shown only with shouldShowBtn, an action and an activity; without btnTxt the label falls
        // back to contact_us_title.
        if (question.shouldShowBtn && action != null && activity != null) {
            Button(onClick = { runHelpDeskAction(activity, helpDeskHandler, action, page) }, modifier = Modifier.padding(top = 16.dp)) {
                Text(question.btnTxt?.let { stringResource(it) } ?: stringResource(R.string.contact_us_title))
            }
        }
        // Runs btnOtherAction when the question has one, otherwise it moves on to
        // AnimationsScreen.
        if (question.showNeedHelpBtn && activity != null) {
            OutlinedButton(onClick = {
                val other = question.btnOtherAction
                if (other != null) runHelpDeskAction(activity, helpDeskHandler, other, page) else helpDeskHandler.navigateTo(AnimationsScreen())
            }, modifier = Modifier.padding(top = 8.dp)) {
                Text(stringResource(R.string.contact_us_title))
            }
        }
    }
}

/**
 * One block of answer text, 15sp, 12dp below the one before; a null weight keeps the default font
 * weight.
 */
@Composable
private fun Paragraph(text: String, bold: Boolean = false) {
    Text(text, fontSize = 15.sp, fontWeight = if (bold) FontWeight.Bold else null, modifier = Modifier.padding(top = 12.dp))
}
