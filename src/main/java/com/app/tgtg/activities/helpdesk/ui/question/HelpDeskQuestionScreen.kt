/*
 * Lists the questions of the help center's current page as tappable rows with dividers. The
 * handler comes from rememberHelpDeskHandler, and when getSelections returns null the list is
 * empty. Each row's text is resolved once and that same string goes to selectQuestion, so the
 * caller gets the text exactly as shown.
 */
package com.app.tgtg.activities.helpdesk.ui.question

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.helpdesk.HelpDeskQuestion
import app.helpdesk.screens.HelpDeskNavigation
import app.helpdesk.screens.rememberHelpDeskHandler

/**
 * The questions of the help center's current page; tapping one hands it, with its text as shown,
 * to [selectQuestion].
 */
@Composable
fun HelpDeskQuestionScreen(selectQuestion: (HelpDeskQuestion, String) -> Unit) {
    // The remembered handler is both the navigation state and the source of the questions.
    val handler = rememberHelpDeskHandler()
    HelpDeskNavigation(handler)
    val questions = handler.getSelections()?.listOfQuestions.orEmpty()
    Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        questions.forEach { question ->
            val name = question.questionTxt?.let { stringResource(it) }.orEmpty()
            // clickable comes before padding, so the tap area covers the whole padded row; a
            // question with no questionTxt shows as an empty row.
            Text(
                text = name,
                fontSize = 16.sp,
                modifier = Modifier.fillMaxWidth().clickable { selectQuestion(question, name) }.padding(horizontal = 24.dp, vertical = 18.dp),
            )
            // Follows every row, including the last one.
            HorizontalDivider()
        }
    }
}
